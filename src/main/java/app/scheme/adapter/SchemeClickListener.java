package app.scheme.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;

import app.models.Scheme;

/**
 * Click listener bound to one scheme. Kind selects which adapter handler receives the scheme.
 */
public final class SchemeClickListener implements View.OnClickListener {

    public final int kind;

    public final SchemesStoreAdapter handlers;

    public final Scheme scheme;

    public SchemeClickListener(SchemesStoreAdapter schemesStoreAdapter, Scheme scheme, int kind) {
        this.kind = kind;
        this.handlers = schemesStoreAdapter;
        this.scheme = scheme;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // The adapter's slots hold the handlers by position (SchemesStoreProvider), whatever
            // their names: the rating opens the comments (handler 3), the preview its image (1),
            // the installed row's button shows the scheme on the map (0), buy starts a purchase (4).
            case 0:
                Function1 function1 = this.handlers.getBuyEnClick();
                Scheme scheme = this.scheme;
                function1.invoke(scheme);
                break;
            case 1:
                Function1 function12 = this.handlers.getDeleteHandler();
                Scheme scheme2 = this.scheme;
                function12.invoke(scheme2);
                break;
            case 2:
                // Kind 2 passes only the scheme id, not the whole scheme.
                this.handlers.getSnapShotsOpenHandler().invoke(this.scheme.getId());
                break;
            default:
                Function1 function13 = this.handlers.getImageLoader();
                Scheme scheme3 = this.scheme;
                function13.invoke(scheme3);
                break;
        }
    }
}
