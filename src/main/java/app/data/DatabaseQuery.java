/*
 * Runs one of fifteen fixed actions against a SQLite connection passed to invoke, chosen by an
 * integer code fixed at construction and using one string fixed at construction. The branches
 * cover work records (period and run-attempt counters, deletion, prerequisite outputs, tags, id
 * and state by name), map regions, and scheme rows read into entity objects. One branch indents a
 * text line instead of using the database. Each database branch prepares one statement, binds the
 * string, steps it and closes it in a finally block, so the statement is released even when
 * binding, stepping or mapping throws. Results are Unit, a changed-row count, a list, a single
 * entity or null, so callers must know which code they built the instance with.
 */
package app.data;

import androidx.work.impl.model.WorkTypeConverters;
import androidx.work.impl.model.WorkSpec;

import app.models.BoundingBox;
import app.models.MapLatLng;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

import androidx.work.Data;
import androidx.work.WorkInfo;

import kotlin.Unit;

import kotlin.text.StringsKt;

import androidx.room.util.SQLiteConnectionUtil;

import androidx.room.util.SQLiteStatementUtil;

import app.entities.PricesEntity;
import app.entities.RatingEntity;
import app.entities.RemoteSchemeEntity;
import app.entities.StoreSchemeEntity;
import app.entities.UserSchemeEntity;

/**
 * Database callbacks selected by {@code operation}. The argument is the id bound
 * to the query, except for operation 6, where it is the indent prepended to a line.
 */
public final class DatabaseQuery implements Function1 {
    /**
     * Selects the switch branch in invoke. Values 0 to 13 have their own case, and every other
     * value, 14 included, falls to the default scheme deletion.
     */
    public final int operation;
    /**
     * Bound as text parameter 1 in every database branch except operation 13, where it is
     * parameter 2. In operation 6 it is the indent. Nothing here checks it for null.
     */
    public final String argument;

    /**
     * The string comes first and the code second. Both fields are final, so one instance always
     * runs the same action with the same value.
     */
    public DatabaseQuery(String argument, int operation) {
        this.operation = operation;
        this.argument = argument;
    }

