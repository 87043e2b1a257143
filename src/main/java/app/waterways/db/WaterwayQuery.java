/*
 * Runs one of two SQLite lookups for a coordinate, chosen by the constructor used. The
 * two-argument constructor gives mode 0, which lists every waterway whose bounding box contains
 * the point. The three-argument one gives mode 1, which fetches the point stored at exactly those
 * coordinates. Each branch prepares a statement, binds the coordinates, resolves column indexes by
 * name, maps rows to entities and closes the statement in a finally block.
 */
package app.waterways.db;

import app.db.migrations.Point2;
import app.db.migrations.SchemeRepository;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Date;

public final class WaterwayQuery implements Function1 {

    // 0: waterways containing the point, 1: point at the exact coordinates
    public final int mode;
    public final double latitude;
    public final double longitude;


    /**
     * Only the coordinates are kept; calling this constructor is what selects mode 1.
     */
    public WaterwayQuery(double latitude, double longitude, SchemeRepository schemeRepository) {
        this.mode = 1;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public WaterwayQuery(double latitude, double longitude) {
        this.mode = 0;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public Object invoke(Object obj) {
        SQLiteConnection _connection = (SQLiteConnection) obj;
        // Any mode other than 0 takes the point lookup.
        switch (mode) {
            case 0:
                {
                    // BETWEEN includes both ends, so a point on an edge counts: latitude 55.5 with
                    // south 55.5 and north 56.0 matches, provided the longitude also lies from
                    // west to east.
                    SQLiteStatement _stmt = _connection.prepare("\n        SELECT * FROM waterways \n        WHERE ? BETWEEN south AND north AND ? BETWEEN west AND east\n        ");
                    try {
                        _stmt.bindDouble(1, latitude);
                        _stmt.bindDouble(2, longitude);
                        // Each index is looked up by column name and throws if the column is
                        // absent, so the table's column order does not matter.
                        int _columnIndexOfGraphId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "graphId");
                        int _columnIndexOfNorth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "north");
                        int _columnIndexOfSouth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "south");
                        int _columnIndexOfWest = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "west");
                        int _columnIndexOfEast = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "east");
                        ArrayList<WaterwayEntity> _result = new ArrayList<>();
                        while (_stmt.step()) {
                            String _tmpGraphId = _stmt.getText(_columnIndexOfGraphId);
                            double _tmpNorth = _stmt.getDouble(_columnIndexOfNorth);
                            double _tmpSouth = _stmt.getDouble(_columnIndexOfSouth);
                            double _tmpWest = _stmt.getDouble(_columnIndexOfWest);
                            double _tmpEast = _stmt.getDouble(_columnIndexOfEast);
                            _result.add(new WaterwayEntity(_tmpGraphId, _tmpNorth, _tmpSouth, _tmpWest, _tmpEast));
                        }
                        // Returns an empty list, never null, when no bounding box holds the point.
                        return _result;
                    } finally {
                        _stmt.close();
                    }
                }
            default:
                {
                    // Equality on doubles matches only a row stored with exactly the same values;
                    // a coordinate differing in its last digit finds nothing.
                    SQLiteStatement _stmt = _connection.prepare("SELECT * FROM points WHERE points.latitude=? AND points.longitude=?");
                    try {
                        _stmt.bindDouble(1, latitude);
                        _stmt.bindDouble(2, longitude);
                        int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                        int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
                        int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
                        int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                        int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
                        int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
                        int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
                        int _columnIndexOfCreationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creationDate");
                        int _columnIndexOfFolderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "folderId");
                        int _columnIndexOfVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "visible");
                        int _columnIndexOfImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imagePath");
                        Point2 _result = null;
                        // Only the first row is read; null is returned when no row matches.
                        if (_stmt.step()) {
                            String _tmpId = _stmt.getText(_columnIndexOfId);
                            double _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude);
                            double _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude);
                            String _tmpName = _stmt.getText(_columnIndexOfName);
                            String _tmpDescription = _stmt.getText(_columnIndexOfDescription);
                            String _tmpColor = _stmt.getText(_columnIndexOfColor);
                            String _tmpIcon = _stmt.getText(_columnIndexOfIcon);
                            // creationDate is stored as a long and read by Date as milliseconds
                            // since the epoch.
                            long _tmp = _stmt.getLong(_columnIndexOfCreationDate);

                            Date _tmpCreationDate = new Date(_tmp);

                            // folderId and imagePath may be NULL in the table and come back as
                            // null; the other text columns are read without a null check.
                            String _tmpFolderId = _stmt.isNull(_columnIndexOfFolderId) ? null : _stmt.getText(_columnIndexOfFolderId);
                            // visible is stored as an integer, and any nonzero value means true.
                            boolean _tmpVisible = ((int) _stmt.getLong(_columnIndexOfVisible)) != 0;
                            String _tmpImagePath = _stmt.isNull(_columnIndexOfImagePath) ? null : _stmt.getText(_columnIndexOfImagePath);
                            _result = new Point2(_tmpId, _tmpLongitude, _tmpLatitude, _tmpName, _tmpDescription, _tmpColor, _tmpIcon, _tmpCreationDate, _tmpFolderId, _tmpVisible, _tmpImagePath);
                        }
                        return _result;
                    } finally {
                        _stmt.close();
                    }
                }
        }
    }
}
