/*
 * Implements one Function1 whose behaviour is fixed by an integer opcode chosen at construction.
 * Opcodes 0–8 convert Compose geometry values to and from animation vectors, 9–14 test a single
 * Character, 15–16 set navigation pop-up options, and 17–28 run SQL on a SQLiteConnection and map
 * the rows into scheme entities, id lists or counts. Any other opcode tests a Modifier.Element.
 * invoke casts its argument to the type its opcode expects, so an argument of another type throws
 * ClassCastException. Each query prepares one statement, resolves column indices once, steps
 * through the rows and closes the statement in finally, even when mapping throws.
 */
package app.scheme2;

import kotlin.Unit;
import androidx.room.util.SQLiteStatementUtil;
import androidx.compose.ui.Modifier;
import androidx.compose.animation.SkipToLookaheadSizeElement;
import app.entities.BoundingBox;
import app.entities.PricesEntity;
import app.entities.RatingEntity;
import app.entities.RemoteSchemeEntity;
import app.entities.StoreSchemeEntity;
import app.entities.UserSchemeEntity;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Offset;
import androidx.room.util.SQLiteConnectionUtil;
import app.models.MapLatLng;
import androidx.navigation.NavOptionsBuilder;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.animation.core.AnimationVector4D;
import androidx.compose.animation.core.VectorConvertersKt;

import java.util.ArrayList;

import ru.obtavia.R;

/**
 * Instances are immutable because the opcode is their only field and it is final.
 */
public final class SchemeQueryDispatcher implements Function1 {
    // Selects which conversion, predicate or database query invoke performs.
    public final int opcode;

    /**
     * Any int is accepted. Values outside 0 to 28 reach the default branch of invoke rather than
     * failing here.
     */
    public SchemeQueryDispatcher(int opcode) {
        this.opcode = opcode;
    }

