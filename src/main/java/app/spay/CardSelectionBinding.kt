package app.spay

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** The card choice's views (layout spay_layout_card_selection): the order's sum, its old sum, the cards. */
class CardSelectionBinding(
    private val rootView: ConstraintLayout,
    val spayCSActvOrderSum: AppCompatTextView,
    val spayCSActvOrderSumOld: AppCompatTextView,
    val spayCSRvCardsList: RecyclerView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
