/*
 * Packs many unrelated one-argument callbacks into a single Function1. caseId picks the branch in
 * invoke, and target is the captured object that each branch casts to the type it needs; the
 * argument is cast the same way. A caseId paired with a target of the wrong type compiles but
 * throws ClassCastException only when invoke runs. Branches cover a field assignment, text
 * renderers that guard against self-reference, account screen actions, rewriting login methods,
 * and two database readers that load parent rows and attach child lists.
 */
package app.tasks2;

import app.models.AccountForLinking;
import app.models.LoginMethod;

import app.palette2.PaletteEntity;
import app.palette2.PaletteWithColors;
import app.palette2.ReplacementColorLoader;

import app.region.RegionEntity;
import app.region.RegionRepository;
import app.region.RegionWithPointsEntity;

import app.binding2.AccountManagementViewModel;

import app.actions.SwitchingContinuation;
import app.logging.AppUtils;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import scheme.steps.SchemeStep;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.settings.AccountManagementFragment;
import ru.obtavia.app.ui.fragments.settings.AccountUnionFragment;
import ru.obtavia.domain.models.AuthType;

public final class DispatchFunction implements Function1 {
    /**
     * Values 0 to 11 have their own branch; every other value, negatives included, falls through
     * to the default region reader.
     */
    public final int caseId;
    /**
     * Receiver captured for the chosen branch; each case casts it to a different type, so it must
     * match caseId.
     */
    public final Object target;

