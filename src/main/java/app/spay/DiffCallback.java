/*
 * RecyclerView DiffUtil item callback used by two lists and chosen by mode: 0 compares
 * BnplGraphSection items, and any other value compares HintHelperItem items. In both modes the
 * identity check and the content check run the same test, so a pair that counts as the same item
 * also counts as unchanged.
 */
package app.spay;

import androidx.recyclerview.widget.DiffUtil;

public final class DiffCallback extends DiffUtil.ItemCallback {
    public final int mode;

    public DiffCallback(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final boolean areItemsTheSame(Object o1, Object o2) {
        switch (mode) {
            case 0: {
                BnplGraphSection first = (BnplGraphSection) o1;
                BnplGraphSection second = (BnplGraphSection) o2;
                // Only isCurrentPayment is compared, so any two sections with the same flag count
                // as the same item.
                return first.isCurrentPayment == second.isCurrentPayment;
            }
            default: {
                HintHelperItem first = (HintHelperItem) o1;
                HintHelperItem second = (HintHelperItem) o2;
                // text.equals throws NullPointerException when the first item's text is null.
                return first.text.equals(second.text);
            }
        }
    }

    @Override
    public final boolean areContentsTheSame(Object o1, Object o2) {
        switch (mode) {
            case 0: {
                BnplGraphSection first = (BnplGraphSection) o1;
                BnplGraphSection second = (BnplGraphSection) o2;
                return first.isCurrentPayment == second.isCurrentPayment;
            }
            default: {
                HintHelperItem first = (HintHelperItem) o1;
                HintHelperItem second = (HintHelperItem) o2;
                return first.text.equals(second.text);
            }
        }
    }
}
