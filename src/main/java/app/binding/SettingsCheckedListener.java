/*
 * Saves the map settings switches as boolean preferences, one key per kind: 0 for azimuth, 1 for
 * scale grid, 2 for gesture rotation, 3 for clustering, and any other kind for the default-colors
 * flag. Each change reaches SharedPreferences through the settings fragment's view model, whose
 * palette repository must be a PreferencesStore. The new checked state is written at once.
 */
package app.binding;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.network.PreferencesStore;

import ru.obtavia.app.map.dialogs.MapSettingsFragment;

public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed per switch at construction; any value other than 0 to 3, negatives included, lands in
     * the default branch.
     */
    public final int kind;
    public final MapSettingsFragment fragment;

    public SettingsCheckedListener(MapSettingsFragment mapSettingsFragment, int i) {
        this.kind = i;
        this.fragment = mapSettingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (kind) {
            case 0:
                {
                    // A fresh editor is opened for each change; the cast throws ClassCastException
                    // if paletteRepository is another type.
                    SharedPreferences preferences = ((PreferencesStore) fragment.getViewModel().paletteRepository).prefs.getPrefs();
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("azimuth_enabled", z);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so the listener does not block on storage.
                    editor.apply();
                    break;
                }
            case 1:
                {
                    SharedPreferences preferences = ((PreferencesStore) fragment.getViewModel().paletteRepository).prefs.getPrefs();
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("scale_grid", z);
                    editor.apply();
                    break;
                }
            case 2:
                {
                    SharedPreferences preferences = ((PreferencesStore) fragment.getViewModel().paletteRepository).prefs.getPrefs();
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("gesture_rotation_enabled", z);
                    editor.apply();
                    break;
                }
            case 3:
                {
                    SharedPreferences preferences = ((PreferencesStore) fragment.getViewModel().paletteRepository).prefs.getPrefs();
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("clustering_enabled", z);
                    editor.apply();
                    break;
                }
            default:
                {
                    // Example: checking the switch stores false under key_osd_default_colors, and
                    // unchecking it stores true.
                    SharedPreferences preferences = ((PreferencesStore) fragment.getViewModel().paletteRepository).prefs.getPrefs();
                    SharedPreferences.Editor editor = preferences.edit();
                    // Stored inverted: checked means custom colors
                    editor.putBoolean("key_osd_default_colors", !z);
                    editor.apply();
                    break;
                }
        }
    }
}