    /**
     * For every operation except 6, the input must be a SQLiteConnection. Operation 6 expects
     * a String. Any other input makes the cast throw ClassCastException before a statement is
     * prepared.
     */
    @Override // hg.Function1
    public final Object invoke(Object o) {
        // Every case returns from inside its own block, so no branch falls through into the next.
        switch (operation) {
            case 0: {
                SQLiteConnection db = (SQLiteConnection) o;
                // The increment happens inside SQL, so the current value never has to be read
                // first. An unknown id changes no rows and raises no error.
                String sql = "UPDATE workspec SET period_count=period_count+1 WHERE id=?";
                // prepare runs before the try, so if it throws there is no statement yet and
                // nothing for the finally block to close.
                SQLiteStatement statement = db.prepare(sql);
                try {
                    statement.bindText(1, argument);
                    // A single step() runs the UPDATE to completion, and no result rows are
                    // produced.
                    statement.step();
                } finally {
                    statement.close();
                }
                // Returns Unit rather than a count, so the caller cannot tell from the result
                // whether any row matched.
                return Unit.INSTANCE;
            }
            case 1: {
                SQLiteConnection db = (SQLiteConnection) o;
                // The subquery collects the ids this work depends on, and the outer query returns
                // their stored output blobs. There is no ORDER BY, so list order follows SQLite's
                // scan, and work with no prerequisites gives an empty list.
                String sql = "SELECT output FROM workspec WHERE id IN\n             (SELECT prerequisite_id FROM dependency WHERE work_spec_id=?)";
                SQLiteStatement statement = db.prepare(sql);
                ArrayList arrayList;
                try {
                    statement.bindText(1, argument);
                    arrayList = new ArrayList();
                    while (statement.step()) {
                        byte[] blob = statement.getBlob(0);
                        Data data = Data.EMPTY;
                        // Each blob is decoded back into a Data object, giving one list element
                        // per prerequisite row.
                        arrayList.add(Data.fromByteArray(blob));
                    }
                } finally {
                    statement.close();
                }
                return arrayList;
            }
            case 2: {
                SQLiteConnection db = (SQLiteConnection) o;
                String sql = "UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?";
                SQLiteStatement statement = db.prepare(sql);
                int changedRows;
                try {
                    statement.bindText(1, argument);
                    statement.step();
                    // The count is read while the statement is still open and straight after its
                    // step, so no other statement on this connection runs in between.
                    changedRows = SQLiteConnectionUtil.getTotalChangedRows(db);
                } finally {
                    statement.close();
                }
                // The boxed int count is the result, unlike the Unit returned by operations 0 and
                // 3.
                return changedRows;
            }
            case 3: {
                SQLiteConnection db = (SQLiteConnection) o;
                String sql = "DELETE FROM workspec WHERE id=?";
                SQLiteStatement statement = db.prepare(sql);
                try {
                    statement.bindText(1, argument);
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                SQLiteConnection db = (SQLiteConnection) o;
                // Resolves a name to work ids through the workname table. A name linked to several
                // work rows yields one list entry per row, and an unknown name yields an empty
                // list.
                String sql = "SELECT id, state FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)";
                SQLiteStatement statement = db.prepare(sql);
                ArrayList arrayList;
                try {
                    statement.bindText(1, argument);
                    arrayList = new ArrayList();
                    while (statement.step()) {
                        String id = statement.getText(0);
                        // The state is stored as an integer column and turned back into a
                        // WorkInfo.State value before it goes into the entry.
                        WorkInfo.State state = WorkTypeConverters.intToState((int) statement.getLong(1));
                        WorkSpec.IdAndState identifierUtil = new WorkSpec.IdAndState(id, state);
                        identifierUtil.id = id;
                        identifierUtil.state = state;
                        arrayList.add(identifierUtil);
                    }
                } finally {
                    statement.close();
                }
                return arrayList;
            }
            case 5: {
                SQLiteConnection db = (SQLiteConnection) o;
                // DISTINCT stops a tag that is stored twice for the same work from appearing twice
                // in the returned list.
                String sql = "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?";
                SQLiteStatement statement = db.prepare(sql);
                ArrayList arrayList;
                try {
                    statement.bindText(1, argument);
                    arrayList = new ArrayList();
                    while (statement.step()) {
                        arrayList.add(statement.getText(0));
                    }
                } finally {
                    statement.close();
                }
                return arrayList;
            }
            case 6: {
                // Blank lines are padded up to the indent, other lines get the indent prepended.
                String value = (String) o;
                // Starting from the indent means a blank line shorter than the indent comes out as
                // the indent alone.
                String result = argument;
                if (StringsKt.isBlank(value)) {
                    // Example with a four-space indent: a two-space line returns the four-space
                    // indent, a six-space line is returned unchanged, and "x" becomes the indent
                    // followed by "x" through the concat below.
                    if (value.length() >= argument.length()) {
                        result = value;
                    }
                } else {
                    result = argument.concat(value);
                }
                return result;
            }
            case 7: {
                SQLiteConnection db = (SQLiteConnection) o;
                String sql = "DELETE FROM regions WHERE id=?";
                SQLiteStatement statement = db.prepare(sql);
                int changedRows;
                try {
                    statement.bindText(1, argument);
                    statement.step();
                    // As in operation 2, the count is taken right after the delete steps and
                    // before the statement is closed.
                    changedRows = SQLiteConnectionUtil.getTotalChangedRows(db);
                } finally {
                    statement.close();
                }
                return changedRows;
            }
            case 8: {
                SQLiteConnection db = (SQLiteConnection) o;
                // An aggregate with no GROUP BY always yields exactly one row, even when the
                // region has no points. In that case all four columns are NULL and step() still
                // reports a row, which gives null here (no region's points) rather than a box at 0, 0.
                String sql = "SELECT MAX(latitude) AS north, MIN(latitude) AS south, MAX(longitude) AS east, MIN(longitude) AS west FROM region_points WHERE regionId=?";
                SQLiteStatement statement = db.prepare(sql);
                BoundingBox boundingBox = null;
                try {
                    statement.bindText(1, argument);
                    // Only column 0 (north) is tested for NULL before all four values are read.
                    if (statement.step() && !statement.isNull(0)) {
                        double north = statement.getDouble(0);
                        double south = statement.getDouble(1);
                        double east = statement.getDouble(2);
                        double west = statement.getDouble(3);
                        // Columns are selected in the order north, south, east, west but passed as
                        // north, south, west, east. Example: points at (10, 20) and (12, 25) give
                        // north 12, south 10, east 25, west 20.
                        boundingBox = new BoundingBox(north, south, west, east);
                    }
                } finally {
                    statement.close();
                }
                return boundingBox;
            }
            case 9: {
                SQLiteConnection db = (SQLiteConnection) o;
                // Looks up one remote scheme by its text id. Only the first row is read, and when
                // there is no row the result stays null.
                String sql = "SELECT * FROM remoteSchemes WHERE id =?";
                SQLiteStatement statement = db.prepare(sql);
                Object result = null;
                try {
                    statement.bindText(1, argument);
                    // Column positions are looked up by name before stepping, so the mapping does
                    // not depend on the column order of SELECT *. A missing column throws here,
                    // before any row is read.
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                    int previewIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "preview");
                    int userCommentIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "userCommentId");
                    int freeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "free");
                    int purchasedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "purchased");
                    int billingPurchasedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "billingPurchased");
                    int productIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "productId");
                    int fileSizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fileSize");
                    int fileVersionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fileVersion");
                    int waterNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "waterName");
                    int ratingAverageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ratingaverage");
                    int ratingCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ratingcount");
                    int northIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "boundingBoxnorth");
                    int southIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "boundingBoxsouth");
                    int westIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "boundingBoxwest");
                    int eastIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "boundingBoxeast");
                    int latitudeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "centerOfSchemelatitude");
                    int longitudeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "centerOfSchemelongitude");
                    int priceGoogleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pricesgoogle");
                    int priceAppleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pricesapple");
                    // step() is called once, so at most one row is mapped even if several rows
                    // share the id.
                    if (statement.step()) {
                        String id = statement.getText(idIndex);
                        String name = statement.getText(nameIndex);
                        String preview = statement.getText(previewIndex);
                        // userCommentId and productId are the only text columns checked for NULL.
                        // The other text columns are read as they are.
                        String userCommentId = statement.isNull(userCommentIdIndex) ? null : statement.getText(userCommentIdIndex);
                        // Flags are stored as integers, and any nonzero value maps to true: 1 and
                        // 2 both give true, 0 gives false.
                        boolean free = ((int) statement.getLong(freeIndex)) != 0;
                        boolean purchased = ((int) statement.getLong(purchasedIndex)) != 0;
                        boolean billingPurchased = ((int) statement.getLong(billingPurchasedIndex)) != 0;
                        String productId = statement.isNull(productIdIndex) ? null : statement.getText(productIdIndex);
                        // fileSize is read as a long and narrowed to int.
                        int fileSize = (int) statement.getLong(fileSizeIndex);
                        String fileVersion = statement.getText(fileVersionIndex);
                        String waterName = statement.getText(waterNameIndex);
                        float ratingAverage = (float) statement.getDouble(ratingAverageIndex);
                        // The bounding box is null only when all four edge columns are NULL, and
                        // the center is null only when both coordinates are NULL. The rating is
                        // built from ratingcount and ratingaverage, and the prices from the two
                        // price columns.
                        result = new RemoteSchemeEntity(id, name, preview, new RatingEntity((int) statement.getLong(ratingCountIndex), ratingAverage), userCommentId, (statement.isNull(northIndex) && statement.isNull(southIndex) && statement.isNull(westIndex) && statement.isNull(eastIndex)) ? null : new app.entities.BoundingBox(statement.getDouble(northIndex), statement.getDouble(southIndex), statement.getDouble(westIndex), statement.getDouble(eastIndex)), (statement.isNull(latitudeIndex) && statement.isNull(longitudeIndex)) ? null : new MapLatLng(statement.getDouble(latitudeIndex), statement.getDouble(longitudeIndex)), free, purchased, billingPurchased, productId, fileSize, fileVersion, new PricesEntity((int) statement.getLong(priceGoogleIndex), (int) statement.getLong(priceAppleIndex)), waterName);
                    }
                } finally {
                    statement.close();
                }
                return result;
            }
            case 10: {
                SQLiteConnection db = (SQLiteConnection) o;
                // Runs the same query and the same row mapping as operation 9, so both codes
                // return the same RemoteSchemeEntity, or null, for a given id.
                String sql = "SELECT * FROM remoteSchemes WHERE id =?";
                SQLiteStatement statement = db.prepare(sql);
                Object result = null;
                try {
                    statement.bindText(1, argument);
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                    int previewIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "preview");
                    int userCommentIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "userCommentId");
                    int freeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "free");
                    int purchasedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "purchased");
                    int billingPurchasedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "billingPurchased");
                    int productIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "productId");
                    int fileSizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fileSize");
                    int fileVersionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fileVersion");
                    int waterNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "waterName");
                    int ratingAverageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ratingaverage");
                    int ratingCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ratingcount");
                    int northIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "boundingBoxnorth");
                    int southIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "boundingBoxsouth");
                    int westIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "boundingBoxwest");
                    int eastIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "boundingBoxeast");
                    int latitudeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "centerOfSchemelatitude");
                    int longitudeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "centerOfSchemelongitude");
                    int priceGoogleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pricesgoogle");
                    int priceAppleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pricesapple");
                    // As in operation 9, only the first matching row is mapped, and no match
                    // leaves the result null.
                    if (statement.step()) {
                        String id = statement.getText(idIndex);
                        String name = statement.getText(nameIndex);
                        String preview = statement.getText(previewIndex);
                        String userCommentId = statement.isNull(userCommentIdIndex) ? null : statement.getText(userCommentIdIndex);
                        boolean free = ((int) statement.getLong(freeIndex)) != 0;
                        boolean purchased = ((int) statement.getLong(purchasedIndex)) != 0;
                        boolean billingPurchased = ((int) statement.getLong(billingPurchasedIndex)) != 0;
                        String productId = statement.isNull(productIdIndex) ? null : statement.getText(productIdIndex);
                        int fileSize = (int) statement.getLong(fileSizeIndex);
                        String fileVersion = statement.getText(fileVersionIndex);
                        String waterName = statement.getText(waterNameIndex);
                        float ratingAverage = (float) statement.getDouble(ratingAverageIndex);
                        result = new RemoteSchemeEntity(id, name, preview, new RatingEntity((int) statement.getLong(ratingCountIndex), ratingAverage), userCommentId, (statement.isNull(northIndex) && statement.isNull(southIndex) && statement.isNull(westIndex) && statement.isNull(eastIndex)) ? null : new app.entities.BoundingBox(statement.getDouble(northIndex), statement.getDouble(southIndex), statement.getDouble(westIndex), statement.getDouble(eastIndex)), (statement.isNull(latitudeIndex) && statement.isNull(longitudeIndex)) ? null : new MapLatLng(statement.getDouble(latitudeIndex), statement.getDouble(longitudeIndex)), free, purchased, billingPurchased, productId, fileSize, fileVersion, new PricesEntity((int) statement.getLong(priceGoogleIndex), (int) statement.getLong(priceAppleIndex)), waterName);
                    }
                } finally {
                    statement.close();
                }
                return result;
            }
            case 11: {
                SQLiteConnection db = (SQLiteConnection) o;
                // Maps one row of userSchemes to a UserSchemeEntity, or returns null when nothing
                // matches. The id column is read back with getLong, while the parameter is bound
                // as text.
                String sql = "SELECT * FROM userSchemes WHERE id =?";
                SQLiteStatement statement = db.prepare(sql);
                Object result = null;
                try {
                    statement.bindText(1, argument);
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                    int displayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "display");
                    int pathToFileIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pathToFile");
                    int sortIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sort");
                    int transparencyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "transparency");
                    int northIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "north");
                    int southIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "south");
                    int westIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "west");
                    int eastIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "east");
                    // None of these columns is checked for NULL before it is read.
                    if (statement.step()) {
                        long id = statement.getLong(idIndex);
                        String title = statement.getText(titleIndex);
                        boolean display = ((int) statement.getLong(displayIndex)) != 0;
                        String pathToFile = statement.getText(pathToFileIndex);
                        int sort = (int) statement.getLong(sortIndex);
                        // Transparency is stored as a double and narrowed to float. sort is
                        // narrowed from long to int the same way.
                        float transparency = (float) statement.getDouble(transparencyIndex);
                        double north = statement.getDouble(northIndex);
                        double south = statement.getDouble(southIndex);
                        double west = statement.getDouble(westIndex);
                        double east = statement.getDouble(eastIndex);
                        result = new UserSchemeEntity(id, title, display, pathToFile, sort, transparency, north, south, west, east);
                    }
                } finally {
                    statement.close();
                }
                return result;
            }
            case 12: {
                SQLiteConnection db = (SQLiteConnection) o;
                // Reads the schemes table, the same table that operation 13 updates and the
                // default branch deletes from.
                String sql = "SELECT * FROM schemes WHERE id =?";
                SQLiteStatement statement = db.prepare(sql);
                Object result = null;
                try {
                    statement.bindText(1, argument);
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                    int imageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "image");
                    int waterIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "water");
                    int displayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "display");
                    int pathToFileIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pathToFile");
                    int fileVersionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fileVersion");
                    int northIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "north");
                    int southIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "south");
                    int westIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "west");
                    int eastIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "east");
                    int sortIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sort");
                    int transparencyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "transparency");
                    int isUpdateAvailableIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isUpdateAvailable");
                    // All fourteen columns are read without NULL checks. isUpdateAvailable follows
                    // the same nonzero-is-true rule as display.
                    if (statement.step()) {
                        String id = statement.getText(idIndex);
                        String title = statement.getText(titleIndex);
                        String image = statement.getText(imageIndex);
                        String water = statement.getText(waterIndex);
                        boolean display = ((int) statement.getLong(displayIndex)) != 0;
                        String filePath = statement.getText(pathToFileIndex);
                        String version = statement.getText(fileVersionIndex);
                        double north = statement.getDouble(northIndex);
                        double south = statement.getDouble(southIndex);
                        double west = statement.getDouble(westIndex);
                        double east = statement.getDouble(eastIndex);
                        int sort = (int) statement.getLong(sortIndex);
                        float transparency = (float) statement.getDouble(transparencyIndex);
                        boolean isUpdateAvailable = ((int) statement.getLong(isUpdateAvailableIndex)) != 0;
                        result = new StoreSchemeEntity(id, title, image, water, display, filePath, version, north, south, west, east, sort, transparency, isUpdateAvailable);
                    }
                } finally {
                    statement.close();
                }
                return result;
            }
            case 13: {
                SQLiteConnection db = (SQLiteConnection) o;
                // Parameter indexes start at 1: index 1 is the new flag value and index 2 is the
                // id.
                String sql = "UPDATE schemes SET isUpdateAvailable =? WHERE id =?";
                SQLiteStatement statement = db.prepare(sql);
                try {
                    // The flag is always bound as 1, so this branch can only mark an update as
                    // available and never clear it.
                    statement.bindLong(1, 1L);
                    statement.bindText(2, argument);
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            // Reached for operation 14 and for any code without its own case, negative values
            // included.
            default: {
                SQLiteConnection db = (SQLiteConnection) o;
                String sql = "DELETE FROM schemes WHERE id=?";
                SQLiteStatement statement = db.prepare(sql);
                int changedRows;
                try {
                    statement.bindText(1, argument);
                    statement.step();
                    // As in operations 2 and 7, the changed-row count is read before the statement
                    // is closed and becomes the result.
                    changedRows = SQLiteConnectionUtil.getTotalChangedRows(db);
                } finally {
                    statement.close();
                }
                return changedRows;
            }
        }
    }
}
