/*
 * One-shot pre-draw hook for the sign-in start layout. Once the layout is measured, it passes the
 * root's measured height to the fragment's setTabIndex and animates the root's height from 0 up to
 * that value.
 */
package signin;

import android.view.View;
import android.view.ViewTreeObserver;

import ru.obtavia.app.databinding.SignInStartBinding;

import ru.obtavia.app.ui.fragments.signin.SignInStartFragment;

public final class SignInStartPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final SignInStartBinding holder;
    public final SignInStartFragment fragment;

    public SignInStartPreDrawListener(SignInStartBinding signInStartBinding, SignInStartFragment signInStartFragment) {
        this.holder = signInStartBinding;
        this.fragment = signInStartFragment;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        View view = this.holder.getRoot();
        // Removed first so the animation starts only on the first pre-draw, not on every frame.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        final View rootView = view;
        int measuredHeight = rootView.getMeasuredHeight();
        this.fragment.setTabIndex(measuredHeight);
        SignInStartFragment.animateViewHeight(rootView, 0, measuredHeight, null);
        // Returning true lets the current frame draw.
        return true;
    }
}
