package app.repository

/** The map and backup settings, as the palette screens see them (implemented by app.network.PreferencesStore). */
interface PaletteRepository
