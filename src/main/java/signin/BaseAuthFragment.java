/*
 * Bottom-sheet base for sign-in screens, where subclasses supply the view model and the success
 * and error hooks. onViewCreated launches AuthSetupJob on the view lifecycle scope. Outcomes pass
 * through dispatchResult, which sends Success to handleResult and Failure2 to onAuthError.
 * handleResult shows an optional message, publishes a fragment result, then either calls
 * onAuthSuccess or navigates back.
 */
package signin;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.models.AppEventBase;
import app.models.AppException;
import app.models.Failure2;
import app.models.Success;
import app.ui6.BindingBottomSheet;
import app.ui.helpers.ViewUtils;
import androidx.fragment.app.FragmentKt;

import androidx.core.os.BundleKt;

import kotlin.jvm.functions.Function3;

import app.log.Logger;

import kotlin.Pair;

public abstract class BaseAuthFragment extends BindingBottomSheet<ViewBinding> {
    public BaseAuthFragment(Function3 triFunction) {
        super(triFunction);
    }

    public abstract BaseAuthViewModel getAuthViewModel();

    public abstract void onAuthSuccess();

    public abstract void onAuthError(AppException exception);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Calling getClass on the view makes a null view throw NullPointerException here.
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        viewLifecycleOwner.getClass();
        // The job is tied to the view lifecycle, so it is cancelled when the fragment's view is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AuthSetupJob(this, null, 1));
    }

    public final void handleResult(boolean success, Integer messageResId) {
        if (messageResId != null) {
            int iIntValue = messageResId.intValue();
            Context contextRequireContext = requireContext();
            contextRequireContext.getClass();
            String string = getString(iIntValue);
            string.getClass();
            ViewUtils.showMessageDialog(contextRequireContext, string);
        }
        // The result is published before any navigation, under "user_authenticated_request_key",
        // with the success flag stored under "user_authenticated_id".
        FragmentKt.setFragmentResult(this, "user_authenticated_request_key", BundleKt.bundleOf(new Pair("user_authenticated_id", Boolean.valueOf(success))));
        // Needs both success and a non-null current user. A success with no current user still
        // goes back, although the result just published says true.
        if (success && getAuthViewModel().repository.currentUser() != null) {
            onAuthSuccess();
        } else {
            ViewUtils.goBack(this);
        }
    }

    public final void dispatchResult(AppEventBase state) {
        state.getClass();
        if (state instanceof Success) {
            handleResult(true, null);
        } else if (state instanceof Failure2) {
            onAuthError(((Failure2) state).error);
        } else {
            // Any other state is only logged.
            Logger.logUnexpected();
        }
    }
}
