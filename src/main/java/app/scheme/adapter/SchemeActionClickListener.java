/*
 * Click listener for a store row's action buttons, bound to one scheme, its view holder and the
 * adapter's handlers. Kind 0 and the default kind call a handler that returns Boolean and show the
 * row's loading state only when it is true. Kind 1 rebinds the row for purchase and then calls the
 * download handler.
 */
package app.scheme.adapter;

import android.view.View;

import app.models.Scheme;

public final class SchemeActionClickListener implements View.OnClickListener {

    public final int kind;

    public final SchemeViewHolder actions;

    public final Scheme scheme;

    public final SchemesStoreAdapter handlers;

    /**
     * This constructor always sets kind 1.
     */
    public SchemeActionClickListener(SchemeViewHolder schemeViewHolder, Scheme scheme, SchemesStoreAdapter schemesStoreAdapter) {
        this.kind = 1;
        this.actions = schemeViewHolder;
        this.scheme = scheme;
        this.handlers = schemesStoreAdapter;
    }

    @Override
    public final void onClick(View view) {
        // The adapter's slots hold the handlers by position (SchemesStoreProvider), whatever their
        // names: open downloads the bought scheme (handler 5), cancel stops it (2), update
        // downloads it again over the old files (6).
        switch (this.kind) {
            case 0:
                if (((Boolean) this.handlers.getUpdateHandler().invoke(this.scheme)).booleanValue()) {
                    this.actions.showLoading();
                }
                break;
            case 1:
                // The row is rebound before the handler is called.
                this.actions.bindPurchase(this.scheme);
                this.handlers.getDownloadHandler().invoke(this.scheme);
                break;
            default:
                if (((Boolean) this.handlers.getOpenHandler().invoke(this.scheme)).booleanValue()) {
                    this.actions.showLoading();
                }
                break;
        }
    }

    public SchemeActionClickListener(SchemesStoreAdapter schemesStoreAdapter, Scheme scheme, SchemeViewHolder schemeViewHolder, int kind) {
        this.kind = kind;
        this.handlers = schemesStoreAdapter;
        this.scheme = scheme;
        this.actions = schemeViewHolder;
    }
}
