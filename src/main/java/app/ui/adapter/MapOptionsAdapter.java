/*
 * Supplies the label, icon and animation for each spinner option by reading each item as
 * LocationMarkerIcon or ActionType according to mode. Labels, icons and tint colors are looked up
 * by enum ordinal, with MarkerResources and QuickActionResources providing the drawables and
 * colors. In marker mode the icon view and the animation view work as a pair. An option without a
 * static drawable hides the icon, and LocationMarkerIcon.ANIMATE plays a looping Lottie animation
 * instead.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.core.content.ContextCompat;
import app.models.ActionType;
import app.models.LocationMarkerIcon;
import app.widget.OptionsSpinnerAdapter;

import java.util.List;

import ru.obtavia.R;

/**
 * Adapter for the options dropdown spinner.
 *
 * In mode 0 the items are location marker icons, in any other mode they are quick actions.
 */
public final class MapOptionsAdapter extends OptionsSpinnerAdapter {

    public final int mode;

    public static final int MODE_STANDARD = 0;
    public static final int MODE_ANIMATED = 0;

    /**
     * The super call always receives 0 for its last argument; the caller's value is kept only as
     * mode.
     */
    public MapOptionsAdapter(Context context, int resource, List<?> list, int arg) {
        super(context, resource, list, 0);
        this.mode = arg;
    }

    @Override
    public final int getOptionLabel(int position) {
        switch (this.mode) {
            default: {
                final ActionType type = (ActionType) getItem(position);
                switch (type != null ? type.ordinal() : -1) {
                    case 0:
                        return R.string.quick_action_goto_store;
                    case 1:
                        return R.string.quick_action_save_point;
                    case 2:
                        return R.string.quick_action_start_rec_track;
                    case 3:
                        return R.string.quick_action_start_rule;
                    default:
                        return R.string.quick_action_none_action;
                }
            }
            case 0: {
                final LocationMarkerIcon markerIcon = (LocationMarkerIcon) getItem(position);
                switch (markerIcon != null ? markerIcon.ordinal() : -1) {
                    case 0:
                        return R.string.marker_type_standard;
                    case 1:
                        return R.string.marker_type_car;
                    case 2:
                        return R.string.marker_type_boat;
                    case 3:
                        return R.string.marker_type_arrow_1;
                    case 4:
                        return R.string.marker_type_arrow_2;
                    case 5:
                        return R.string.marker_type_arrow_3;
                    case 6:
                        return R.string.marker_type_animate;
                    default:
                        return R.string.marker_type_standard;
                }
            }
        }
    }

    @Override
    public final void bindIcon(ImageView icon, int position) {
        switch (this.mode) {
            default: {
                // isRecording is passed as false, so the record action always shows its
                // start-record icon here.
                final Number actionIcon = QuickActionResources
                        .quickActionIcon((ActionType) getItem(position), false);
                // With no icon, the image and tint are cleared.
                if (actionIcon != null) {
                    icon.setImageResource(actionIcon.intValue());
                    // quickActionColor returns a color resource id. ContextCompat resolves it
                    // against the icon's context before it becomes a single-color tint.
                    int color = QuickActionResources.quickActionColor((ActionType) getItem(position));
                    final android.content.res.ColorStateList tintList = ColorStateList
                            .valueOf(ContextCompat.getColor(icon.getContext(), color));
                    icon.setImageTintList(tintList);
                } else {
                    icon.setImageDrawable(null);
                    icon.setImageTintList(null);
                }
                return;
            }
            case 0: {
                final Integer markerIcon = MarkerResources
                        .markerIcon((LocationMarkerIcon) getItem(position));
                // markerIcon returns null for a null item or an ordinal above 5. The icon is then
                // INVISIBLE, which keeps its space in the row.
                if (markerIcon != null) {
                    icon.setImageResource(markerIcon);
                    icon.setVisibility(View.VISIBLE);
                } else {
                    icon.setVisibility(View.INVISIBLE);
                }
                return;
            }
        }
    }

    @Override
    public final void bindAnimation(LottieAnimationView animView, int position) {
        switch (this.mode) {
            case 0: {
                // Only LocationMarkerIcon.ANIMATE gets an animation resource. Every other item,
                // including null, takes the else branch.
                Integer animationRes2 = ((LocationMarkerIcon) getItem(position)) == LocationMarkerIcon.ANIMATE
                        ? R.raw.animation_location_marker
                        : null;
                if (animationRes2 != null) {
                    int resId = animationRes2.intValue();
                    animView.setVisibility(View.VISIBLE);
                    animView.setAnimation(resId);
                    // A repeat count of -1 is Lottie's infinite repeat, so the marker animation
                    // loops until it is cancelled.
                    animView.setRepeatCount(-1);
                    animView.playAnimation();
                } else {
                    // Cancelling, resetting progress to 0 and hiding leaves a view that played an
                    // animation before stopped at its first frame and out of sight.
                    animView.cancelAnimation();
                    animView.setProgress(0.0F);
                    animView.setVisibility(View.INVISIBLE);
                }
                return;
            }
            // Action mode has no animations and leaves the animation view untouched.
            default:
                return;
        }
    }

    private final void bindAnimationNone(LottieAnimationView animView, int position) {
    }
}
