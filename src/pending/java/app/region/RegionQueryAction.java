/*
 * Bundles many unrelated one-argument actions into one Function1: L$0 selects which one runs, and
 * this$0 and $pointsFlow hold its two captured values. The region cases load a region with its
 * points or forward point and ticker lists to repository handlers. The other cases insert schemes
 * or buffered messages through a database argument, register objects and return DisposeAction
 * handles, launch a block on a scope, or fill in a scheme-delete dialog. Depending on the case,
 * the argument to invoke is a database, a map or a dialog builder.
 */
package app.region;

import app.coroutines2.DisposeAction;
import app.coroutines2.ScopeLaunchBlock;

import app.db.schemes.MessageDrainer;
import app.db.schemes.SchemeDaoHolder;

import app.entities.StoreSchemeEntity;
import app.entities.UserSchemeEntity;

import app.models.SchemeBase;

import app.scheme2.InteractionEvent;
import app.scheme2.NewInstanceFactory;
import app.scheme2.NoOpResult;
import app.scheme2.OutOfQuotaPolicy;
import app.scheme2.PermissionChecker;

import app.tasks.CoroutineLauncher;
import app.tasks.CoroutineScope;
import app.tasks.CoroutineStart;

import collection.ArrayMap;

import functions.Function1;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.obroro.ObroRoFragment;
import ru.evtatia.sdk.kassa.payments.paymentAuth.l1;

import core.Unit;

import maps.MapHelper;

import ui.dialogs.DialogBuilder;

import util.IconItemKt;

import room.CursorUtil;

import sqlite.SupportSqliteDatabase;
import sqlite.SupportSqliteStatement;

public final class RegionQueryAction implements Function1 {
    public final int L$0;
    public final Object this$0;
    public final Object $pointsFlow;

    /**
     * This constructor always selects case 1, the lookup of one region by its id string.
     */
    public RegionQueryAction(String str, RegionRepository regionRepository) {
        this.L$0 = 1;
        this.$pointsFlow = str;
        this.this$0 = regionRepository;
    }

    public RegionQueryAction(int i10, Object obj, Object obj2) {
        this.L$0 = i10;
        this.this$0 = obj;
        this.$pointsFlow = obj2;
    }

