/*
 * Back-button listener for the store screen: kind 0 calls navigateUp and any other kind calls
 * popBackStack, both on the fragment's NavController. Neither result is checked, so a false return
 * is ignored.
 */
package app.scheme.adapter;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import ru.obtavia.app.ui.fragments.storeschemes.SchemesStoreFragment;

public final class StoreNavigationClickListener implements View.OnClickListener {

    public final int kind;

    public final SchemesStoreFragment fragment;

    public StoreNavigationClickListener(SchemesStoreFragment schemesStoreFragment, int kind) {
        this.kind = kind;
        this.fragment = schemesStoreFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FragmentKt.findNavController(this.fragment).navigateUp();
                break;
            default:
                FragmentKt.findNavController(this.fragment).popBackStack();
                break;
        }
    }
}
