/*
 * Serves map tiles from an MbTilesSource and recolors a tile when the metadata map is non-empty
 * and a KdTree palette is present. processTile turns the stored bytes into a Bitmap, which is
 * compressed to PNG, recycled, and whose bytes replace the original. Otherwise the stored bytes go
 * out unchanged. Null or empty bytes give NO_TILE. Every tile is declared 256×256 whatever its
 * content.
 */
package app.tiles;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import app.colormatch.KdTree;

import mbtiles.MbTilesSource;

import kotlin.io.CloseableKt;

public final class BitmapTileProvider implements TileProvider {

    public final MbTilesSource delegate;

    public BitmapTileProvider(MbTilesSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public Tile getTile(int x, int y, int z) {
        try {
            MbTilesSource source = delegate;
            Map colorMap = source.metadata;
            byte[] tileBytes = source.getTile(x, y, z);

            if (tileBytes != null && tileBytes.length != 0) {
                // Перекрашиваем тайл, если заданы цвета и палитра
                if (!colorMap.isEmpty()) {
                    KdTree palette = source.tileProcessor;
                    if (palette != null) {
                        Bitmap bitmap = source.processTile(tileBytes, colorMap, palette);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        try {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            bitmap.recycle();
                            tileBytes = stream.toByteArray();
                        } catch (Throwable e) {
                            try {
                                throw e;
                            } finally {
                                CloseableKt.closeFinally(stream, e);
                            }
                        }
                        stream.close();
                    }
                }
            } else {
                tileBytes = null;
            }

            if (tileBytes != null) {
                return new Tile(256, 256, tileBytes);
            }

            return NO_TILE;
        } catch (Throwable e) {
            // rethrow never returns; the throw here only satisfies the compiler.
            throw rethrow(e);
        }
    }

    // Пробрасывает проверяемые исключения без обёртки
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
