/*
 * Reads map tiles from an MBTiles SQLite file and can decrypt each tile blob with an AES key
 * derived from a password. The constructor sets up a lazily opened database and reads the stored
 * zoom range from the tiles table. It then loads salt and IV from the metadata table and derives
 * the key only when salt, IV and password are all non-empty. getTile serves stored zooms directly
 * through decryptTile and builds deeper zooms by recursively cropping and upscaling a parent tile.
 * processTile recolours a decoded tile in parallel chunks, and two static helpers implement the
 * sRGB encoding curve and the inverse CIELAB function.
 */
package mbtiles;

import app.colormatch.ChunkedColorRemap;
import app.colormatch.KdTree;
import app.logging.AppUtils;
import kotlin.io.CloseableKt;
import app.log.LoggerRegistry;
import app.colormatch.ChunkedColorRemapBlockingKt;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.common.SynchronizedLazyImpl;
import kotlin.Pair;

public final class MbTilesSource {

    /**
     * Null unless encrypted is true; in that case it holds a 128-bit AES key derived by PBKDF2.
     */
    public final SecretKeySpec key;
    public final File file;
    public final int tileSize;
    public final float density;
    public final Map metadata;
    public final KdTree tileProcessor;
    /**
     * Holds the SQLiteDatabase that MbTilesDatabaseOpener creates on the first getValue call;
     * getDatabase is the only accessor used here.
     */
    public final SynchronizedLazyImpl databaseLazy;
    public final int minZoom;
    public final int maxZoom;
    /**
     * Decoded from the "salt" metadata entry; it is an empty array when that entry is absent or is
     * not valid Base64.
     */
    public final byte[] salt;
    public final byte[] iv;
    /**
     * Doubles both axes, so getTile can turn a 128-pixel quarter of a parent tile into a full
     * 256-pixel tile.
     */
    public final Matrix scaleMatrix;
    /**
     * True only when salt, IV and password are all non-empty; otherwise tiles are returned exactly
     * as stored.
     */
    public final boolean encrypted;