    /**
     * Backs opcode 27. It maps rows exactly as opcode 21 does, but the SQL keeps only rows whose
     * display column equals 1. A row storing 2 would map to display true, yet this query never
     * returns it.
     */
    private final Object queryDisplayedUserSchemes(Object database) {
        SQLiteConnection connection = (SQLiteConnection) database;
        SQLiteStatement statement = connection.prepare("SELECT * FROM userSchemes WHERE display=1");
        ArrayList<UserSchemeEntity> list;
        try {
            // Indices are looked up by column name once, before the first step, so the table's
            // column order doesn't matter. A missing column throws before any row is read, and the
            // finally block still closes the statement.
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
            list = new ArrayList<>();
            // step() returns false after the last row, so an empty table yields an empty list,
            // never null.
            while (statement.step()) {
                // User scheme ids are read as integers here, while store and remote scheme ids are
                // read as text.
                long id = statement.getLong(idIndex);
                String title = statement.getText(titleIndex);
                // Any nonzero stored integer maps to true, for example 1 or 2. Only 0 gives false.
                boolean display = (int) statement.getLong(displayIndex) != 0;
                String pathToFile = statement.getText(pathToFileIndex);
                int sort = (int) statement.getLong(sortIndex);
                // The column is read as a double and narrowed to float, so it can lose precision
                // beyond float range.
                float transparency = (float) statement.getDouble(transparencyIndex);
                double north = statement.getDouble(northIndex);
                double south = statement.getDouble(southIndex);
                double west = statement.getDouble(westIndex);
                double east = statement.getDouble(eastIndex);
                list.add(new UserSchemeEntity(id, title, display, pathToFile, sort, transparency, north, south, west, east));
            }
        } finally {
            // Closing in finally releases the prepared statement even when a getter or an entity
            // constructor throws mid-loop.
            statement.close();
        }
        return list;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.opcode) {
            case 0: {
                // The packed long holds x's float bits in its high 32 bits and y's in its low 32
                // bits. For example, Offset(1f, 2f) unpacks to AnimationVector2D(1.0, 2.0).
                Offset pair = (Offset) input;
                // Masking the low word and then casting to int keeps the raw bit pattern, which
                // intBitsToFloat turns back into the float.
                return new AnimationVector2D(Float.intBitsToFloat((int) (pair.getPackedValue() >> 32)),
                        Float.intBitsToFloat((int) (pair.getPackedValue() & 0xffffffffL)));
            }
            case 1: {
                AnimationVector2D vector = (AnimationVector2D) input;
                float first = vector.getV1();
                float second = vector.getV2();
                long packed = (long) Float.floatToRawIntBits(first) << 32 | Float.floatToRawIntBits(second) & 0xffffffffL;
                // The Offset returned is produced by the library's Offset vector converter applied
                // to the vector.
                return VectorConvertersKt.getVectorConverter(Offset.Companion).getConvertFromVector().invoke(vector);
            }
            case 2: {
                // IntOffset packs x in the high 32 bits and y in the low 32 bits.
                IntOffset pair = (IntOffset) input;
                long packed = pair.getPackedValue();
                // The int cast after the mask restores negative values: a low word of 0xFFFFFFFF
                // becomes -1. The ints then widen to float, so IntOffset(3, -1) becomes (3.0,
                // -1.0).
                return new AnimationVector2D((int) (packed >> 32), (int) (packed & 0xffffffffL));
            }
            case 3: {
                AnimationVector2D vector = (AnimationVector2D) input;
                long packed = (long) Math.round(vector.getV1()) << 32 | Math.round(vector.getV2()) & 0xffffffffL;
                // The returned IntOffset comes from the library's IntOffset converter, which
                // receives the float vector itself.
                return VectorConvertersKt.getVectorConverter(IntOffset.Companion).getConvertFromVector().invoke(vector);
            }
            case 4: {
                // IntSize is unpacked like IntOffset, with width in the high word and height in
                // the low word. For example, IntSize(100, 40) gives (100.0, 40.0).
                IntSize size = (IntSize) input;
                long packed = size.getPackedValue();
                return new AnimationVector2D((int) (packed >> 32), (int) (packed & 0xffffffffL));
            }
            case 5: {
                AnimationVector2D vector = (AnimationVector2D) input;
                int width = Math.round(vector.getV1());
                int clampedWidth = width < 0 ? 0 : width;
                int height = Math.round(vector.getV2());
                int clampedHeight = height >= 0 ? height : 0;
                // The returned IntSize comes from the library's IntSize converter applied to the
                // vector.
                return VectorConvertersKt.getVectorConverter(IntSize.Companion).getConvertFromVector().invoke(vector);
            }
            case 6: {
                Rect rect = (Rect) input;
                // The components are stored as v1 to v4 in the order left, top, right, bottom.
                // Opcode 7 reads them back in the same order, so a round trip gives back an equal
                // Rect.
                return new AnimationVector4D(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom());
            }
            case 7: {
                AnimationVector4D vector = (AnimationVector4D) input;
                // Inverse of opcode 6, so v1 must hold left and v4 must hold bottom.
                return new Rect(vector.getV1(), vector.getV2(), vector.getV3(), vector.getV4());
            }
            case 8:
                // The float is returned boxed as a Float.
                return ((AnimationVector1D) input).getValue();
            case 9:
                // The character predicates all return a boxed Boolean, and a null Character throws
                // NullPointerException when unboxed.
                return ((Character) input).charValue() == '-';
            case 10:
                return ((Character) input).charValue() == '-';
            case 11: {
                char charValue = (Character) input;
                // Matches both letter cases, so 'T' and 't' are true and any other character is
                // false.
                return charValue == 'T' || charValue == 't';
            }
            case 12:
                // True only for a colon; any other character, including a digit, gives false.
                return ((Character) input).charValue() == ':';
            case 13:
                return ((Character) input).charValue() == ':';
            case 14: {
                char charValue = (Character) input;
                // ':' directly follows '9' in character order, so the range is exactly '0' to '9'.
                // For example, '9' is true, while ':' and '/' are false.
                return '0' <= charValue && charValue < ':';
            }
            case 15: {
                NavOptionsBuilder options = (NavOptionsBuilder) input;
                // Pops up to paywallDialog, including it, without saving state. Unit is
                // returned because the function must return a value.
                options.popUpTo(R.id.paywallDialog, builder -> {
                    builder.setInclusive(true);
                    builder.setSaveState(false);
                    return Unit.INSTANCE; });
                return Unit.INSTANCE;
            }
            case 16: {
                NavOptionsBuilder options = (NavOptionsBuilder) input;
                // Uses the same pop-up options as opcode 15, but pops up to schemeActionFragment
                // instead.
                options.popUpTo(R.id.schemeActionFragment, builder -> {
                    builder.setInclusive(true);
                    builder.setSaveState(false);
                    return Unit.INSTANCE; });
                return Unit.INSTANCE;
            }
            case 17: {
                SQLiteConnection connection = (SQLiteConnection) input;
                // Only rows storing exactly 1 in purchased are selected. A row storing 2 is
                // skipped here, although the mapping below would read it as purchased true.
                SQLiteStatement statement = connection.prepare("SELECT * FROM remoteSchemes WHERE purchased = 1");
                ArrayList<RemoteSchemeEntity> list;
                try {
                    // Columns for nested values carry a prefix: rating, boundingBox,
                    // centerOfScheme and prices. These prefixed names must match the table exactly
                    // or the lookup throws.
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
                    int googlePriceIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pricesgoogle");
                    int applePriceIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pricesapple");
                    list = new ArrayList<>();
                    while (statement.step()) {
                        String id = statement.getText(idIndex);
                        String name = statement.getText(nameIndex);
                        String preview = statement.getText(previewIndex);
                        String userCommentId;
                        // userCommentId may be NULL, so it is checked before getText. productId
                        // below follows the same rule.
                        if (statement.isNull(userCommentIdIndex)) {
                            userCommentId = null;
                        } else {
                            userCommentId = statement.getText(userCommentIdIndex);
                        }
                        boolean free = (int) statement.getLong(freeIndex) != 0;
                        boolean purchased = (int) statement.getLong(purchasedIndex) != 0;
                        boolean billingPurchased = (int) statement.getLong(billingPurchasedIndex) != 0;
                        String productId = statement.isNull(productIdIndex) ? null : statement.getText(productIdIndex);
                        // The stored long is narrowed to int, so sizes beyond int range wrap.
                        int fileSize = (int) statement.getLong(fileSizeIndex);
                        String fileVersion = statement.getText(fileVersionIndex);
                        String waterName = statement.getText(waterNameIndex);
                        float ratingAverage = (float) statement.getDouble(ratingAverageIndex);
                        int ratingCount = (int) statement.getLong(ratingCountIndex);
                        // RatingEntity takes the count first and the average second, the reverse
                        // of the order in which they are read.
                        RatingEntity rating = new RatingEntity(ratingCount, ratingAverage);
                        BoundingBox boundingBox;
                        // The box is null only when all four columns are NULL. If any one is set,
                        // the NULL ones read as 0.0 in SQLite. For example, with only north = 55.7
                        // the result is BoundingBox(55.7, 0.0, 0.0, 0.0).
                        if (statement.isNull(northIndex) && (statement.isNull(southIndex) && (statement.isNull(westIndex) && statement.isNull(eastIndex)))) {
                            boundingBox = null;
                        } else {
                            double north = statement.getDouble(northIndex);
                            double south = statement.getDouble(southIndex);
                            double west = statement.getDouble(westIndex);
                            double east = statement.getDouble(eastIndex);
                            boundingBox = new BoundingBox(north, south, west, east);
                        }
                        MapLatLng center;
                        // The centre is null only when both coordinates are NULL. Otherwise a NULL
                        // coordinate reads as 0.0.
                        if (statement.isNull(latitudeIndex) && statement.isNull(longitudeIndex)) {
                            center = null;
                        } else {
                            double latitude = statement.getDouble(latitudeIndex);
                            double longitude = statement.getDouble(longitudeIndex);
                            center = new MapLatLng(latitude, longitude);
                        }
                        // Prices are read without a null check, so a NULL price becomes 0.
                        int googlePrice = (int) statement.getLong(googlePriceIndex);
                        int applePrice = (int) statement.getLong(applePriceIndex);
                        PricesEntity prices = new PricesEntity(googlePrice, applePrice);
                        // The constructor's argument order differs from the read order. Rating and
                        // userCommentId come before boundingBox, and prices come before waterName.
                        list.add(new RemoteSchemeEntity(id, name, preview, rating, userCommentId, boundingBox, center, free, purchased, billingPurchased, productId, fileSize, fileVersion, prices, waterName));
                    }
                } finally {
                    statement.close();
                }
                return list;
            }
            case 18: {
                SQLiteConnection connection = (SQLiteConnection) input;
                // Deletes every row of remoteSchemes, because the statement has no WHERE clause.
                SQLiteStatement statement = connection.prepare("DELETE FROM remoteSchemes");
                int changedRows;
                try {
                    // step() runs the statement. The changed-row count is read only afterwards, on
                    // the same connection, so that it covers this statement.
                    statement.step();
                    changedRows = SQLiteConnectionUtil.getTotalChangedRows(connection);
                } finally {
                    statement.close();
                }
                // The count is returned boxed as an Integer.
                return changedRows;
            }
            case 19: {
                SQLiteConnection connection = (SQLiteConnection) input;
                // Has no WHERE clause, so the update touches every row, including rows whose
                // purchased value is already 0.
                SQLiteStatement statement = connection.prepare("UPDATE remoteSchemes SET purchased = 0");
                int changedRows;
                try {
                    statement.step();
                    changedRows = SQLiteConnectionUtil.getTotalChangedRows(connection);
                } finally {
                    statement.close();
                }
                return changedRows;
            }
            case 20: {
                SQLiteConnection connection = (SQLiteConnection) input;
                // Maps rows exactly as opcode 17 does, including its rules for NULL box, centre
                // and prices, but without the purchased filter.
                SQLiteStatement statement = connection.prepare("SELECT * FROM remoteSchemes");
                ArrayList<RemoteSchemeEntity> list;
                try {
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
                    int googlePriceIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pricesgoogle");
                    int applePriceIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pricesapple");
                    list = new ArrayList<>();
                    while (statement.step()) {
                        String id = statement.getText(idIndex);
                        String name = statement.getText(nameIndex);
                        String preview = statement.getText(previewIndex);
                        String userCommentId;
                        if (statement.isNull(userCommentIdIndex)) {
                            userCommentId = null;
                        } else {
                            userCommentId = statement.getText(userCommentIdIndex);
                        }
                        boolean free = (int) statement.getLong(freeIndex) != 0;
                        boolean purchased = (int) statement.getLong(purchasedIndex) != 0;
                        boolean billingPurchased = (int) statement.getLong(billingPurchasedIndex) != 0;
                        String productId = statement.isNull(productIdIndex) ? null : statement.getText(productIdIndex);
                        int fileSize = (int) statement.getLong(fileSizeIndex);
                        String fileVersion = statement.getText(fileVersionIndex);
                        String waterName = statement.getText(waterNameIndex);
                        float ratingAverage = (float) statement.getDouble(ratingAverageIndex);
                        int ratingCount = (int) statement.getLong(ratingCountIndex);
                        RatingEntity rating = new RatingEntity(ratingCount, ratingAverage);
                        BoundingBox boundingBox;
                        // As in opcode 17, a single non-NULL edge is enough to build a box, with
                        // the NULL edges read as 0.0.
                        if (statement.isNull(northIndex) && (statement.isNull(southIndex) && (statement.isNull(westIndex) && statement.isNull(eastIndex)))) {
                            boundingBox = null;
                        } else {
                            double north = statement.getDouble(northIndex);
                            double south = statement.getDouble(southIndex);
                            double west = statement.getDouble(westIndex);
                            double east = statement.getDouble(eastIndex);
                            boundingBox = new BoundingBox(north, south, west, east);
                        }
                        MapLatLng center;
                        if (statement.isNull(latitudeIndex) && statement.isNull(longitudeIndex)) {
                            center = null;
                        } else {
                            double latitude = statement.getDouble(latitudeIndex);
                            double longitude = statement.getDouble(longitudeIndex);
                            center = new MapLatLng(latitude, longitude);
                        }
                        int googlePrice = (int) statement.getLong(googlePriceIndex);
                        int applePrice = (int) statement.getLong(applePriceIndex);
                        PricesEntity prices = new PricesEntity(googlePrice, applePrice);
                        list.add(new RemoteSchemeEntity(id, name, preview, rating, userCommentId, boundingBox, center, free, purchased, billingPurchased, productId, fileSize, fileVersion, prices, waterName));
                    }
                } finally {
                    statement.close();
                }
                return list;
            }
            case 21: {
                SQLiteConnection connection = (SQLiteConnection) input;
                // Returns every user scheme, whereas queryDisplayedUserSchemes keeps only rows
                // with display=1.
                SQLiteStatement statement = connection.prepare("SELECT * FROM userSchemes");
                ArrayList<UserSchemeEntity> list;
                try {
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
                    list = new ArrayList<>();
                    while (statement.step()) {
                        // The id is read as an integer, like in queryDisplayedUserSchemes.
                        long id = statement.getLong(idIndex);
                        String title = statement.getText(titleIndex);
                        boolean display = (int) statement.getLong(displayIndex) != 0;
                        String pathToFile = statement.getText(pathToFileIndex);
                        int sort = (int) statement.getLong(sortIndex);
                        float transparency = (float) statement.getDouble(transparencyIndex);
                        double north = statement.getDouble(northIndex);
                        double south = statement.getDouble(southIndex);
                        double west = statement.getDouble(westIndex);
                        double east = statement.getDouble(eastIndex);
                        list.add(new UserSchemeEntity(id, title, display, pathToFile, sort, transparency, north, south, west, east));
                    }
                } finally {
                    statement.close();
                }
                return list;
            }
            case 22: {
                SQLiteConnection connection = (SQLiteConnection) input;
                // Only the id column is selected, so it sits at index 0 and no name lookup is
                // needed.
                SQLiteStatement statement = connection.prepare("SELECT id FROM schemes");
                ArrayList<String> list;
                try {
                    list = new ArrayList<>();
                    // An empty table gives an empty list.
                    while (statement.step()) {
                        list.add(statement.getText(0));
                    }
                } finally {
                    statement.close();
                }
                return list;
            }
            case 23: {
                SQLiteConnection connection = (SQLiteConnection) input;
                // MAX over an empty table is NULL, which ifnull turns into 0. For example, sorts
                // 1, 4 and 2 give 4, and no rows give 0. An aggregate always yields one row, so
                // the false branch of step() is only a fallback.
                SQLiteStatement statement = connection.prepare("SELECT ifnull(MAX(sort), 0) FROM schemes");
                int maxSort;
                try {
                    // The long is narrowed to int.
                    maxSort = statement.step() ? (int) statement.getLong(0) : 0;
                } finally {
                    statement.close();
                }
                return maxSort;
            }
            case 24: {
                SQLiteConnection connection = (SQLiteConnection) input;
                // Same as opcode 23, but reads the userSchemes table.
                SQLiteStatement statement = connection.prepare("SELECT ifnull(MAX(sort), 0) FROM userSchemes");
                int maxSort;
                try {
                    maxSort = statement.step() ? (int) statement.getLong(0) : 0;
                } finally {
                    statement.close();
                }
                return maxSort;
            }
            case 25: {
                SQLiteConnection connection = (SQLiteConnection) input;
                // Keeps only rows whose display column equals exactly 1.
                SQLiteStatement statement = connection.prepare("SELECT * FROM schemes WHERE display=1");
                ArrayList<StoreSchemeEntity> list;
                try {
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
                    // The stored column is named isUpdateAvailable, while the local keeps the
                    // shorter name.
                    int updateAvailableIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isUpdateAvailable");
                    list = new ArrayList<>();
                    while (statement.step()) {
                        String id = statement.getText(idIndex);
                        String title = statement.getText(titleIndex);
                        String image = statement.getText(imageIndex);
                        String water = statement.getText(waterIndex);
                        boolean display = (int) statement.getLong(displayIndex) != 0;
                        String pathToFile = statement.getText(pathToFileIndex);
                        String fileVersion = statement.getText(fileVersionIndex);
                        double north = statement.getDouble(northIndex);
                        double south = statement.getDouble(southIndex);
                        double west = statement.getDouble(westIndex);
                        double east = statement.getDouble(eastIndex);
                        int sort = (int) statement.getLong(sortIndex);
                        float transparency = (float) statement.getDouble(transparencyIndex);
                        // Any nonzero value means an update is available.
                        boolean updateAvailable = (int) statement.getLong(updateAvailableIndex) != 0;
                        // StoreSchemeEntity takes the bounds after fileVersion and before sort,
                        // which is the same order in which they were read.
                        list.add(new StoreSchemeEntity(id, title, image, water, display, pathToFile, fileVersion, north, south, west, east, sort, transparency, updateAvailable));
                    }
                } finally {
                    statement.close();
                }
                return list;
            }
            case 26: {
                SQLiteConnection connection = (SQLiteConnection) input;
                // Maps rows exactly as opcode 25 does, without the display filter.
                SQLiteStatement statement = connection.prepare("SELECT * FROM schemes");
                ArrayList<StoreSchemeEntity> list;
                try {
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
                    int updateAvailableIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isUpdateAvailable");
                    list = new ArrayList<>();
                    while (statement.step()) {
                        String id = statement.getText(idIndex);
                        String title = statement.getText(titleIndex);
                        String image = statement.getText(imageIndex);
                        String water = statement.getText(waterIndex);
                        boolean display = (int) statement.getLong(displayIndex) != 0;
                        String pathToFile = statement.getText(pathToFileIndex);
                        String fileVersion = statement.getText(fileVersionIndex);
                        double north = statement.getDouble(northIndex);
                        double south = statement.getDouble(southIndex);
                        double west = statement.getDouble(westIndex);
                        double east = statement.getDouble(eastIndex);
                        int sort = (int) statement.getLong(sortIndex);
                        float transparency = (float) statement.getDouble(transparencyIndex);
                        boolean updateAvailable = (int) statement.getLong(updateAvailableIndex) != 0;
                        list.add(new StoreSchemeEntity(id, title, image, water, display, pathToFile, fileVersion, north, south, west, east, sort, transparency, updateAvailable));
                    }
                } finally {
                    statement.close();
                }
                return list;
            }
            case 27:
                // Delegates to the private helper, which filters on display=1.
                return this.queryDisplayedUserSchemes(input);
            case 28: {
                SQLiteConnection connection = (SQLiteConnection) input;
                // Returns the ids of all rows in schemes, read as text from column 0.
                SQLiteStatement statement = connection.prepare("SELECT id FROM schemes");
                ArrayList<String> list;
                try {
                    list = new ArrayList<>();
                    while (statement.step()) {
                        list.add(statement.getText(0));
                    }
                } finally {
                    statement.close();
                }
                return list;
            }
            default:
                // Returns true for any element except a SkipToLookaheadSizeElement. A null
                // argument passes the cast and fails the instanceof test, so it also gives true.
                return !((Modifier.Element) input instanceof SkipToLookaheadSizeElement);
        }
    }
}
