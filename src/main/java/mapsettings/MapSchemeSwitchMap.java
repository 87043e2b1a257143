package mapsettings;

import app.models.MapScheme;

/**
 * MapScheme ordinal -> the label case TitleResourceAdapter switches on: 1 satellite, 2 normal, 3 OSM,
 * 4 terrain, 5 hybrid, 6 Yandex.
 */
public final class MapSchemeSwitchMap {
    public static final int[] mapSchemeOrdinals = new int[MapScheme.values().length];

    static {
        mapSchemeOrdinals[MapScheme.GoogleSat.ordinal()] = 1;
        mapSchemeOrdinals[MapScheme.Google.ordinal()] = 2;
        mapSchemeOrdinals[MapScheme.OpenStreetMap.ordinal()] = 3;
        mapSchemeOrdinals[MapScheme.GoogleTerrain.ordinal()] = 4;
        mapSchemeOrdinals[MapScheme.GoogleHybrid.ordinal()] = 5;
        mapSchemeOrdinals[MapScheme.YandexMap.ordinal()] = 6;
    }

    private MapSchemeSwitchMap() {
    }
}
