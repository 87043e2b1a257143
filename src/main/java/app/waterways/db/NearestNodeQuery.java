/*
 * Finds the node of one waterway graph nearest to a coordinate and returns it as a
 * WaterwayNodeEntity, or null when that graph has no nodes.
 */
package app.waterways.db;

import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class NearestNodeQuery implements Function1 {
    public final String graphId;
    public final double latitude;
    public final double longitude;

    public NearestNodeQuery(String graphId, double latitude, double longitude) {
        this.graphId = graphId;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public Object invoke(Object obj) {
        // Nodes are ranked by squared distance in degrees; the square root is skipped because it
        // would not change the order. For target (10, 20) and node (10.1, 20.2) the score is 0.01
        // + 0.04 = 0.05. Among equal scores, the query does not fix which row wins.
        String sql = "\n        SELECT * FROM waterway_nodes \n        WHERE graphId = ?\n        ORDER BY ((latitude - ?) * (latitude - ?) + (longitude - ?) * (longitude - ?)) ASC\n        LIMIT 1\n        ";
        SQLiteConnection _connection = (SQLiteConnection) obj;
        SQLiteStatement _stmt = _connection.prepare(sql);
        try {
            _stmt.bindText(1, this.graphId);
            // Each ? is its own parameter, so latitude is bound to both 2 and 3, and longitude to
            // 4 and 5.
            _stmt.bindDouble(2, this.latitude);
            _stmt.bindDouble(3, this.latitude);
            _stmt.bindDouble(4, this.longitude);
            _stmt.bindDouble(5, this.longitude);
            int _columnIndexOfGraphid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "graphId");
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
            int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");

            WaterwayNodeEntity _result = null;
            if (_stmt.step()) {
                String _tmpGraphid = _stmt.getText(_columnIndexOfGraphid);
                // The id column is read as a long and narrowed to int.
                int _tmp = (int) _stmt.getLong(_columnIndexOfId);
                double _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude);
                double _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude);

                _result = new WaterwayNodeEntity(_tmpGraphid, _tmp, _tmpLatitude, _tmpLongitude);
            }
            return _result;
        } finally {
            // Runs whether the query succeeds or throws, so the statement is always released.
            _stmt.close();
        }
    }
}
