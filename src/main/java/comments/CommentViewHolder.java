package comments;

import android.widget.LinearLayout;

import app.spay.gn_2;

import app.holder.BaseViewHolder;

import ru.obtavia.app.ui.view.CommentRatingBar;

public final class CommentViewHolder extends BaseViewHolder {
    public final gn_2 binding;
    public final CommentRatingBar ratingBar;
    public final CommentAdapter adapter;

    /**
     * The root view must be a LinearLayout and the nested view must be a CommentRatingBar, or
     * these casts throw ClassCastException.
     */
    public CommentViewHolder(CommentAdapter commentAdapter, gn_2 binding) {
        super((LinearLayout) binding.b);
        this.adapter = commentAdapter;
        this.binding = binding;
        this.ratingBar = (CommentRatingBar) ((ru.evtatia.sdk.kassa.payments.databinding.f_2) binding.d).f;
    }
}
