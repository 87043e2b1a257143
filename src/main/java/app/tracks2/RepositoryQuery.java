/*
 * Maps one integer kind to both the SQL text and the value binding of a Room insert adapter, so
 * one class serves several tables. Room prepares the statement from createQuery and calls bind for
 * each entity. bind fills the ? placeholders by 1-based index in the order the SQL lists its
 * columns, so the two switches must agree for every kind. kind and owner are set once in the
 * constructor and never change. A kind with no case throws IllegalStateException from both
 * createQuery and bind, and clear works only for kind 22.
 */
package app.tracks2;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.db.migrations.Point2;
import app.entities.RemoteSchemeEntity;
import app.entities.StoreSchemeEntity;
import app.entities.UserSchemeEntity;
import app.region.RegionEntity;
import app.region.RegionPointEntity;

/**
 * The insert adapters of the DAO classes, chosen by the number they are built with: 0 and 1 write
 * track_points rows, 2 and 3 tracks rows (TrackRepository), 10 and 11 points rows (SchemeRepository),
 * 19 and 21 regions rows, 20 region_points rows (RegionRepository), 22 remoteSchemes rows
 * (MessageDrainer), 23 schemes rows and 24 userSchemes rows (SchemeDaoHolder).
 * A row whose key is already stored is replaced, except by 1, 2 and 19, which fail on it.
 */
public final class RepositoryQuery extends EntityInsertAdapter<Object> {

    /**
     * Picks the table and conflict rule in createQuery and the entity class cast in bind; every
     * switch reads it, so it must be one of the handled cases.
     */
    public final int kind;
    /** The DAO that built this adapter, when it passed itself. */
    public final Object owner;

    /**
     * Builds an adapter with owner left null.
     */
    public RepositoryQuery(int kind) {
        this(null, kind);
    }

    /**
     * Neither value is checked here, so a kind with no case fails only later, when createQuery or
     * bind runs.
     */
    public RepositoryQuery(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // Each table's pair of kinds shares one column list and differs only in OR REPLACE versus
        // OR ABORT; the column order here is the index order bind must follow.
        switch (kind) {
            case 0:
                return "INSERT OR REPLACE INTO `track_points` (`id`,`trackId`,`latitude`,`longitude`,`creationDate`,`speed`,`distanceFromLast`) VALUES (?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR ABORT INTO `track_points` (`id`,`trackId`,`latitude`,`longitude`,`creationDate`,`speed`,`distanceFromLast`) VALUES (?,?,?,?,?,?,?)";
            case 2:
                return "INSERT OR ABORT INTO `tracks` (`id`,`creationDate`,`name`,`color`,`visible`,`isLive`,`distance`,`maxSpeed`,`averageSpeed`,`duration`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            case 3:
                return "INSERT OR REPLACE INTO `tracks` (`id`,`creationDate`,`name`,`color`,`visible`,`isLive`,`distance`,`maxSpeed`,`averageSpeed`,`duration`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            case 19:
                return "INSERT OR ABORT INTO `regions` (`id`,`creationDate`,`name`,`color`) VALUES (?,?,?,?)";
            case 20:
                return "INSERT OR REPLACE INTO `region_points` (`id`,`regionId`,`latitude`,`longitude`,`creationDate`) VALUES (?,?,?,?,?)";
            case 21:
                return "INSERT OR REPLACE INTO `regions` (`id`,`creationDate`,`name`,`color`) VALUES (?,?,?,?)";
            // 10 and 11 fall through to the same SQL here and to the same bindPoint in bind, so
            // the two kinds behave identically.
            case 10:
            case 11:
                return "INSERT OR REPLACE INTO `points` (`id`,`longitude`,`latitude`,`name`,`description`,`color`,`icon`,`creationDate`,`folderId`,`visible`,`imagePath`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            case 22:
                // Twenty-one placeholders: the rating, boundingBox, centerOfScheme and prices
                // objects are flattened into prefixed columns, matched one to one by indexes 12 to
                // 21 in case 22 of bind.
                return "INSERT OR REPLACE INTO `remoteSchemes` (`id`,`name`,`preview`,`userCommentId`,`free`,`purchased`,`billingPurchased`,`productId`,`fileSize`,`fileVersion`,`waterName`,`ratingaverage`,`ratingcount`,`boundingBoxnorth`,`boundingBoxsouth`,`boundingBoxwest`,`boundingBoxeast`,`centerOfSchemelatitude`,`centerOfSchemelongitude`,`pricesgoogle`,`pricesapple`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 23:
                return "INSERT OR REPLACE INTO `schemes` (`id`,`title`,`image`,`water`,`display`,`pathToFile`,`fileVersion`,`north`,`south`,`west`,`east`,`sort`,`transparency`,`isUpdateAvailable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // Example: a UserSchemeEntity with id 0 always gets a new row, while id 7 replaces row
            // 7 if it exists, or else inserts it under that id.
            case 24:
                // An id of 0 becomes NULL, so SQLite gives the new row the next id.
                return "INSERT OR REPLACE INTO `userSchemes` (`id`,`title`,`display`,`pathToFile`,`sort`,`transparency`,`north`,`south`,`west`,`east`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            default:
                // Reached for any kind without a case, such as 4 or 12.
                throw new IllegalStateException("No insert adapter " + kind);
        }
    }

