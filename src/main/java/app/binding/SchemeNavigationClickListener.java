/*
 * Click handler for the demo scheme dialog: kind 0 switches the hosting activity's bottom
 * navigation to the schemes tab, and every other kind closes the dialog.
 */
package app.binding;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.ui.helpers.ViewUtils;

import ru.obtavia.R;
import ru.obtavia.app.map.dialogs.DemoSchemeFragment;

public final class SchemeNavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final DemoSchemeFragment fragment;

    public SchemeNavigationClickListener(DemoSchemeFragment demoSchemeFragment, int i) {
        this.kind = i;
        this.fragment = demoSchemeFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((BottomNavigationView) fragment.requireActivity().findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_schemes);
                break;
            default:
                ViewUtils.close(fragment);
                break;
        }
    }
}
