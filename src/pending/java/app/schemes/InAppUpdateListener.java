package app.schemes;

import android.content.IntentSender;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import logging.AppLog;

import ranges.NumberProgression;
import ranges.NumberRange;

import ru.obtavia.app.ui.MainActivity;

import support.AttributeKeys;

import updates.UpdateInfo;
import updates.UpdateManager;
import updates.UpdateOptions;

/**
 * Callback for update info. Kind 0 runs the on-resume check; any other kind runs the initial check
 * for an available update.
 */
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
                UpdateInfo info = (UpdateInfo) obj;
                NumberRange versionRange = MainActivity.REVIEW_VERSION;
                // Only availability 2 can start a flow. Any other value returns unit without
                // action.
                if (info.availability == 2) {
                    try {
                        NumberProgression block = MainActivity.REVIEW_VERSION;
                        Integer num = info.stalenessDays;
                        // Missing staleness becomes -1, which selects type 0 only if the review
                        // range includes -1, and never type 1.
                        int risk = num != null ? num.intValue() : -1;
                        int revLow = block.first;
                        int revHigh = block.last;
                        // Picks the update type: 0 inside the range, 1 once it is older than 10
                        Integer optimalType = null;
                        // A type is chosen only when the info yields an intent for it. The range
                        // test wins, so 12 days inside the range gives type 0.
                        if (risk <= revHigh && revLow <= risk && info.intentFor(UpdateOptions.newBuilder(0).build()) != null) {
                            optimalType = 0;
                        } else if (risk > 10 && info.intentFor(UpdateOptions.newBuilder(1).build()) != null) {
                            optimalType = 1;
                        }
                        if (optimalType != null) {
                            if (optimalType == 0) {
                                // Only type 0 registers a listener. The cast requires stateFlow to
                                // hold a MainActivityRef, and registration happens before the flow
                                // starts.
                                activity.getAppUpdateManager().registerListener((MainActivityRef) activity.stateFlow.getValue());
                            }
                            UpdateManager manager = activity.getAppUpdateManager();
                            UpdateOptions options = UpdateOptions.newBuilder(optimalType).build();
                            manager.getClass();
                            UpdateManager.startUpdateFlow(info, activity, options);
                        }
                    } catch (IntentSender.SendIntentException e) {
                        AppLog.tree.error(AttributeKeys.concat("InAppUpdate: checkInAppUpdate appUpdateInfo.addOnSuccessListener ", e.getMessage()));
                    }
                }
                return Unit.INSTANCE;
            }
            case 0: {
                UpdateInfo it = (UpdateInfo) obj;
                Unit reviewVersion = Unit.INSTANCE;
                NumberRange versionRange = MainActivity.REVIEW_VERSION;
                // Install status 11 shows a snackbar whose action, kind 2, completes the update.
                if (it.installStatus == 11) {
                    activity.showSnackbar(new MainActivityActions(activity, 2));
                }
                try {
                    // Availability 3 restarts the flow with type 1, independent of the status
                    // check above.
                    if (it.availability == 3) {
                        UpdateManager manager = activity.getAppUpdateManager();
                        UpdateOptions appUpdateOptions = UpdateOptions.newBuilder(1).build();
                        manager.getClass();
                        UpdateManager.startUpdateFlow(it, activity, appUpdateOptions);
                    }
                } catch (IntentSender.SendIntentException e) {
                    AppLog.tree.error(AttributeKeys.concat("InAppUpdate: onResume appUpdateInfo.addOnSuccessListener ", e.getMessage()));
                }
                return reviewVersion;
            }
        }
    }
}
