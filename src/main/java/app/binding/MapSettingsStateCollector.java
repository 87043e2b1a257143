/*
 * Pushes values from the map settings flows back into the settings dialog's widgets. Each instance
 * is bound by its index to one flow and one widget, and emit moves that spinner or switch to the
 * emitted value. Most spinners take the stored id directly as their position, so each adapter's
 * item order has to match those ids. Every branch reads the fragment's binding at emit time,
 * throws NullPointerException if it is null, and returns Unit without suspending.
 */
package app.binding;

import android.widget.SpinnerAdapter;

import androidx.viewbinding.ViewBinding;

import app.ui.adapter.PaletteSpinnerAdapter;
import databinding.DialogMapSettingsBinding;
import app.models.ActionType;
import app.models.CircleRulerType;
import app.models.LocationMarkerIcon;
import app.models.MapPadding;
import app.models.MapScheme;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import ru.obtavia.app.map.dialogs.MapSettingsFragment;

public final class MapSettingsStateCollector implements FlowCollector {
    public final int index;
    public final MapSettingsFragment fragment;

    public MapSettingsStateCollector(MapSettingsFragment mapSettingsFragment, int index) {
        this.index = index;
        this.fragment = mapSettingsFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // Index mapping: 0 is quick action, 1 palette list, 2 palette position, 3 marker position,
        // 4 marker icon, 5 circle ruler, 6 to 10 the five switches, and anything else the map
        // scheme.
        switch (this.index) {
            case 0: {
                // An ActionType with id 3 selects position 3, the fourth entry, in the quick
                // action spinner.
                ActionType actionType = (ActionType) obj;
                ViewBinding binding = this.fragment.getBinding();
                binding.getClass();
                ((DialogMapSettingsBinding) binding).quickActionSpinner.setSelection(actionType.id);
                return Unit.INSTANCE;
            }
            case 1: {
                Collection palettes = (List) obj;
                // An empty list leaves the current adapter contents alone rather than clearing the
                // spinner, so the empty initial value of MapSettingsViewModel.palettes does not
                // wipe it.
                if (!palettes.isEmpty()) {
                    ViewBinding binding = this.fragment.getBinding();
                    binding.getClass();
                    SpinnerAdapter adapter = ((DialogMapSettingsBinding) binding).paletteSpinner.getAdapter();
                    // Only a PaletteSpinnerAdapter is refilled; with any other adapter this emit
                    // changes nothing.
                    PaletteSpinnerAdapter paletteSpinnerAdapter = adapter instanceof PaletteSpinnerAdapter ? (PaletteSpinnerAdapter) adapter : null;
                    if (paletteSpinnerAdapter != null) {
                        // clear followed by addAll replaces the whole list, and
                        // notifyDataSetChanged makes the spinner redraw its rows.
                        paletteSpinnerAdapter.clear();
                        paletteSpinnerAdapter.addAll(palettes);
                        paletteSpinnerAdapter.notifyDataSetChanged();
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // The emitted Number is used directly as the palette spinner position, so 2
                // selects the third palette in the adapter.
                int intValue = ((Number) obj).intValue();
                ViewBinding binding = this.fragment.getBinding();
                binding.getClass();
                ((DialogMapSettingsBinding) binding).paletteSpinner.setSelection(intValue);
                return Unit.INSTANCE;
            }
            case 3: {
                MapPadding mapPadding = (MapPadding) obj;
                ViewBinding binding = this.fragment.getBinding();
                binding.getClass();
                ((DialogMapSettingsBinding) binding).markerPositionSpinner.setSelection(mapPadding.id);
                return Unit.INSTANCE;
            }
            case 4: {
                LocationMarkerIcon locationMarkerIcon = (LocationMarkerIcon) obj;
                ViewBinding binding = this.fragment.getBinding();
                binding.getClass();
                ((DialogMapSettingsBinding) binding).markerTypeSpinner.setSelection(locationMarkerIcon.id);
                return Unit.INSTANCE;
            }
            case 5: {
                CircleRulerType circleRulerType = (CircleRulerType) obj;
                ViewBinding binding = this.fragment.getBinding();
                binding.getClass();
                ((DialogMapSettingsBinding) binding).circleRulerSpinner.setSelection(circleRulerType.id);
                return Unit.INSTANCE;
            }
            case 6: {
                // Unboxing throws NullPointerException if a null Boolean is emitted; the same
                // holds for each switch case below.
                boolean booleanValue = (Boolean) obj;
                ViewBinding binding = this.fragment.getBinding();
                binding.getClass();
                ((DialogMapSettingsBinding) binding).fifthSwitch.setChecked(booleanValue);
                return Unit.INSTANCE;
            }
            case 7: {
                boolean booleanValue = (Boolean) obj;
                ViewBinding binding = this.fragment.getBinding();
                binding.getClass();
                ((DialogMapSettingsBinding) binding).thirdSwitch.setChecked(booleanValue);
                return Unit.INSTANCE;
            }
            case 8: {
                boolean booleanValue = (Boolean) obj;
                ViewBinding binding = this.fragment.getBinding();
                binding.getClass();
                ((DialogMapSettingsBinding) binding).secondSwitch.setChecked(booleanValue);
                return Unit.INSTANCE;
            }
            case 9: {
                boolean booleanValue = (Boolean) obj;
                ViewBinding binding = this.fragment.getBinding();
                binding.getClass();
                // This switch shows the inverse of the stored value
                ((DialogMapSettingsBinding) binding).fourthSwitch.setChecked(!booleanValue);
                return Unit.INSTANCE;
            }
            case 10: {
                boolean booleanValue = (Boolean) obj;
                ViewBinding binding = this.fragment.getBinding();
                binding.getClass();
                ((DialogMapSettingsBinding) binding).firstSwitch.setChecked(booleanValue);
                return Unit.INSTANCE;
            }
            default: {
                // The map type spinner is positioned by enum ordinal, so its adapter must list
                // schemes in declaration order; the first declared constant selects position 0.
                MapScheme mapScheme = (MapScheme) obj;
                ViewBinding binding = this.fragment.getBinding();
                binding.getClass();
                ((DialogMapSettingsBinding) binding).mapTypeSpinner.setSelection(mapScheme.ordinal());
                return Unit.INSTANCE;
            }
        }
    }
}
