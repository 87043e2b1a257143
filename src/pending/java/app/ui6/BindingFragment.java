package app.ui6;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import androidx.activity.OnBackPressedDispatcher;
import c.d0_2;
import androidx.activity.ComponentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.models.AppException;

import dc.g_2;

import kotlin.jvm.functions.Function3;

import app.ui.helpers.ViewUtils;

import androidx.viewbinding.ViewBinding;

/**
 * Subclasses supply setupViews, bindData, getScreenName and getViewModel. binding is valid only
 * between onCreateView and onDestroyView.
 */
public abstract class BindingFragment extends Fragment {

    public ViewBinding binding;

    public final Function3 bindingFactory;

    public BindingFragment(Function3 triFunction) {
        this.bindingFactory = triFunction;
    }

    public abstract void bindData();

    public abstract String getScreenName();

    public abstract ToggleViewModel getViewModel();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        OnBackPressedDispatcher onBackPressedDispatcher;
        ComponentActivity activity = getActivity();
        // Skipped when the fragment has no activity or the activity has no dispatcher.
        if (activity != null && (onBackPressedDispatcher = activity.getOnBackPressedDispatcher()) != null) {
            onBackPressedDispatcher.addCallback(this, new d0_2(this, 4));
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ViewBinding viewBinding = (ViewBinding) this.bindingFactory.invoke(layoutInflater, viewGroup, Boolean.FALSE);
        this.binding = viewBinding;
        return viewBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        String screenName = getScreenName();
        // A null screen name skips logging. Otherwise every resume logs one screen_view event.
        if (screenName != null) {
            // lazily create the shared analytics instance
            if (ec.a_2.a == null) {
                synchronized (ec.a_2.b) {
                    // The second null check inside the lock stops two threads from both creating
                    // the instance.
                    if (ec.a_2.a == null) {
                        g_2 firebaseApp = g_2.c();
                        firebaseApp.a();
                        ec.a_2.a = FirebaseAnalytics.getInstance(firebaseApp.a);
                    }
                }
            }
            FirebaseAnalytics firebaseAnalytics = ec.a_2.a;
            Bundle bundle = new Bundle();
            bundle.putString("screen_name", screenName);
            bundle.putString("screen_class", ec.a_2.class.getSimpleName());
            firebaseAnalytics.a.zzh("screen_view", bundle);
        }
    }

    public abstract void setupViews();

    /**
     * Empty hooks that subclasses may override.
     */
    public void validateDialog(AppException appException, String str) {
    }

    public void validateTag(Object obj, String str) {
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ViewBinding viewBinding = this.binding;
        // The root from the binding is used in place of the passed view. onCreateView returns that
        // same root.
        view = viewBinding.getRoot();
        ViewUtils.applyPaddingInsets(view, 10);
        // Views are set up before collection starts, and data is bound last. The collector is
        // scoped to the view lifecycle owner, not to the fragment.
        setupViews();
        ViewLifecycleCollector viewLifecycleCollector = new ViewLifecycleCollector(this, null, 1);
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        kotlinx.coroutines.BuildersKt.launch$default(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), null, null, viewLifecycleCollector, 3, null);
        bindData();
    }
}
