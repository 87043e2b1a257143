/*
 * Runs one database read or write per call, picking it by the selector fixed at construction and
 * binding the stored argument string as the statement's only parameter. invoke receives the
 * per-call input as an untyped p1, which each branch casts to what it needs: a SQLiteConnection
 * for the database branches, a Pair for selector 6, and an AuthFinishingFailure.State for selector
 * 7. Each database branch follows the same order: prepare the SQL, bind the argument, step through
 * the rows, map columns into an entity, list, map, count, Boolean or Unit, and close the statement
 * in finally. The instance holds only the two immutable fields, so repeated calls do not share
 * state. Results come back as Any?, so every caller must cast to the type its selector produces.
 */
package app.tracks2

import androidx.room.AmbiguousColumnResolver
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.impl.model.WorkTypeConverters
import androidx.work.impl.model.WorkSpec
import app.db.migrations.Point2
import app.palette2.ReplacementColorEntity
import app.waterways.db.WaterwayEdgeEntity
import app.waterways.db.WaterwayNodeEntity
import app.models.Folder
import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure
import ru.evtatia.sdk.auth.finishing.failure.presentation.mapToUiState
import java.util.Date

/**
 * Runs one prepared database statement chosen by [selector], binding [argument] as its only
 * parameter. Selectors 6 and 7 instead compare or map [argument] against the given value.
 */
@Suppress("UnnecessaryVariable")
class WorkDbTask(val argument: String, val selector: Int) : (Any?) -> Any? {

    /**
     * The extra argument is accepted and then dropped, because no field stores it. An instance
     * built through this constructor behaves exactly like one built with only argument and
     * selector.
     */
    constructor(argument: String, selector: Int, extra: Any?) : this(argument, selector)

