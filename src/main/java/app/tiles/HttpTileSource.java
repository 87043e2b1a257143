/*
 * HTTP-backed tile provider. An implementer supplies the OkHttpClient, one header name and value,
 * a semaphore and a URL for each tile. getTile passes itself and the coordinates to
 * TileLoader.load.
 */
package app.tiles;

import kotlinx.coroutines.BuildersKt;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import kotlin.coroutines.EmptyCoroutineContext;

public interface HttpTileSource extends TileProvider {
    OkHttpClient getHttpClient();

    String getHeaderName();

    String getHeaderValue();

    kotlinx.coroutines.sync.Semaphore getDispatcher();

    URL getTileUrl(int x, int y, int zoom) throws MalformedURLException;

    default Request buildRequest(URL url) {
        // header() replaces any existing header of the same name, so exactly one value is sent.
        return new Request.Builder()
                .url(url)
                .header(getHeaderName(), getHeaderValue())
                .build();
    }

    @Override
    default Tile getTile(int x, int y, int zoom) {
        return new TileLoader(this, x, y, zoom, null).load();
    }
}
