package app.map.overlay

/**
 * The stored scheme key is blank, so encrypted scheme files cannot be opened with it.
 */
data object EmptySchemeEvent : SchemeErrorEvent()