    /**
     * argument and selector stay fixed, and p1 is the only per-call input, so one instance can be
     * invoked many times, each time against a different connection. Passing the wrong kind of p1
     * for the selector, such as a Pair to a database selector, fails with ClassCastException at
     * the cast, before any SQL is prepared.
     */
    override fun invoke(p1: Any?): Any? {
        // Selectors 0 through 28 each have their own branch. Any other Int, for example 29 or -1,
        // reaches the else branch, which writes to workspec. Result types differ per branch, so
        // the caller must know which type its selector yields before casting the returned Any?.
        return when (selector) {
            // Computes the bounding box of one track: the four aggregates scan every track_points
            // row whose trackId equals argument.
            0 -> {
                val trackId = argument
                val sqLiteDatabase = p1 as SQLiteConnection
                val statement =
                    sqLiteDatabase.prepare("SELECT MAX(latitude) AS north, MIN(latitude) AS south, MAX(longitude) AS east, MIN(longitude) AS west FROM track_points WHERE trackId=?")
                // The same try/finally shape appears in every database branch. The prepared
                // statement is closed whether mapping succeeds or a read throws, so an exception
                // leaves no open statement behind on the connection.
                try {
                    // SQLite numbers bound parameters from 1, but result columns are read from 0.
                    // So index 1 here fills the single ?, and getDouble(0) below reads the first
                    // selected column, north.
                    var _argIndex = 1
                    statement.bindText(_argIndex, trackId)
                    // An aggregate query without GROUP BY returns exactly one row even when no
                    // points match, so step() is true for an unknown trackId too. MAX and MIN are
                    // then NULL, and SQLite reads a NULL as 0.0 when asked for a double. The
                    // result is a bounds object of zeros rather than the null of the else branch.
                    val _result = if (statement.step()) {
                        val _tmpNorth: Double
                        _tmpNorth = statement.getDouble(0)
                        val _tmpSouth: Double
                        _tmpSouth = statement.getDouble(1)
                        val _tmpEast: Double
                        _tmpEast = statement.getDouble(2)
                        val _tmpWest: Double
                        _tmpWest = statement.getDouble(3)
                        // The four values are passed by position in east, north, south, west
                        // order, which differs from the SELECT order of north, south, east, west.
                        // Because no parameter names are used, the constructor's parameter order
                        // alone decides which value lands in which bound.
                        TrackBounds(
                            _tmpEast,
                            _tmpNorth,
                            _tmpSouth,
                            _tmpWest,
                        )
                    } else {
                        null
                    }
                    _result
                } finally {
                    statement.close()
                }
            }
            // Looks up one tracks row whose id equals argument and maps it to a TrackEntity, or
            // returns null when no row matches.
            1 -> {
                val trackId = argument
                val sqLiteDatabase = p1 as SQLiteConnection
                val statement =
                    sqLiteDatabase.prepare("SELECT * FROM tracks WHERE tracks.id=?")
                try {
                    var _argIndex = 1
                    statement.bindText(_argIndex, trackId)
                    // Columns are located by name before stepping. A SELECT * over a table that
                    // lacks any of these columns therefore throws at once, even when no row would
                    // match. Lookup by name also makes the mapping independent of the table's
                    // column order.
                    val _cursorIndexOfId = getColumnIndexOrThrow(statement, "id")
                    val _cursorIndexOfCreationDate = getColumnIndexOrThrow(statement, "creationDate")
                    val _cursorIndexOfName = getColumnIndexOrThrow(statement, "name")
                    val _cursorIndexOfColor = getColumnIndexOrThrow(statement, "color")
                    val _cursorIndexOfVisible = getColumnIndexOrThrow(statement, "visible")
                    val _cursorIndexOfIsLive = getColumnIndexOrThrow(statement, "isLive")
                    val _cursorIndexOfDistance = getColumnIndexOrThrow(statement, "distance")
                    val _cursorIndexOfMaxSpeed = getColumnIndexOrThrow(statement, "maxSpeed")
                    val _cursorIndexOfAverageSpeed = getColumnIndexOrThrow(statement, "averageSpeed")
                    val _cursorIndexOfDuration = getColumnIndexOrThrow(statement, "duration")
                    // Only the first returned row is mapped. If several rows shared the id, the
                    // rest would be ignored, because step() is called just once.
                    val _result = if (statement.step()) {
                        val _tmpId: String
                        _tmpId = statement.getText(_cursorIndexOfId)
                        val _tmpCreationDate: Date
                        val _tmp: Long
                        // creationDate is stored as a Long and wrapped with Date(Long), which
                        // reads it as milliseconds since the epoch. For example, a stored 1500
                        // becomes one and a half seconds past the epoch.
                        _tmp = statement.getLong(_cursorIndexOfCreationDate)
                        _tmpCreationDate = Date(_tmp)
                        val _tmpName: String
                        _tmpName = statement.getText(_cursorIndexOfName)
                        val _tmpColor: String
                        _tmpColor = statement.getText(_cursorIndexOfColor)
                        val _tmpVisible: Boolean
                        // Boolean flags are stored as integers, and any nonzero value reads as
                        // true, so 1 and 2 both give true and only 0 gives false. The Long is
                        // first narrowed with toInt(), which keeps the low 32 bits, so a stored
                        // 4294967296 would narrow to 0 and read as false.
                        _tmpVisible = statement.getLong(_cursorIndexOfVisible).toInt() != 0
                        val _tmpIsLive: Boolean
                        _tmpIsLive = statement.getLong(_cursorIndexOfIsLive).toInt() != 0
                        val _tmpDistance: Float
                        // Distance and the two speeds are read as Double and narrowed to Float,
                        // which holds about seven significant digits. A stored 12345.6789
                        // therefore comes back near 12345.679.
                        _tmpDistance = statement.getDouble(_cursorIndexOfDistance).toFloat()
                        val _tmpMaxSpeed: Float
                        _tmpMaxSpeed = statement.getDouble(_cursorIndexOfMaxSpeed).toFloat()
                        val _tmpAverageSpeed: Float
                        _tmpAverageSpeed = statement.getDouble(_cursorIndexOfAverageSpeed).toFloat()
                        val _tmpDuration: Long
                        // duration is copied as a Long without narrowing or conversion.
                        _tmpDuration = statement.getLong(_cursorIndexOfDuration)
                        TrackEntity(
                            id = _tmpId,
                            creationDate = _tmpCreationDate,
                            name = _tmpName,
                            color = _tmpColor,
                            visible = _tmpVisible,
                            isLive = _tmpIsLive,
                            distance = _tmpDistance,
                            maxSpeed = _tmpMaxSpeed,
                            averageSpeed = _tmpAverageSpeed,
                            duration = _tmpDuration,
                        )
                    } else {
                        null
                    }
                    _result
                } finally {
                    statement.close()
                }
            }
            // Counts the stored points of one track. COUNT always yields one row, so an unknown
            // trackId gives 0L from the query itself, and the else branch's 0L only covers a
            // step() that produces nothing. For example, three matching rows give 3L, boxed into
            // Any?.
            2 -> {
                val it = argument
                val sqLiteDatabase = p1 as SQLiteConnection
                val statement =
                    sqLiteDatabase.prepare("SELECT COUNT(trackId) FROM track_points WHERE trackId=?")
                try {
                    var _argIndex = 1
                    statement.bindText(_argIndex, it)
                    val _result = if (statement.step()) {
                        val _tmp: Long
                        _tmp = statement.getLong(0)
                        _tmp
                    } else {
                        0L
                    }
                    _result
                } finally {
                    statement.close()
                }
            }
            // Deletes the tracks row whose id equals argument and returns the change count that
            // getTotalChangedRows reads from the connection.
            3 -> {
                val it = argument
                val sqLiteDatabase = p1 as SQLiteConnection
                val statement =
                    sqLiteDatabase.prepare("DELETE FROM tracks WHERE id=?")
                try {
                    var _argIndex = 1
                    statement.bindText(_argIndex, it)
                    // step() runs the DELETE to completion. The change count is read straight
                    // afterwards on the same connection, while this DELETE is still the latest
                    // change made through it. A result of 0 means no track had that id.
                    statement.step()
                    val _result = getTotalChangedRows(sqLiteDatabase)
                    _result
                } finally {
                    statement.close()
                }
            }
            // Collects every node of one waterway graph by exact graphId match. A graph with no
            // nodes yields an empty ArrayList, never null.
            4 -> {
                val id = argument
                val sqLiteDatabase = p1 as SQLiteConnection
                val statement =
                    sqLiteDatabase.prepare("SELECT * FROM waterway_nodes WHERE graphId = ?")
                try {
                    var _argIndex = 1
                    statement.bindText(_argIndex, id)
                    val _cursorIndexOfGraphId = getColumnIndexOrThrow(statement, "graphId")
                    val _cursorIndexOfId = getColumnIndexOrThrow(statement, "id")
                    val _cursorIndexOfLatitude = getColumnIndexOrThrow(statement, "latitude")
                    val _cursorIndexOfLongitude = getColumnIndexOrThrow(statement, "longitude")
                    // The query has no ORDER BY, so SQL promises no row order, and callers should
                    // not expect nodes sorted by id.
                    val _result = ArrayList<WaterwayNodeEntity>().apply {
                        while (statement.step()) {
                            val _item: WaterwayNodeEntity
                            val _tmpGraphId: String
                            _tmpGraphId = statement.getText(_cursorIndexOfGraphId)
                            val _tmpId: Int
                            // Node ids are narrowed with toInt(), which keeps only the low 32
                            // bits, so a stored 4294967297 would come back as 1.
                            _tmpId = statement.getLong(_cursorIndexOfId).toInt()
                            val _tmpLatitude: Double
                            _tmpLatitude = statement.getDouble(_cursorIndexOfLatitude)
                            val _tmpLongitude: Double
                            _tmpLongitude = statement.getDouble(_cursorIndexOfLongitude)
                            _item = WaterwayNodeEntity(
                                graphId = _tmpGraphId,
                                id = _tmpId,
                                latitude = _tmpLatitude,
                                longitude = _tmpLongitude,
                            )
                            add(_item)
                        }
                    }
                    _result
                } finally {
                    statement.close()
                }
            }
            // Collects every edge of one waterway graph by exact graphId match, as an ArrayList
            // that is empty when the graph has none.
            5 -> {
                val id = argument
                val sqLiteDatabase = p1 as SQLiteConnection
                val statement =
                    sqLiteDatabase.prepare("SELECT * FROM waterway_edges WHERE graphId = ?")
                try {
                    var _argIndex = 1
                    statement.bindText(_argIndex, id)
                    val _cursorIndexOfGraphId = getColumnIndexOrThrow(statement, "graphId")
                    val _cursorIndexOfNodeAid = getColumnIndexOrThrow(statement, "nodeAid")
                    val _cursorIndexOfNodeBid = getColumnIndexOrThrow(statement, "nodeBid")
                    val _cursorIndexOfWeight = getColumnIndexOrThrow(statement, "weight")
                    val _result = ArrayList<WaterwayEdgeEntity>().apply {
                        while (statement.step()) {
                            val _item: WaterwayEdgeEntity
                            val _tmpGraphId: String
                            _tmpGraphId = statement.getText(_cursorIndexOfGraphId)
                            val _tmpNodeAid: Int
                            // nodeAid and nodeBid are narrowed with toInt() in the same way as
                            // node ids in selector 4. Edge endpoints and node ids therefore agree
                            // even for stored values beyond the Int range.
                            _tmpNodeAid = statement.getLong(_cursorIndexOfNodeAid).toInt()
                            val _tmpNodeBid: Int
                            _tmpNodeBid = statement.getLong(_cursorIndexOfNodeBid).toInt()
                            val _tmpWeight: Double
                            // weight is read as a full Double, without narrowing.
                            _tmpWeight = statement.getDouble(_cursorIndexOfWeight)
                            _item = WaterwayEdgeEntity(
                                graphId = _tmpGraphId,
                                nodeAid = _tmpNodeAid,
                                nodeBid = _tmpNodeBid,
                                weight = _tmpWeight,
                            )
                            add(_item)
                        }
                    }
                    _result
                } finally {
                    statement.close()
                }
            }
            // Besides selector 7, this is the only branch that touches no database. p1 may be any
            // Pair, since the star-projected cast accepts every Pair. The result is true when the
            // first component equals argument. For example, Pair("a", 5) with argument "a" gives
            // true, and a null first component gives false. The second component is never read.
            6 -> {
                val id = argument
                val item = p1 as Pair<*, *>
                item.first == id
            }
            // No database access happens here. The result is the state's UI state with the argument
            // as its failure message.
            7 -> (p1 as AuthFinishingFailure.State).mapToUiState(argument)
            // Removes the folders row whose id equals argument and returns Unit. An unknown id is
            // not an error: the DELETE simply changes no rows, and no count is reported. Points
            // that name this folder are not touched by this statement; selector 10 removes points
            // by folderId.
            8 -> {
                val id = argument
                val sqLiteDatabase = p1 as SQLiteConnection
                val statement =
                    sqLiteDatabase.prepare("DELETE FROM folders WHERE id=?")
                try {
                    var _argIndex = 1
                    statement.bindText(_argIndex, id)
                    statement.step()
                } finally {
                    statement.close()
                }
                // Unit is produced only after the finally block, so a failure inside step()
                // propagates as an exception rather than yielding Unit.
                Unit
            }
            // Looks up one folders row whose id equals argument and maps it to a Folder, or
            // returns null when no row matches.
            9 -> {
                val id = argument
                val sqLiteDatabase = p1 as SQLiteConnection
                val statement =
                    sqLiteDatabase.prepare("SELECT * FROM folders WHERE id=?")
                try {
                    var _argIndex = 1
                    statement.bindText(_argIndex, id)
                    val _cursorIndexOfId = getColumnIndexOrThrow(statement, "id")
                    val _cursorIndexOfName = getColumnIndexOrThrow(statement, "name")
                    val _cursorIndexOfIcon = getColumnIndexOrThrow(statement, "icon")
                    val _cursorIndexOfVisible = getColumnIndexOrThrow(statement, "visible")
                    val _cursorIndexOfColor = getColumnIndexOrThrow(statement, "color")
                    // step() is called once, so only the first matching row becomes a Folder, even
                    // if more rows share the id.
                    val _result = if (statement.step()) {
                        val _tmpId: String
                        _tmpId = statement.getText(_cursorIndexOfId)
                        val _tmpName: String
                        _tmpName = statement.getText(_cursorIndexOfName)
                        val _tmpIcon: String
                        _tmpIcon = statement.getText(_cursorIndexOfIcon)
                        val _tmpVisible: Boolean
                        _tmpVisible = statement.getLong(_cursorIndexOfVisible).toInt() != 0
                        val _tmpColor: String
                        _tmpColor = statement.getText(_cursorIndexOfColor)
                        // Named arguments pass icon and color in a different order from how they
                        // were read. This is harmless, because names rather than positions decide
                        // which parameter receives each value.
                        Folder(
                            id = _tmpId,
                            name = _tmpName,
                            icon = _tmpIcon,
                            color = _tmpColor,
                            visible = _tmpVisible,
                        )
                    } else {
                        null
                    }
                    _result
                } finally {
                    statement.close()
                }
            }
            // Removes every points row whose folderId equals argument. Points with a NULL folderId
            // never satisfy =, so they stay. The branch returns Unit, so the caller does not learn
            // how many points were removed.
            10 -> {
                val it = argument
                val sqLiteDatabase = p1 as SQLiteConnection
                val statement =
                    sqLiteDatabase.prepare("DELETE FROM points WHERE folderId =?")
                try {
                    var _argIndex = 1
                    statement.bindText(_argIndex, it)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            // Deletes all replacement colors stored under one paletteId. A palette with none is a
            // no-op, and nothing is returned.
            11 -> {
                val id = argument
                val sqLiteDatabase = p1 as SQLiteConnection
                val statement =
                    sqLiteDatabase.prepare("DELETE FROM replacement_colors WHERE paletteId = ?")
                try {
                    var _argIndex = 1
                    statement.bindText(_argIndex, id)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            // Collects all replacement colors of one palette as an ArrayList, empty when the
            // palette has none, in no promised order.
            12 -> {
                val paletteId = argument
                val sqLiteDatabase = p1 as SQLiteConnection
                val statement =
                    sqLiteDatabase.prepare("SELECT * FROM replacement_colors WHERE paletteId = ?")
                try {
                    var _argIndex = 1
                    statement.bindText(_argIndex, paletteId)
                    val _cursorIndexOfPaletteId = getColumnIndexOrThrow(statement, "paletteId")
                    val _cursorIndexOfBaseRgb = getColumnIndexOrThrow(statement, "baseRgb")
                    val _cursorIndexOfRgb = getColumnIndexOrThrow(statement, "rgb")
                    val _cursorIndexOfLabL = getColumnIndexOrThrow(statement, "labL")
                    val _cursorIndexOfLabA = getColumnIndexOrThrow(statement, "labA")
                    val _cursorIndexOfLabB = getColumnIndexOrThrow(statement, "labB")
                    val _result = ArrayList<ReplacementColorEntity>().apply {
                        while (statement.step()) {
                            val _item: ReplacementColorEntity
                            val _tmpPaletteId: String
                            _tmpPaletteId = statement.getText(_cursorIndexOfPaletteId)
                            val _tmpBaseRgb: Int
                            // baseRgb and rgb are stored as integers and narrowed with toInt(),
                            // which keeps the low 32 bits. A negative Int written as a Long, such
                            // as -5, therefore comes back as -5.
                            _tmpBaseRgb = statement.getLong(_cursorIndexOfBaseRgb).toInt()
                            val _tmpRgb: Int
                            _tmpRgb = statement.getLong(_cursorIndexOfRgb).toInt()
                            val _tmpLabL: Double
                            _tmpLabL = statement.getDouble(_cursorIndexOfLabL)
                            val _tmpLabA: Double
                            _tmpLabA = statement.getDouble(_cursorIndexOfLabA)
                            val _tmpLabB: Double
                            _tmpLabB = statement.getDouble(_cursorIndexOfLabB)
                            // paletteId is read first but passed last, and the named arguments
                            // make that order irrelevant.
                            _item = ReplacementColorEntity(
                                baseRgb = _tmpBaseRgb,
                                rgb = _tmpRgb,
                                labL = _tmpLabL,
                                labA = _tmpLabA,
                                labB = _tmpLabB,
                                paletteId = _tmpPaletteId,
                            )
                            add(_item)
                        }
                    }
                    _result
                } finally {
                    statement.close()
                }
            }
            // Runs the same query and the same row mapping as selector 12, so both selectors
            // return equal lists for the same paletteId. An edit to one branch is not picked up by
            // the other.
            13 -> {
                val paletteId = argument
                val sqLiteDatabase = p1 as SQLiteConnection
                val statement =
                    sqLiteDatabase.prepare("SELECT * FROM replacement_colors WHERE paletteId = ?")
                try {
                    var _argIndex = 1
                    statement.bindText(_argIndex, paletteId)
                    val _cursorIndexOfPaletteId = getColumnIndexOrThrow(statement, "paletteId")
                    val _cursorIndexOfBaseRgb = getColumnIndexOrThrow(statement, "baseRgb")
                    val _cursorIndexOfRgb = getColumnIndexOrThrow(statement, "rgb")
                    val _cursorIndexOfLabL = getColumnIndexOrThrow(statement, "labL")
                    val _cursorIndexOfLabA = getColumnIndexOrThrow(statement, "labA")
                    val _cursorIndexOfLabB = getColumnIndexOrThrow(statement, "labB")
                    val _result = ArrayList<ReplacementColorEntity>().apply {
                        while (statement.step()) {
                            val _item: ReplacementColorEntity
                            val _tmpPaletteId: String
                            _tmpPaletteId = statement.getText(_cursorIndexOfPaletteId)
                            val _tmpBaseRgb: Int
                            _tmpBaseRgb = statement.getLong(_cursorIndexOfBaseRgb).toInt()
                            val _tmpRgb: Int
                            _tmpRgb = statement.getLong(_cursorIndexOfRgb).toInt()
                            val _tmpLabL: Double
                            _tmpLabL = statement.getDouble(_cursorIndexOfLabL)
                            val _tmpLabA: Double
                            _tmpLabA = statement.getDouble(_cursorIndexOfLabA)
                            val _tmpLabB: Double
                            _tmpLabB = statement.getDouble(_cursorIndexOfLabB)
                            _item = ReplacementColorEntity(
                                baseRgb = _tmpBaseRgb,
                                rgb = _tmpRgb,
                                labL = _tmpLabL,
                                labA = _tmpLabA,
                                labB = _tmpLabB,
                                paletteId = _tmpPaletteId,
                            )
                            add(_item)
                        }
                    }
                    _result
                } finally {
                    statement.close()
                }
            }
            // Looks up one points row whose id equals argument and maps it to a Point2, or returns
            // null when no row matches. Only the first row is read.
            14 -> {
                val id = argument
                val sqLiteDatabase = p1 as SQLiteConnection
                val statement =
                    sqLiteDatabase.prepare("SELECT * FROM points WHERE points.id=?")
                try {
                    var _argIndex = 1
                    statement.bindText(_argIndex, id)
                    val _cursorIndexOfId = getColumnIndexOrThrow(statement, "id")
                    val _cursorIndexOfLongitude = getColumnIndexOrThrow(statement, "longitude")
                    val _cursorIndexOfLatitude = getColumnIndexOrThrow(statement, "latitude")
                    val _cursorIndexOfName = getColumnIndexOrThrow(statement, "name")
                    val _cursorIndexOfDescription = getColumnIndexOrThrow(statement, "description")
                    val _cursorIndexOfColor = getColumnIndexOrThrow(statement, "color")
                    val _cursorIndexOfIcon = getColumnIndexOrThrow(statement, "icon")
                    val _cursorIndexOfCreationDate = getColumnIndexOrThrow(statement, "creationDate")
                    val _cursorIndexOfFolderId = getColumnIndexOrThrow(statement, "folderId")
                    val _cursorIndexOfVisible = getColumnIndexOrThrow(statement, "visible")
                    val _cursorIndexOfImagePath = getColumnIndexOrThrow(statement, "imagePath")
                    val _result = if (statement.step()) {
                        val _tmpId: String
                        _tmpId = statement.getText(_cursorIndexOfId)
                        val _tmpLongitude: Double
                        _tmpLongitude = statement.getDouble(_cursorIndexOfLongitude)
                        val _tmpLatitude: Double
                        _tmpLatitude = statement.getDouble(_cursorIndexOfLatitude)
                        val _tmpName: String
                        _tmpName = statement.getText(_cursorIndexOfName)
                        val _tmpDescription: String
                        _tmpDescription = statement.getText(_cursorIndexOfDescription)
                        val _tmpColor: String
                        _tmpColor = statement.getText(_cursorIndexOfColor)
                        val _tmpIcon: String
                        _tmpIcon = statement.getText(_cursorIndexOfIcon)
                        val _tmpCreationDate: Date
                        val _tmp: Long
                        _tmp = statement.getLong(_cursorIndexOfCreationDate)
                        _tmpCreationDate = Date(_tmp)
                        // folderId and imagePath are nullable, so isNull is tested before getText,
                        // and a NULL column becomes a Kotlin null in the Point2.
                        val _tmpFolderId: String?
                        if (statement.isNull(_cursorIndexOfFolderId)) {
                            _tmpFolderId = null
                        } else {
                            _tmpFolderId = statement.getText(_cursorIndexOfFolderId)
                        }
                        val _tmpVisible: Boolean
                        // The visible column feeds the isVisible parameter. Because the two names
                        // differ, this line is where they are linked.
                        _tmpVisible = statement.getLong(_cursorIndexOfVisible).toInt() != 0
                        val _tmpImagePath: String?
                        if (statement.isNull(_cursorIndexOfImagePath)) {
                            _tmpImagePath = null
                        } else {
                            _tmpImagePath = statement.getText(_cursorIndexOfImagePath)
                        }
                        Point2(
                            id = _tmpId,
                            longitude = _tmpLongitude,
                            latitude = _tmpLatitude,
                            name = _tmpName,
                            description = _tmpDescription,
                            color = _tmpColor,
                            icon = _tmpIcon,
                            creationDate = _tmpCreationDate,
                            folderId = _tmpFolderId,
                            isVisible = _tmpVisible,
                            imagePath = _tmpImagePath,
                        )
                    } else {
                        null
                    }
                    _result
                } finally {
                    statement.close()
                }
            }
            // Loads the points of one folder joined with their folders rows, and groups them into
            // a map from each point to the folders found on its rows.
            15 -> {
                val folderId = argument
                val sqLiteDatabase = p1 as SQLiteConnection
                // An inner JOIN drops any point whose folderId matches no folders row, so such a
                // point is absent from the map rather than mapped to an empty list.
                val statement =
                    sqLiteDatabase.prepare(
                        """
          SELECT * FROM points JOIN folders ON points.folderId = folders.id WHERE points.folderId =?
        """.trimIndent(),
                    )
                try {
                    var _argIndex = 1
                    statement.bindText(_argIndex, folderId)
                    // For SELECT * over a join, the result columns are all points columns followed
                    // by all folders columns, so the shared names appear twice in this list.
                    val columns = statement.getColumnNames()
                    // The first array names the points columns and the second the folders columns,
                    // and the resolver's answer keeps this shape. indexes[0][k] is the position of
                    // the k-th points name, and indexes[1][k] that of the k-th folders name. For
                    // example, indexes[0][3] locates the point's name and indexes[1][1] the
                    // folder's name.
                    val columnIndexes0 = arrayOf(arrayOf("id", "longitude", "latitude",
                        "name", "description", "color",
                        "icon", "creationDate", "folderId",
                        "visible", "imagePath",),
                        arrayOf("id", "name", "color", "icon", "visible"),)
                    // Both tables have id/name/color/icon/visible columns, so indices are resolved per table
                    val indexes = AmbiguousColumnResolver.resolve(columns, columnIndexes0)
                    // LinkedHashMap keeps keys in the order of their first row. Rows whose Point2
                    // values are equal under Point2.equals share one entry and one list.
                    val _result = LinkedHashMap<Point2, MutableList<Folder>>()
                    // Each row yields one Point2 key and at most one Folder. If several folders
                    // rows match a point's folderId, the point collects one list element per row.
                    while (statement.step()) {
                        val _tmpKey: Point2
                        val _tmpKeyId: String
                        // The point's columns are read through indexes[0] in the exact order of
                        // the first name array. Adding or moving a name there shifts every
                        // subscript used below.
                        _tmpKeyId = statement.getText(indexes[0][0])
                        val _tmpKeyLongitude: Double
                        _tmpKeyLongitude = statement.getDouble(indexes[0][1])
                        val _tmpKeyLatitude: Double
                        _tmpKeyLatitude = statement.getDouble(indexes[0][2])
                        val _tmpKeyName: String
                        _tmpKeyName = statement.getText(indexes[0][3])
                        val _tmpKeyDescription: String
                        _tmpKeyDescription = statement.getText(indexes[0][4])
                        val _tmpKeyColor: String
                        _tmpKeyColor = statement.getText(indexes[0][5])
                        val _tmpKeyIcon: String
                        _tmpKeyIcon = statement.getText(indexes[0][6])
                        val _tmpKeyCreationDate: Date
                        val _tmpKeyTmp: Long
                        _tmpKeyTmp = statement.getLong(indexes[0][7])
                        _tmpKeyCreationDate = Date(_tmpKeyTmp)
                        val _tmpKeyFolderId: String?
                        if (statement.isNull(indexes[0][8])) {
                            _tmpKeyFolderId = null
                        } else {
                            _tmpKeyFolderId = statement.getText(indexes[0][8])
                        }
                        val _tmpKeyVisible: Boolean
                        _tmpKeyVisible = statement.getLong(indexes[0][9]).toInt() != 0
                        val _tmpKeyImagePath: String?
                        if (statement.isNull(indexes[0][10])) {
                            _tmpKeyImagePath = null
                        } else {
                            _tmpKeyImagePath = statement.getText(indexes[0][10])
                        }
                        _tmpKey = Point2(
                            id = _tmpKeyId,
                            longitude = _tmpKeyLongitude,
                            latitude = _tmpKeyLatitude,
                            name = _tmpKeyName,
                            description = _tmpKeyDescription,
                            color = _tmpKeyColor,
                            icon = _tmpKeyIcon,
                            creationDate = _tmpKeyCreationDate,
                            folderId = _tmpKeyFolderId,
                            isVisible = _tmpKeyVisible,
                            imagePath = _tmpKeyImagePath,
                        )
                        // The folder counts as absent only when all five of its columns are NULL.
                        // If any one holds a value, all five are read, and the resulting Folder is
                        // appended to the point's list.
                        val _tmpValue: Folder?
                        if (statement.isNull(indexes[1][0]) &&
                            statement.isNull(indexes[1][1]) &&
                            statement.isNull(indexes[1][2]) &&
                            statement.isNull(indexes[1][3]) &&
                            statement.isNull(indexes[1][4])
                        ) {
                            _tmpValue = null
                        } else {
                            val _tmpValueId: String
                            _tmpValueId = statement.getText(indexes[1][0])
                            val _tmpValueName: String
                            _tmpValueName = statement.getText(indexes[1][1])
                            val _tmpValueColor: String
                            _tmpValueColor = statement.getText(indexes[1][2])
                            val _tmpValueIcon: String
                            _tmpValueIcon = statement.getText(indexes[1][3])
                            val _tmpValueVisible: Boolean
                            _tmpValueVisible = statement.getLong(indexes[1][4]).toInt() != 0
                            _tmpValue = Folder(
                                id = _tmpValueId,
                                name = _tmpValueName,
                                icon = _tmpValueIcon,
                                color = _tmpValueColor,
                                visible = _tmpValueVisible,
                            )
                        }
                        val _values: MutableList<Folder>
                        // Reusing an existing list lets a second row for the same point append to
                        // it instead of replacing it. The first row for a point creates and stores
                        // a fresh ArrayList before anything is added.
                        if (_result.containsKey(_tmpKey)) {
                            _values = _result.getValue(_tmpKey)
                        } else {
                            _values = ArrayList()
                            _result[_tmpKey] = _values
                        }
                        // When the folder is absent, the point keeps its entry with a possibly
                        // empty list, because the list was stored in the map before this add.
                        _tmpValue?.let { _values.add(it) }
                    }
                    _result
                } finally {
                    statement.close()
                }
            }
            // Runs the same query and mapping as selector 14, so for the same id both selectors
            // return equal Point2 values, or both return null.
            16 -> {
                val id = argument
                val sqLiteDatabase = p1 as SQLiteConnection
                val statement =
                    sqLiteDatabase.prepare("SELECT * FROM points WHERE points.id=?")
                try {
                    var _argIndex = 1
                    statement.bindText(_argIndex, id)
                    val _cursorIndexOfId = getColumnIndexOrThrow(statement, "id")
                    val _cursorIndexOfLongitude = getColumnIndexOrThrow(statement, "longitude")
                    val _cursorIndexOfLatitude = getColumnIndexOrThrow(statement, "latitude")
                    val _cursorIndexOfName = getColumnIndexOrThrow(statement, "name")
                    val _cursorIndexOfDescription = getColumnIndexOrThrow(statement, "description")
                    val _cursorIndexOfColor = getColumnIndexOrThrow(statement, "color")
                    val _cursorIndexOfIcon = getColumnIndexOrThrow(statement, "icon")
                    val _cursorIndexOfCreationDate = getColumnIndexOrThrow(statement, "creationDate")
                    val _cursorIndexOfFolderId = getColumnIndexOrThrow(statement, "folderId")
                    val _cursorIndexOfVisible = getColumnIndexOrThrow(statement, "visible")
                    val _cursorIndexOfImagePath = getColumnIndexOrThrow(statement, "imagePath")
                    val _result = if (statement.step()) {
                        val _tmpId: String
                        _tmpId = statement.getText(_cursorIndexOfId)
                        val _tmpLongitude: Double
                        _tmpLongitude = statement.getDouble(_cursorIndexOfLongitude)
                        val _tmpLatitude: Double
                        _tmpLatitude = statement.getDouble(_cursorIndexOfLatitude)
                        val _tmpName: String
                        _tmpName = statement.getText(_cursorIndexOfName)
                        val _tmpDescription: String
                        _tmpDescription = statement.getText(_cursorIndexOfDescription)
                        val _tmpColor: String
                        _tmpColor = statement.getText(_cursorIndexOfColor)
                        val _tmpIcon: String
                        _tmpIcon = statement.getText(_cursorIndexOfIcon)
                        val _tmpCreationDate: Date
                        val _tmp: Long
                        _tmp = statement.getLong(_cursorIndexOfCreationDate)
                        _tmpCreationDate = Date(_tmp)
                        val _tmpFolderId: String?
                        if (statement.isNull(_cursorIndexOfFolderId)) {
                            _tmpFolderId = null
                        } else {
                            _tmpFolderId = statement.getText(_cursorIndexOfFolderId)
                        }
                        val _tmpVisible: Boolean
                        _tmpVisible = statement.getLong(_cursorIndexOfVisible).toInt() != 0
                        val _tmpImagePath: String?
                        if (statement.isNull(_cursorIndexOfImagePath)) {
                            _tmpImagePath = null
                        } else {
                            _tmpImagePath = statement.getText(_cursorIndexOfImagePath)
                        }
                        Point2(
                            id = _tmpId,
                            longitude = _tmpLongitude,
                            latitude = _tmpLatitude,
                            name = _tmpName,
                            description = _tmpDescription,
                            color = _tmpColor,
                            icon = _tmpIcon,
                            creationDate = _tmpCreationDate,
                            folderId = _tmpFolderId,
                            isVisible = _tmpVisible,
                            imagePath = _tmpImagePath,
                        )
                    } else {
                        null
                    }
                    _result
                } finally {
                    statement.close()
                }
            }
            // Deletes one points row by id and returns the change count read right after step(). A
            // result of 0 means no point had that id.
            17 -> {
                val it = argument
                val sqLiteDatabase = p1 as SQLiteConnection
                val statement =
                    sqLiteDatabase.prepare("DELETE FROM points WHERE id=?")
                try {
                    var _argIndex = 1
                    statement.bindText(_argIndex, it)
                    statement.step()
                    val _result = getTotalChangedRows(sqLiteDatabase)
                    _result
                } finally {
                    statement.close()
                }
            }
            // Tells whether any dependency row names argument as its prerequisite. COUNT(*)>0
            // makes SQLite return 1 or 0, which the branch turns into true or false. For example,
            // three matching rows give 1 and true, and none give 0 and false.
            18 -> {
                val id = argument
                val sqLiteDatabase = p1 as SQLiteConnection
                val statement =
                    sqLiteDatabase.prepare("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?")
                try {
                    var _argIndex = 1
                    statement.bindText(_argIndex, id)
                    val _result = if (statement.step()) {
                        val _tmp: Int
                        _tmp = statement.getLong(0).toInt()
                        _tmp != 0
                    } else {
                        false
                    }
                    _result
                } finally {
                    statement.close()
                }
            }
            // Returns the work_spec_id of every dependency row whose prerequisite_id equals
            // argument. Duplicate rows in the table would produce duplicate ids, and no match
            // gives an empty list.
            19 -> {
                val prerequisiteId = argument
                val sqLiteDatabase = p1 as SQLiteConnection
                val statement =
                    sqLiteDatabase.prepare("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
                try {
                    var _argIndex = 1
                    statement.bindText(_argIndex, prerequisiteId)
                    val _result = ArrayList<String>().apply {
                        while (statement.step()) {
                            val _item: String
                            _item = statement.getText(0)
                            add(_item)
                        }
                    }
                    _result
                } finally {
                    statement.close()
                }
            }
            // True only when no dependency row of this work spec points at a prerequisite whose
            // workspec state differs from 2. For example, with two prerequisites in states 2 and
            // 0, the count is 1, 1=0 evaluates to 0, and the result is false. With no dependency
            // rows, or only prerequisites with no workspec row, the count is 0 and the result is
            // true.
            20 -> {
                val id = argument
                val sqLiteDatabase = p1 as SQLiteConnection
                val statement =
                    sqLiteDatabase.prepare("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)")
                try {
                    var _argIndex = 1
                    statement.bindText(_argIndex, id)
                    val _result = if (statement.step()) {
                        val _tmp: Int
                        _tmp = statement.getLong(0).toInt()
                        _tmp != 0
                    } else {
                        false
                    }
                    _result
                } finally {
                    statement.close()
                }
            }
            // Reads a nullable long preference by key. A missing key and a stored NULL both give
            // null, so the caller cannot tell the two apart from the result.
            21 -> {
                val key = argument
                val _db = p1 as SQLiteConnection
                // The backticks around key make SQLite read the word as the column name. The ?
                // parameter still receives argument as plain text.
                val _stmt: SQLiteStatement = _db.prepare(
                    """
        SELECT long_value FROM Preference where `key`=?
        """.trimIndent(),
                )
                // This branch returns from invoke directly instead of yielding a when value. The
                // finally block still runs before the return completes, so the statement is closed
                // either way.
                return try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, key)
                    val _result = if (_stmt.step()) {
                        val _tmp: Long?
                        if (_stmt.isNull(0)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(0)
                        }
                        _tmp
                    } else {
                        null
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            // Deletes the SystemIdInfo rows whose work_spec_id equals argument and returns Unit,
            // with no count of removed rows.
            22 -> {
                val id = argument
                val sqLiteDatabase = p1 as SQLiteConnection
                val statement =
                    sqLiteDatabase.prepare("DELETE FROM SystemIdInfo where work_spec_id=?")
                try {
                    var _argIndex = 1
                    statement.bindText(_argIndex, id)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            // Collects every name recorded in workname for one work spec, in no promised order. A
            // spec with no names gives an empty list.
            23 -> {
                val id = argument
                val sqLiteDatabase = p1 as SQLiteConnection
                val statement =
                    sqLiteDatabase.prepare("SELECT name FROM workname WHERE work_spec_id=?")
                try {
                    var _argIndex = 1
                    statement.bindText(_argIndex, id)
                    val _result = ArrayList<String>().apply {
                        while (statement.step()) {
                            val _item: String
                            _item = statement.getText(0)
                            add(_item)
                        }
                    }
                    _result
                } finally {
                    statement.close()
                }
            }
            // Removes the WorkProgress rows stored for one work spec. A spec with none is a no-op,
            // and Unit is returned either way.
            24 -> {
                val id = argument
                val sqLiteDatabase = p1 as SQLiteConnection
                val statement =
                    sqLiteDatabase.prepare("DELETE from WorkProgress where work_spec_id=?")
                try {
                    var _argIndex = 1
                    statement.bindText(_argIndex, id)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            // Loads one complete workspec row into a WorkSpec, or returns null when no row has
            // this id.
            25 -> {
                val id = argument
                val sqLiteDatabase = p1 as SQLiteConnection
                val statement =
                    sqLiteDatabase.prepare("SELECT * FROM workspec WHERE id=?")
                try {
                    var _argIndex = 1
                    statement.bindText(_argIndex, id)
                    // Every column is located by name before stepping, so a workspec table missing
                    // any of them throws here even when the id has no row.
                    val _cursorIndexOfId = getColumnIndexOrThrow(statement, "id")
                    val _cursorIndexOfState = getColumnIndexOrThrow(statement, "state")
                    val _cursorIndexOfWorkerClassName =
                        getColumnIndexOrThrow(statement, "worker_class_name")
                    val _cursorIndexOfInputMergerClassName =
                        getColumnIndexOrThrow(statement, "input_merger_class_name")
                    val _cursorIndexOfInput = getColumnIndexOrThrow(statement, "input")
                    val _cursorIndexOfOutput = getColumnIndexOrThrow(statement, "output")
                    val _cursorIndexOfInitialDelay = getColumnIndexOrThrow(statement, "initial_delay")
                    val _cursorIndexOfIntervalDuration =
                        getColumnIndexOrThrow(statement, "interval_duration")
                    val _cursorIndexOfFlexDuration = getColumnIndexOrThrow(statement, "flex_duration")
                    val _cursorIndexOfRunAttemptCount =
                        getColumnIndexOrThrow(statement, "run_attempt_count")
                    val _cursorIndexOfBackoffPolicy = getColumnIndexOrThrow(statement, "backoff_policy")
                    val _cursorIndexOfBackoffDelayDuration =
                        getColumnIndexOrThrow(statement, "backoff_delay_duration")
                    val _cursorIndexOfLastEnqueueTime =
                        getColumnIndexOrThrow(statement, "last_enqueue_time")
                    val _cursorIndexOfMinimumRetentionDuration =
                        getColumnIndexOrThrow(statement, "minimum_retention_duration")
                    val _cursorIndexOfScheduleRequestedAt =
                        getColumnIndexOrThrow(statement, "schedule_requested_at")
                    val _cursorIndexOfRunInForeground =
                        getColumnIndexOrThrow(statement, "run_in_foreground")
                    val _cursorIndexOfOutOfQuotaPolicy =
                        getColumnIndexOrThrow(statement, "out_of_quota_policy")
                    val _cursorIndexOfPeriodCount = getColumnIndexOrThrow(statement, "period_count")
                    val _cursorIndexOfGeneration = getColumnIndexOrThrow(statement, "generation")
                    val _cursorIndexOfNextScheduleTimeOverride =
                        getColumnIndexOrThrow(statement, "next_schedule_time_override")
                    val _cursorIndexOfNextScheduleTimeOverrideGeneration =
                        getColumnIndexOrThrow(statement, "next_schedule_time_override_generation")
                    val _cursorIndexOfStopReason = getColumnIndexOrThrow(statement, "stop_reason")
                    val _cursorIndexOfTraceTag = getColumnIndexOrThrow(statement, "trace_tag")
                    val _cursorIndexOfBackoffOnSystemInterruptions =
                        getColumnIndexOrThrow(statement, "backoff_on_system_interruptions")
                    val _cursorIndexOfRequiredNetworkType =
                        getColumnIndexOrThrow(statement, "required_network_type")
                    val _cursorIndexOfRequiredNetworkRequest =
                        getColumnIndexOrThrow(statement, "required_network_request")
                    val _cursorIndexOfRequiresCharging =
                        getColumnIndexOrThrow(statement, "requires_charging")
                    val _cursorIndexOfRequiresDeviceIdle =
                        getColumnIndexOrThrow(statement, "requires_device_idle")
                    val _cursorIndexOfRequiresBatteryNotLow =
                        getColumnIndexOrThrow(statement, "requires_battery_not_low")
                    val _cursorIndexOfRequiresStorageNotLow =
                        getColumnIndexOrThrow(statement, "requires_storage_not_low")
                    val _cursorIndexOfTriggerContentUpdateDelay =
                        getColumnIndexOrThrow(statement, "trigger_content_update_delay")
                    val _cursorIndexOfTriggerMaxContentDelay =
                        getColumnIndexOrThrow(statement, "trigger_max_content_delay")
                    val _cursorIndexOfContentUriTriggers =
                        getColumnIndexOrThrow(statement, "content_uri_triggers")
                    val _result = if (statement.step()) {
                        val _tmpId: String
                        _tmpId = statement.getText(_cursorIndexOfId)
                        val _tmp: Int
                        _tmp = statement.getLong(_cursorIndexOfState).toInt()
                        // Integer-coded columns (state, network type, backoff policy and
                        // out-of-quota policy) pass through WorkTypeConverters, which turn each
                        // stored Int into the matching WorkManager value.
                        val _tmpState = WorkTypeConverters.intToState(_tmp)
                        val _tmpWorkerClassName: String
                        _tmpWorkerClassName = statement.getText(_cursorIndexOfWorkerClassName)
                        val _tmpInputMergerClassName: String
                        _tmpInputMergerClassName =
                            statement.getText(_cursorIndexOfInputMergerClassName)
                        val _tmp_1: ByteArray
                        _tmp_1 = statement.getBlob(_cursorIndexOfInput)
                        // input and output are blobs that Data.fromByteArray turns back into Data
                        // values.
                        val _tmpInput = Data.fromByteArray(_tmp_1)
                        val _tmp_2: ByteArray
                        _tmp_2 = statement.getBlob(_cursorIndexOfOutput)
                        val _tmpOutput = Data.fromByteArray(_tmp_2)
                        val _tmpInitialDelay: Long
                        _tmpInitialDelay = statement.getLong(_cursorIndexOfInitialDelay)
                        val _tmpIntervalDuration: Long
                        _tmpIntervalDuration = statement.getLong(_cursorIndexOfIntervalDuration)
                        val _tmpFlexIntervalDuration: Long
                        _tmpFlexIntervalDuration = statement.getLong(_cursorIndexOfFlexDuration)
                        // Constraints are rebuilt from separate flat columns: the network type,
                        // four requirement flags, two content-trigger delays and the trigger blob.
                        val _tmpConstraints: Constraints
                        val _tmpRequiredNetworkType_1: Int
                        _tmpRequiredNetworkType_1 = statement.getLong(_cursorIndexOfRequiredNetworkType).toInt()
                        val _tmpRequiredNetworkType = WorkTypeConverters.intToNetworkType(_tmpRequiredNetworkType_1)
                        val _tmp_3: ByteArray
                        _tmp_3 = statement.getBlob(_cursorIndexOfRequiredNetworkRequest)
                        // The stored network request is not read back: WorkManager's public API cannot rebuild it.
                        val _tmpRequiresCharging: Boolean
                        _tmpRequiresCharging = statement.getLong(_cursorIndexOfRequiresCharging)
                            .toInt() != 0
                        val _tmpRequiresDeviceIdle: Boolean
                        _tmpRequiresDeviceIdle = statement.getLong(_cursorIndexOfRequiresDeviceIdle)
                            .toInt() != 0
                        val _tmpRequiresBatteryNotLow: Boolean
                        _tmpRequiresBatteryNotLow =
                            statement.getLong(_cursorIndexOfRequiresBatteryNotLow).toInt() != 0
                        val _tmpRequiresStorageNotLow: Boolean
                        _tmpRequiresStorageNotLow =
                            statement.getLong(_cursorIndexOfRequiresStorageNotLow).toInt() != 0
                        val _tmpTriggerContentUpdateDelay: Long
                        _tmpTriggerContentUpdateDelay = statement.getLong(_cursorIndexOfTriggerContentUpdateDelay)
                        val _tmpTriggerMaxContentDelay: Long
                        _tmpTriggerMaxContentDelay = statement.getLong(_cursorIndexOfTriggerMaxContentDelay)
                        val _tmp_4: ByteArray
                        _tmp_4 = statement.getBlob(_cursorIndexOfContentUriTriggers)
                        // content_uri_triggers is a blob that WorkTypeConverters decodes into the
                        // set of content URI triggers passed to Constraints.
                        val _tmpContentUriTriggers = WorkTypeConverters.byteArrayToSetOfTriggers(_tmp_4)
                        _tmpConstraints = Constraints(
                            requiredNetworkType = _tmpRequiredNetworkType,
                            requiresCharging = _tmpRequiresCharging,
                            requiresDeviceIdle = _tmpRequiresDeviceIdle,
                            requiresBatteryNotLow = _tmpRequiresBatteryNotLow,
                            requiresStorageNotLow = _tmpRequiresStorageNotLow,
                            contentTriggerUpdateDelayMillis = _tmpTriggerContentUpdateDelay,
                            contentTriggerMaxDelayMillis = _tmpTriggerMaxContentDelay,
                            contentUriTriggers = _tmpContentUriTriggers,
                        )
                        val _tmpRunAttemptCount: Int
                        // Counters such as run_attempt_count, period_count, generation and
                        // stop_reason are narrowed from the stored Long with toInt(). Durations
                        // and times such as backoff_delay_duration stay Long.
                        _tmpRunAttemptCount = statement.getLong(_cursorIndexOfRunAttemptCount).toInt()
                        val _tmp_5: Int
                        _tmp_5 = statement.getLong(_cursorIndexOfBackoffPolicy).toInt()
                        val _tmpBackoffPolicy = WorkTypeConverters.intToBackoffPolicy(_tmp_5)
                        val _tmpBackoffDelayDuration: Long
                        _tmpBackoffDelayDuration = statement.getLong(_cursorIndexOfBackoffDelayDuration)
                        val _tmpLastEnqueueTime: Long
                        _tmpLastEnqueueTime = statement.getLong(_cursorIndexOfLastEnqueueTime)
                        val _tmpMinimumRetentionDuration: Long
                        _tmpMinimumRetentionDuration = statement.getLong(_cursorIndexOfMinimumRetentionDuration)
                        val _tmpScheduleRequestedAt: Long
                        _tmpScheduleRequestedAt = statement.getLong(_cursorIndexOfScheduleRequestedAt)
                        val _tmpRunInForeground: Boolean
                        // The run_in_foreground column becomes the expedited property of WorkSpec.
                        // Because the names differ, this link is visible only here.
                        _tmpRunInForeground = statement.getLong(_cursorIndexOfRunInForeground).toInt() != 0
                        val _tmp_6: Int
                        _tmp_6 = statement.getLong(_cursorIndexOfOutOfQuotaPolicy).toInt()
                        val _tmpOutOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy(_tmp_6)
                        val _tmpPeriodCount: Int
                        _tmpPeriodCount = statement.getLong(_cursorIndexOfPeriodCount).toInt()
                        val _tmpGeneration: Int
                        _tmpGeneration = statement.getLong(_cursorIndexOfGeneration).toInt()
                        val _tmpNextScheduleTimeOverride: Long
                        _tmpNextScheduleTimeOverride = statement.getLong(_cursorIndexOfNextScheduleTimeOverride)
                        val _tmpNextScheduleTimeOverrideGeneration: Int
                        _tmpNextScheduleTimeOverrideGeneration = statement.getLong(_cursorIndexOfNextScheduleTimeOverrideGeneration).toInt()
                        val _tmpStopReason: Int
                        _tmpStopReason = statement.getLong(_cursorIndexOfStopReason).toInt()
                        // trace_tag may be NULL, and a NULL becomes a null traceTag rather than a
                        // text read.
                        val _tmpTraceTag: String?
                        if (statement.isNull(_cursorIndexOfTraceTag)) {
                            _tmpTraceTag = null
                        } else {
                            _tmpTraceTag = statement.getText(_cursorIndexOfTraceTag)
                        }
                        val _tmp_7: Int?
                        if (statement.isNull(_cursorIndexOfBackoffOnSystemInterruptions)) {
                            _tmp_7 = null
                        } else {
                            _tmp_7 = statement.getLong(_cursorIndexOfBackoffOnSystemInterruptions)
                                .toInt()
                        }
                        val _tmpBackoffOnSystemInterruptions: Boolean?
                        if (_tmp_7 == null) {
                            _tmpBackoffOnSystemInterruptions = null
                        } else {
                            _tmpBackoffOnSystemInterruptions = _tmp_7.toInt() != 0
                        }
                        WorkSpec(
                            id = _tmpId,
                            state = _tmpState,
                            workerClassName = _tmpWorkerClassName,
                            inputMergerClassName = _tmpInputMergerClassName,
                            input = _tmpInput,
                            output = _tmpOutput,
                            initialDelay = _tmpInitialDelay,
                            intervalDuration = _tmpIntervalDuration,
                            flexDuration = _tmpFlexIntervalDuration,
                            constraints = _tmpConstraints,
                            runAttemptCount = _tmpRunAttemptCount,
                            backoffPolicy = _tmpBackoffPolicy,
                            backoffDelayDuration = _tmpBackoffDelayDuration,
                            lastEnqueueTime = _tmpLastEnqueueTime,
                            minimumRetentionDuration = _tmpMinimumRetentionDuration,
                            scheduleRequestedAt = _tmpScheduleRequestedAt,
                            expedited = _tmpRunInForeground,
                            outOfQuotaPolicy = _tmpOutOfQuotaPolicy,
                            periodCount = _tmpPeriodCount,
                            generation = _tmpGeneration,
                            nextScheduleTimeOverride = _tmpNextScheduleTimeOverride,
                            nextScheduleTimeOverrideGeneration = _tmpNextScheduleTimeOverrideGeneration,
                            stopReason = _tmpStopReason,
                            traceTag = _tmpTraceTag,
                            // backoffOnSystemInterruptions is no WorkSpec field in the WorkManager on the class path.
                        )
                    } else {
                        null
                    }
                    _result
                } finally {
                    statement.close()
                }
            }
            // Reads only the state of one work spec. Null comes back when no row matches and also
            // when the state column is NULL. Otherwise the stored Int goes through intToState.
            26 -> {
                val id = argument
                val sqLiteDatabase = p1 as SQLiteConnection
                val statement =
                    sqLiteDatabase.prepare("SELECT state FROM workspec WHERE id=?")
                try {
                    var _argIndex = 1
                    statement.bindText(_argIndex, id)
                    val _result = if (statement.step()) {
                        // isNull is checked before getLong so that a NULL state is not read as 0,
                        // which intToState would turn into a real state.
                        val _temp: Int?
                        if (statement.isNull(0)) {
                            _temp = null
                        } else {
                            _temp = statement.getLong(0).toInt()
                        }
                        if (_temp == null) {
                            null
                        } else {
                            WorkTypeConverters.intToState(_temp)
                        }
                    } else {
                        null
                    }
                    _result
                } finally {
                    statement.close()
                }
            }
            // Returns ids of work specs that carry the given name in workname and whose state is
            // none of 2, 3 and 5. Because of the IN subquery, a spec listed under the name twice
            // still appears only once, and the name must match exactly.
            27 -> {
                val name = argument
                val sqLiteDatabase = p1 as SQLiteConnection
                val statement =
                    sqLiteDatabase.prepare("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)")
                try {
                    var _argIndex = 1
                    statement.bindText(_argIndex, name)
                    val _result = ArrayList<String>().apply {
                        while (statement.step()) {
                            val _item: String
                            _item = statement.getText(0)
                            add(_item)
                        }
                    }
                    _result
                } finally {
                    statement.close()
                }
            }
            // Sets state to 5 and stop_reason in a single UPDATE. SQL evaluates every SET
            // expression against the row as it was before the update, whatever the order of the
            // SET items. So CASE WHEN state=1 tests the old state: a row in state 1 gets
            // stop_reason 1, and any other row gets -256.
            28 -> {
                val id = argument
                val sqLiteDatabase = p1 as SQLiteConnection
                val statement =
                    sqLiteDatabase.prepare("UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?")
                try {
                    var _argIndex = 1
                    statement.bindText(_argIndex, id)
                    statement.step()
                    // The count is read straight after step(), so it reflects this UPDATE. It is 0
                    // when no workspec row has this id.
                    val _result = getTotalChangedRows(sqLiteDatabase)
                    _result
                } finally {
                    statement.close()
                }
            }
            else -> {
                // Handles every selector outside 0 through 28. It resets run_attempt_count to 0
                // for the work spec whose id equals argument and returns the change count, which
                // is 0 when no such row exists. An out-of-range selector therefore writes to
                // workspec rather than throwing.
                val id = argument
                val sqLiteDatabase = p1 as SQLiteConnection
                val statement =
                    sqLiteDatabase.prepare("UPDATE workspec SET run_attempt_count=0 WHERE id=?")
                try {
                    var _argIndex = 1
                    statement.bindText(_argIndex, id)
                    statement.step()
                    val _result = getTotalChangedRows(sqLiteDatabase)
                    _result
                } finally {
                    statement.close()
                }
            }
        }
    }
}
