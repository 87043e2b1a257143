package app.ui6;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

/**
 * The back press of a BindingFragment: goes up the navigation graph from the fragment's destination.
 */
public final class NavigateUpCallback extends OnBackPressedCallback {

    public final Fragment fragment;

    public NavigateUpCallback(Fragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        NavHostFragment.findNavController(this.fragment).navigateUp();
    }
}
