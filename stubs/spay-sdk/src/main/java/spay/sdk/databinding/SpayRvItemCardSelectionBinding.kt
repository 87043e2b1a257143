package spay.sdk.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import ru.obtavia.R

/**
 * Stand-in of the pay SDK's view binding of a card on its card list (layout
 * spay_rv_item_card_selection): the card's masked number, the money on it and the bonuses paying with it earns.
 */
class SpayRvItemCardSelectionBinding(
    private val rootView: ConstraintLayout,
    val spayRicsTvCardNumber: AppCompatTextView,
    val spayRicsTvAmount: AppCompatTextView,
    val spayRicsBonus: spay.sdk.view.SpayBonusCompositeView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SpayRvItemCardSelectionBinding {
            val root = inflater.inflate(R.layout.spay_rv_item_card_selection, parent, false)
            if (attachToParent) parent!!.addView(root)
            return SpayRvItemCardSelectionBinding(
                root as ConstraintLayout,
                root.findViewById<AppCompatTextView>(R.id.spay_rics_tv_card_number)!!,
                root.findViewById<AppCompatTextView>(R.id.spay_rics_tv_amount)!!,
                root.findViewById(R.id.spay_rics_bonus)!!,
            )
        }
    }
}
