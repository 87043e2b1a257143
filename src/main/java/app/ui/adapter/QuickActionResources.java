/*
 * Maps each quick action enum value, by ordinal, to its icon drawable and its tint color resource.
 */
package app.ui.adapter;

import app.models.ActionType;

import ru.obtavia.R;

public abstract class QuickActionResources {
    public static Integer quickActionIcon(ActionType type, boolean isRecording) {
        switch (type != null ? type.ordinal() : -1) {
            case 0:
                return R.drawable.ic_bag_plus_fill;
            case 1:
                return R.drawable.ic_points;
            case 2:
                // Ordinal 2 is the only one whose icon depends on isRecording: the stop icon while
                // recording, the start icon otherwise.
                return isRecording ? R.drawable.ic_stop_record : R.drawable.ic_start_record;
            case 3:
                return R.drawable.ic_ruler;
            default:
                return null;
        }
    }

    public static int quickActionColor(ActionType type) {

        // Ordinals 1 and 3 share the primary text color. Null and unknown values get colorPrimary,
        // the same as ordinal 0.
        switch (type != null ? type.ordinal() : -1) {
            case 0:
                return R.color.colorPrimary;
            case 1:
            case 3:
                return R.color.textColorPrimary;
            case 2:
                return R.color.textColorError;
            default:
                return R.color.colorPrimary;
        }
    }
}
