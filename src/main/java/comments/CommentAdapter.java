/*
 * RecyclerView list adapter for scheme comments. onCreateViewHolder inflates item_comment_scheme,
 * checks that each required child view exists, and wraps the found views in binding objects handed
 * to CommentViewHolder. onBindViewHolder reads the CommentScheme at the holder's position and
 * fills in its creation date, the author's login, the rating, the optional text and an avatar
 * loaded with Coil. Item comparison comes from whatever DiffUtil.ItemCallback is passed to the
 * constructor; DIFF_CALLBACK is one such callback.
 */
package comments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.helpers.ViewUtils;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import coil.ImageLoader;
import coil.Coil;
import app.log.Logger;
import app.models.CommentScheme;
import coil.request.ImageRequest;
import app.spay.FolderItemBinding;
import app.spay.LayoutViewBinding;
import app.tracks.TrackDiffCallback;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import ru.obtavia.R;
import ru.obtavia.app.ui.view.CommentRatingBar;
import ru.evtatia.sdk.kassa.payments.databinding.ContainerBinding;

public final class CommentAdapter
        extends ListAdapter {
    /**
     * A single shared instance, held statically so the same callback object can be handed to each
     * adapter built with it.
     */
    public static final TrackDiffCallback DIFF_CALLBACK = new TrackDiffCallback(9);

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only CommentViewHolder instances (or
        // null when a view is missing).
        CommentViewHolder viewHolder = (CommentViewHolder) holder;
        // The item is looked up through the holder's own position and its adapter field rather
        // than through the position parameter.
        int pos = viewHolder.getPosition();
        CommentScheme comment = (CommentScheme) viewHolder.adapter.getItem(pos);
        FolderItemBinding binding = viewHolder.binding;
        ((MaterialTextView) ((ContainerBinding) binding.secondView).subtitle
        ).setText(ViewUtils.formatDateTime(comment.getCreatedAt()));
        ContainerBinding header = (ContainerBinding) binding.secondView;
        ((MaterialTextView) header.icon
        ).setText(comment.getUser().getLogin());
        viewHolder.ratingBar.setRating(comment.rating);
        String commentText = comment.getText();
        MaterialTextView commentTextView = (MaterialTextView) ((LayoutViewBinding) binding.firstView).view;
        // A null text hides the view with GONE so it takes no space. An empty but non-null string
        // still leaves the view visible.
        if (commentText != null) {
            commentTextView.setText(commentText);
            commentTextView.setVisibility(View.VISIBLE);
        } else {
            commentTextView.setVisibility(View.GONE);
        }
        String url = comment.getUser().getImage();
        ShapeableImageView imageView = (ShapeableImageView) header.label;
        // The loader comes from the image view's context. enqueue runs the request asynchronously
        // and shows the placeholder until the image arrives.
        ImageLoader loader = Coil.imageLoader(imageView.getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView.getContext());
        requestBuilder.data(url);
        requestBuilder.target(imageView);
        requestBuilder.allowHardware(false);// Disable hardware bitmaps.
        requestBuilder.placeholder(R.drawable.placeholder_avatar);
        loader.enqueue(requestBuilder.build());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                 int typeInt) {
        // attachToRoot is false because RecyclerView adds item views to the parent itself.
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View itemView =
                inflater
                        .inflate(
                                R.layout.item_comment_scheme,
                                viewGroup,
                                false
                        );

        // Holds the ID to report if the top-level lookup fails. It starts at content and switches
        // to header once the content subtree has passed.
        int containerId = R.id.content;

        // Lookups run in order: content and its four children, then header and its four children.
        // The first missing view logs its resource name and the method returns null instead of a
        // holder.
        View container = ViewBindings.findChildViewById(itemView, R.id.content);
        if (container != null) {
            int childId = R.id.commentText;

            MaterialTextView commentText = (MaterialTextView) ViewBindings.findChildViewById(container, R.id.commentText);
            if (commentText == null) {
                Logger.e("Missing required view with ID: ".concat(container.getResources().getResourceName(childId)));
                return null;
            }

            childId = R.id.container_map_image;

            FrameLayout mapContainer = (FrameLayout) ViewBindings.findChildViewById(container, R.id.container_map_image);
            if (mapContainer == null) {
                Logger.e("Missing required view with ID: ".concat(container.getResources().getResourceName(childId)));
                return null;
            }

            childId = R.id.map_image_view;

            ShapeableImageView mapImageView = (ShapeableImageView) ViewBindings.findChildViewById(container, R.id.map_image_view);
            if (mapImageView == null) {
                Logger.e("Missing required view with ID: ".concat(container.getResources().getResourceName(childId)));
                return null;
            }

            childId = R.id.zoom_image_view;

            ImageView zoomImageView = (ImageView) ViewBindings.findChildViewById(container, R.id.zoom_image_view);
            if (zoomImageView == null) {
                Logger.e("Missing required view with ID: ".concat(container.getResources().getResourceName(childId)));
                return null;
            }

            // The content root is cast to ConstraintLayout; a layout with a different root type
            // there would throw ClassCastException.
            ConstraintLayout mapRoot = (ConstraintLayout) container;
            LayoutViewBinding content = new LayoutViewBinding(4, commentText, mapRoot);

            View headerView = ViewBindings.findChildViewById(itemView, R.id.header);
            if (headerView != null) {
                // Updated before each nested lookup, so a failure reports the view just sought.
                // For example, if avatar is found but createdAt is missing, the log at the end
                // names createdAt.
                int headerChildId = R.id.avatar;

                ShapeableImageView avatarImageView = (ShapeableImageView) ViewBindings.findChildViewById(headerView, R.id.avatar);
                if (avatarImageView != null) {
                    headerChildId = R.id.createdAt;

                    MaterialTextView createdAtTextView = (MaterialTextView) ViewBindings.findChildViewById(headerView, R.id.createdAt);
                    if (createdAtTextView != null) {
                        headerChildId = R.id.ratingBar;

                        CommentRatingBar ratingBar = (CommentRatingBar) ViewBindings.findChildViewById(headerView, R.id.ratingBar);
                        if (ratingBar != null) {
                            headerChildId = R.id.user;

                            MaterialTextView userTextView = (MaterialTextView) ViewBindings.findChildViewById(headerView, R.id.user);
                            if (userTextView != null) {
                                ConstraintLayout headerRoot = (ConstraintLayout) headerView;
                                ContainerBinding header = new ContainerBinding(headerRoot, avatarImageView, createdAtTextView, ratingBar, userTextView, 3);
                                LinearLayout itemRoot = (LinearLayout) itemView;
                                FolderItemBinding binding = new FolderItemBinding(itemRoot, content, header, 4);
                                return new CommentViewHolder(this, binding);
                            }
                        }
                    }
                }

                // All nested failures inside the header fall through to this single log line.
                Logger.e("Missing required view with ID: ".concat(headerView.getResources().getResourceName(headerChildId)));
                return null;
            }

            // Reached only when the header view itself is missing, so the log below names header
            // rather than content.
            containerId = R.id.header;
        }

        // Reached when either the content view or the header view is missing from the inflated
        // item.
        Logger.e("Missing required view with ID: ".concat(itemView.getResources().getResourceName(containerId)));
        return null;
    }

    /**
     * ListAdapter uses this callback to compute the differences between submitted lists.
     */
    public CommentAdapter(DiffUtil.ItemCallback config) {
        super(config);
    }
}
