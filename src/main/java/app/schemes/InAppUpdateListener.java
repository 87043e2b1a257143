/*
 * Handles AppUpdateInfo results from the Play Core update manager, with the path chosen by kind.
 * Kind 0 (logged as onResume) finishes or resumes an update already under way. Any other kind
 * (logged as checkInAppUpdate) starts a new flexible or immediate update when one is available.
 * Both paths start the flow through the activity's AppUpdateManager with request code 0, and a
 * flexible start first registers the activity's install listener. Send failures are logged rather
 * than thrown, and invoke returns Unit on every path.
 */
package app.schemes;

import android.content.IntentSender;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import app.log.LoggerRegistry;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import ru.obtavia.app.ui.MainActivity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;

public final class InAppUpdateListener implements Function1 {
    public final int kind;
    public final MainActivity activity;

    public InAppUpdateListener(MainActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            default: {
                AppUpdateInfo info = (AppUpdateInfo) obj;
                IntRange versionRange = MainActivity.REVIEW_VERSION;
                // 2 is UpdateAvailability.UPDATE_AVAILABLE; any other availability returns without
                // starting a flow.
                if (info.updateAvailability() == 2) {
                    try {
                        IntProgression block = MainActivity.REVIEW_VERSION;
                        Integer num = info.clientVersionStalenessDays();
                        // A null staleness becomes -1, which is never over 10, so the immediate
                        // branch needs a known staleness; whether -1 lies inside REVIEW_VERSION
                        // depends on that range's bounds.
                        int risk = num != null ? num.intValue() : -1;
                        int revLow = block.getFirst();
                        int revHigh = block.getLast();
                        // Picks the update type: 0 inside the range, 1 once it is older than 10
                        Integer optimalType = null;
                        // Example: a staleness of 12 days outside REVIEW_VERSION skips this branch
                        // and, being over 10, picks 1 if immediate updates are allowed; if neither
                        // branch matches, optimalType stays null and no flow starts.
                        if (risk <= revHigh && revLow <= risk && info.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(0).build())) {
                            optimalType = 0;
                        } else if (risk > 10 && info.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(1).build())) {
                            optimalType = 1;
                        }
                        if (optimalType != null) {
                            if (optimalType == 0) {
                                // Registered before the flow starts so that a flexible download's
                                // completion reaches the listener; immediate updates do not
                                // register it.
                                activity.getAppUpdateManager().registerListener((MainActivityRef) activity.installListener.getValue());
                            }
                            AppUpdateManager manager = activity.getAppUpdateManager();
                            AppUpdateOptions options = AppUpdateOptions.newBuilder(optimalType).build();
                            // getClass() only forces a NullPointerException if the manager is
                            // null.
                            manager.getClass();
                            manager.startUpdateFlowForResult(info, activity, options, 0);
                        }
                    } catch (IntentSender.SendIntentException e) {
                        // A failed intent send is logged and swallowed, so the caller still gets
                        // Unit.
                        LoggerRegistry.rootLogger.error("InAppUpdate: checkInAppUpdate appUpdateInfo.addOnSuccessListener " + e.getMessage());
                    }
                }
                return Unit.INSTANCE;
            }
            case 0: {
                AppUpdateInfo it = (AppUpdateInfo) obj;
                Unit reviewVersion = Unit.INSTANCE;
                IntRange versionRange = MainActivity.REVIEW_VERSION;
                // 11 is InstallStatus.DOWNLOADED: an update fetched earlier is waiting to install,
                // and the snackbar's kind 2 action calls completeUpdate.
                if (it.installStatus() == 11) {
                    activity.showUpdateSnackbar(new MainActivityActions(activity, 2));
                }
                try {
                    // 3 is a developer-triggered update already in progress; it is resumed as
                    // immediate (type 1) whatever the install status check above found.
                    if (it.updateAvailability() == 3) {
                        AppUpdateManager manager = activity.getAppUpdateManager();
                        AppUpdateOptions appUpdateOptions = AppUpdateOptions.newBuilder(1).build();
                        manager.getClass();
                        manager.startUpdateFlowForResult(it, activity, appUpdateOptions, 0);
                    }
                } catch (IntentSender.SendIntentException e) {
                    LoggerRegistry.rootLogger.error("InAppUpdate: onResume appUpdateInfo.addOnSuccessListener " + e.getMessage());
                }
                return reviewVersion;
            }
        }
    }
}
