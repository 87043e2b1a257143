/*
 * ViewBinding whose root view is the fragment container itself, so getRoot returns the container
 * given to the constructor.
 */
package app.spay;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentRootHolder implements ViewBinding {

    public final FragmentContainerView container;

    public FragmentRootHolder(FragmentContainerView container) {
        this.container = container;
    }

    @Override
    public final View getRoot() {
        return this.container;
    }
}
