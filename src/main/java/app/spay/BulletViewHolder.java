/*
 * RecyclerView holder for a bullet row: the constructor resolves the row's two text views and
 * three image views once, so binding code reads them from final fields instead of searching the
 * view tree on each bind.
 */
package app.spay;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import ru.obtavia.R;
import androidx.recyclerview.widget.RecyclerView;

public final class BulletViewHolder extends RecyclerView.ViewHolder {

    public final AppCompatImageView bottomDivider;
    public final AppCompatImageView bullet;
    public final AppCompatImageView bulletBackground;
    public final AppCompatTextView amount;
    public final AppCompatTextView writeOffDate;

    /**
     * Each lookup is cast straight to its AppCompat type; an id missing from the inflated layout
     * leaves its field null, and a view of another type throws ClassCastException.
     */
    public BulletViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.spay_aciv_bullet_background);
        this.bulletBackground = (AppCompatImageView) findViewById;
        this.bullet = (AppCompatImageView) view.findViewById(R.id.spay_aciv_bullet);
        AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(R.id.spay_actv_write_off_date);
        AppCompatTextView textView = (AppCompatTextView) view.findViewById(R.id.spay_actv_amount);
        AppCompatImageView imageView = (AppCompatImageView) view.findViewById(R.id.spay_incl_bottom_divider);
        view.getResources();
        this.writeOffDate = appCompatTextView;
        this.amount = textView;
        this.bottomDivider = imageView;
    }
}
