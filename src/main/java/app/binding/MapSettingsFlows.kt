package app.binding

import kotlinx.coroutines.flow.Flow

// The flows of MapSettingsViewModel under the names MapSettingsLaunchLambda's observers read, each
// beside the MapSettingsCollector index that shows it (see MapSettingsStateCollector's branches).

@Suppress("UNCHECKED_CAST")
private fun Any?.asFlow(): Flow<Any?> = this as Flow<Any?>

/** 0: the marker button's action. */
val MapSettingsViewModel.gridFlow: Flow<Any?> get() = quickAction.asFlow()
/** 1: the palettes of the location colour spinner. */
val MapSettingsViewModel.layerState: Flow<Any?> get() = palettes.asFlow()
/** 2: the index of the selected palette. */
val MapSettingsViewModel.zoomState: Flow<Any?> get() = selectedPaletteIndex.asFlow()
/** 3: the marker position (map padding). */
val MapSettingsViewModel.styleFlow: Flow<Any?> get() = markerPosition.asFlow()
/** 4: the location marker icon. */
val MapSettingsViewModel.legendFlow: Flow<Any?> get() = markerType.asFlow()
/** 5: the circle ruler type. */
val MapSettingsViewModel.trackFlow: Flow<Any?> get() = circleRulerType.asFlow()
/** 6: the fifth switch (scale grid). */
val MapSettingsViewModel.regionCache: Flow<Any?> get() = fifthOption.asFlow()
/** 7: the third switch (gesture rotation). */
val MapSettingsViewModel.labelCache: Flow<Any?> get() = thirdOption.asFlow()
/** 8: the second switch (clustering). */
val MapSettingsViewModel.iconCache: Flow<Any?> get() = secondOption.asFlow()
/** 9: the fourth switch (own on-screen colours, shown inverted). */
val MapSettingsViewModel.colorCache: Flow<Any?> get() = fourthOption.asFlow()
/** 10: the first switch (azimuth line). */
val MapSettingsViewModel.themeCache: Flow<Any?> get() = firstOption.asFlow()
/** 11: the map type. */
val MapSettingsViewModel.sizeFlow: Flow<Any?> get() = mapType.asFlow()
