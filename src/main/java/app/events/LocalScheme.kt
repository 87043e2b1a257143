package app.events

/**
 * The map offers the demo scheme, since the device holds no scheme yet (MapViewModel.getLocalScheme
 * sends it through the view model's events channel).
 */
data object LocalScheme
