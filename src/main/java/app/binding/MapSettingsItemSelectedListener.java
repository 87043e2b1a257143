/*
 * Saves a choice made in one of the map settings spinners. Each instance is bound to one spinner
 * by its index. On selection it reads the selected adapter item, takes its id, and writes it under
 * a fixed key into the SharedPreferences reached through the view model's PreferencesStore. Map
 * schemes and palettes that are not free are first checked against settingsStore.currentUser().
 * When that returns null, the spinner is moved back and the paywall destination is opened instead
 * of saving.
 */
package app.binding;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import androidx.viewbinding.ViewBinding;

import databinding.DialogMapSettingsBinding;
import app.repository.PaletteRepository;
import app.models.ActionType;
import app.models.CircleRulerType;
import app.models.LocationMarkerIcon;
import app.models.MapPadding;
import app.models.MapScheme;
import app.palette.Palette;
import app.palette.PaletteWithReplacements;
import app.storage.MapSettings;
import app.network.PreferencesStore;
import app.ui.helpers.ViewUtils;
import androidx.navigation.fragment.FragmentKt;

import ru.obtavia.R;
import ru.obtavia.app.map.dialogs.MapSettingsFragment;

public final class MapSettingsItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int index;
    public final MapSettingsFragment fragment;

    public MapSettingsItemSelectedListener(MapSettingsFragment mapSettingsFragment, int index) {
        this.index = index;
        this.fragment = mapSettingsFragment;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long rowId) {
        // The index picks the spinner: 0 is circle ruler type, 1 map scheme, 2 marker position, 3
        // marker icon, 4 palette, and any other value the quick action.
        int id = this.index;
        PaletteWithReplacements paletteWithReplacements = null;
        MapScheme mapScheme = null;
        MapSettingsFragment mapSettingsFragment = this.fragment;
        // Calling getClass on parent, the item, the view model and the prefs throws
        // NullPointerException at once if any of them is null, so the steps after it never see
        // null.
        parent.getClass();
        switch (id) {
            case 0: {
                // A null view is ignored and nothing is written for that callback; every case
                // below keeps this check.
                if (view != null) {
                    MapSettingsViewModel viewModel = mapSettingsFragment.getViewModel();
                    Object itemAtPosition = parent.getItemAtPosition(position);
                    itemAtPosition.getClass();
                    // The cast assumes the circle ruler adapter holds only CircleRulerType items;
                    // any other item type throws ClassCastException.
                    CircleRulerType circleType = (CircleRulerType) itemAtPosition;
                    viewModel.getClass();
                    // paletteRepository is declared as PaletteRepository, but every branch casts
                    // it to PreferencesStore to reach its prefs holder, so any other
                    // implementation fails here with ClassCastException.
                    PreferencesStore preferencesStore = (PreferencesStore) viewModel.paletteRepository;
                    preferencesStore.getClass();
                    MapSettings holder = preferencesStore.prefs;
                    int typeId = circleType.id;
                    SharedPreferences prefs = holder.getPrefs();
                    prefs.getClass();
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("circle_ruler_type", typeId);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, reporting no result and throwing no I/O error.
                    editor.apply();
                }
                return;
            }
            case 1: {
                if (view != null) {
                    Object itemAtPosition = parent.getItemAtPosition(position);
                    // Unlike the cases that cast, an item that is not a MapScheme leaves mapScheme
                    // null, and the selection is then ignored.
                    if (itemAtPosition instanceof MapScheme) {
                        mapScheme = (MapScheme) itemAtPosition;
                    }
                    if (mapScheme != null) {
                        // A scheme whose isFree is false is saved only when currentUser() returns
                        // non-null; otherwise nothing is stored and the paywall branch runs.
                        if (!mapScheme.isFree && mapSettingsFragment.getViewModel().settingsStore.currentUser() == null) {
                            try {
                                // Moves the map type spinner to position 5; a Spinner that changes
                                // its selection calls this listener again with that position. Any
                                // Throwable here is swallowed, so the paywall navigation below
                                // still runs.
                                ViewBinding binding = mapSettingsFragment.getBinding();
                                binding.getClass();
                                ((DialogMapSettingsBinding) binding).mapTypeSpinner.setSelection(5);
                            } catch (Throwable th) {
                            }
                            ViewUtils.navigateIfCurrentDefaults(FragmentKt.findNavController(mapSettingsFragment), R.id.mapSettingsFragment, R.id.nav_paywall, null, null, 12);
                        } else {
                            MapSettingsViewModel viewModel = mapSettingsFragment.getViewModel();
                            viewModel.getClass();
                            // The scheme's id is what gets stored under map_type, while
                            // MapSettingsStateCollector positions this spinner by the scheme's
                            // ordinal.
                            MapSettings holder = ((PreferencesStore) viewModel.paletteRepository).prefs;
                            int typeId = mapScheme.id;
                            SharedPreferences prefs = holder.getPrefs();
                            prefs.getClass();
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putInt("map_type", typeId);
                            editor.apply();
                        }
                    }
                }
                return;
            }
            case 2: {
                if (view != null) {
                    MapSettingsViewModel viewModel = mapSettingsFragment.getViewModel();
                    Object itemAtPosition = parent.getItemAtPosition(position);
                    itemAtPosition.getClass();
                    MapPadding mapPadding = (MapPadding) itemAtPosition;
                    viewModel.getClass();
                    PreferencesStore preferencesStore = (PreferencesStore) viewModel.paletteRepository;
                    preferencesStore.getClass();
                    MapSettings holder = preferencesStore.prefs;
                    int paddingId = mapPadding.id;
                    SharedPreferences prefs = holder.getPrefs();
                    prefs.getClass();
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("marker_position_id", paddingId);
                    editor.apply();
                }
                return;
            }
            case 3: {
                if (view != null) {
                    MapSettingsViewModel viewModel = mapSettingsFragment.getViewModel();
                    Object itemAtPosition = parent.getItemAtPosition(position);
                    itemAtPosition.getClass();
                    LocationMarkerIcon icon = (LocationMarkerIcon) itemAtPosition;
                    viewModel.getClass();
                    PreferencesStore preferencesStore = (PreferencesStore) viewModel.paletteRepository;
                    preferencesStore.getClass();
                    MapSettings holder = preferencesStore.prefs;
                    int iconId = icon.id;
                    SharedPreferences prefs = holder.getPrefs();
                    prefs.getClass();
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("marker_type_id", iconId);
                    editor.apply();
                }
                return;
            }
            case 4: {
                if (view != null) {
                    Object itemAtPosition = parent.getItemAtPosition(position);
                    // Items that are not PaletteWithReplacements leave the variable null and are
                    // ignored, as in case 1.
                    if (itemAtPosition instanceof PaletteWithReplacements) {
                        paletteWithReplacements = (PaletteWithReplacements) itemAtPosition;
                    }
                    if (paletteWithReplacements != null) {
                        Palette palette = paletteWithReplacements.palette;
                        // Same gate as the map scheme: a palette with isFree false and no current
                        // user moves the palette spinner to position 0 and opens the paywall. Here
                        // no try block surrounds the reset.
                        if (!palette.isFree() && mapSettingsFragment.getViewModel().settingsStore.currentUser() == null) {
                            ViewBinding binding = mapSettingsFragment.getBinding();
                            binding.getClass();
                            ((DialogMapSettingsBinding) binding).paletteSpinner.setSelection(0);
                            ViewUtils.navigateIfCurrentDefaults(FragmentKt.findNavController(mapSettingsFragment), R.id.mapSettingsFragment, R.id.nav_paywall, null, null, 12);
                        } else {
                            PaletteRepository paletteRepository = mapSettingsFragment.getViewModel().paletteRepository;
                            String paletteId = palette.getId();
                            PreferencesStore preferencesStore = (PreferencesStore) paletteRepository;
                            preferencesStore.getClass();
                            // The palette is stored by its String id under current_palette, while
                            // the other spinners store int ids; a null id throws here before any
                            // edit is made.
                            paletteId.getClass();
                            SharedPreferences prefs = preferencesStore.prefs.getPrefs();
                            prefs.getClass();
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("current_palette", paletteId);
                            editor.apply();
                        }
                    }
                }
                return;
            }
            // Index 5 and any other unlisted index land here and store the quick action id.
            default: {
                if (view != null) {
                    MapSettingsViewModel viewModel = mapSettingsFragment.getViewModel();
                    Object itemAtPosition = parent.getItemAtPosition(position);
                    itemAtPosition.getClass();
                    ActionType actionType = (ActionType) itemAtPosition;
                    viewModel.getClass();
                    PreferencesStore preferencesStore = (PreferencesStore) viewModel.paletteRepository;
                    preferencesStore.getClass();
                    MapSettings holder = preferencesStore.prefs;
                    int actionId = actionType.id;
                    SharedPreferences prefs = holder.getPrefs();
                    prefs.getClass();
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("quick_action_id", actionId);
                    editor.apply();
                }
                return;
            }
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> adapterView) {
        // Nothing is written when the selection is cleared.
        int i = this.index;
    }
}
