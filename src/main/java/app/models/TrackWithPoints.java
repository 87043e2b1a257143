/*
 * Couples a Track with its list of points and builds a GPX export file name from the track.
 * gpxFileName picks an instant, converts it to local date-time in the system default zone,
 * replaces spaces in the track name with underscores, and joins the name, the formatted time and
 * ".gpx". Equality and hash depend on both the track and the point list.
 */
package app.models;

import kotlinx.datetime.TimeZoneKt;
import kotlinx.datetime.LocalDateTime;
import kotlinx.datetime.format.DateTimeFormat;
import app.formats.DateFormats;
import kotlin.text.StringsKt;
import kotlinx.datetime.Instant;
import kotlinx.datetime.ConvertersKt;
import kotlinx.datetime.Clock;
import java.time.ZoneId;
import java.util.List;

public final class TrackWithPoints implements RotationStateMarker, AudioFocusListener {

    public final Track track;
    public final List points;

    public TrackWithPoints(Track track, List points) {
        this.track = track;
        this.points = points;
    }

    /**
     * Builds a ".gpx" file name from the track name and either its creation time or the current time.
     */
    public final String gpxFileName(boolean fromCreation) {

        // With true, the creation date's epoch milliseconds are used, so repeated calls for one
        // track give the same name. With false, the current time is used, so two calls can differ.
        Instant timeToUse = fromCreation
                ? Instant.Companion.fromEpochMilliseconds(track.getCreationDate().getTime())
                : Clock.System.INSTANCE.now();

        // The default zone is read on every call, so the same instant gives a different name after
        // the device zone changes.
        ZoneId zone = ZoneId.systemDefault();

        LocalDateTime dateTime = TimeZoneKt.toLocalDateTime(timeToUse, ConvertersKt.toKotlinTimeZone(zone));

        // Replaces every space and only spaces, case-sensitively. Example: "Evening ride" becomes
        // "Evening_ride", while slashes or other characters stay as they are.
        String sanitizedName = StringsKt.replace(track.getName(), ' ', '_', false);

        DateTimeFormat formatter = DateFormats.fileNameFormat;

        // The result has the form name_time.gpx, with the time part formatted by
        // DateFormats.fileNameFormat.
        return sanitizedName + "_" + formatter.format(dateTime) + ".gpx";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TrackWithPoints)) return false;
        TrackWithPoints trackWithPoints = (TrackWithPoints) other;
        // List equality compares the elements in order, so the same points in a different order
        // make the objects unequal.
        return track.equals(trackWithPoints.track) && points.equals(trackWithPoints.points);
    }

    @Override
    public int hashCode() {
        return track.hashCode() * 31 + points.hashCode();
    }

    @Override
    public String toString() {
        return "TrackWithPoints(track=" + track + ", points=" + points + ')';
    }
}
