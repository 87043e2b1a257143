/*
 * View model that only holds a PaletteRepository for the screens that use it.
 */
package app.binding;

import androidx.lifecycle.ViewModel;

import app.points2.PaletteRepository;

public final class StateViewModel extends ViewModel {
    public final PaletteRepository repository;

    public StateViewModel(PaletteRepository colorDataStore) {
        this.repository = colorDataStore;
    }
}
