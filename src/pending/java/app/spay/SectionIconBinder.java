/*
 * List view holder that shows a BNPL graph section's icon, picking the current-section drawable
 * when the bound section is the current payment and the plain section drawable otherwise.
 */
package app.spay;

import android.content.res.Resources;

import androidx.appcompat.widget.AppCompatImageView;

import compat.ResourceHelper;
import ru.obtavia.R;

public final class SectionIconBinder extends BaseBindingHolder {
    /**
     * Keeps the binding with its concrete type so bind can reach its view.
     */
    public final LayoutViewBinding binding2;

    public SectionIconBinder(LayoutViewBinding binding) {
        super(binding);
        this.binding2 = binding;
    }

    /**
     * data must be a BnplGraphSection and binding.view an AppCompatImageView, or the casts throw
     * ClassCastException; drawables are loaded without a theme.
     */
    @Override // app.spay.BaseBindingHolder
    public final void bind(Object data) {
        boolean isCurrentPayment = ((BnplGraphSection) data).isCurrentPayment;
        LayoutViewBinding binding = this.binding2;
        if (isCurrentPayment) {
            AppCompatImageView paySectionCurrentSectionIconImageView = (AppCompatImageView) binding.view;
            Resources resources = paySectionCurrentSectionIconImageView.getResources();
            ThreadLocal cache = ResourceHelper.localCache;
            paySectionCurrentSectionIconImageView.setImageDrawable(resources.getDrawable(R.drawable.spay_ic_bnpl_payment_current_section, null));
            return;
        }
        AppCompatImageView paySectionCurrentSectionIconImageView2 = (AppCompatImageView) binding.view;
        Resources resources2 = paySectionCurrentSectionIconImageView2.getResources();
        ThreadLocal cache2 = ResourceHelper.localCache;
        paySectionCurrentSectionIconImageView2.setImageDrawable(resources2.getDrawable(R.drawable.spay_ic_bnpl_payment_section, null));
    }
}
