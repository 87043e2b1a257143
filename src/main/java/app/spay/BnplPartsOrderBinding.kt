package app.spay

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/**
 * The views of the pay-in-parts screen (layout spay_layout_parts_order_bnpl), as
 * BnplPartsOrderFragment.inflateBinding finds them: cancel, the chosen card (a card row or the
 * compound wallet's row), the commission, pay in parts, the schedule, the terms' text and
 * checkbox, the header and the total.
 */
class BnplPartsOrderBinding(
    private val root: NestedScrollView,
    @JvmField val spaySlobButtonBottomSheetCancel: MaterialButton,
    @JvmField val spayCardSelectionButton: CardView,
    @JvmField val commissionText: AppCompatTextView,
    @JvmField val spaySlobButtonPayPartsButton: MaterialButton,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val compoundWallet: CardItemBinding?,
    @JvmField val selectedCard: CardItemBinding?,
    @JvmField val linkText: AppCompatTextView,
    @JvmField val header: AppCompatTextView,
    @JvmField val total: AppCompatTextView,
    @JvmField val spaySlobChckAgreementConditions: AppCompatCheckBox,
) : ViewBinding {
    override fun getRoot(): View = root
}
