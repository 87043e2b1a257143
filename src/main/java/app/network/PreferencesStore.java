/*
 * Reads and writes map and backup preferences through the SharedPreferences held by MapSettings.
 * Getters read a key and fall back to a default when it is missing or matches no known value.
 * Setters encode values, as JSON where needed, and write with apply. Each observe method returns a
 * new cold flow built from a PreferenceObserver callback, conflated and moved to the IO
 * dispatcher. The last ten observe methods only delegate to earlier ones.
 */
package app.network;

import android.content.SharedPreferences;

import app.backup.BackupOperationStatus;
import app.core2.MultiActionLambda;
import ru.obtavia.domain.models.CameraRotationState;
import app.models.MapScheme;
import app.json.JsonFormat;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import app.repository.PaletteRepository;
import kotlinx.serialization.json.Json;
import app.storage.MapSettings;
import app.storage.PreferenceObserver;
import app.ui3.LaunchedFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import java.util.Iterator;
import ru.obtavia.domain.models.DriveType;
import ru.obtavia.domain.models.Point;
import kotlin.enums.EnumEntries;

public final class PreferencesStore implements PaletteRepository {
    public final MapSettings prefs;

    public PreferencesStore(MapSettings context) {
        this.prefs = context;
    }

    /**
     * callbackFlow keeps the flow cold, so nothing runs until it is collected. conflate lets a
     * slow collector skip straight to the newest value. flowOn runs the upstream on the IO
     * dispatcher without changing the collector's context. Every observe method below follows this
     * pattern, each with a different int argument.
     */
    public final LaunchedFlow observeMapSettings() {
        return new LaunchedFlow(FlowKt.flowOn(FlowKt.conflate(FlowKt.callbackFlow(new PreferenceObserver(prefs.getPrefs(), null, 1))), DefaultIoScheduler.INSTANCE), 6);

    }

    public final Flow observeStartupFlag() {
        return FlowKt.flowOn(FlowKt.conflate(FlowKt.callbackFlow(new PreferenceObserver(prefs.getPrefs(), null, 3))), DefaultIoScheduler.INSTANCE);
    }

    public final DriveType getDriveType() {
        EnumEntries entries = DriveType.getEntries();
        // The stored int is an index into DriveType's entries. A missing key gives index 0, and an
        // out-of-range value such as -1 makes getOrNull return null, which falls back to
        // EMPTY_DRIVE. resetPreferences stores EMPTY_DRIVE's ordinal, so a reset reads back as
        // EMPTY_DRIVE.
        DriveType type = (DriveType) kotlin.collections.CollectionsKt.getOrNull(entries, prefs.getPrefs().getInt("drive_type", 0));
        return type == null ? DriveType.EMPTY_DRIVE : type;
    }

    /**
     * True while the points database has changes that no backup has taken yet: the point_db_state
     * flag, set when the local data changes and cleared once a backup upload is confirmed.
     */
    public final boolean isNeedLocalBackup() {
        // A missing key reads as false, which reports no pending backup.
        return prefs.getPrefs().getBoolean("point_db_state", false);
    }

    public final Flow observeTileSettings() {
        return FlowKt.flowOn(FlowKt.conflate(FlowKt.callbackFlow(new PreferenceObserver(prefs.getPrefs(), null, 5))), DefaultIoScheduler.INSTANCE);
    }

    public final Point getMapPoint() {
        MapSettings settings = prefs;
        // Coordinates are stored as the raw long bits of a double, which keeps full precision
        // because SharedPreferences has no double type. A missing key decodes MapSettings' default
        // bits.
        double latitude = Double.longBitsToDouble(settings.getPrefs().getLong("map_latitude", MapSettings.DEFAULT_LATITUDE_BITS));
        double longitude = Double.longBitsToDouble(settings.getPrefs().getLong("map_longitude", MapSettings.DEFAULT_LONGITUDE_BITS));
        // Point takes longitude before latitude. The date is the time of this call, so each call
        // returns a new Point.
        return new Point(longitude, latitude, "", "", "", "", new java.util.Date(), null, true, null);
    }

