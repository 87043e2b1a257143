/*
 * Binds CardItem values into view-binding holders for a delegate-based list adapter. It accepts
 * only CardItem items and keys them by hash code. Binding loads the icon URL through the SDK's
 * image loader, fills the title and description, and forwards clicks on the click area to the
 * navigation handler.
 */
package app.spay

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import coil.request.ImageRequest
import spay.sdk.SPaySdkApp

internal class CardListAdapter(
    private val clickListener: NavigationClickHandler
) : BaseAdapter(
    ListItemDelegate.cardItems
) {

    override fun getItemKey(item: Any): Int {
        // Items with equal hash codes get the same key.
        return (item as CardItem).hashCode()
    }

    override fun writeTo(binding: ViewBinding, item: Any) {
        val holder = binding as ViewBindingHolder
        val card = item as CardItem
        // When the SDK component is null, no icon request is made, but the text and the click
        // listener are still bound.
        SPaySdkApp.instance.sdkComponent?.let { component ->
            val loading = component.imageLoaderProvider()
            val iconView: AppCompatImageView = holder.icon
            val request = ImageRequest.Builder(loading.context)
                .data(card.iconUrl)
                .target(iconView)
                .build()
            loading.imageLoader.enqueue(request)
        }
        holder.titleView.text = card.title
        holder.descriptionView.text = card.description

        val clickArea: View = holder.clickArea
        var lastClickedView: View? = null
        clickArea.setOnClickListener { view ->
            lastClickedView = view
            clickListener.onCardClick(card)
        }
    }

    override fun accepts(item: Any): Boolean {
        return item is CardItem
    }
}
