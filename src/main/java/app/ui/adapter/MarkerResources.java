/*
 * Static lookups that turn a marker enum into its drawable id, and a star count into its share of
 * all ratings as a whole percent.
 */
package app.ui.adapter;

import app.comments.RatingDetails;
import app.models.LocationMarkerIcon;

import ru.obtavia.R;

public abstract class MarkerResources {
    public static Integer markerIcon(LocationMarkerIcon icon) {
        // Ordinals 0 to 5 map to drawables. Null and any other ordinal give null, which bindIcon
        // treats as having no icon.
        switch (icon != null ? icon.ordinal() : -1) {
            case 0:
                return R.drawable.ic_marker_type_standard;
            case 1:
                return R.drawable.ic_marker_type_car;
            case 2:
                return R.drawable.ic_marker_type_boat;
            case 3:
                return R.drawable.ic_marker_type_arrow_1;
            case 4:
                return R.drawable.ic_marker_type_arrow_2;
            case 5:
                return R.drawable.ic_marker_type_arrow_3;
            default:
                return null;
        }
    }

    public static final int percentFor(RatingDetails details, int stars) {
        int total = details.ratingCount;
        int bucketCount = 0;
        switch (stars) {
            case 1:
                bucketCount = details.stars1count;
                break;
            case 2:
                bucketCount = details.stars2count;
                break;
            case 3:
                bucketCount = details.stars3count;
                break;
            case 4:
                bucketCount = details.stars4count;
                break;
            case 5:
                bucketCount = details.stars5count;
                break;
            default:
                return 0;
        }
        // Float division, then truncation: 3 five-star ratings out of 8 gives 0.375 * 100 = 37.5,
        // returned as 37. Stars outside 1 to 5 return 0 before any division.
        return (int) (((float) bucketCount / total) * 100);
    }
}
