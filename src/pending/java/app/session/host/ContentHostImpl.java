/*
 * Holds a nullable state slot, a source and a mutex. collectState builds a ScopeCloser for the
 * owner and hands it, together with this host, to a task that runs under the mutex. renderContent
 * reads the slot and draws the content through the source only when a closer is present. Each
 * render path registers a ContentRenderLambda as the scope-update callback so rendering can run
 * again.
 */
package app.session.host;

import app.callbacks.k1_2;
import app.callbacks.m1_2;

import app.coroutines.k_2;

import app.tasks.d0_2;

import app.ui2.o_2;
import app.ui2.p1_2;
import app.ui2.u_2;
import app.ui2.y1_2;

import sf.b0_2;

import yf.j;

public final class ContentHostImpl implements ContentHost {
    public final k1.c_2 source;
    public final p1_2 state;

    public final m1_2 mutex;

    public ContentHostImpl(k1.c_2 source) {
        this.source = source;
        this.mutex = new m1_2();
        this.state = c1.b_2.r(null);
    }

    @Override
    public final Object collectState(HostEnvironment owner, j $completion) {
        ScopeCloser closer = new ScopeCloser(owner);
        k_2 constructor = new k_2(this, closer, null, 16);
        m1_2 mutex = this.mutex;
        mutex.getClass();
        Object result = d0_2.n(new k1_2(mutex, constructor, null), $completion);
        // A suspended result is passed up unchanged so the caller resumes later; otherwise the
        // call completes with b0_2.a.
        if (result == xf.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return b0_2.a;
    }

    public final void renderContent(hg.a_2 content, o_2 composer, int key) {
        u_2 composer2 = (u_2) composer;
        composer2.Y(723898654);
        // Bit 32 or 16 records whether composer2.f reports this host as changed, merged with the
        // caller's key; e.g. key 0 with a changed host gives 32, and 32 & 19 is 0, not 18, so the
        // body runs.
        int changedFlags = (composer2.f(this) ? 32 : 16) | key;
        if (composer2.N(changedFlags & 1, (changedFlags & 19) != 18)) {
            ScopeCloser closer = (ScopeCloser) this.state.getValue();
            // With no closer there is nothing to draw, but a mode 0 callback is still registered
            // so a later pass can render.
            if (closer == null) {
                y1_2 scopeUpdate = composer2.r();
                if (scopeUpdate != null) {
                    scopeUpdate.d = new ContentRenderLambda(this, content, key, 0);
                }
                return;
            } else {
                HostEnvironment environment = closer.owner;
                Integer flags = 384;
                this.source.p(closer, environment, content, composer2, flags);
            }
        } else {
            // When N reports no work, Q is called instead of drawing.
            composer2.Q();
        }
        y1_2 scopeUpdate = composer2.r();
        if (scopeUpdate != null) {
            scopeUpdate.d = new ContentRenderLambda(this, content, key, 1);
        }
    }
}
