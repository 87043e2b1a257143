/*
 * Copies what the user types into one of six coordinate fields into the converter view model, so
 * the view model's text pairs follow the edit boxes. The mode picks the field: 0 and 1 are
 * latitude and longitude degrees, 2 and 3 are minutes, 4 is latitude seconds, and any other value
 * is longitude seconds. Only afterTextChanged changes state. beforeTextChanged and onTextChanged
 * pass the same mode to per-field hooks. Each write replaces one half of a (latitude, longitude)
 * pair in degreesInput, minutesInput or secondsInput and leaves the other half as it was.
 */
package app.coordinates;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.Pair;
import kotlinx.coroutines.flow.MutableStateFlow;

import ru.obtavia.app.ui.fragments.point.coordinatesconverter.CoordinatesConverterDialog;

/**
 * Each edit box gets its own watcher. All six share one dialog, and mode decides which pair and
 * which half of it the watcher owns.
 */
public final class CoordinateTextWatcher implements TextWatcher {
    /**
     * Set once in the constructor. Every value other than 0 to 4, negative ones included, falls to
     * the longitude-seconds branch.
     */
    public final int mode;
    /**
     * getViewModel is called on every edit rather than cached, so each write goes to whatever view
     * model the dialog returns at that moment.
     */
    public final CoordinatesConverterDialog dialog;

    public CoordinateTextWatcher(CoordinatesConverterDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    /**
     * Hook for beforeTextChanged. Its arguments arrive reordered as start, count, after and then
     * the text. Its body is empty, as are those of the other eleven hooks, so none of them changes
     * state.
     */
    private final void beforeLatitudeDegreesChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforeLongitudeDegreesChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforeLatitudeMinutesChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforeLongitudeMinutesChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforeLatitudeSecondsChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforeLongitudeSecondsChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    /**
     * Hook for onTextChanged, which passes start, before and count first and the text last. Like
     * the before-hooks, it leaves the view model untouched.
     */
    private final void onLatitudeDegreesChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onLongitudeDegreesChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onLatitudeMinutesChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onLongitudeMinutesChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onLatitudeSecondsChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onLongitudeSecondsChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Every branch takes the same three steps: read the text, pick a flow, and swap one half
        // of its pair. Branches differ only in the flow and in which half they keep.
        switch (this.mode) {
            case 0: {
                CoordinatesConverterViewModel converter = this.dialog.getViewModel();
                String text;
                // A null Editable becomes the empty string, so no half of a pair is ever null.
                // toCoordinates later parses an empty half as 0.
                if (editable != null) {
                    text = editable.toString();
                } else {
                    text = null;
                }
                if (text == null) {
                    text = "";
                }
                // getClass() throws NullPointerException here if the dialog returns no view model,
                // before any state is read.
                converter.getClass();
                MutableStateFlow state = converter.degreesInput;
                // This read-modify-write repeats until compareAndSet succeeds. If another writer
                // changes the pair between getValue and compareAndSet, the loop rereads it, so a
                // longitude change made in between is not overwritten with stale text.
                while (true) {
                    Object value = state.getValue();
                    // Latitude degrees replace the first half. For example, typing "55.7" while
                    // the pair is ("0.0", "37.6") stores ("55.7", "37.6").
                    if (state.compareAndSet(value, new Pair(text, ((Pair) value).getSecond()))) {
                        return;
                    }
                }
            }
            case 1: {
                CoordinatesConverterViewModel converter = this.dialog.getViewModel();
                String text;
                if (editable != null) {
                    text = editable.toString();
                } else {
                    text = null;
                }
                if (text == null) {
                    text = "";
                }
                converter.getClass();
                MutableStateFlow state = converter.degreesInput;
                while (true) {
                    Object value = state.getValue();
                    // Longitude degrees replace the second half and keep the current latitude
                    // text.
                    if (state.compareAndSet(value, new Pair(((Pair) value).getFirst(), text))) {
                        return;
                    }
                }
            }
            case 2: {
                CoordinatesConverterViewModel converter = this.dialog.getViewModel();
                String text;
                if (editable != null) {
                    text = editable.toString();
                } else {
                    text = null;
                }
                if (text == null) {
                    text = "";
                }
                converter.getClass();
                // Minutes follow the same rule on minutesInput. Mode 2 writes the latitude (first)
                // half.
                MutableStateFlow state = converter.minutesInput;
                while (true) {
                    Object value = state.getValue();
                    if (state.compareAndSet(value, new Pair(text, ((Pair) value).getSecond()))) {
                        return;
                    }
                }
            }
            case 3: {
                CoordinatesConverterViewModel converter = this.dialog.getViewModel();
                String text;
                if (editable != null) {
                    text = editable.toString();
                } else {
                    text = null;
                }
                if (text == null) {
                    text = "";
                }
                converter.getClass();
                MutableStateFlow state = converter.minutesInput;
                while (true) {
                    Object value = state.getValue();
                    // Mode 3 writes the longitude minutes into the second half of minutesInput.
                    if (state.compareAndSet(value, new Pair(((Pair) value).getFirst(), text))) {
                        return;
                    }
                }
            }
            case 4: {
                CoordinatesConverterViewModel converter = this.dialog.getViewModel();
                String text;
                if (editable != null) {
                    text = editable.toString();
                } else {
                    text = null;
                }
                if (text == null) {
                    text = "";
                }
                converter.getClass();
                // Seconds use secondsInput. Mode 4 writes the latitude half.
                MutableStateFlow state = converter.secondsInput;
                while (true) {
                    Object value = state.getValue();
                    if (state.compareAndSet(value, new Pair(text, ((Pair) value).getSecond()))) {
                        return;
                    }
                }
            }
            default: {
                CoordinatesConverterViewModel converter = this.dialog.getViewModel();
                String text;
                if (editable != null) {
                    text = editable.toString();
                } else {
                    text = null;
                }
                if (text == null) {
                    text = "";
                }
                converter.getClass();
                // Any mode above 4 or below 0 lands here and writes the longitude seconds half.
                MutableStateFlow state = converter.secondsInput;
                while (true) {
                    Object value = state.getValue();
                    if (state.compareAndSet(value, new Pair(((Pair) value).getFirst(), text))) {
                        return;
                    }
                }
            }
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // This switch uses the same mapping as afterTextChanged, so all three callbacks agree on
        // which field a mode means.
        switch (this.mode) {
            case 0:
                beforeLatitudeDegreesChanged(i, i2, i3, charSequence);
                return;
            case 1:
                beforeLongitudeDegreesChanged(i, i2, i3, charSequence);
                return;
            case 2:
                beforeLatitudeMinutesChanged(i, i2, i3, charSequence);
                return;
            case 3:
                beforeLongitudeMinutesChanged(i, i2, i3, charSequence);
                return;
            case 4:
                beforeLatitudeSecondsChanged(i, i2, i3, charSequence);
                return;
            default:
                beforeLongitudeSecondsChanged(i, i2, i3, charSequence);
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Routes by the same mode to the matching on-hook.
        switch (this.mode) {
            case 0:
                onLatitudeDegreesChanged(i, i2, i3, charSequence);
                return;
            case 1:
                onLongitudeDegreesChanged(i, i2, i3, charSequence);
                return;
            case 2:
                onLatitudeMinutesChanged(i, i2, i3, charSequence);
                return;
            case 3:
                onLongitudeMinutesChanged(i, i2, i3, charSequence);
                return;
            case 4:
                onLatitudeSecondsChanged(i, i2, i3, charSequence);
                return;
            default:
                onLongitudeSecondsChanged(i, i2, i3, charSequence);
                return;
        }
    }
}
