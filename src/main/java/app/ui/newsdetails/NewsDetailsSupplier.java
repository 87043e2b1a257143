/*
 * A no-argument function for the news-details fragment, with behaviour chosen by the mode given at
 * construction. Mode 0 toggles the view model's loading flag and returns Unit. Other modes resolve
 * the news id and wrap it with Koin's parametersOf. Both paths read state from the fragment at
 * call time, not at construction.
 */
package app.ui.newsdetails;

import android.os.BaseBundle;

import org.koin.core.parameter.ParametersHolderKt;
import kotlin.Unit;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;


import ru.obtavia.app.ui.fragments.news.newsDetails.NewsDetailsFragment;

public final class NewsDetailsSupplier implements Function0 {
    public final int mode;
    public final NewsDetailsFragment fragment;

    public NewsDetailsSupplier(NewsDetailsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                // Each flip changes the value this StateFlow holds, for example from true to
                // false. The view model maps that value into uiState.
                MutableStateFlow loading = ((NewsDetailsViewModel) fragment.getViewModel()).loading;
                Object value;
                // Flip the loading flag, retrying until the swap succeeds
                while (!loading.compareAndSet(value = loading.getValue(), !(Boolean) value)) {}
                return Unit.INSTANCE;
            }
            default: {
                NewsDetailsFragment current = fragment;
                String newsId;
                try {
                    BaseBundle arguments = current.getArguments();
                    if (arguments != null) {
                        // The "argNewsId" key is tried first. The typed args from argsLazy are
                        // used only when the Bundle is missing or that key holds no string.
                        newsId = arguments.getString("argNewsId");
                        if (newsId == null) {
                            newsId = ((NewsDetailsFragmentArgs) current.argsLazy.getValue()).newsId;
                        }
                    } else {
                        newsId = ((NewsDetailsFragmentArgs) current.argsLazy.getValue()).newsId;
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    newsId = "";
                }
                return ParametersHolderKt.parametersOf(newsId);
            }
        }
    }
}
