/*
 * View binding holding a ConstraintLayout root and a SpayBonusCompositeView; getRoot returns the
 * root to ViewBinding users, and the bonus view field is read directly.
 */
package app.spay;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import spay.sdk.view.SpayBonusCompositeView;

public final class BonusViewBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final SpayBonusCompositeView bonusView;

    public BonusViewBinding(ConstraintLayout rootLayout, SpayBonusCompositeView bonusView) {
        this.rootLayout = rootLayout;
        this.bonusView = bonusView;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
