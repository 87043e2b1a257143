/*
 * Holds typed references to the main activity layout: its CoordinatorLayout root, the bottom
 * navigation bar, the fragment container used for navigation and the progress overlay. inflate
 * reads the layout and hands the root to bind. bind looks up each child by id in a fixed order and
 * builds the binding only when all three are found; otherwise it throws, naming the first id it
 * could not find.
 */
package ru.obtavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.obtavia.R;

/** View binding of layout/activity_main.xml. */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final FragmentContainerView mainNavContainer;

    @NonNull
    public final FrameLayout progressIndicator;

    private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull BottomNavigationView bottomNavigation,
            @NonNull FragmentContainerView mainNavContainer, @NonNull FrameLayout progressIndicator) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.mainNavContainer = mainNavContainer;
        this.progressIndicator = progressIndicator;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated with false, so the parent only supplies layout parameters. The root
        // is then added by hand when attachToParent is set, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // id always holds the id just looked up, so a failed lookup falls through to the throw
        // with that view's id. For example, a missing main_nav_container skips the
        // progress_indicator lookup and reports R.id.main_nav_container.
        int id = R.id.bottom_navigation;
        BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
        if (bottomNavigation != null) {
            id = R.id.main_nav_container;
            FragmentContainerView mainNavContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainNavContainer != null) {
                id = R.id.progress_indicator;
                FrameLayout progressIndicator = ViewBindings.findChildViewById(rootView, id);
                if (progressIndicator != null) {
                    // The root is cast to CoordinatorLayout, so a layout with another root type
                    // fails here with a ClassCastException.
                    return new ActivityMainBinding((CoordinatorLayout) rootView, bottomNavigation, mainNavContainer, progressIndicator);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
