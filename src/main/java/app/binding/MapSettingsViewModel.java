/*
 * Exposes the map settings screen's state as flows. palettes and selectedPaletteIndex are
 * StateFlows held in the view model scope, and the other flows are taken directly from the
 * PreferencesStore. The palette list combines base colors with palettes. The selected index
 * combines the current palette with that list, so palettes must be built first.
 */
package app.binding;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.repository.PaletteRepository;
import app.network.AuthRepository;
import app.network.ColorMapper;
import repository.ColorsCombiner;
import app.network.PreferencesStore;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.SharingStarted;

public final class MapSettingsViewModel extends ViewModel {
    public final PaletteRepository paletteRepository;
    public final AuthRepository settingsStore;
    public final StateFlow palettes;
    public final StateFlow selectedPaletteIndex;
    public final Flow circleRulerType;
    public final Flow mapType;
    public final Flow markerPosition;
    public final Flow markerType;
    public final Flow firstOption;
    public final Flow secondOption;
    public final Flow thirdOption;
    public final Flow fourthOption;
    public final Flow quickAction;
    public final Flow fifthOption;

    public MapSettingsViewModel(PaletteRepository paletteRepository, ColorMapper colorMapper, AuthRepository settingsStore) {
        this.paletteRepository = paletteRepository;
        this.settingsStore = settingsStore;
        app.points2.PaletteRepository colorRepository = colorMapper.getColorRepository();
        Flow baseColorFlow = colorRepository.baseColorsFlow();
        Flow paletteFlow = colorRepository.palettesFlow();
        ColorsCombiner colorsCombiner = new ColorsCombiner(3, null, 0);
        // WhileSubscribed(5000, Long.MAX_VALUE) keeps the combined upstream running for five
        // seconds after the last collector leaves and never expires the cached value; until the
        // first emission the value is an empty list.
        this.palettes = FlowKt.stateIn(FlowKt.combine(baseColorFlow, paletteFlow, colorsCombiner), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), kotlin.collections.EmptyList.INSTANCE);
        // The constructor requires paletteRepository to be a PreferencesStore; any other
        // implementation throws ClassCastException here.
        PreferencesStore preferencesStore = (PreferencesStore) paletteRepository;
        Flow currentPalette = preferencesStore.observeCurrentPalette();
        PaletteIndexCombiner paletteIndexCombiner = new PaletteIndexCombiner(3, null, 0);
        // The index is 0 until both the current palette and the list have emitted; this.palettes
        // must already be assigned above, since it is read here.
        this.selectedPaletteIndex = FlowKt.stateIn(FlowKt.combine(currentPalette, this.palettes, paletteIndexCombiner), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), 0);
        this.circleRulerType = preferencesStore.observeCircleRulerType();
        this.mapType = preferencesStore.observeMapType();
        this.markerPosition = preferencesStore.observeMarkerPosition();
        this.markerType = preferencesStore.observeMarkerType();
        this.firstOption = preferencesStore.observeFirstOption();
        this.secondOption = preferencesStore.observeSecondOption();
        this.thirdOption = preferencesStore.observeThirdOption();
        this.fourthOption = preferencesStore.observeFourthOption();
        this.quickAction = preferencesStore.observeQuickAction();
        this.fifthOption = preferencesStore.observeFifthOption();
    }
}
