package androidx.lifecycle;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Build;

public abstract class y0_2 {
    /**
     * Forwards the event only when the activity exposes a lifecycle of type LifecycleRegistry; any other
     * activity or lifecycle type is silently ignored.
     */
    public static void a(Activity activity, Lifecycle.Event event) {
        if (activity instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
            if (lifecycle instanceof LifecycleRegistry) {
                ((LifecycleRegistry) lifecycle).handleLifecycleEvent(event);
            }
        }
    }

    public static void b(Activity activity) {
        // z0_2.a runs only on API level 29 and higher, while the fragment check below runs on
        // every level.
        if (Build.VERSION.SDK_INT >= 29) {
            ReportFragment.LifecycleCallbacks.registerIn(activity);
        }
        // The report fragment is added only once per activity
        FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            fragmentManager.beginTransaction().add(new ReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            // Running the pending transaction now means a lookup right after this call already
            // finds the tag.
            fragmentManager.executePendingTransactions();
        }
    }
}
