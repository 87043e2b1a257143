package app.spay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ru.obtavia.R
import spay.sdk.databinding.SpayRvItemCardSelectionBinding
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody
import java.math.BigDecimal

/** How a card item is shown: on the card list, to be chosen. */
enum class ConcreteValue { SELECTION }

/** The card list's first row: its title, and back; [moreCards] says the user has cards to add. */
class HeaderDelegate(private val moreCards: Boolean, private val onBack: () -> Unit) : ItemDelegate {
    override fun accepts(item: Any?) = item is CardListHeaderItem

    override fun create(inflater: LayoutInflater, parent: ViewGroup): View = TextView(parent.context).apply {
        setPadding(0, 16, 0, 16)
        setOnClickListener { onBack() }
    }

    override fun bind(view: View, item: Any?) {
        (view as TextView).text = ((item as CardListHeaderItem).title as? UiText.Raw)?.text
        view.setOnClickListener { onBack() }
        view.tag = moreCards
    }
}

/**
 * The rows of a list of the pay sheet, by [kind]: 2 a card on the card list (its number, the
 * money on it and the bonuses paying with it earns, CardSelectionItemInflater) in the [mode] given;
 * 1 the order's sum and 0 paying in parts' sums on the order screen, made by the inflater [mode].
 */
class CardDelegate(private val mode: Any, private val kind: Int) : ItemDelegate {
    override fun accepts(item: Any?) = when (kind) {
        0 -> item is BnplAmountItem
        1 -> item is OrderAmountItem
        else -> kind == 2 && item is CardRow
    }

    override fun create(inflater: LayoutInflater, parent: ViewGroup): View {
        @Suppress("UNCHECKED_CAST")
        val binding: ViewBinding = if (kind == 2) CardSelectionItemInflater(inflater, parent, false)
            else (mode as (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding?)(inflater, parent, false)!!
        binding.root.tag = binding
        return binding.root
    }

    override fun bind(view: View, item: Any?) {
        if (kind != 2) return bindAmount(view.tag, item)
        val card = (item as CardRow).tool
        val binding = view.tag as SpayRvItemCardSelectionBinding
        binding.spayRicsTvCardNumber.text = card.cardNumber
        binding.spayRicsTvAmount.text = card.amountData?.let { money(it.amount, it.currency) }.orEmpty()
        view.isSelected = mode == ConcreteValue.SELECTION && card.priorityCard
        binding.spayRicsBonus.setBonusCount(item.bonuses)
    }
}

/** A card of the card list and the bonuses paying with it earns. */
data class CardRow(val tool: ListOfCardsResponseBody.PaymentToolInfo.Tool, val bonuses: Int)

/** The order screen's sums (kind 1 the order's; kind 0 paying in parts': the first part and the total). */
private fun bindAmount(binding: Any?, item: Any?) {
    if (item is BnplAmountItem) {
        val row = binding as SpayRvItemBnplPaymentBinding
        row.amount.text = money(item.now, item.currency)
        row.bnplTotal.text = row.root.context.getString(R.string.spay_order_parts_total, money(item.total, item.currency))
    } else {
        val row = binding as SpayRvItemOrderAmountBinding
        row.amount.text = (item as OrderAmountItem).let { money(it.amount, it.currency) }
        row.oldAmount.visibility = View.GONE
    }
}

/** The last row of the card list when the user has more cards than the list shows. */
class AddCardDelegate(private val moreCards: Boolean) : ItemDelegate {
    override fun accepts(item: Any?) = moreCards && item === AddCardItem

    override fun create(inflater: LayoutInflater, parent: ViewGroup): View = TextView(parent.context).apply {
        setText(R.string.spay_order_add_card)
        setPadding(0, 16, 0, 16)
    }

    override fun bind(view: View, item: Any?) = Unit
}

/** The add-card row's item. */
object AddCardItem

/** A sum in minor units as the sheet shows it: "1 490,00 RUB". */
fun money(minor: Long, currency: String?): String =
    String.format(java.util.Locale("ru"), "%,.2f %s", BigDecimal.valueOf(minor, 2), currency ?: "RUB")
