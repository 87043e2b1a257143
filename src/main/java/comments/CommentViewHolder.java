/*
 * Holds one comment list row for CommentAdapter. The row's root view is the item view, and the
 * rating bar is taken from a nested binding.
 */
package comments;

import android.widget.LinearLayout;

import app.spay.FolderItemBinding;

import androidx.recyclerview.widget.RecyclerView;

import ru.obtavia.app.ui.view.CommentRatingBar;

public final class CommentViewHolder extends RecyclerView.ViewHolder {
    public final FolderItemBinding binding;
    public final CommentRatingBar ratingBar;
    public final CommentAdapter adapter;

    public CommentViewHolder(CommentAdapter commentAdapter, FolderItemBinding binding) {
        super((LinearLayout) binding.root);
        this.adapter = commentAdapter;
        this.binding = binding;
        // Both casts assume this layout: secondView must be a ContainerBinding whose divider is a
        // CommentRatingBar, or construction fails with ClassCastException.
        this.ratingBar = (CommentRatingBar) ((ru.evtatia.sdk.kassa.payments.databinding.ContainerBinding) binding.secondView).divider;
    }
}
