/*
 * Supplies objects and actions for MainActivity by kind. Kinds 0 and 1 build an AppStateReceiver,
 * 2 and 3 finish a downloaded in-app update, and 4 and 5 return the review and update managers.
 * Any other kind builds the MainActivityRef install listener. Kinds 4 and 5 prefer a manager
 * registered in Koin and fall back to the Play Core factories only when Koin has none.
 */
package app.schemes;

import android.content.Context;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.ranges.IntRange;

import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.ReviewManager;
import org.koin.java.KoinJavaComponent;

import ru.obtavia.app.ui.MainActivity;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateManager;

public final class MainActivityActions implements Function0 {
    public final int kind;
    public final MainActivity activity;

    public MainActivityActions(MainActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return new AppStateReceiver(activity, 0);
            }
            case 1: {
                return new AppStateReceiver(activity, 1);
            }
            // Snackbar action created by InAppUpdateListener kind 0 when the resumed activity
            // finds a downloaded update.
            case 2: {
                IntRange reviewVersion = MainActivity.REVIEW_VERSION;
                activity.getAppUpdateManager().completeUpdate();
                return Unit.INSTANCE;
            }
            // Snackbar action created by MainActivityRef once a flexible download finishes; it has
            // the same effect as kind 2.
            case 3: {
                IntRange reviewVersion = MainActivity.REVIEW_VERSION;
                activity.getAppUpdateManager().completeUpdate();
                return Unit.INSTANCE;
            }
            case 4: {
                Context baseContext = activity;
                IntRange reviewVersion = MainActivity.REVIEW_VERSION;
                // The application context is used when present; if it is null, the activity itself
                // is used.
                Context applicationContext = baseContext.getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = baseContext;
                }
                // A manager given through Koin (a test's Play Core fake) stands before the store's.
                ReviewManager given = KoinJavaComponent.getOrNull(ReviewManager.class);
                return given != null ? given : ReviewManagerFactory.create(applicationContext);
            }
            case 5: {
                Context baseContext2 = activity;
                IntRange reviewVersion = MainActivity.REVIEW_VERSION;
                // The factory keeps one update manager, built on the application context, and shares it.
                AppUpdateManager given = KoinJavaComponent.getOrNull(AppUpdateManager.class);
                // Unlike kind 4, the factory here receives the activity itself as its context.
                return given != null ? given : AppUpdateManagerFactory.create(baseContext2);
            }
            default:
            {
                // Each call returns a new MainActivityRef bound to this activity.
                MainActivity activity = this.activity;
                IntRange reviewVersion = MainActivity.REVIEW_VERSION;
                return new MainActivityRef(activity);
            }
        }
    }
}
