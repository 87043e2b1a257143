/*
 * Runs one of two bounding-box queries on an SQLite connection and turns each result row into an
 * object. The constructor overload decides the branch. The five-argument form sets type 0, which
 * reads visible rows of points into Point2 objects. The four-argument form sets type 1, which
 * reads remoteSchemes rows whose stored center falls in the box into RemoteSchemeEntity objects.
 * Both branches bind the same four bounds in the same order, resolve column positions by name
 * once, step through the rows into an ArrayList and close the statement in a finally block.
 */
package app.db.migrations;

import androidx.room.util.SQLiteStatementUtil;
import app.entities.BoundingBox;
import app.entities.PricesEntity;
import app.entities.RatingEntity;
import app.entities.RemoteSchemeEntity;
import kotlin.jvm.functions.Function1;
import app.models.MapLatLng;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Date;

public final class BoundsQueryFunction
        implements Function1 {
    /**
     * Branch selector, set only by the constructors: 0 for points and 1 for remote schemes. invoke
     * sends any value other than 0 to the remote-scheme branch.
     */
    public final int type;
    public final double minLatitude;
    public final double maxLatitude;
    public final double minLongitude;
    public final double maxLongitude;

    /**
     * Points variant. Bounds are matched inclusively, so a box with min above max, such as
     * latitude 56..55, matches no rows, because BETWEEN needs low <= value <= high.
     */
    public BoundsQueryFunction(double minLatitude, double maxLatitude, double minLongitude, double maxLongitude, SchemeRepository repository) {
        this.type = 0;
        this.minLatitude = minLatitude;
        this.maxLatitude = maxLatitude;
        this.minLongitude = minLongitude;
        this.maxLongitude = maxLongitude;
    }

    /**
     * The argument is cast to SQLiteConnection inside each branch, so any other object fails with
     * ClassCastException before a statement is prepared.
     */
    @Override
    public Object invoke(Object db) {
        int type = this.type;
        switch (type) {
            case 0: {
                // Visible points inside the bounds.
                SQLiteConnection connection = (SQLiteConnection) db;
                // WHERE visible keeps rows whose visible value is nonzero, and both BETWEEN tests
                // include their ends. With latitude 55.0..56.0 and longitude 37.0..38.0, a point
                // at 56.0, 37.5 is returned and one at 56.01, 37.5 is not.
                final String _sql = "SELECT * FROM points \n           WHERE visible AND latitude BETWEEN ? AND ? AND longitude BETWEEN ? AND ?";
                // getClass throws NullPointerException for a null connection, so a missing
                // connection fails here rather than inside prepare.
                connection.getClass();
                final SQLiteStatement _stmt = connection.prepare(_sql);
                try {
                    // Parameter positions follow the placeholders: 1 and 2 are the latitude range,
                    // 3 and 4 the longitude range. Swapping the pairs would filter latitude by
                    // longitude bounds.
                    _stmt.bindDouble(1, this.minLatitude);
                    _stmt.bindDouble(2, this.maxLatitude);
                    _stmt.bindDouble(3, this.minLongitude);
                    _stmt.bindDouble(4, this.maxLongitude);
                    // Positions are resolved by name once, before any row is read, so the per-row
                    // reads use plain indexes and do not depend on the column order that SELECT *
                    // produces.
                    int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
                    int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndex(_stmt, "longitude");
                    int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndex(_stmt, "latitude");
                    int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndex(_stmt, "name");
                    int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndex(_stmt, "description");
                    int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndex(_stmt, "color");
                    int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndex(_stmt, "icon");
                    int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndex(_stmt, "creationDate");
                    int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndex(_stmt, "folderId");
                    int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndex(_stmt, "visible");
                    int columnIndexOrThrow11 =
                            SQLiteStatementUtil
                                    .getColumnIndex(_stmt, "imagePath");
                    ArrayList _result = new ArrayList();
                    // step moves to the next row and returns false after the last one, so a box
                    // with no matches yields an empty list, not null.
                    while (_stmt.step()) {
                        String _tmpId = _stmt.getText(columnIndexOrThrow);
                        double _tmpLongitude = _stmt.getDouble(columnIndexOrThrow2);
                        double _tmpLatitude = _stmt.getDouble(columnIndexOrThrow3);
                        String _tmpName = _stmt.getText(columnIndexOrThrow4);
                        String _tmpDescription =
                                _stmt.getText(columnIndexOrThrow5);
                        String _tmpColor = _stmt.getText(columnIndexOrThrow6);
                        String _tmpIcon =
                                _stmt.getText(columnIndexOrThrow7);
                        // creationDate is stored as a long and wrapped in a Date, which reads it
                        // as milliseconds since the epoch.
                        long _tmp = _stmt.getLong(columnIndexOrThrow8);
                        Date _tmpCreationDate =
                                new Date(_tmp);
                        // folderId and imagePath are the nullable fields here; each is read as
                        // text only when its column is not NULL, otherwise it stays null.
                        String _tmpFolderId =
                                _stmt.isNull(columnIndexOrThrow9) ? null :
                                        _stmt.getText(columnIndexOrThrow9);
                        // Any nonzero stored flag maps to true. Because the WHERE clause already
                        // requires visible to be nonzero, rows that reach this line normally give
                        // true.
                        boolean _tmpVisible =
                                ((int) _stmt.getLong(columnIndexOrThrow10)) != 0;
                        String _tmpImagePath =
                                _stmt.isNull(columnIndexOrThrow11) ? null :
                                        _stmt.getText(columnIndexOrThrow11);
                        _result.add(
                                new Point2(
                                        _tmpId,
                                        _tmpLongitude,
                                        _tmpLatitude,
                                        _tmpName,
                                        _tmpDescription,
                                        _tmpColor,
                                        _tmpIcon,
                                        _tmpCreationDate,
                                        _tmpFolderId,
                                        _tmpVisible,
                                        _tmpImagePath
                                )
                        );
                    }
                    // The list is returned inside try, so the finally block still closes the
                    // statement before the caller gets the list.
                    return _result;
                } finally {
                    // Closing in finally releases the prepared statement on every exit, including
                    // an exception thrown while mapping a row.
                    _stmt.close();
                }
            }
            // Any type other than 0 lands here, which with these constructors is the value 1 set
            // by the four-argument form.
            default: {
                // Remote schemes whose center lies inside the bounds.
                SQLiteConnection connection = (SQLiteConnection) db;
                // Only the center columns are tested, so a scheme whose box overlaps the area but
                // whose center lies outside it is not returned. A NULL center coordinate makes
                // BETWEEN false, so every row returned has both center columns set.
                final String _sql = "SELECT * FROM remoteSchemes\n           WHERE centerOfSchemelatitude BETWEEN ? AND ? AND centerOfSchemelongitude BETWEEN ? AND ?";
                connection.getClass();
                final SQLiteStatement _stmt = connection.prepare(_sql);
                try {
                    _stmt.bindDouble(1, this.minLatitude);
                    _stmt.bindDouble(2, this.maxLatitude);
                    _stmt.bindDouble(3, this.minLongitude);
                    _stmt.bindDouble(4, this.maxLongitude);
                    // The rating, boundingBox, centerOfScheme and prices column prefixes mark
                    // flattened parts that are regrouped below into RatingEntity, BoundingBox,
                    // MapLatLng and PricesEntity.
                    int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
                    int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndex(_stmt, "name");
                    int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndex(_stmt, "preview");
                    int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndex(_stmt, "userCommentId");
                    int columnIndexOrThrow5 =
                            SQLiteStatementUtil.getColumnIndex(_stmt, "free");
                    int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndex(_stmt, "purchased");
                    int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndex(_stmt, "billingPurchased");
                    int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndex(_stmt, "productId");
                    int columnIndexOrThrow9 =
                            SQLiteStatementUtil.getColumnIndex(_stmt, "fileSize");
                    int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndex(_stmt, "fileVersion");
                    int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndex(_stmt, "waterName");
                    int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndex(_stmt, "ratingaverage");
                    int columnIndexOrThrow13 =
                            SQLiteStatementUtil.getColumnIndex(_stmt, "ratingcount");
                    int columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndex(_stmt, "boundingBoxnorth");
                    int columnIndexOrThrow15 =
                            SQLiteStatementUtil
                                    .getColumnIndex(_stmt, "boundingBoxsouth");
                    int columnIndexOrThrow16 =
                            SQLiteStatementUtil
                                    .getColumnIndex(_stmt, "boundingBoxwest");
                    int columnIndexOrThrow17 =
                            SQLiteStatementUtil
                                    .getColumnIndex(_stmt, "boundingBoxeast");
                    int columnIndexOrThrow18 =
                            SQLiteStatementUtil
                                    .getColumnIndex(_stmt, "centerOfSchemelatitude");
                    int columnIndexOrThrow19 =
                            SQLiteStatementUtil
                                    .getColumnIndex(_stmt, "centerOfSchemelongitude");
                    int columnIndexOrThrow20 =
                            SQLiteStatementUtil
                                    .getColumnIndex(_stmt, "pricesgoogle");
                    int columnIndexOrThrow21 =
                            SQLiteStatementUtil
                                    .getColumnIndex(_stmt, "pricesapple");
                    ArrayList _result = new ArrayList();
                    while (_stmt.step()) {
                        String _tmpId =
                                _stmt.getText(columnIndexOrThrow);
                        String _tmpName = _stmt.getText(columnIndexOrThrow2);
                        String _tmpPreview =
                                _stmt.getText(columnIndexOrThrow3);
                        // userCommentId and productId are the nullable text columns; a NULL
                        // becomes a Java null instead of being read as text.
                        String _tmpUserCommentId;
                        if (_stmt.isNull(columnIndexOrThrow4)) {
                            _tmpUserCommentId = null;
                        } else {
                            _tmpUserCommentId =
                                    _stmt.getText(columnIndexOrThrow4);
                        }
                        // Integer flags: any nonzero value sets free, purchased or
                        // billingPurchased to true.
                        boolean _tmpFree =
                                ((int) _stmt.getLong(columnIndexOrThrow5)) != 0;
                        boolean _tmpPurchased = ((int) _stmt.getLong(columnIndexOrThrow6)) != 0;
                        boolean _tmpBillingPurchased = ((int) _stmt.getLong(columnIndexOrThrow7)) != 0;
                        String _tmpProductId =
                                _stmt.isNull(columnIndexOrThrow8) ? null :
                                        _stmt.getText(columnIndexOrThrow8);
                        // fileSize is read as a long and narrowed to int.
                        int _tmpFileSize =
                                (int) _stmt.getLong(columnIndexOrThrow9);
                        String _tmpFileVersion = _stmt.getText(columnIndexOrThrow10);
                        String _tmpWaterName = _stmt.getText(columnIndexOrThrow11);
                        // The average is narrowed from double to float. RatingEntity takes the
                        // count first and the average second.
                        float _tmpRatingAverage =
                                (float) _stmt.getDouble(columnIndexOrThrow12);
                        int _tmpRatingCount =
                                (int) _stmt.getLong(columnIndexOrThrow13);
                        RatingEntity _tmpRatingEntity =
                                new RatingEntity(_tmpRatingCount, _tmpRatingAverage);
                        // The box stays null only when all four edge columns are NULL. If even one
                        // is set, all four are read and a box is built.
                        BoundingBox _tmpBoundingBox;
                        if (_stmt.isNull(columnIndexOrThrow14)
                                && _stmt.isNull(columnIndexOrThrow15)
                                && _stmt.isNull(columnIndexOrThrow16)
                                && _stmt.isNull(columnIndexOrThrow17)) {
                            _tmpBoundingBox = null;
                        } else {
                            double _tmpBoundingBoxNorth = _stmt.getDouble(columnIndexOrThrow14);
                            double _tmpBoundingBoxSouth = _stmt.getDouble(columnIndexOrThrow15);
                            double _tmpBoundingBoxWest = _stmt.getDouble(columnIndexOrThrow16);
                            double _tmpBoundingBoxEast = _stmt.getDouble(columnIndexOrThrow17);
                            _tmpBoundingBox = new BoundingBox(_tmpBoundingBoxNorth, _tmpBoundingBoxSouth, _tmpBoundingBoxWest, _tmpBoundingBoxEast);
                        }
                        // This is null only when both center columns are NULL, which the WHERE
                        // clause already rules out for rows in this result.
                        MapLatLng _tmpCenterOfScheme;
                        if (_stmt.isNull(columnIndexOrThrow18)
                                &&
                                _stmt.isNull(columnIndexOrThrow19)) {
                            _tmpCenterOfScheme = null;
                        } else {
                            double _tmpCenterOfSchemeLatitude =
                                    _stmt.getDouble(columnIndexOrThrow18);
                            double _tmpCenterOfSchemeLongitude = _stmt.getDouble(columnIndexOrThrow19);
                            _tmpCenterOfScheme = new MapLatLng(_tmpCenterOfSchemeLatitude, _tmpCenterOfSchemeLongitude);
                        }
                        // Both prices are read as longs and narrowed to int, google first and
                        // apple second, matching the PricesEntity argument order.
                        int _tmpPricesEntity_google = (int) _stmt.getLong(columnIndexOrThrow20);
                        int _tmpPricesEntity_apple = (int) _stmt.getLong(columnIndexOrThrow21);
                        PricesEntity _tmpPricesEntity = new PricesEntity(_tmpPricesEntity_google, _tmpPricesEntity_apple);
                        // The argument order differs from the column order: rating comes before
                        // userCommentId, and prices come before waterName.
                        _result.add(
                                new RemoteSchemeEntity(
                                        _tmpId,
                                        _tmpName,
                                        _tmpPreview,
                                        _tmpRatingEntity,
                                        _tmpUserCommentId,
                                        _tmpBoundingBox,
                                        _tmpCenterOfScheme,
                                        _tmpFree,
                                        _tmpPurchased,
                                        _tmpBillingPurchased,
                                        _tmpProductId,
                                        _tmpFileSize,
                                        _tmpFileVersion,
                                        _tmpPricesEntity,
                                        _tmpWaterName
                                )
                        );
                    }
                    return _result;
                } finally {
                    _stmt.close();
                }
            }
        }
    }

    /**
     * Remote-scheme variant. It uses the same inclusive bounds as the five-argument constructor,
     * but type 1 sends invoke to the remoteSchemes query.
     */
    public BoundsQueryFunction(double minLatitude, double maxLatitude, double minLongitude, double maxLongitude) {
        this.type = 1;
        this.minLatitude = minLatitude;
        this.maxLatitude = maxLatitude;
        this.minLongitude = minLongitude;
        this.maxLongitude = maxLongitude;
    }
}
