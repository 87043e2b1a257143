/*
 * Supplies string labels for spinner options from several settings screens, choosing which enum
 * family the items belong to by the type given at construction. Type 0 labels azimuth sensor
 * types, 1 comment filters, 2 circle ruler types, 3 map schemes, and any other value marker
 * positions. getOptionLabel maps each item to a string resource ID, and isOptionEnabled lets map
 * schemes mark themselves unavailable while the other families use the base rule.
 */
package app.ui.adapters;

import android.content.Context;

import comments.CommentFilter;
import models.AzimuthSensorType;
import app.models.CircleRulerType;
import app.models.MapPadding;
import app.models.MapScheme;
import mapsettings.CircleRulerTypeSwitchMap;
import mapsettings.MapSchemeSwitchMap;
import app.widget.OptionsSpinnerAdapter;

import commentlist.CommentFilterSwitchMap;

import java.util.List;


import ru.obtavia.R;

public final class TitleResourceAdapter extends OptionsSpinnerAdapter {
    /**
     * Fixed at construction; it must match the enum class of the items in the list, or the casts
     * in getOptionLabel throw ClassCastException.
     */
    public final int type;

    public TitleResourceAdapter(Context context, int i, List list, int i2) {
        super(context, i, list, 1);
        this.type = i2;
    }

    /** Never called: this adapter is of the text-only kind (1), whose rows have no icon. */
    @Override // app.widget.OptionsSpinnerAdapter
    public final void bindIcon(android.widget.ImageView imageView, int position) {
    }

    /** Never called: this adapter is of the text-only kind (1), whose rows have no animation. */
    @Override // app.widget.OptionsSpinnerAdapter
    public final void bindAnimation(com.airbnb.lottie.LottieAnimationView lottieAnimationView, int position) {
    }

    @Override // app.widget.OptionsSpinnerAdapter
    public final int getOptionLabel(int i) {
        // i2 holds the chosen resource ID; i3 stays -1 when an item is null, which then falls to
        // each family's default label.
        int i2 = 0;
        int i3 = -1;
        int i4 = this.type;
        switch (i4) {
            case 0:
                // Every other value, including null, gets the rotation vector label.
                if (getItem(i) == AzimuthSensorType.ACCELEROMETER_MAGNETIC_FIELD) {
                    i2 = R.string.azimuth_sensor_type_accelerometer_magnetic;
                } else {
                    i2 = R.string.azimuth_sensor_type_rotation_vector;
                }
                return i2;
            case 1:
                CommentFilter commentFilter = (CommentFilter) getItem(i);
                if (commentFilter != null) {
                    // The switch map turns the enum ordinal into a case number from 1 to 3.
                    i3 = CommentFilterSwitchMap.commentFilterOrdinals[commentFilter.ordinal()];
                }
                if (i3 == 1) {
                    return R.string.comments_filter_old_first;
                }
                if (i3 == 2) {
                    return R.string.comments_filter_positive_first;
                }
                // Any case number other than 1 to 3 gets the new-first label; for example, a null
                // filter leaves i3 at -1 and shows new first.
                return i3 != 3 ? R.string.comments_filter_new_first : R.string.comments_filter_negative_first;
            case 2:
                CircleRulerType circleRulerType = (CircleRulerType) getItem(i);
                if (circleRulerType != null) {
                    i3 = CircleRulerTypeSwitchMap.circleRulerTypeOrdinals[circleRulerType.ordinal()];
                }
                if (i3 == 1) {
                    return R.string.circle_ruler_type_10_20;
                }
                if (i3 == 2) {
                    return R.string.circle_ruler_type_20_40;
                }
                // As with filters, a null ruler type (i3 of -1) or any unmapped value shows the
                // none label.
                return i3 != 3 ? R.string.circle_ruler_type_none : R.string.circle_ruler_type_50_100;
            case 3:
                MapScheme mapScheme = (MapScheme) getItem(i);
                // A null scheme yields -1, which shares the hybrid label with case 5 below.
                int iOrdinal = mapScheme != null ? MapSchemeSwitchMap.mapSchemeOrdinals[mapScheme.ordinal()] : -1;
                switch (iOrdinal) {
                    case -1:
                    case 5:
                        i2 = R.string.map_type_hybrid;
                        break;
                    case 1:
                        i2 = R.string.map_type_satellite;
                        break;
                    case 2:
                        i2 = R.string.map_type_normal;
                        break;
                    case 3:
                        i2 = R.string.map_type_osm;
                        break;
                    case 4:
                        i2 = R.string.map_type_terrain;
                        break;
                    case 6:
                        i2 = R.string.map_type_yandex;
                        break;
                    // A mapped value outside -1 to 6 throws rather than showing a wrong label.
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }
                return i2;
            default:
                // Reached for every type other than 0 to 3; only HALFEXPANDED gets the bottom
                // label, and every other value, including null, gets center.
                if (getItem(i) == MapPadding.HALFEXPANDED) {
                    i2 = R.string.marker_position_bottom;
                } else {
                    i2 = R.string.marker_position_center;
                }
                return i2;
        }
    }

    @Override // app.widget.OptionsSpinnerAdapter
    public final boolean isOptionEnabled(int i) {
        switch (this.type) {
            case 3:
                MapScheme mapScheme = (MapScheme) getItem(i);
                // A null scheme counts as enabled; otherwise the scheme's own enabled flag
                // decides, so its option can be shown but not chosen.
                return mapScheme == null || mapScheme.enabled;
            default:
                return super.isOptionEnabled(i);
        }
    }
}
