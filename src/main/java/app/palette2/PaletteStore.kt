package app.palette2

/**
 * A palette dependency that ServiceProvider looks up in Koin (index 21). No caller uses a member
 * of it yet; its members join with their callers.
 */
class PaletteStore
