/*
 * Spinner adapter whose rows are filled by subclasses through getOptionLabel, bindIcon,
 * bindAnimation and isOptionEnabled, with kind choosing one of two row styles. Kind 0 inflates
 * icon layouts and binds a text label, an image icon and a Lottie animation, for both the closed
 * spinner and the drop-down list. Any other kind uses icon-less layouts with a text label, plus a
 * pro badge in drop-down rows. Recycled views are reused rather than inflated again.
 */
package app.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

import ru.obtavia.R;

public abstract class OptionsSpinnerAdapter extends ArrayAdapter {
    public final int kind;

    public OptionsSpinnerAdapter(Context context, int resource, List list, int kind) {
        super(context, resource, list);
        this.kind = kind;
    }

    public abstract void bindAnimation(LottieAnimationView lottieAnimationView, int position);

    public abstract void bindIcon(ImageView imageView, int position);

    /**
     * Must return a string resource id, not text, because the value is passed to
     * TextView.setText(int).
     */
    public abstract int getOptionLabel(int position);

    /**
     * By default every option counts as enabled, which hides the pro badge; override this to show
     * the badge for locked options.
     */
    public boolean isOptionEnabled(int position) {
        return true;
    }

    @Override // android.widget.ArrayAdapter, android.widget.SpinnerAdapter
    public final View getDropDownView(int position, View view, ViewGroup viewGroup) {
        View inflate;
        View inflate2;
        int kind = this.kind;
        int visibility = 0;
        // Dereferencing the parent makes a null ViewGroup throw NullPointerException at once.
        viewGroup.getClass();
        switch (kind) {
            case 0:
                // A non-null convertView is taken to come from the same layout, since it is reused
                // without checking its type.
                if (view == null) {
                    inflate = LayoutInflater.from(getContext()).inflate(R.layout.spinner_options_item, viewGroup, false);
                } else {
                    inflate = view;
                }
                TextView textView = (TextView) inflate.findViewById(R.id.tv_name_options_item);
                // Each child lookup is null-checked, so a layout lacking the text, icon or
                // animation view just skips that binding.
                if (textView != null) {
                    textView.setText(getOptionLabel(position));
                }
                ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_icon_options_item);
                if (imageView != null) {
                    bindIcon(imageView, position);
                }
                LottieAnimationView lottieAnimationView = (LottieAnimationView) inflate.findViewById(R.id.lottie_icon_options_item);
                if (lottieAnimationView != null) {
                    bindAnimation(lottieAnimationView, position);
                }
                return inflate;
            default:
                if (view == null) {
                    inflate2 = LayoutInflater.from(getContext()).inflate(R.layout.spinner_options_without_icon_item, viewGroup, false);
                } else {
                    inflate2 = view;
                }
                TextView textView2 = (TextView) inflate2.findViewById(R.id.tv_name_options_without_icon_item);
                if (textView2 != null) {
                    textView2.setText(getOptionLabel(position));
                }
                // The pro label is hidden for options that are available.
                ImageView imageView2 = (ImageView) inflate2.findViewById(R.id.proLabel);
                // Visibility is written on every call, so a recycled row never keeps the badge
                // state of its previous option: an enabled option gives GONE (8), and a disabled
                // one leaves VISIBLE (0).
                if (imageView2 != null) {
                    if (isOptionEnabled(position)) {
                        visibility = 8;
                    }
                    imageView2.setVisibility(visibility);
                }
                return inflate2;
        }
    }

    @Override // android.widget.ArrayAdapter, android.widget.SpinnerAdapter, android.widget.Adapter
    public final View getView(int position, View view, ViewGroup viewGroup) {
        View inflate;
        View inflate2;
        int kind = this.kind;
        viewGroup.getClass();
        switch (kind) {
            // The closed spinner binds the same label, icon and animation as the drop-down row,
            // but through the selected-item layout ids.
            case 0:
                if (view == null) {
                    inflate2 = LayoutInflater.from(getContext()).inflate(R.layout.spinner_options_selected_item, viewGroup, false);
                } else {
                    inflate2 = view;
                }
                TextView textView = (TextView) inflate2.findViewById(R.id.tv_name_options_selected_item);
                if (textView != null) {
                    textView.setText(getOptionLabel(position));
                }
                ImageView imageView = (ImageView) inflate2.findViewById(R.id.iv_icon_options_selected_item);
                if (imageView != null) {
                    bindIcon(imageView, position);
                }
                LottieAnimationView lottieAnimationView = (LottieAnimationView) inflate2.findViewById(R.id.lottie_icon_options_selected_item);
                if (lottieAnimationView != null) {
                    bindAnimation(lottieAnimationView, position);
                }
                return inflate2;
            // The icon-less selected layout is searched with the same text id as the icon-less
            // drop-down row.
            default:
                if (view == null) {
                    inflate = LayoutInflater.from(getContext()).inflate(R.layout.spinner_options_without_icon_selected_item, viewGroup, false);
                } else {
                    inflate = view;
                }
                TextView textView2 = (TextView) inflate.findViewById(R.id.tv_name_options_without_icon_item);
                if (textView2 != null) {
                    textView2.setText(getOptionLabel(position));
                }
                return inflate;
        }
    }
}
