/*
 * Base for bottom sheet dialogs that inflate their layout through a view-binding factory and can
 * show or hide the host activity's progress indicator. onCreateView stores the binding, which
 * stays non-null only until onDestroyView. There the progress indicator is hidden before the
 * binding is cleared, so a sheet closed mid-load doesn't leave it showing. Both progress helpers
 * do nothing when the host isn't a MainActivity or the sheet is detached.
 */
package app.ui6;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.functions.Function3;

import androidx.viewbinding.ViewBinding;

import ru.obtavia.app.ui.MainActivity;

public abstract class BindingBottomSheet<B extends ViewBinding> extends BottomSheetDialogFragment {

    public B binding;

    public final Function3 bindingFactory;

    public boolean dismissed;

    public BindingBottomSheet(Function3 triFunction) {
        this.bindingFactory = triFunction;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The factory is called as (inflater, parent, false): false keeps the root unattached,
        // since the fragment machinery adds it to the dialog itself.
        B viewBinding = (B) this.bindingFactory.invoke(layoutInflater, viewGroup, Boolean.FALSE);
        this.binding = viewBinding;
        View root = viewBinding.getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        closeActivityPanel();
        this.binding = null;
        super.onDestroyView();
    }

    public final void closeActivityPanel() {
        MainActivity mainActivity;
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        } else {
            mainActivity = null;
        }
        if (mainActivity != null) {
            mainActivity.hideProgress();
        }
    }

    public final void openActivityPanel() {
        MainActivity mainActivity;
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        } else {
            mainActivity = null;
        }
        if (mainActivity != null) {
            mainActivity.showProgress();
        }
    }
}
