/*
 * Applies one schema change per instance of a Room migration. The constructor passes a version
 * range to Migration and keeps a variant number, and each of the two migrate overloads switches on
 * that variant to a private step. Variants 0 to 5 and 8 to 11 run on a SupportSQLiteDatabase,
 * while 6, 7, 12 and 13 run on a SQLiteConnection through SQLite.execSQL; any variant the called
 * overload does not list falls through to the superclass. Most steps add columns or tables, while
 * variant 5 rebuilds the track, point and folder tables with generated string ids and remaps
 * foreign keys through in-memory maps.
 */
package app.db.migrations;

import android.database.Cursor;
import android.graphics.Color;

import java.io.IOException;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import ids.IdGenerator;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * One Migration subclass covers every step: the version pair only tells Room when to run it, and
 * the variant alone decides which SQL runs.
 */
public final class AppMigration extends Migration {

    // Selects which schema change this instance applies
    public final int variant;

    /**
     * startVersion and endVersion go to Room's Migration; variant is read by both dispatch
     * switches.
     */
    public AppMigration(int startVersion, int endVersion, int variant) {
        super(startVersion, endVersion);

        this.variant = variant;
    }

    /**
     * Room calls this overload with the wrapped database. For example, variant 2 runs migrate_2,
     * while variant 6 hits default and is left to the superclass.
     */
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        switch (this.variant) {
            case 0: migrate_0(database); break;
            case 1: migrate_1(database); break;
            case 2: migrate_2(database); break;
            case 3: migrate_3(database); break;
            case 4: migrate_4(database); break;
            case 5: migrate_5(database); break;
            case 8: migrate_8(database); break;
            case 9: migrate_9(database); break;
            case 10: migrate_10(database); break;
            case 11: migrate_11(database); break;
            default: super.migrate(database); break;
        }
    }

    /**
     * Overload for the steps written against SQLiteConnection; any variant not listed here, such
     * as 0, goes to the superclass default.
     */
    @Override
    public void migrate(@NonNull SQLiteConnection database) {
        switch (this.variant) {
            case 6: migrate_6(database); break;
            case 7: migrate_7(database); break;
            case 12: migrate_12(database); break;
            case 13: migrate_13(database); break;
            default: super.migrate(database); break;
        }
    }

    /**
     * Removes the schemes table outright; none of its rows are copied anywhere first.
     */
    private static void migrate_0(@NonNull SupportSQLiteDatabase database) {
        database.execSQL("DROP TABLE `schemes`");
    }

    /**
     * Existing rows take color 0 from the column default, which satisfies NOT NULL.
     */
    private static void migrate_1(@NonNull SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE points ADD COLUMN color INTEGER NOT NULL DEFAULT 0");
    }

    /**
     * Each new column carries a default so existing rows satisfy NOT NULL: icon PIN, folderId -1,
     * visible 1, and creationDate 0 until it is overwritten below.
     */
    private static void migrate_2(@NonNull SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `points` ADD COLUMN `icon` TEXT NOT NULL DEFAULT 'PIN'");
        database.execSQL("ALTER TABLE `points` ADD COLUMN `creationDate` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `points` ADD COLUMN `folderId` INTEGER NOT NULL DEFAULT -1");
        database.execSQL("ALTER TABLE `points` ADD COLUMN `visible` INTEGER NOT NULL DEFAULT 1");

        // Set dates for old points
        long time = new Date().getTime();
        // Every existing point gets the same value, the current time in milliseconds, replacing
        // the 0 default from the ALTER above; only rows already present are touched.
        database.execSQL("UPDATE `points` SET `creationDate`=" + time);

        // The new tables use IF NOT EXISTS, so a database that already has them does not make this
        // step fail.
        database.execSQL("CREATE TABLE IF NOT EXISTS `track_points` (`pointId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0, `trackId` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `creationDate` INTEGER NOT NULL)");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_track_points_trackId` ON `track_points` (`trackId`)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `folders` (`folderId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `icon` TEXT NOT NULL, `visible` INTEGER NOT NULL, `color` INTEGER NOT NULL)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `tracks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `creationDate` INTEGER NOT NULL, `name` TEXT NOT NULL, `color` TEXT NOT NULL, `visible` INTEGER NOT NULL, `isLive` INTEGER NOT NULL DEFAULT 0)");
    }

    /**
     * Adds text colour names next to the integer colours and fills them from a fixed
     * integer-to-name table.
     */
    private static void migrate_3(@NonNull SupportSQLiteDatabase database) {
        // The defaults cover rows whose integer colour matches no key in the table below: points
        // fall back to MAROON and folders to NO.
        database.execSQL("ALTER TABLE `points` ADD COLUMN `colorName` TEXT NOT NULL DEFAULT 'MAROON'");
        database.execSQL("ALTER TABLE `folders` ADD COLUMN `colorName` TEXT NOT NULL DEFAULT 'NO'");

        // Keys are the integer values compared against the existing color column, and each maps to
        // the name written into colorName.
        Map<Integer, String> colorPairs = MapsKt.mapOf(
                new Pair<>(-13369600, "GREEN"),
                new Pair<>(Color.BLACK, "BLACK"),
                new Pair<>(Color.WHITE,"WHITE"),
                new Pair<>(Color.RED, "RED"),
                new Pair<>(-52225,"MAGENTA"),
                new Pair<>(-16763905,"BLUE"),
                new Pair<>(Color.YELLOW,"YELLOW"),
                new Pair<>(-5636096, "MAROON"),
                new Pair<>(Color.TRANSPARENT, "NO")
        );

        // One UPDATE per map entry, matching on the integer column; points whose colour is not a
        // key keep the MAROON default.
        for (Map.Entry<Integer, String> entry : colorPairs.entrySet()) {
            int color = entry.getKey();
            String colorName = entry.getValue();
            database.execSQL("UPDATE `points` SET `colorName` = '" + colorName + "'" + " WHERE `color` = " + color);
        }

        // Same pass for folders, so unmatched folders keep NO.
        for (Map.Entry<Integer, String> entry : colorPairs.entrySet()) {
            int color = entry.getKey();
            String colorName = entry.getValue();
            database.execSQL("UPDATE `folders` SET `colorName` = '" + colorName + "'" + " WHERE `color` = " + color);
        }
    }

    /**
     * Indexes latitude and longitude separately; IF NOT EXISTS lets the step run on a database
     * that already has either index.
     */
    private void migrate_4(SupportSQLiteDatabase database) {
        database.execSQL("CREATE INDEX IF NOT EXISTS index_points_latitude ON points(latitude)");
        database.execSQL("CREATE INDEX IF NOT EXISTS index_points_longitude ON points(longitude)");
    }

    /**
     * Rebuilds tracks, track_points, folders and points with string ids from IdGenerator, then
     * adds the palette tables. Each rebuild follows the same order: create a _new table, map old
     * integer ids to new strings, copy rows through compiled inserts, drop the old table, rename
     * the new one and recreate its indexes. Track aggregates start at zero and are computed in SQL
     * only after the points are copied, because they are derived from the rebuilt track_points
     * rows.
     */
    private void migrate_5(SupportSQLiteDatabase database) {
        database.execSQL(
            "CREATE TABLE tracks_new (\n" +
                "    id TEXT PRIMARY KEY NOT NULL,\n" +
                "    creationDate INTEGER NOT NULL,\n" +
                "    name TEXT NOT NULL,\n" +
                "    color TEXT NOT NULL,\n" +
                "    visible INTEGER NOT NULL,\n" +
                "    isLive INTEGER NOT NULL DEFAULT 0,\n" +
                "    distance REAL NOT NULL,\n" +
                "    maxSpeed REAL NOT NULL,\n" +
                "    averageSpeed REAL NOT NULL,\n" +
                "    duration INTEGER NOT NULL\n" +
            ")"
        );

        // The reference is by name, so it points at the rebuilt table once tracks_new is renamed
        // to tracks below.
        database.execSQL(
            "CREATE TABLE track_points_new (\n" +
            "    id TEXT PRIMARY KEY NOT NULL,\n" +
            "    trackId TEXT NOT NULL,\n" +
            "    latitude REAL NOT NULL,\n" +
            "    longitude REAL NOT NULL,\n" +
            "    creationDate INTEGER NOT NULL,\n" +
            "    speed REAL NOT NULL DEFAULT 0,\n" +
            "    distanceFromLast REAL NOT NULL DEFAULT 0,\n" +
            "    FOREIGN KEY(trackId) REFERENCES tracks(id) ON DELETE CASCADE\n" +
            ")"
        );

        // Get id mapping
        Map<Long, String> idMap = new LinkedHashMap<>();
        // Reads every old id first so the track copy and the point copy share one mapping; for
        // example, old id 7 maps to one fresh string, and every point with trackId 7 gets that
        // same string.
        try (Cursor cursor = database.query("SELECT id FROM tracks")) {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String newId = IdGenerator.newId().toString();
                idMap.put(id, newId);
            }
        }

        // Insert tracks to new table without aggregated values
        // We'll fill them later after inserting track points
        try (SupportSQLiteStatement insertTrack = database.compileStatement(
            "INSERT INTO tracks_new (id, creationDate, name, color, visible, isLive, distance, maxSpeed, averageSpeed, duration)\n" +
                "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
        );
             Cursor cursor = database.query("SELECT id, creationDate, name, color, visible, isLive, 0, 0, 0, 0 FROM tracks")) {
            // The zero columns in the SELECT are not read; the aggregates are bound as literal
            // zeros instead.
            while (cursor.moveToNext()) {
                long oldId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                String id = idMap.get(oldId);

                // Only tracks with a mapped id are copied; any other row is skipped.
                if (id == null) {
                    continue;
                }

                insertTrack.bindString(1, id);
                insertTrack.bindLong(2, cursor.getLong(cursor.getColumnIndexOrThrow("creationDate")));
                insertTrack.bindString(3, cursor.getString(cursor.getColumnIndexOrThrow("name"))); // NonNull in original table
                insertTrack.bindString(4, cursor.getString(cursor.getColumnIndexOrThrow("color"))); // NonNull in original table
                insertTrack.bindLong(5, cursor.getInt(cursor.getColumnIndexOrThrow("visible")));
                insertTrack.bindLong(6, cursor.getInt(cursor.getColumnIndexOrThrow("isLive")));
                insertTrack.bindDouble(7, 0);
                insertTrack.bindDouble(8, 0);
                insertTrack.bindDouble(9, 0);
                insertTrack.bindLong(10, 0);
                insertTrack.executeInsert();
            }
        } catch (IOException e) {
            // The statement is Closeable, so its close can throw IOException; it is rethrown
            // unchecked so the migration stops instead of going on with a partial copy.
            throw new IllegalStateException(e);
        }

        // Copy and insert track points to the new table
        try (Cursor cursor = database.query("SELECT pointId, trackId, latitude, longitude, creationDate, speed, distanceFromLast FROM track_points");
            SupportSQLiteStatement stmt = database.compileStatement("INSERT INTO track_points_new (id, trackId, latitude, longitude, creationDate, speed, distanceFromLast) VALUES (?,?,?,?,?,?,?)")) {
            // Columns are read by position in SELECT order: 1 trackId, 2 latitude, 3 longitude, 4
            // creationDate, 5 speed, 6 distanceFromLast. The old pointId at 0 is dropped and a new
            // string id is generated for each row.
            while (cursor.moveToNext()) {
                long trackIdOld = cursor.getLong(1);
                String trackId = idMap.get(trackIdOld);

                // Points whose track has no mapped id are not copied, so every copied point refers
                // to a copied track.
                if (trackId == null) {
                    continue;
                }

                stmt.bindString(1, IdGenerator.newId().toString());
                stmt.bindString(2, trackId);
                stmt.bindDouble(3, cursor.getDouble(2));
                stmt.bindDouble(4, cursor.getDouble(3));
                stmt.bindLong(5, cursor.getLong(4));
                // speed and distanceFromLast are read as float and widened to double, so the
                // copies carry only float precision.
                stmt.bindDouble(6, cursor.getFloat(5));
                stmt.bindDouble(7, cursor.getFloat(6));
                stmt.executeInsert();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }

        // The view and the old tables are dropped only after both copy loops have finished reading
        // from them.
        database.execSQL("DROP VIEW IF EXISTS track_stats_view");
        database.execSQL("DROP TABLE track_points");
        database.execSQL("DROP TABLE tracks");

        // The renames can only run once the old names are free, which is why the drops come first.
        database.execSQL("ALTER TABLE tracks_new RENAME TO tracks");
        database.execSQL("ALTER TABLE track_points_new RENAME TO track_points");

        // SQLite drops an index along with its table, so the trackId index is recreated on the
        // rebuilt table. In the statistics update that follows, a track with points at 0 ms and
        // 10000 ms whose distanceFromLast values sum to 50 gets duration 10000 and averageSpeed 50
        // / 10.0 = 5; a track with a single point, or none, gets 0, and any track whose maxSpeed
        // stays 0 then takes averageSpeed.
        database.execSQL("CREATE INDEX index_track_points_trackId ON track_points(trackId)");

        // Now populate track statistics
        database.execSQL(
            "UPDATE tracks\n" +
            "SET \n" +
            "    distance = (SELECT IFNULL(SUM(tp.distanceFromLast), 0) FROM track_points tp WHERE tp.trackId = tracks.id),\n" +
            "    maxSpeed = (SELECT IFNULL(MAX(tp.speed), 0) FROM track_points tp WHERE tp.trackId = tracks.id),\n" +
            "    averageSpeed = (SELECT \n" +
            "                        IFNULL(\n" +
            "                            CASE \n" +
            "                                WHEN (MAX(tp.creationDate) - MIN(tp.creationDate)) > 0 \n" +
            "                                THEN SUM(tp.distanceFromLast) / ((MAX(tp.creationDate) - MIN(tp.creationDate)) / 1000.0)\n" +
            "                                ELSE 0 \n" +
            "                            END, 0\n" +
            "                        ) \n" +
            "                    FROM track_points tp WHERE tp.trackId = tracks.id),\n" +
            "    duration = (SELECT IFNULL(MAX(tp.creationDate) - MIN(tp.creationDate), 0) FROM track_points tp WHERE tp.trackId = tracks.id)"
        );

        // Set maxSpeed to averageSpeed where maxSpeed is empty
        database.execSQL(
            "UPDATE tracks\n" +
            "SET maxSpeed = averageSpeed\n" +
            "WHERE maxSpeed = 0"
        );

        // Transform folders and points from Int IDs to string ones

        database.execSQL(
            "CREATE TABLE folders_new (\n" +
            "    id TEXT PRIMARY KEY NOT NULL,\n" +
            "    name TEXT NOT NULL,\n" +
            "    icon TEXT NOT NULL,\n" +
            "    visible INTEGER NOT NULL,\n" +
            "    color TEXT NOT NULL DEFAULT 'NO'\n" +
            ")"
        );
        // points_new stores the old colorName text in its color column, and folderId becomes
        // nullable text instead of the -1 integer default.
        database.execSQL(
            "CREATE TABLE points_new (\n" +
            "    id TEXT PRIMARY KEY NOT NULL,\n" +
            "    longitude REAL NOT NULL,\n" +
            "    latitude REAL NOT NULL,\n" +
            "    name TEXT NOT NULL,\n" +
            "    description TEXT NOT NULL,\n" +
            "    color TEXT NOT NULL DEFAULT 'MAROON',\n" +
            "    icon TEXT NOT NULL DEFAULT 'PIN',\n" +
            "    creationDate INTEGER NOT NULL DEFAULT 0,\n" +
            "    folderId TEXT DEFAULT NULL,\n" +
            "    visible INTEGER NOT NULL DEFAULT 1,\n" +
            "    imagePath TEXT DEFAULT NULL\n" +
            ")"
        );

        // Same mapping approach as for tracks, keyed by the old folderId column, so the point copy
        // below can translate each point's folder.
        Map<Long, String> folderIdMap = new LinkedHashMap<>();

        try (Cursor cursor = database.query("SELECT folderId FROM folders")) {
            while (cursor.moveToNext()) {
                long oldId = cursor.getLong(0);
                String newId = IdGenerator.newId().toString();
                folderIdMap.put(oldId, newId);
            }
        }

        // The old title becomes name and the old colorName becomes color; the integer colour is
        // not carried over.
        try (SupportSQLiteStatement insertFolder = database.compileStatement("INSERT INTO folders_new (id, name, icon, visible, color) VALUES (?, ?, ?, ?, ?)");
             Cursor cursor = database.query("SELECT folderId, title, icon, visible, colorName FROM folders")) {
            while (cursor.moveToNext()) {
                long oldId = cursor.getLong(cursor.getColumnIndexOrThrow("folderId"));
                String id = folderIdMap.get(oldId);

                // Only folders with a mapped id are copied.
                if (id == null) {
                    continue;
                }

                insertFolder.bindString(1, id);
                insertFolder.bindString(2, cursor.getString(cursor.getColumnIndexOrThrow("title")));
                insertFolder.bindString(3, cursor.getString(cursor.getColumnIndexOrThrow("icon")));
                insertFolder.bindLong(4, cursor.getInt(cursor.getColumnIndexOrThrow("visible")));
                insertFolder.bindString(5, cursor.getString(cursor.getColumnIndexOrThrow("colorName")));

                insertFolder.executeInsert();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }

        // Points get fresh ids without a map because nothing in this step refers to point ids.
        try (SupportSQLiteStatement insertPoint = database.compileStatement("INSERT INTO points_new (id, longitude, latitude, name, description, color, icon, creationDate, folderId, visible, imagePath) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
             Cursor cursor = database.query("SELECT id, longitude, latitude, name, description, colorName, icon, creationDate, folderId, visible, imagePath FROM points")) {
            while (cursor.moveToNext()) {
                String id = IdGenerator.newId().toString();

                insertPoint.bindString(1, id);
                insertPoint.bindDouble(2, cursor.getDouble(1));
                insertPoint.bindDouble(3, cursor.getDouble(2));
                insertPoint.bindString(4, cursor.getString(3));
                insertPoint.bindString(5, cursor.getString(4));
                insertPoint.bindString(6, cursor.getString(5));
                insertPoint.bindString(7, cursor.getString(6));
                insertPoint.bindLong(8, cursor.getLong(7));

                // A point whose old folderId matches no copied folder, for example the -1 default
                // from migrate_2, is stored with a NULL folderId.
                long oldFolderId = cursor.getLong(8);
                String newFolderId = folderIdMap.get(oldFolderId);
                if (newFolderId != null) {
                    insertPoint.bindString(9, newFolderId);
                } else {
                    insertPoint.bindNull(9);
                }

                insertPoint.bindLong(10, cursor.getInt(9));

                // imagePath is nullable in points_new, so a NULL stays NULL instead of being bound
                // as a string.
                String imagePath = cursor.getString(10);

                if (imagePath != null) {
                    insertPoint.bindString(11, imagePath);
                } else {
                    insertPoint.bindNull(11);
                }

                insertPoint.executeInsert();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }

        // The drops wait until both copy loops have read from the old tables.
        database.execSQL("DROP TABLE points");
        database.execSQL("DROP TABLE folders");

        database.execSQL("ALTER TABLE folders_new RENAME TO folders");
        database.execSQL("ALTER TABLE points_new RENAME TO points");

        // The coordinate indexes from migrate_4 went away with the old points table, so they are
        // built again on the new one.
        database.execSQL("CREATE INDEX index_points_latitude ON points(latitude)");
        database.execSQL("CREATE INDEX index_points_longitude ON points(longitude)");

        // Add color palette tables
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS base_colors (\n" +
            "    rgb INTEGER PRIMARY KEY NOT NULL,\n" +
            "    labL REAL NOT NULL,\n" +
            "    labA REAL NOT NULL,\n" +
            "    labB REAL NOT NULL,\n" +
            "    displayOrder INTEGER NOT NULL\n\n" +
            ")"
        );

        // isFree defaults to 0 for rows that do not set it.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS palettes (\n" +
            "    id TEXT PRIMARY KEY NOT NULL,\n" +
            "    name TEXT NOT NULL,\n" +
            "    isSystem INTEGER NOT NULL,\n" +
            "    isFree INTEGER NOT NULL DEFAULT 0\n" +
            ")\n"
        );

        // The composite key allows at most one replacement per base rgb within a palette, and
        // deleting a palette cascades to its replacement rows.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS replacement_colors (\n" +
            "    paletteId TEXT NOT NULL,\n" +
            "    baseRgb INTEGER NOT NULL,\n" +
            "    rgb INTEGER NOT NULL,\n" +
            "    labL REAL NOT NULL,\n" +
            "    labA REAL NOT NULL,\n" +
            "    labB REAL NOT NULL,\n" +
            "    PRIMARY KEY(paletteId, baseRgb),\n" +
            "    FOREIGN KEY(paletteId) REFERENCES palettes(id) ON DELETE CASCADE\n" +
            ")"
        );
    }

    /**
     * Rebuilds points and tracks by copy and rename while keeping their integer ids. Only the
     * columns listed in each INSERT ... SELECT are copied, and anything else in an old table goes
     * with its DROP.
     */
    private static void migrate_6(SQLiteConnection database) {
        SQLite.execSQL(database, "CREATE TABLE IF NOT EXISTS `_new_points` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, `description` TEXT NOT NULL, `color` INTEGER NOT NULL, `icon` TEXT NOT NULL DEFAULT 'PIN', `creationDate` INTEGER NOT NULL DEFAULT 0, `folderId` INTEGER NOT NULL DEFAULT -1, `visible` INTEGER NOT NULL DEFAULT true)");
        SQLite.execSQL(database, "INSERT INTO `_new_points` (`id`,`longitude`,`latitude`,`description`,`color`,`icon`,`creationDate`,`folderId`,`visible`) SELECT `id`,`longitude`,`latitude`,`description`,`color`,`icon`,`creationDate`,`folderId`,`visible` FROM `points`");
        SQLite.execSQL(database, "DROP TABLE `points`");
        SQLite.execSQL(database, "ALTER TABLE `_new_points` RENAME TO `points`");

        // Same rebuild for tracks, with isLive defaulting to false for rows that do not set it.
        SQLite.execSQL(database, "CREATE TABLE IF NOT EXISTS `_new_tracks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `creationDate` INTEGER NOT NULL, `name` TEXT NOT NULL, `color` TEXT NOT NULL, `visible` INTEGER NOT NULL, `isLive` INTEGER NOT NULL DEFAULT false)");
        SQLite.execSQL(database, "INSERT INTO `_new_tracks` (`id`,`creationDate`,`name`,`color`,`visible`,`isLive`) SELECT `id`,`creationDate`,`name`,`color`,`visible`,`isLive` FROM `tracks`");
        SQLite.execSQL(database, "DROP TABLE `tracks`");
        SQLite.execSQL(database, "ALTER TABLE `_new_tracks` RENAME TO `tracks`");
    }

    /**
     * Regions and their points use text ids; deleting a region cascades to its points, and the
     * regionId index serves lookups by region.
     */
    private static void migrate_7(SQLiteConnection database) {
        SQLite.execSQL(database, "CREATE TABLE IF NOT EXISTS `regions` (`id` TEXT NOT NULL, `creationDate` INTEGER NOT NULL, `name` TEXT NOT NULL, `color` TEXT NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(database,"CREATE TABLE IF NOT EXISTS `region_points` (`id` TEXT NOT NULL, `regionId` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `creationDate` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`regionId`) REFERENCES `regions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SQLite.execSQL(database, "CREATE INDEX IF NOT EXISTS `index_region_points_regionId` ON `region_points` (`regionId`)");
    }

    /**
     * Existing scheme rows all receive the fixed default string as their fileVersion.
     */
    private static void migrate_8(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE schemes ADD COLUMN fileVersion TEXT NOT NULL DEFAULT '01.06.2021'");
    }

    /**
     * The four bounds start at 0.0 for existing rows.
     */
    private static void migrate_9(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE schemes ADD COLUMN north REAL NOT NULL DEFAULT 0.0");
        database.execSQL("ALTER TABLE schemes ADD COLUMN south REAL NOT NULL DEFAULT 0.0");
        database.execSQL("ALTER TABLE schemes ADD COLUMN west REAL NOT NULL DEFAULT 0.0");
        database.execSQL("ALTER TABLE schemes ADD COLUMN east REAL NOT NULL DEFAULT 0.0");
    }

    /**
     * Existing rows start with zero ratings and a NULL userCommentId.
     */
    private static void migrate_10(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE remoteSchemes ADD COLUMN ratingaverage REAL NOT NULL DEFAULT 0.0");
        database.execSQL("ALTER TABLE remoteSchemes ADD COLUMN ratingcount INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE remoteSchemes ADD COLUMN userCommentId TEXT NULL DEFAULT NULL");
    }

    /**
     * Same four bound columns as migrate_9, added to userSchemes.
     */
    private static void migrate_11(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE userSchemes ADD COLUMN north REAL NOT NULL DEFAULT 0.0");
        database.execSQL("ALTER TABLE userSchemes ADD COLUMN south REAL NOT NULL DEFAULT 0.0");
        database.execSQL("ALTER TABLE userSchemes ADD COLUMN west REAL NOT NULL DEFAULT 0.0");
        database.execSQL("ALTER TABLE userSchemes ADD COLUMN east REAL NOT NULL DEFAULT 0.0");
    }

    /**
     * Adds sort, transparency and an update flag to schemes with zero defaults, then creates
     * userSchemes if it is absent.
     */
    private static void migrate_12(SQLiteConnection database) {
        SQLite.execSQL(database, "ALTER TABLE `schemes` ADD COLUMN `sort` INTEGER NOT NULL DEFAULT 0");
        SQLite.execSQL(database, "ALTER TABLE `schemes` ADD COLUMN `transparency` REAL NOT NULL DEFAULT 0.0");
        SQLite.execSQL(database, "ALTER TABLE `schemes` ADD COLUMN `isUpdateAvailable` INTEGER NOT NULL DEFAULT 0");
        SQLite.execSQL(database, "CREATE TABLE IF NOT EXISTS `userSchemes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `display` INTEGER NOT NULL, `pathToFile` TEXT NOT NULL, `sort` INTEGER NOT NULL DEFAULT 0, `transparency` REAL NOT NULL DEFAULT 0.0)");
    }

    /**
     * Creates remoteSchemes keyed by a text id; the bounding box, centre and productId columns may
     * be NULL, while both price columns are required.
     */
    private static void migrate_13(SQLiteConnection database) {
        SQLite.execSQL(database, "CREATE TABLE IF NOT EXISTS `remoteSchemes` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `preview` TEXT NOT NULL, `free` INTEGER NOT NULL, `purchased` INTEGER NOT NULL, `billingPurchased` INTEGER NOT NULL DEFAULT 0, `productId` TEXT, `fileSize` INTEGER NOT NULL, `fileVersion` TEXT NOT NULL, `waterName` TEXT NOT NULL, `boundingBoxnorth` REAL, `boundingBoxsouth` REAL, `boundingBoxwest` REAL, `boundingBoxeast` REAL, `centerOfSchemelatitude` REAL, `centerOfSchemelongitude` REAL, `pricesgoogle` INTEGER NOT NULL, `pricesapple` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    }
}