    @Override
    protected void bind(SQLiteStatement statement, Object entity) {
        // Each case casts entity to the class its kind writes, so an entity of another class
        // throws ClassCastException before anything is bound.
        switch (kind) {
            case 0:
            case 1: {
                TrackPointEntity point = (TrackPointEntity) entity;
                statement.bindText(1, point.getId());
                statement.bindText(2, point.getTrackId());
                statement.bindDouble(3, point.getLatitude());
                statement.bindDouble(4, point.getLongitude());
                // Dates are stored as epoch milliseconds from getTime, so creationDate must not be
                // null.
                statement.bindLong(5, point.getCreationDate().getTime());
                statement.bindDouble(6, point.getSpeed());
                statement.bindDouble(7, point.getDistanceFromLast());
                return;
            }
            case 2:
            case 3:
                // Kinds 2 and 3 share bindTrack, so the abort and replace inserts of tracks bind
                // the same columns in the same order.
                bindTrack(statement, (TrackEntity) entity);
                return;
            case 19:
            case 21:
                bindRegion(statement, (RegionEntity) entity);
                return;
            case 20: {
                RegionPointEntity point = (RegionPointEntity) entity;
                statement.bindText(1, point.getId());
                statement.bindText(2, point.getRegionId());
                statement.bindDouble(3, point.getLatitude());
                statement.bindDouble(4, point.getLongitude());
                statement.bindLong(5, point.getCreationDate().getTime());
                return;
            }
            case 10:
            case 11:
                bindPoint(statement, (Point2) entity);
                return;
            case 22: {
                RemoteSchemeEntity scheme = (RemoteSchemeEntity) entity;
                statement.bindText(1, scheme.getId());
                statement.bindText(2, scheme.getName());
                statement.bindText(3, scheme.getPreview());
                // userCommentId and productId may be null and are stored as NULL; every other text
                // column of this row goes straight to bindText.
                bindTextOrNull(statement, 4, scheme.getUserCommentId());
                statement.bindLong(5, scheme.getFree() ? 1 : 0);
                statement.bindLong(6, scheme.getPurchased() ? 1 : 0);
                statement.bindLong(7, scheme.getBillingPurchased() ? 1 : 0);
                bindTextOrNull(statement, 8, scheme.getProductId());
                statement.bindLong(9, scheme.getFileSize());
                statement.bindText(10, scheme.getFileVersion());
                statement.bindText(11, scheme.getWaterName());
                // getRating() and getPrices() are read without a null check, unlike boundingBox
                // and centerOfScheme, so those two objects must be present.
                statement.bindDouble(12, scheme.getRating().average);
                statement.bindLong(13, scheme.getRating().count);
                // Embedded values with no object are stored as NULL columns.
                if (scheme.getBoundingBox() != null) {
                    statement.bindDouble(14, scheme.getBoundingBox().north);
                    statement.bindDouble(15, scheme.getBoundingBox().south);
                    statement.bindDouble(16, scheme.getBoundingBox().west);
                    statement.bindDouble(17, scheme.getBoundingBox().east);
                } else {
                    // Indexes 14 to 17 are exactly the four boundingBox columns, so a missing box
                    // leaves all four NULL.
                    for (int i = 14; i <= 17; i++) {
                        statement.bindNull(i);
                    }
                }
                if (scheme.getCenterOfScheme() != null) {
                    statement.bindDouble(18, scheme.getCenterOfScheme().latitude);
                    statement.bindDouble(19, scheme.getCenterOfScheme().longitude);
                } else {
                    statement.bindNull(18);
                    statement.bindNull(19);
                }
                // Prices take the last two placeholders, 20 for google and 21 for apple.
                statement.bindLong(20, scheme.getPrices().google);
                statement.bindLong(21, scheme.getPrices().apple);
                return;
            }
            case 23: {
                StoreSchemeEntity scheme = (StoreSchemeEntity) entity;
                statement.bindText(1, scheme.getId());
                statement.bindText(2, scheme.getTitle());
                statement.bindText(3, scheme.getImage());
                statement.bindText(4, scheme.getWater());
                // Booleans are stored as 1 or 0: display here and isUpdateAvailable at index 14.
                statement.bindLong(5, scheme.getDisplay() ? 1 : 0);
                statement.bindText(6, scheme.getPathToFile());
                statement.bindText(7, scheme.getFileVersion());
                statement.bindDouble(8, scheme.getNorth());
                statement.bindDouble(9, scheme.getSouth());
                statement.bindDouble(10, scheme.getWest());
                statement.bindDouble(11, scheme.getEast());
                statement.bindLong(12, scheme.getSort());
                statement.bindDouble(13, scheme.getTransparency());
                statement.bindLong(14, scheme.isUpdateAvailable() ? 1 : 0);
                return;
            }
            case 24: {
                UserSchemeEntity scheme = (UserSchemeEntity) entity;
                // Column order here is id, title, display, pathToFile, sort, transparency, then
                // the four bounds, unlike the schemes order in case 23, where the bounds come
                // before sort.
                statement.bindLong(1, scheme.getId());
                statement.bindText(2, scheme.getTitle());
                statement.bindLong(3, scheme.getDisplay() ? 1 : 0);
                statement.bindText(4, scheme.getPathToFile());
                statement.bindLong(5, scheme.getSort());
                statement.bindDouble(6, scheme.getTransparency());
                statement.bindDouble(7, scheme.getNorth());
                statement.bindDouble(8, scheme.getSouth());
                statement.bindDouble(9, scheme.getWest());
                statement.bindDouble(10, scheme.getEast());
                return;
            }
            default:
                // Mirrors the default in createQuery, so a kind with no case also fails here.
                throw new IllegalStateException("No insert adapter " + kind);
        }
    }

