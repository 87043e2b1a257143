/*
 * Base screen fragment that builds its layout from a view-binding factory, handles back presses
 * and logs a screen-view analytics event on each resume. Subclasses supply setupViews, bindData, a
 * screen name and a ToggleViewModel. onViewCreated uses them in a fixed order: it applies insets,
 * calls setupViews, starts a collector on the view lifecycle, then calls bindData. The binding is
 * set in onCreateView and cleared in onDestroyView, so it may only be used between those calls.
 */
package app.ui6;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.ComponentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.models.AppException;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.AnalyticsKt;

import kotlin.jvm.functions.Function3;

import app.ui.helpers.ViewUtils;

import androidx.viewbinding.ViewBinding;

import ru.obtavia.app.ui.MainActivity;

public abstract class BindingFragment<B extends ViewBinding> extends ScreenFragment {

    public B binding;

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
        // Passing the fragment as LifecycleOwner ties the back-press handler to this fragment's
        // lifecycle, so the handler is removed when the fragment is destroyed. With no activity
        // yet, no handler is registered.
        if (activity != null && (onBackPressedDispatcher = activity.getOnBackPressedDispatcher()) != null) {
            onBackPressedDispatcher.addCallback(this, new NavigateUpCallback(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        B viewBinding = (B) this.bindingFactory.invoke(layoutInflater, viewGroup, Boolean.FALSE);
        this.binding = viewBinding;
        return viewBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view hierarchy be collected while the fragment
        // instance lives on.
        this.binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        String screenName = getScreenName();
        // A null screen name skips logging.
        if (screenName != null) {
            // lazily create the shared analytics instance
            if (AnalyticsKt.getANALYTICS() == null) {
                // Double-checked: the unlocked test avoids taking the lock once the instance
                // exists. The second test, made under the lock, keeps two threads that resume at
                // once from both creating it.
                synchronized (AnalyticsKt.getLOCK()) {
                    if (AnalyticsKt.getANALYTICS() == null) {
                        FirebaseApp firebaseApp = FirebaseApp.getInstance();
                        AnalyticsKt.setANALYTICS(FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext()));
                    }
                }
            }
            FirebaseAnalytics firebaseAnalytics = AnalyticsKt.getANALYTICS();
            Bundle bundle = new Bundle();
            // The event pairs the screen name with the subclass's simple class name; a subclass
            // named ProfileFragment logs screen_class "ProfileFragment".
            bundle.putString("screen_name", screenName);
            bundle.putString("screen_class", getClass().getSimpleName());
            firebaseAnalytics.logEvent("screen_view", bundle);
        }
    }

    public abstract void setupViews();

    public void validateDialog(AppException appException, String str) {
    }

    public void validateTag(Object obj, String str) {
    }

    /** Hides the soft keyboard of the screen's view, when the view exists. */
    public final void hideKeyboard() {
        View view = getView();
        if (view != null) {
            ViewUtils.hideKeyboard(view);
        }
    }

    /**
     * Takes each value of the view model's flag: the activity's progress indicator shows while it is
     * true and hides otherwise.
     */
    public final void accept(Object flag) {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            if (Boolean.TRUE.equals(flag)) {
                ((MainActivity) activity).showProgress();
            } else {
                ((MainActivity) activity).hideProgress();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ViewBinding viewBinding = this.binding;
        view = viewBinding.getRoot();
        // The padding goes on the binding root, the same view that onCreateView returned.
        ViewUtils.applyPaddingInsets(view, 10);
        setupViews();
        ViewLifecycleCollector viewLifecycleCollector = new ViewLifecycleCollector(1, this);
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // The coroutine runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed, not only when the fragment is.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> viewLifecycleCollector.run(continuation));
        // bindData comes last so it can rely on the views that setupViews configured.
        bindData();
    }
}
