/*
 * Two-argument callback for the scheme list that forwards to the fragment's view model by kind.
 * Kind 0 saves a scheme's transparency from a Float. Kind 1 saves a new order of the list and
 * passes a callback along. Kind 2 launches a download job for a scheme id with a Boolean flag. Any
 * other kind launches a backup task for a scheme with a flag. The two coroutine kinds start in
 * viewModelScope, so they return at once and are cancelled when the view model is cleared.
 */
package app.obroro;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;

import app.drive.transfer.BackupTask;
import app.models.SchemeBase;
import kotlinx.coroutines.BuildersKt;

import ru.obtavia.app.ui.fragments.obroro.ObroRoFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ObroRoLauncher implements Function2 {

    public final int kind;

    public final ObroRoFragment fragment;

    public ObroRoLauncher(ObroRoFragment obroRoFragment, int kind) {
        this.kind = kind;
        this.fragment = obroRoFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                SchemeBase schemeBase = (SchemeBase) obj;
                // The Float is unboxed first, so a null second argument throws
                // NullPointerException before the scheme is checked.
                float floatValue = ((Float) obj2).floatValue();
                schemeBase.getClass();
                ObroRoViewModel viewModel = ((ObroRoFragment) this.fragment).getViewModel();
                viewModel.getClass();
                LocalSchemeChangesKt.saveSchemeTransparency(viewModel, schemeBase, floatValue);
                return Unit.INSTANCE;
            case 1:
                List list = (List) obj;
                Function0 function0 = (Function0) obj2;
                list.getClass();
                function0.getClass();
                ObroRoViewModel viewModel2 = ((ObroRoFragment) this.fragment).getViewModel();
                viewModel2.getClass();
                // The Function0 is not called here; it is passed to saveSchemeOrder together with
                // the list.
                LocalSchemeChangesKt.saveSchemeOrder(viewModel2, list, function0);
                return Unit.INSTANCE;
            case 2:
                String str = (String) obj;
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                str.getClass();
                ObroRoViewModel viewModel3 = ((ObroRoFragment) this.fragment).getViewModel();
                viewModel3.getClass();
                // CoroutineStart.DEFAULT schedules the job at once; the download work runs inside
                // SchemeDownloadJob, not in this call.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SchemeDownloadJob(str, viewModel3, booleanValue));
                return Unit.INSTANCE;
            default:
                SchemeBase schemeBase2 = (SchemeBase) obj;
                boolean booleanValue2 = ((Boolean) obj2).booleanValue();
                schemeBase2.getClass();
                ObroRoViewModel viewModel4 = ((ObroRoFragment) this.fragment).getViewModel();
                viewModel4.getClass();
                // Same launch pattern as kind 2, but with the whole scheme instead of its id.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel4), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new BackupTask(schemeBase2, viewModel4, booleanValue2, null));
                return Unit.INSTANCE;
        }
    }
}
