/*
 * Binds a layout whose root is a ViewAnimator holding a ComposeView; getRoot returns the animator,
 * and composeView is exposed for the caller.
 */
package ru.evtatia.sdk.kassa.payments.databinding;

import android.view.View;
import android.widget.ViewAnimator;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class ViewAnimatorBinding implements ViewBinding {
    /**
     * Kind is stored but does not affect getRoot: every branch of the switch returns the same
     * animator.
     */
    public final int kind;
    public final ViewAnimator animator;
    public final ComposeView composeView;

    /**
     * Any int is accepted as kind.
     */
    public ViewAnimatorBinding(ViewAnimator viewAnimator, ComposeView composeView, int i) {
        this.kind = i;
        this.animator = viewAnimator;
        this.composeView = composeView;
    }

    @Override
    public final View getRoot() {
        ViewAnimator viewAnimator;
        switch (this.kind) {
            case 0:
                viewAnimator = this.animator;
                break;
            case 1:
                viewAnimator = this.animator;
                break;
            case 2:
                viewAnimator = this.animator;
                break;
            default:
                viewAnimator = this.animator;
                break;
        }
        return viewAnimator;
    }
}