    /**
     * Each case casts this$0, $pointsFlow and the argument to the types it expects, so pairing a
     * selector with the wrong values fails with ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        RegionWithPointsEntity regionWithPointsEntity = null;
        Object obj2 = this.this$0;
        Object obj3 = this.$pointsFlow;
        switch (this.L$0) {
            case 0: {
                RegionRepository regionRepository = (RegionRepository) obj2;
                SupportSqliteDatabase supportSqliteDatabase = (SupportSqliteDatabase) obj3;
                ArrayMap map = (ArrayMap) obj;
                // Case 0 fills the given id-to-list map with points for those region ids, using
                // the captured database.
                regionRepository.loadPointsByRegionIds(supportSqliteDatabase, map);
                return unit;
            }
            case 1: {
                String str = (String) obj3;
                RegionRepository regionRepository = (RegionRepository) obj2;
                SupportSqliteDatabase supportSqliteDatabase = (SupportSqliteDatabase) obj;
                SupportSqliteStatement statement = supportSqliteDatabase.prepare("SELECT * FROM regions WHERE id=?");
                try {
                    // The id string is bound to the single placeholder, at index 1.
                    statement.bindText(1, str);
                    int idIndex = CursorUtil.getColumnIndexOrThrow(statement, "id");
                    int creationDateIndex = CursorUtil.getColumnIndexOrThrow(statement, "creationDate");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(statement, "name");
                    int colorIndex = CursorUtil.getColumnIndexOrThrow(statement, "color");
                    // First pass collects the region ids so their points can be loaded in one go
                    ArrayMap map = new ArrayMap(0);
                    while (statement.step()) {
                        String id = statement.getText(idIndex);
                        // Repeated ids are skipped, so each id maps to exactly one list.
                        if (!map.containsKey(id)) {
                            map.put(id, new ArrayList<>());
                        }
                    }
                    // The first pass stepped past the last row, so the statement is rewound before
                    // the region itself is read.
                    statement.reset();
                    regionRepository.loadPointsByRegionIds(supportSqliteDatabase, map);
                    // Only the first matching row becomes the result, and when the id matches
                    // nothing the method returns null. For example, id "r1" with one row gives the
                    // map {"r1": [its points]} and a RegionWithPointsEntity holding that list.
                    if (statement.step()) {
                        String id = statement.getText(idIndex);
                        long creationTime = statement.getLong(creationDateIndex);
                        // creationDate is read as epoch milliseconds.
                        Date creationDate = new Date(creationTime);
                        String name = statement.getText(nameIndex);
                        String color = statement.getText(colorIndex);
                        RegionEntity regionEntity = new RegionEntity(id, creationDate, name, color);
                        Object points = MapHelper.getValue(statement.getText(idIndex), map);
                        List list = (List) points;
                        regionWithPointsEntity = new RegionWithPointsEntity(regionEntity, list);
                    }
                } finally {
                    // The statement is closed whether reading succeeds or throws.
                    statement.close();
                }
                return regionWithPointsEntity;
            }
            case 2: {
                RegionRepository regionRepository = (RegionRepository) obj2;
                ArrayList list = (ArrayList) obj3;
                SupportSqliteDatabase supportSqliteDatabase = (SupportSqliteDatabase) obj;
                // Cases 2 and 3 differ only in which repository handler receives the list:
                // pointsFlow here, tickerFlow in case 3.
                return regionRepository.pointsFlow.handleMultiple(supportSqliteDatabase, list);
            }
            case 3: {
                RegionRepository regionRepository = (RegionRepository) obj2;
                List list = (List) obj3;
                SupportSqliteDatabase supportSqliteDatabase = (SupportSqliteDatabase) obj;
                return regionRepository.tickerFlow.handleMultiple(supportSqliteDatabase, list);
            }
            case 4: {
                OutOfQuotaPolicy outOfQuotaPolicy = (OutOfQuotaPolicy) obj2;
                InteractionEvent interactionEvent = (InteractionEvent) obj3;
                // Emits the event before marking the policy active, then returns a handle holding
                // both objects.
                outOfQuotaPolicy.interactions.emit(interactionEvent);
                outOfQuotaPolicy.active.setValue(Boolean.TRUE);
                return new DisposeAction(9, outOfQuotaPolicy, interactionEvent);
            }
            case 5: {
                CoroutineScope coroutineScope = (CoroutineScope) obj2;
                NewInstanceFactory newInstanceFactory = (NewInstanceFactory) obj3;
                ScopeLaunchBlock launchBlock = new ScopeLaunchBlock(newInstanceFactory, null);
                // The block is started with CoroutineStart.UNDISPATCHED, and the case returns a
                // NoOpResult whatever the launch does.
                CoroutineLauncher.launch(coroutineScope, null, CoroutineStart.UNDISPATCHED, launchBlock, 1);
                return new NoOpResult();
            }
            case 6: {
                NewInstanceFactory newInstanceFactory = (NewInstanceFactory) obj2;
                NewInstanceFactory child = (NewInstanceFactory) obj3;
                // The child is added to entries right away, and the returned handle keeps both the
                // factory and the child.
                newInstanceFactory.entries.add(child);
                return new DisposeAction(10, newInstanceFactory, child);
            }
            case 7: {
                NewInstanceFactory newInstanceFactory = (NewInstanceFactory) obj2;
                PermissionChecker permissionChecker = (PermissionChecker) obj3;
                // Unlike case 6, nothing is registered here; only a handle pairing the factory and
                // the checker is created.
                return new DisposeAction(11, newInstanceFactory, permissionChecker);
            }
            case 8: {
                MessageDrainer messageDrainer = (MessageDrainer) obj2;
                List list = (List) obj3;
                SupportSqliteDatabase supportSqliteDatabase = (SupportSqliteDatabase) obj;
                // Inserts the whole list into the drainer's buffer in one call and returns Unit.
                messageDrainer.buffer.insertAll(supportSqliteDatabase, list);
                return unit;
            }
            case 9: {
                SchemeDaoHolder schemeDaoHolder = (SchemeDaoHolder) obj2;
                StoreSchemeEntity storeSchemeEntity = (StoreSchemeEntity) obj3;
                SupportSqliteDatabase supportSqliteDatabase = (SupportSqliteDatabase) obj;
                // INSERT OR REPLACE overwrites a row whose key conflicts instead of failing.
                SupportSqliteStatement statement = supportSqliteDatabase.prepare("INSERT OR REPLACE INTO `schemes` (`id`,`title`,`image`,`water`,`display`,`pathToFile`,`fileVersion`,`north`,`south`,`west`,`east`,`sort`,`transparency`,`isUpdateAvailable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                try {
                    // The adapter has to fill all fourteen placeholders in the column order
                    // listed.
                    schemeDaoHolder.storeSchemeAdapter.bind(statement, storeSchemeEntity);
                    statement.step();
                } catch (Throwable th) {
                    // On failure the statement is closed with the error passed along, and the
                    // original error is rethrown.
                    try {
                        throw th;
                    } finally {
                        IconItemKt.closeFinally(statement, th);
                    }
                }
                IconItemKt.closeFinally(statement, null);
                // Returns the row id of this insert as reported by the same connection, read after
                // the statement is closed.
                return IconItemKt.getLastInsertedRowId(supportSqliteDatabase);
            }
            case 10: {
                SchemeDaoHolder schemeDaoHolder = (SchemeDaoHolder) obj2;
                UserSchemeEntity userSchemeEntity = (UserSchemeEntity) obj3;
                SupportSqliteDatabase supportSqliteDatabase = (SupportSqliteDatabase) obj;
                // Case 10 goes through the user-scheme adapter rather than a statement prepared
                // here.
                schemeDaoHolder.userSchemeAdapter.insert(supportSqliteDatabase, userSchemeEntity);
                return unit;
            }
            // Any selector outside 0 to 10 lands here, so unexpected values also build this
            // dialog.
            default: {
                ObroRoFragment obroRoFragment = (ObroRoFragment) obj2;
                SchemeBase schemeBase = (SchemeBase) obj3;
                DialogBuilder dialogBuilder = (DialogBuilder) obj;
                String string = obroRoFragment.getString(R.string.dialog_title);
                dialogBuilder.title = string;
                // The delete message is formatted with the scheme's name.
                dialogBuilder.setFormattedText(R.string.dialog_delete_scheme, schemeBase.getName2());
                String string2 = obroRoFragment.getString(R.string.dialog_delete_scheme_subtitle);
                dialogBuilder.subtitle = string2;
                // Confirming the dialog runs an action built from the fragment and the scheme
                // being deleted.
                dialogBuilder.onConfirm = new l1(23, obroRoFragment, schemeBase);
                return unit;
            }
        }
    }
}
