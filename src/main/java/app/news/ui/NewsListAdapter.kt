/*
 * A RecyclerView list adapter for news rows. onCreateViewHolder inflates item_news, and Holder
 * looks up the row's three views once per holder. onBindViewHolder fills them from the News at
 * that position and sends a tap to onItemClick, which navigates to the details destination with
 * the id under "newsId". Diff compares submitted lists so that only changed rows are rebound.
 */
package app.news.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.models.News
import coil.load
import ru.obtavia.R

/** The news list's rows (layout/item_news); a tap opens the news details screen for that news. */
class NewsListAdapter(private val fragment: Fragment) : ListAdapter<News, NewsListAdapter.Holder>(Diff) {

    /**
     * requireViewById throws when the layout lacks the id, so a missing view fails when the row is
     * created, not later on bind.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = ViewCompat.requireViewById<TextView>(view, R.id.newsTitle)
        val date: TextView = ViewCompat.requireViewById<TextView>(view, R.id.newsDate)
        val image: ImageView = ViewCompat.requireViewById<ImageView>(view, R.id.newsImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_news, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val news = getItem(position)
        holder.title.text = news.title
        holder.date.text = news.publicationDate
        // Visibility is set both ways because holders are recycled: a row without an image would
        // otherwise keep an earlier row's VISIBLE state.
        holder.image.visibility = if (news.urlImage == null) View.GONE else View.VISIBLE
        news.urlImage?.let { holder.image.load(it) }
        // The listener is replaced on every bind so a recycled holder opens its current news, not
        // the one it showed before.
        holder.itemView.setOnClickListener { onItemClick(news.id) }
    }

    /** Opens the details of the news with this id, the argument newsId of the details screen. */
    val onItemClick: (String) -> Unit = { newsId ->
        val bundle = Bundle().apply { putString("newsId", newsId) }
        fragment.findNavController().navigate(R.id.nav_news_details_fragment, bundle)
    }

    private object Diff : DiffUtil.ItemCallback<News>() {
        override fun areItemsTheSame(oldItem: News, newItem: News) = oldItem.id == newItem.id
        /**
         * DiffUtil asks this only after areItemsTheSame matched by id; false rebinds that row in
         * place.
         */
        override fun areContentsTheSame(oldItem: News, newItem: News) = oldItem == newItem
    }
}