    public final MapScheme getMapType() {
        // Searches MapScheme.ALL in order for the first scheme whose id equals map_type, which is
        // 4 when unset, and re-reads map_type on each step. No match, including an empty list,
        // returns GoogleHybrid.
        Iterator iterator = MapScheme.ALL.iterator();
        Object candidate;
        MapScheme scheme;
        do {
            if (!iterator.hasNext()) {
                candidate = null;
                break;
            }
            candidate = iterator.next();
            scheme = (MapScheme) candidate;
        } while (prefs.getPrefs().getInt("map_type", 4) != scheme.id);
        MapScheme found = (MapScheme) candidate;
        if (found == null) {
            return MapScheme.GoogleHybrid;
        }
        return found;
    }

    public final LaunchedFlow observeMapZoom() {
        return new LaunchedFlow(FlowKt.flowOn(FlowKt.conflate(FlowKt.callbackFlow(new PreferenceObserver(this.prefs.getPrefs(), null, 9))), DefaultIoScheduler.INSTANCE), 10);

    }

    public final LaunchedFlow observeMapTheme() {
        return new LaunchedFlow(FlowKt.flowOn(FlowKt.conflate(FlowKt.callbackFlow(new PreferenceObserver(this.prefs.getPrefs(), null, 2))), DefaultIoScheduler.INSTANCE), 11);
    }

    public final LaunchedFlow observeMapLayer() {
        return new LaunchedFlow(FlowKt.flowOn(FlowKt.conflate(FlowKt.callbackFlow(new PreferenceObserver(this.prefs.getPrefs(), null, 10))), DefaultIoScheduler.INSTANCE), 12);
    }

    public final LaunchedFlow observeMapStyle() {
        return new LaunchedFlow(FlowKt.flowOn(FlowKt.conflate(FlowKt.callbackFlow(new PreferenceObserver(this.prefs.getPrefs(), null, 11))), DefaultIoScheduler.INSTANCE), 13);
    }

    public final LaunchedFlow observeMapTraffic() {
        return new LaunchedFlow(FlowKt.flowOn(FlowKt.conflate(FlowKt.callbackFlow(new PreferenceObserver(this.prefs.getPrefs(), null, 12))), DefaultIoScheduler.INSTANCE), 14);
    }

    public final Flow observeMapCompass() {
        return FlowKt.flowOn(FlowKt.conflate(FlowKt.callbackFlow(new PreferenceObserver(this.prefs.getPrefs(), null, 13))), DefaultIoScheduler.INSTANCE);

    }

    public final Flow observeMapRotation() {

        return FlowKt.flowOn(FlowKt.conflate(FlowKt.callbackFlow(new PreferenceObserver(this.prefs.getPrefs(), null, 14))), DefaultIoScheduler.INSTANCE);
    }

    public final Flow observeMapTilt() {
        return FlowKt.flowOn(FlowKt.conflate(FlowKt.callbackFlow(new PreferenceObserver(this.prefs.getPrefs(), null, 15))), DefaultIoScheduler.INSTANCE);

    }

    public final Flow observeMapBearing() {

        return FlowKt.flowOn(FlowKt.conflate(FlowKt.callbackFlow(new PreferenceObserver(this.prefs.getPrefs(), null, 16))), DefaultIoScheduler.INSTANCE);

    }

