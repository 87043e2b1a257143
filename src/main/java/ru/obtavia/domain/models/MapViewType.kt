package ru.obtavia.domain.models

/**
 * The base map shown under the schemes.
 */
enum class MapViewType {
    Osm,
    GoogleNormal,
    YandexScheme
}
