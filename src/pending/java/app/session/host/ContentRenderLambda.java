/*
 * Re-render callback for ContentHostImpl: when invoked with a composer, it calls renderContent
 * again with the stored host and content.
 */
package app.session.host;

import app.ui2.o_2;

import hg.p_2;

import sf.b0_2;

public final class ContentRenderLambda implements p_2 {
    public final int mode;
    public final ContentHostImpl impl;
    public final hg.a_2 content;

    public ContentRenderLambda(ContentHostImpl host, hg.a_2 content, int key, int mode) {
        this.mode = mode;
        this.impl = host;
        this.content = content;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        b0_2 result = b0_2.a;
        o_2 composer = (o_2) first;
        ((Number) second).intValue();

        // Both branches compute flags from c1.b_2.y(7) and re-render identically, so mode only
        // records which path in renderContent registered this callback.
        switch (this.mode) {
            case 0:
                {
                    int flags = c1.b_2.y(7);
                    this.impl.renderContent(this.content, composer, flags);
                    break;
                }
            default:
                {
                    int flags = c1.b_2.y(7);
                    this.impl.renderContent(this.content, composer, flags);
                    break;
                }
        }

        return result;
    }
}
