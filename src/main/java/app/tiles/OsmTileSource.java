/*
 * HTTP tile source for the "OpenStreetMap" layer. Its client is built from the base client with a
 * disk cache and short timeouts. The semaphore has two permits. The User-Agent value is computed
 * once, on first use, through a lazy around ContextInitializer(context, 4).
 */
package app.tiles;

import android.content.Context;

import initializers.ContextInitializer;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.sync.Semaphore;
import kotlinx.coroutines.sync.SemaphoreKt;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import kotlin.Lazy;

public final class OsmTileSource implements HttpTileSource {

    public final OkHttpClient httpClient;
    public final Semaphore dispatcher = SemaphoreKt.Semaphore(2, 0);
    public final Lazy userAgentProvider;
    public final String headerName = "User-Agent";

    public OsmTileSource(Context context, OkHttpClient baseClient) {
        OkHttpClient.Builder builder = baseClient.newBuilder();
        // getExternalCacheDir may return null; with a null parent, File resolves "tile_cache" as a
        // relative path.
        File dir = new File(context.getExternalCacheDir(), "tile_cache");
        // 50 × 1024 × 1024 = 52,428,800 bytes.
        long maxSize = 50L * 1024 * 1024;
        builder.cache(new Cache(dir, maxSize));
        builder.connectTimeout(500L, TimeUnit.MILLISECONDS);
        builder.readTimeout(2, TimeUnit.SECONDS);
        builder.writeTimeout(2, TimeUnit.SECONDS);
        this.httpClient = builder.build();
        this.userAgentProvider = kotlin.LazyKt.lazy(new ContextInitializer(context, 4));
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
        return (String) userAgentProvider.getValue();
    }

    @Override
    public Semaphore getDispatcher() {
        return dispatcher;
    }

    @Override
    public URL getTileUrl(int x, int y, int z) throws MalformedURLException {
        // Zoom comes first in the path. For x=3, y=5, z=4 the URL ends in 4/3/5.png. Locale.ROOT
        // keeps the digits ASCII.
        String url = String.format(Locale.ROOT, app.map.tiles.MapTileSources.layerUrl("OpenStreetMap") + "%d/%d/%d.png", z, x, y);
        return new URL(url);
    }
}