    public MbTilesSource(File file, String password, int tileSize, float density, Map metadata, KdTree tileProcessor) {
        int minZoom;
        int maxZoom;
        this.file = file;
        this.tileSize = tileSize;
        this.density = density;
        this.metadata = metadata;
        this.tileProcessor = tileProcessor;
        MbTilesDatabaseOpener databaseInitializer = new MbTilesDatabaseOpener(this);

        // This must be created before the zoom query below, because that query's getDatabase call
        // is what first opens the database.
        this.databaseLazy = new SynchronizedLazyImpl(databaseInitializer, null);
        Matrix matrix = new Matrix();
        matrix.setScale(2.0f, 2.0f);
        this.scaleMatrix = matrix;

        // The query aggregates over the whole tiles table, so it returns at most a single row.
        Cursor cursor = getDatabase().query("tiles", new String[]{"MIN(zoom_level) AS min", "MAX(zoom_level) AS max"}, null, null, null, null, null);

        Pair zoomRange;
        Closeable closeable = cursor;
        SecretKeySpec secretKeySpec = null;
        Throwable th = null;
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                zoomRange = new Pair(cursor.getInt(cursor.getColumnIndexOrThrow("min")), cursor.getInt(cursor.getColumnIndexOrThrow("max")));
            } else {
                zoomRange = null;
            }
        } catch (Throwable t) {
            th = t;
            throw t;
        } finally {
            // closeFinally closes the cursor, and if closing fails while an exception is already
            // propagating, it attaches the close failure to that exception instead of masking it.
            CloseableKt.closeFinally(closeable, th);
        }
        Pair pair = zoomRange;
        // With no row, the range falls back to 0..0, so getTile treats only zoom 0 as stored and
        // upscales every deeper zoom from it.
        if (pair == null) {
            pair = new Pair(0, 0);
        }
        Pair zoomRange2 = pair;
        minZoom = ((Number) zoomRange2.getFirst()).intValue();
        maxZoom = ((Number) zoomRange2.getSecond()).intValue();
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        byte[] salt;
        String saltText = getMetadata("salt");
        if (saltText != null) {
            salt = null;
            try {
                // Flag 0 is Base64.DEFAULT; malformed text throws IllegalArgumentException, which
                // is swallowed so the null check below handles it.
                salt = Base64.decode(saltText, 0);
            } catch (IllegalArgumentException ignore) {
            }
            // A missing or undecodable salt becomes an empty array, and that disables encryption
            // further down.
            if (salt == null) {
                salt = new byte[0];
                LoggerRegistry.ROOT_LOGGER.warn("\u0412 \u043c\u0435\u0442\u0430\u0434\u0430\u043d\u043d\u044b\u0445 \u0441\u0445\u0435\u043c\u044b %s \u043e\u0442\u0441\u0443\u0442\u0441\u0442\u0432\u0443\u0435\u0442 \u0441\u043e\u043b\u044c \u043f\u0430\u0440\u043e\u043b\u044f", file.getName());
            }
        } else {
            salt = new byte[0];
            LoggerRegistry.ROOT_LOGGER.warn("\u0412 \u043c\u0435\u0442\u0430\u0434\u0430\u043d\u043d\u044b\u0445 \u0441\u0445\u0435\u043c\u044b %s \u043e\u0442\u0441\u0443\u0442\u0441\u0442\u0432\u0443\u0435\u0442 \u0441\u043e\u043b\u044c \u043f\u0430\u0440\u043e\u043b\u044f", file.getName());
        }
        this.salt = salt;
        byte[] iv;
        String ivText = getMetadata("iv");
        if (ivText != null) {
            iv = null;
            try {
                iv = Base64.decode(ivText, 0);
            } catch (IllegalArgumentException ignore) {
            }
            if (iv == null) {
                iv = new byte[0];
                LoggerRegistry.ROOT_LOGGER.warn("\u0412 \u043c\u0435\u0442\u0430\u0434\u0430\u043d\u043d\u044b\u0445 \u0441\u0445\u0435\u043c\u044b %s \u043e\u0442\u0441\u0443\u0442\u0441\u0442\u0432\u0443\u0435\u0442 \u0432\u0435\u043a\u0442\u043e\u0440 \u0438\u043d\u0438\u0446\u0438\u0430\u043b\u0438\u0437\u0430\u0446\u0438\u0438", file.getName());
            }
        } else {
            iv = new byte[0];
            LoggerRegistry.ROOT_LOGGER.warn("\u0412 \u043c\u0435\u0442\u0430\u0434\u0430\u043d\u043d\u044b\u0445 \u0441\u0445\u0435\u043c\u044b %s \u043e\u0442\u0441\u0443\u0442\u0441\u0442\u0432\u0443\u0435\u0442 \u0432\u0435\u043a\u0442\u043e\u0440 \u0438\u043d\u0438\u0446\u0438\u0430\u043b\u0438\u0437\u0430\u0446\u0438\u0438", file.getName());
        }
        boolean hasKeyMaterial = false;
        this.iv = iv;
        // The password null check also guards the toCharArray call below, because that branch runs
        // only when this flag is set.
        if (this.salt.length != 0 && this.iv.length != 0 && password != null && password.length() != 0) {
            hasKeyMaterial = true;
        }
        this.encrypted = hasKeyMaterial;
        if (this.encrypted) {
            byte[] saltBytes = this.salt;
            try {
                SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
                char[] charArray = password.toCharArray();

                // 16000 iterations with a 128-bit key length give a 16-byte key, which is used
                // as-is for AES.
                PBEKeySpec keySpec = new PBEKeySpec(charArray, saltBytes, 16000, 128);
                SecretKey secretKey = secretKeyFactory.generateSecret(keySpec);
                byte[] encoded = secretKey.getEncoded();

                secretKeySpec = new SecretKeySpec(encoded, "AES");
            } catch (GeneralSecurityException e) {
                // Propagated unchecked; the constructor declares no checked exceptions
                throw sneakyThrow(e);
            }
        }
        this.key = secretKeySpec;
    }

    public final SQLiteDatabase getDatabase() {
        return (SQLiteDatabase) this.databaseLazy.getValue();
    }

    /**
     * Decodes the tile, remaps its ARGB pixels in parallel and returns a new ARGB_8888 bitmap;
     * bitmapData must hold a decodable image.
     */
    public Bitmap processTile(byte[] bitmapData, Map likeColors, KdTree kdTree) {
        Bitmap originalBitmap = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length);
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();

        int totalPixels = width * height;
        int[] pixels = new int[totalPixels];

        originalBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The source bitmap is freed as soon as its pixels are copied, and only the int array is
        // used afterwards.
        originalBitmap.recycle();

        int numCores = Runtime.getRuntime().availableProcessors();
        // There is one chunk per core; for example, a 256×256 tile (65536 pixels) on 8 cores gives
        // chunks of 8192 pixels.
        int chunkSize = totalPixels / numCores;
        ConcurrentHashMap chunkMap = new ConcurrentHashMap();
        // The call blocks until the remap returns, and the result bitmap is then built from the
        // same pixels array passed in here.
        ChunkedColorRemapBlockingKt.remapBlocking(new ChunkedColorRemap(numCores, chunkSize, pixels, chunkMap, likeColors, kdTree, this));

        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);

        return bitmap;
    }

    /**
     * Returns the tile bytes, decrypted when needed, or null in these cases: below minZoom, when
     * no row matches, on a database error, or when decryption fails.
     */
    public final byte[] getTile(int column, int row, int zoom) {
        int minZoom = this.minZoom;
        int maxZoom = this.maxZoom;
        if (zoom < minZoom) {
            return null;
        }
        if (zoom <= maxZoom) {
            try {
                // The row is matched both as stored and flipped between XYZ and TMS numbering
                Cursor cursor = getDatabase().query("tiles", new String[]{"tile_data"}, "tile_column=? AND (tile_row=? OR tile_row=?) AND zoom_level=?", new String[]{String.valueOf(column), String.valueOf(row), String.valueOf((Math.pow(2.0d, zoom) - row) - 1), String.valueOf(zoom)}, null, null, null);

                Closeable closeable = cursor;
                Throwable th = null;
                try {
                    byte[] tile = null;
                    if (cursor.getCount() > 0) {
                        LoggerRegistry.ROOT_LOGGER.debug("Tile found");
                        cursor.moveToFirst();
                        // The blob always goes through decryptTile, which returns it unchanged
                        // when the source is not encrypted.
                        tile = decryptTile(cursor.getBlob(cursor.getColumnIndexOrThrow("tile_data")));
                    }
                    return tile;
                } catch (Throwable t) {
                    th = t;
                    throw t;
                } finally {
                    CloseableKt.closeFinally(closeable, th);
                }
            } catch (SQLiteException e) {
                LoggerRegistry.ROOT_LOGGER.error(e);
                FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
                String path = getDatabase().getPath();
                crashReporter.setCustomKey("faulty_tiles_db", path);
                crashReporter.recordException(e);
                return null;
            }
        } else {
            // Above the stored zoom range: upscale the matching quarter of the parent tile
            byte[] parentTile = getTile(column / 2, row / 2, zoom - 1);
            // Each call climbs one zoom level until it reaches maxZoom, so a missing ancestor
            // makes every descendant null as well.
            if (parentTile == null) {
                return parentTile;
            }
            // The quarter is chosen from the child's parity, assuming a parent 256 pixels wide;
            // for example, column 5 and row 2 give left 128 and top 0, the upper-right quarter.
            int left = column % 2 * 256 / 2;
            int top = row % 2 * 256 / 2;
            // The 2× matrix with filtering enabled scales the 128×128 crop up to 256×256.
            Bitmap bitmap = Bitmap.createBitmap(BitmapFactory.decodeByteArray(parentTile, 0, parentTile.length), left, top, 128, 128, this.scaleMatrix, true);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless and ignores the quality argument, so repeated upscaling adds no
            // compression loss.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] scaledTile = stream.toByteArray();
            bitmap.recycle();
            return scaledTile;
        }
    }

    /**
     * Returns data unchanged when unencrypted; otherwise it uses AES-GCM with the single file-wide
     * IV and returns null for an empty result or any GeneralSecurityException.
     */
    public final byte[] decryptTile(byte[] data) {
        if (!this.encrypted) {
            return data;
        }
        try {
            SecretKeySpec secretKeySpec = this.key;

            byte[] ivBytes = this.iv;

            byte[] decrypted = AppUtils.decryptAesGcm(data, secretKeySpec, ivBytes);
            // An empty plaintext is reported to callers as a missing tile.
            byte[] result = decrypted.length == 0 ? null : decrypted;
            if (result == null) {
                return null;
            }
            return result;
        } catch (GeneralSecurityException e) {
            LoggerRegistry.ROOT_LOGGER.error(e, "\u041e\u0448\u0438\u0431\u043a\u0430 \u0440\u0430\u0441\u0448\u0438\u0444\u0440\u043e\u0432\u043a\u0438 \u0442\u0430\u0439\u043b\u0430");
            FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
            String path = getDatabase().getPath();
            crashReporter.setCustomKey("faulty_tiles_db", path);
            crashReporter.recordException(e);
            return null;
        }
    }

    /**
     * Returns the value of the first metadata row with this name, or null when there is no such
     * row.
     */
    public final String getMetadata(String name) {
        Cursor cursor = getDatabase().query("metadata", new String[]{"value"}, "name=?", new String[]{name}, null, null, null);

        String value = null;
        Closeable closeable = cursor;
        Throwable th = null;
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                value = cursor.getString(cursor.getColumnIndexOrThrow("value"));
            }
            return value;
        } catch (Throwable t) {
            th = t;
            throw t;
        } finally {
            CloseableKt.closeFinally(closeable, th);
        }
    }

    /**
     * Standard sRGB encoding curve, where the exponent is 1/2.4; for example, 0.5 gives about
     * 0.735, while 0.001 falls on the linear segment and gives 0.01292.
     */
    public static double linearToSrgb(double linear) {
        if (linear > 0.0031308d) {
            return (1.055d * Math.pow(linear, 0.4166666666666667d)) - 0.055d;
        }
        return linear * 12.92d;
    }

    /**
     * Inverse of the CIELAB f function, with threshold 6/29, slope 3·(6/29)² and offset 4/29; both
     * branches give about 0.008856 at the threshold, and 0.1 gives about −0.00487.
     */
    public static double labInverse(double t) {
        if (t > 0.2068966d) {
            return t * t * t;
        }
        return 0.1284185d * (t - 0.137931d);
    }

    /**
     * The cast to the inferred T is unchecked and erased, so a checked exception escapes without
     * being declared; the RuntimeException return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
