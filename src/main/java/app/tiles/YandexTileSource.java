/*
 * HTTP tile source for the "YandexMap" layer. It uses its own 50 MiB cache and the same timeouts
 * as the other source, six semaphore permits and a fixed Referer header value.
 */
package app.tiles;

import android.content.Context;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.sync.Semaphore;
import kotlinx.coroutines.sync.SemaphoreKt;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class YandexTileSource implements HttpTileSource {

    public final OkHttpClient httpClient;
    public final Semaphore dispatcher = SemaphoreKt.Semaphore(6, 0);
    public final String referer = "maps-client.example";
    public final String headerName = "Referer";

    public YandexTileSource(Context context, OkHttpClient baseClient) {
        OkHttpClient.Builder builder = baseClient.newBuilder();
        // A directory separate from the other source's is used because an OkHttp Cache expects
        // exclusive use of its directory.
        File dir = new File(context.getExternalCacheDir(), "tile_cache_yandex");
        long maxSize = 50L * 1024 * 1024;
        builder.cache(new Cache(dir, maxSize));
        builder.connectTimeout(500L, TimeUnit.MILLISECONDS);
        builder.readTimeout(2, TimeUnit.SECONDS);
        builder.writeTimeout(2, TimeUnit.SECONDS);
        this.httpClient = builder.build();
    }

    @Override
    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    @Override
    public String getHeaderName() {
        return headerName;
    }

    @Override
    public String getHeaderValue() {
        return referer;
    }

    @Override
    public Semaphore getDispatcher() {
        return dispatcher;
    }

    @Override
    public URL getTileUrl(int x, int y, int z) throws MalformedURLException {
        // The coordinates go in as query parameters in x, y, z order, followed by fixed
        // projection, language and layer parameters and an apikey. For x=3, y=5, z=4 the query
        // starts ?x=3&y=5&z=4.
        java.lang.String template = app.map.tiles.MapTileSources.layerUrl("YandexMap") + "?x=%d&y=%d&z=%d&projection=web_mercator&lang=ru_RU&l=map&apikey=%s";
        java.lang.Object[] args = new java.lang.Object[] {
                Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(z), "YOUR_YANDEX_API_KEY"
        };
        java.lang.String formatted = java.lang.String.format(java.util.Locale.ROOT, template, args);
        return new URL(formatted);
    }
}