    public final void saveCameraRotation(CameraRotationState state) {
        // Encodes with a Json instance built on every call from Json.Default and configured by
        // MultiActionLambda(29). An encoding exception propagates to the caller, unlike in
        // saveBackupStatus.
        String json = kotlinx.serialization.json.JsonKt.Json(Json.Default, (kotlin.jvm.functions.Function1) new MultiActionLambda(29)).encodeToString((kotlinx.serialization.KSerializer) CameraRotationState.Companion.serializer(), state);
        SharedPreferences.Editor editor = prefs.getPrefs().edit();
        editor.putString("KEY_CAMERA_ROTATION_STATE_STRING", json);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    public final Flow observeCameraState() {
        return FlowKt.flowOn(FlowKt.conflate(FlowKt.callbackFlow(new PreferenceObserver(this.prefs.getPrefs(), null, 17))), DefaultIoScheduler.INSTANCE);
    }

    public final void saveBackupStatus(BackupOperationStatus status) {
        String json;
        try {
            // The nullable serializer lets a null status be encoded as the JSON literal null.
            json = kotlinx.serialization.json.JsonKt.Json(Json.Default, JsonFormat.DEFAULT).encodeToString((kotlinx.serialization.KSerializer) BuiltinSerializersKt.getNullable(BackupOperationStatus.Companion.serializer()), status);
        } catch (Exception exception) {
            String message = exception.getMessage();
            String text = "Не удалось преобразовать объект " + status + " в json строку. Ошибка: " + message;
            System.out.println((Object) text);
            // On failure the key gets null, which SharedPreferences treats as a removal, so a
            // later read finds no saved status.
            json = null;
        }

        SharedPreferences.Editor editor = prefs.getPrefs().edit();
        editor.putString("backup_last_status", json);
        editor.apply();
    }

    public final void resetPreferences() {
        // Five separate edits are each applied on their own, so a preference listener is notified
        // per key and can see some keys reset before others. point_db_state and the map
        // coordinates are left unchanged.
        SharedPreferences.Editor driveEditor = prefs.getPrefs().edit().putInt("drive_type", DriveType.EMPTY_DRIVE.ordinal());

        driveEditor.apply();

        // Putting null removes backup_last_status, the same outcome as an encoding failure in
        // saveBackupStatus.
        SharedPreferences.Editor statusEditor = prefs.getPrefs().edit().putString("backup_last_status", (String) null);
        statusEditor.apply();

        SharedPreferences.Editor versionEditor = prefs.getPrefs().edit().putInt("backup_version", 0);
        versionEditor.apply();

        SharedPreferences.Editor paletteEditor = prefs.getPrefs().edit().putString("current_palette", "standard");
        paletteEditor.apply();

        // 4 matches getMapType's default for a missing key, so a reset store and an empty store
        // give the same scheme.
        SharedPreferences.Editor mapTypeEditor = prefs.getPrefs().edit().putInt("map_type", 4);
        mapTypeEditor.apply();
    }
    // The map settings dialog's names for the settings observed above (same PreferenceObserver kinds).
    public final Flow observeCurrentPalette() {
        // Each alias returns a fresh flow from the method it wraps, so separate calls do not share
        // an observer.
        return observeStartupFlag();
    }

    public final Flow observeCircleRulerType() {
        // Returns observeMapTheme's LaunchedFlow widened to Flow. The same holds for the four
        // aliases below that wrap LaunchedFlow methods.
        return observeMapTheme();
    }

    public final Flow observeMapType() {
        return observeMapZoom();
    }

    public final Flow observeMarkerPosition() {
        return observeMapLayer();
    }

    public final Flow observeMarkerType() {
        return observeMapStyle();
    }

    public final Flow observeQuickAction() {
        return observeMapTraffic();
    }

    /** azimuth_enabled */
    public final Flow observeFirstOption() {
        return observeMapCompass();
    }

    /** clustering_enabled */
    public final Flow observeSecondOption() {
        return observeMapRotation();
    }

    /** gesture_rotation_enabled */
    public final Flow observeThirdOption() {
        return observeMapTilt();
    }

    /** key_osd_default_colors */
    public final Flow observeFourthOption() {
        return observeMapBearing();
    }

    /** scale_grid */
    public final Flow observeFifthOption() {
        return observeCameraState();
    }
}
