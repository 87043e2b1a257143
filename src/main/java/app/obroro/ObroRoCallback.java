/*
 * One-argument callback that the scheme list screen gives its adapter; kind picks the action run
 * on the held fragment. Kind 0 starts dragging a row. Kind 1 syncs a scheme through the view
 * model's repository. Kind 2 opens a delete dialog in a bottom sheet. Any other kind, for track
 * storage only, marks the scheme as selected and asks the fragment to confirm or deliver it. Each
 * branch returns Unit and casts its argument, so a value of another type throws
 * ClassCastException.
 */
package app.obroro;

import android.util.Log;
import android.view.VelocityTracker;
import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.coroutines.EmptyCoroutineContext;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.models.Prices;
import app.models.Rating;
import app.models.Scheme;
import app.models.SchemeBase;
import app.models.TrackStorage;
import app.network.AuthRepository;
import app.network.ItemRepository;
import kotlinx.coroutines.BuildersKt;
import app.ui.helpers.ViewUtils;

import ru.obtavia.app.ui.fragments.obroro.ObroRoFragment;

public final class ObroRoCallback implements Function1 {

    public final int kind;

    public final ObroRoFragment fragment;

    public ObroRoCallback(ObroRoFragment obroRoFragment, int kind) {
        this.kind = kind;
        this.fragment = obroRoFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ViewHolder viewHolder = (ViewHolder) obj;
                // getClass() only dereferences the argument, so a null holder throws
                // NullPointerException before any work is done.
                viewHolder.getClass();
                // The helper is held behind a Lazy; getValue resolves it, and startDrag then hands
                // this row to it.
                ItemTouchHelper itemTouchHelper = (ItemTouchHelper) ((Lazy) ((ru.obtavia.app.ui.fragments.obroro.ObroRoFragment) this.fragment).itemTouchHelper).getValue();
                itemTouchHelper.startDrag(viewHolder);
                return Unit.INSTANCE;
            case 1:
                SchemeBase schemeBase = (SchemeBase) obj;
                schemeBase.getClass();
                ObroRoViewModel viewModel = ((ru.obtavia.app.ui.fragments.obroro.ObroRoFragment) this.fragment).getViewModel();
                viewModel.getClass();
                ItemRepository itemRepository = (ItemRepository) viewModel.schemesSource;
                itemRepository.getClass();
                // Only the id and name come from the base. Every other field is a fixed default:
                // empty strings, a zero rating and zero prices, null for the other objects, zero
                // for the int, and the three flags true, true, false.
                itemRepository.syncItem(new Scheme(schemeBase.getId(), schemeBase.getName(), "", new Rating(0, 0.0f), null, null, null, true, true, false, null, 0, "", new Prices(0, 0), ""));
                return Unit.INSTANCE;
            case 2:
                SchemeBase schemesFlow = (SchemeBase) obj;
                schemesFlow.getClass();
                ObroRoFragment obroRoFragment = (ObroRoFragment) this.fragment;
                // The dialog receives both the fragment and the scheme, so any deletion is left to
                // it; this branch only shows the sheet.
                app.ui.helpers.BottomSheetsKt.showBottomSheet(obroRoFragment, (kotlin.jvm.functions.Function1) new DeleteSchemeDialog(obroRoFragment, schemesFlow));
                return Unit.INSTANCE;
            default:
                SchemeBase schemeBase2 = (SchemeBase) obj;
                schemeBase2.getClass();
                // Any other kind of scheme falls through to Unit with no effect.
                if (schemeBase2 instanceof TrackStorage) {
                    ObroRoFragment obroRoFragment2 = (ObroRoFragment) this.fragment;
                    // Stored on the view model before the confirmation call, so the selection is
                    // already in place when confirmOrDeliver runs.
                    obroRoFragment2.getViewModel().selectedScheme = schemeBase2;
                    AuthRepository authRepository = obroRoFragment2.getViewModel().schemeStore;
                    authRepository.getClass();
                    SignedInQuery authRepositoryQuery = new SignedInQuery(authRepository);
                    // Blocks the calling thread until the auth query returns the Boolean passed to
                    // confirmOrDeliver.
                    obroRoFragment2.confirmOrDeliver(authRepositoryQuery.await(), schemeBase2.getId(), schemeBase2.getName(), ((TrackStorage) schemeBase2).getPath(), null);
                }
                return Unit.INSTANCE;
        }
    }
}