    /** Empties the table that this adapter writes (remoteSchemes for 22). */
    public void clear(SQLiteConnection connection) {
        // Only kind 22 has a table to empty; any other kind throws before the connection is used.
        if (kind != 22) {
            throw new IllegalStateException("No table to clear for " + kind);
        }
        // No WHERE clause, so every remoteSchemes row is deleted; a single step runs the
        // statement.
        SQLiteStatement statement = connection.prepare("DELETE FROM remoteSchemes");
        try {
            statement.step();
        } finally {
            // Runs even when step throws, so the prepared statement is always closed.
            statement.close();
        }
    }

    /** Binds the ten columns of a tracks row, in table order, from index 1. */
    static void bindTrack(SQLiteStatement statement, TrackEntity track) {
        // Indexes follow the tracks column list of kinds 2 and 3, from id at 1 to duration at 10;
        // visible and isLive are stored as 1 or 0.
        statement.bindText(1, track.getId());
        statement.bindLong(2, track.getCreationDate().getTime());
        statement.bindText(3, track.getName());
        statement.bindText(4, track.getColor());
        statement.bindLong(5, track.getVisible() ? 1 : 0);
        statement.bindLong(6, track.isLive() ? 1 : 0);
        statement.bindDouble(7, track.getDistance());
        statement.bindDouble(8, track.getMaxSpeed());
        statement.bindDouble(9, track.getAverageSpeed());
        statement.bindLong(10, track.getDuration());
    }

    /** Binds the eleven columns of a points row, in table order, from index 1. */
    static void bindRegion(SQLiteStatement statement, RegionEntity region) {
        // Binds four columns, matching the regions list of kinds 19 and 21: id, creationDate as
        // epoch milliseconds, name and color.
        statement.bindText(1, region.getId());
        statement.bindLong(2, region.getCreationDate().getTime());
        statement.bindText(3, region.getName());
        statement.bindText(4, region.getColor());
    }

    /**
     * Binds the eleven points columns from index 1 in the order of the SQL for kinds 10 and 11,
     * where longitude comes before latitude, unlike track_points and region_points.
     */
    static void bindPoint(SQLiteStatement statement, Point2 point) {
        statement.bindText(1, point.getId());
        statement.bindDouble(2, point.getLongitude());
        statement.bindDouble(3, point.getLatitude());
        statement.bindText(4, point.getName());
        statement.bindText(5, point.getDescription());
        statement.bindText(6, point.getColor());
        statement.bindText(7, point.getIcon());
        statement.bindLong(8, point.getCreationDate().getTime());
        // folderId and imagePath may be null; the other text columns of a point are bound
        // directly.
        bindTextOrNull(statement, 9, point.getFolderId());
        statement.bindLong(10, point.isVisible() ? 1 : 0);
        bindTextOrNull(statement, 11, point.getImagePath());
    }

    /**
     * Turns a Java null into SQL NULL instead of passing it to bindText; for example, a null
     * productId leaves column 8 NULL.
     */
    private static void bindTextOrNull(SQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindText(index, value);
        }
    }
}
