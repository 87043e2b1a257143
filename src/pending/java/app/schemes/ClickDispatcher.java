/*
 * Routes a click by kind: kind 0 calls the stored action directly, and any other kind passes the
 * action and the clicked view to SpasiboBonusesButtonCompositeView.a.
 */
package app.schemes;

import android.view.View;

import functions.NoArgFunction;

import spay.sdk.view.SpasiboBonusesButtonCompositeView;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final NoArgFunction action;

    public ClickDispatcher(int i, NoArgFunction action) {
        this.kind = i;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default: {
                SpasiboBonusesButtonCompositeView.a(action, view);
                break;
            }
            // This case comes last in the switch, so it needs no break.
            case 0: {
                action.invoke();
            }
        }
    }
}