    public DispatchFunction(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // Branches that act only by side effect return this Unit, giving Kotlin callers a non-null
        // result.
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.target;
        switch (this.caseId) {
            case 0:
                w_2 fieldOwner = (w_2) obj2;
                g7.c_2 assigned = (g7.c_2) obj;
                // The bare getClass() calls here and in later branches act as null checks: a null
                // argument throws NullPointerException before any state changes.
                assigned.getClass();
                fieldOwner.h = assigned;
                return unit;
            case 1:
                // An element that is the target itself prints as (this Collection), so a
                // collection holding itself does not recurse while being rendered.
                return obj == ((tf.a_2) obj2) ? "(this Collection)" : String.valueOf(obj);
            case 2:
                h1.c_2 self = (h1.c_2) obj2;
                Map.Entry entry = (Map.Entry) obj;
                entry.getClass();
                StringBuilder sb2 = new StringBuilder();
                Object key = entry.getKey();
                // Formats one entry as key=value, and either side that is the target map prints as
                // (this Map); for example, an entry from "a" to the target gives a=(this Map).
                StringBuilder append = sb2.append(key == self ? "(this Map)" : String.valueOf(key)).append('=');
                Object value = entry.getValue();
                return append.append(value != self ? String.valueOf(value) : "(this Map)").toString();
            case 3:
                AccountManagementFragment accountManagementFragment = (AccountManagementFragment) obj2;
                SchemeStep schemeStep = (SchemeStep) obj;
                schemeStep.getClass();
                AccountManagementViewModel viewModel = accountManagementFragment.getViewModel();
                viewModel.getClass();
                dj.o1_2 stepState = viewModel.stepState;
                Object previous;
                // Reads the current value and calls stepState.k with it and the new step,
                // repeating until k returns true; the previous step is read but never otherwise
                // used.
                do {
                    previous = stepState.getValue();
                    SchemeStep current = (SchemeStep) previous;
                } while (!stepState.k(previous, schemeStep));
                return unit;
            case 4:
                AccountUnionFragment accountUnionFragment = (AccountUnionFragment) obj2;
                LoginMethod loginMethod = (LoginMethod) obj;
                loginMethod.getClass();
                c6.j0_2 navController = mm.d_2.q(accountUnionFragment);
                AuthType authType = loginMethod.type;
                // Passes the chosen method's auth type under the argument name "accountUnion" when
                // moving from the account union screen to the sign-in destination.
                AppUtils.navigateIfCurrentDefaults(navController, R.id.accountUnionFragment, R.id.nav_sign_in, dc.b_2.q(new Pair[]{new Pair("accountUnion", authType)}), null, 8);
                am.y_2.W(accountUnionFragment, "linked_account_request_key", new SwitchingContinuation(accountUnionFragment, 23));
                return unit;
            case 5:
                AccountForLinking accountForLinking = (AccountForLinking) obj2;
                // Returns a new list in the same order and leaves the input untouched: a method
                // whose type equals the account's authType is replaced by one with the account's
                // login and the same isCurrent flag. For example, [A, B] with authType B gives [A,
                // B'], where B' carries the account login.
                List<LoginMethod> list = (List) obj;
                ArrayList arrayList = new ArrayList(tf.o_2.u0(list, 10));
                for (LoginMethod loginMethod2 : list) {
                    AuthType authType2 = loginMethod2.type;
                    if (authType2 == accountForLinking.authType) {
                        String str = accountForLinking.login;
                        boolean z8 = loginMethod2.isCurrent;
                        authType2.getClass();
                        loginMethod2 = new LoginMethod(authType2, str, z8);
                    }
                    arrayList.add(loginMethod2);
                }
                return arrayList;
            case 6:
                ((u0.n_2) obj2).a((e3.g_2) obj);
                return unit;
            case 7:
                ReplacementColorLoader replacementColorLoader = (ReplacementColorLoader) obj2;
                e7.a_2 supportSqliteDatabase = (e7.a_2) obj;
                supportSqliteDatabase.getClass();
                // Uses two passes over one statement: the first collects each id as a key with an
                // empty list, reset rewinds, the loader fills those lists, and the second pass
                // builds the results.
                e7.c_2 supportSqliteStatementPrepare = supportSqliteDatabase.G("SELECT * FROM palettes ORDER BY id");
                try {
                    int columnIndex = z6.b_2.b(supportSqliteStatementPrepare, "id");
                    int columnIndex2 = z6.b_2.b(supportSqliteStatementPrepare, "name");
                    int columnIndex3 = z6.b_2.b(supportSqliteStatementPrepare, "isSystem");
                    int columnIndex4 = z6.b_2.b(supportSqliteStatementPrepare, "isFree");
                    v.e_2 childrenByPaletteId = new v.e_2(0);
                    while (supportSqliteStatementPrepare.F()) {
                        String string = supportSqliteStatementPrepare.y(columnIndex);
                        // Repeated ids keep a single list, so rows that share an id also share the
                        // same child list.
                        if (!childrenByPaletteId.containsKey(string)) {
                            childrenByPaletteId.put(string, new ArrayList());
                        }
                    }
                    // Without this rewind the second loop would start after the last row and
                    // return an empty result.
                    supportSqliteStatementPrepare.reset();
                    // The child lists must be filled before the second pass, because that pass
                    // attaches each list as it stands at that point.
                    replacementColorLoader.loadReplacementColors(supportSqliteDatabase, childrenByPaletteId);
                    ArrayList arrayList2 = new ArrayList();
                    while (supportSqliteStatementPrepare.F()) {
                        String string2 = supportSqliteStatementPrepare.y(columnIndex);
                        String string3 = supportSqliteStatementPrepare.y(columnIndex2);
                        // Flags are stored as integers, and any nonzero value reads as true: 2
                        // gives true and 0 gives false.
                        boolean z9 = ((int) supportSqliteStatementPrepare.getLong(columnIndex3)) != 0;
                        boolean z10 = ((int) supportSqliteStatementPrepare.getLong(columnIndex4)) != 0;
                        PaletteEntity paletteEntity = new PaletteEntity(string2, string3, z9, z10);
                        // The id is read again from the current row to find that palette's list;
                        // the getClass() call after this makes a null result fail at once.
                        List list2 = (List) tf.y_2.X(supportSqliteStatementPrepare.y(columnIndex), childrenByPaletteId);
                        list2.getClass();
                        arrayList2.add(new PaletteWithColors(paletteEntity, list2));
                    }
                    return arrayList2;
                } finally {
                    supportSqliteStatementPrepare.close();
                }
            case 8:
                wj.z_2 classDescriptor = (wj.z_2) obj2;
                uj.a_2 descriptorBuilder = (uj.a_2) obj;
                descriptorBuilder.getClass();
                List list3 = (List) classDescriptor.c;
                list3.getClass();
                // Replaces the builder's b with the target's list c, after null-checking both.
                descriptorBuilder.b = list3;
                return unit;
            case 9:
                // Unboxing makes a null argument throw NullPointerException here.
                int iIntValue = (Integer) obj;
                uj.e_2 serialDescriptor = (uj.e_2) obj2;
                // Joins f(index) and h(index).a() of the target with ": ", so index 0 gives the
                // text of f(0), then ": ", then h(0).a().
                return serialDescriptor.f(iIntValue) + ": " + serialDescriptor.h(iIntValue).a();
            case 10:
                wj.q1_2 elementSerializers = (wj.q1_2) obj2;
                uj.a_2 descriptorBuilder2 = (uj.a_2) obj;
                descriptorBuilder2.getClass();
                // Adds exactly three elements in the fixed order first, second, third, taking
                // descriptors from a, b and c; changing the order changes element positions.
                descriptorBuilder2.a("first", elementSerializers.a.getDescriptor());
                descriptorBuilder2.a("second", elementSerializers.b.getDescriptor());
                descriptorBuilder2.a("third", elementSerializers.c.getDescriptor());
                return unit;
            case 11:
                return ((h1.k_2) obj2).a((Integer) obj);
            default:
                // Same two-pass shape as case 7 but for regions. The query has no ORDER BY, so
                // results come in whatever order the database returns them.
                RegionRepository regionRepository = (RegionRepository) obj2;
                e7.a_2 supportSqliteDatabase2 = (e7.a_2) obj;
                supportSqliteDatabase2.getClass();
                e7.c_2 supportSqliteStatementPrepare2 = supportSqliteDatabase2.G("SELECT * FROM regions");
                try {
                    int columnIndex5 = z6.b_2.b(supportSqliteStatementPrepare2, "id");
                    int columnIndex6 = z6.b_2.b(supportSqliteStatementPrepare2, "creationDate");
                    int columnIndex7 = z6.b_2.b(supportSqliteStatementPrepare2, "name");
                    int columnIndex8 = z6.b_2.b(supportSqliteStatementPrepare2, "color");
                    v.e_2 childrenByRegionId = new v.e_2(0);
                    while (supportSqliteStatementPrepare2.F()) {
                        String string4 = supportSqliteStatementPrepare2.y(columnIndex5);
                        if (!childrenByRegionId.containsKey(string4)) {
                            childrenByRegionId.put(string4, new ArrayList());
                        }
                    }
                    supportSqliteStatementPrepare2.reset();
                    // Fills each region's point list before the second pass attaches it.
                    regionRepository.loadPointsByRegionIds(supportSqliteDatabase2, childrenByRegionId);
                    ArrayList arrayList3 = new ArrayList();
                    while (supportSqliteStatementPrepare2.F()) {
                        String string5 = supportSqliteStatementPrepare2.y(columnIndex5);
                        // Date(long) takes milliseconds since the epoch, so creationDate must be
                        // stored in that unit.
                        Date date = new Date(supportSqliteStatementPrepare2.getLong(columnIndex6));
                        String string6 = supportSqliteStatementPrepare2.y(columnIndex7);
                        String string7 = supportSqliteStatementPrepare2.y(columnIndex8);
                        RegionEntity regionEntity = new RegionEntity(string5, date, string6, string7);
                        List list4 = (List) tf.y_2.X(supportSqliteStatementPrepare2.y(columnIndex5), childrenByRegionId);
                        list4.getClass();
                        arrayList3.add(new RegionWithPointsEntity(regionEntity, list4));
                    }
                    return arrayList3;
                } finally {
                    supportSqliteStatementPrepare2.close();
                }
        }
    }
}
