/*
 * Counts screen captures into a shared static counter and returns the count as the attribute
 * value. startDetection checks the permission for the platform version and resets the count. On
 * API 34 and above it registers activity lifecycle callbacks; below that it watches a Pictures and
 * a DCIM directory with file observers. registerActivity attaches one shared ScreenCaptureCounter
 * to an activity and unregisterActivity detaches it; this state is static and guarded by the class
 * lock. collect returns the count only once detection has started.
 */
package app.device;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.FileObserver;

import java.io.File;
import java.io.Serializable;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

import common.Logger;
import zone.bi.mobile.fingerprint.api.AttributeKey;

public final class ScreenCaptureDetector extends BaseAttribute {

    /**
     * Created lazily on the first registration and then shared by every registered activity.
     */
    public static ScreenCaptureCounter captureCallback;
    public static final AtomicInteger captureCount = new AtomicInteger(0);
    public static FileObserver screenshotObserver;
    public static FileObserver dcimObserver;
    public static final FetchSessionContinuation lifecycleCallbacks = new FetchSessionContinuation();
    /**
     * Records which activities hold the callback, so unregistering an unknown activity makes no
     * platform call.
     */
    public static final HashSet registeredActivities = new HashSet();

    public static boolean started;

    public static void unregisterActivity(Activity activity) {
        synchronized (ScreenCaptureDetector.class) {
            if (registeredActivities.remove(activity)) {
                activity.unregisterScreenCaptureCallback(captureCallback);
            }
        }
    }

    public static synchronized void startDetection(Context context) {
        // Once started, later calls do nothing, including the permission check.
        if (!started) {
            if (Build.VERSION.SDK_INT >= 34) {
                Permission p = Permission.DETECT_SCREEN_CAPTURE;
                if (!DeviceUtils.hasPermission(context, "android.permission.DETECT_SCREEN_CAPTURE")) {
                    // A missing permission throws before started is set, so a later call checks
                    // again.
                    throw sneakyThrow(new PermissionException(p));
                }
            } else {
                Permission p = Permission.READ_EXTERNAL_STORAGE;
                if (!DeviceUtils.hasPermission(context, "android.permission.READ_EXTERNAL_STORAGE")) {
                    throw sneakyThrow(new PermissionException(p));
                }
            }
            // The count is reset before any callback or observer can report a capture.
            captureCount.set(0);
            if (Build.VERSION.SDK_INT >= 34) {
                synchronized (ScreenCaptureDetector.class) {
                    ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
                }
            } else if (screenshotObserver == null || dcimObserver == null) {
                if (Build.VERSION.SDK_INT >= 29) {
                    String path = File.separator;
                    // From API 29 the watched subdirectory is named by Logger.getTag(); older
                    // versions watch a fixed Screenshots subdirectory.
                    File picturesDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + path + Environment.DIRECTORY_PICTURES + path + Logger.getTag() + path);
                    File dcimDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + path + Environment.DIRECTORY_DCIM + path + Logger.getTag() + path);
                    // Each of the four observers gets a different last argument, 0 to 3 across
                    // both branches.
                    screenshotObserver = new ScreenshotFileObserver(picturesDir, 256, 3);
                    dcimObserver = new ScreenshotFileObserver(dcimDir, 256, 2);
                } else {
                    String path = File.separator;
                    String picturesPath = Environment.getExternalStorageDirectory().getAbsolutePath() + path + Environment.DIRECTORY_PICTURES + path + "Screenshots" + path;
                    String dcimPath = Environment.getExternalStorageDirectory().getAbsolutePath() + path + Environment.DIRECTORY_DCIM + path + "Screenshots" + path;
                    screenshotObserver = new ScreenshotFileObserver(picturesPath, 256, 0);
                    dcimObserver = new ScreenshotFileObserver(dcimPath, 256, 1);
                }
                screenshotObserver.startWatching();
                dcimObserver.startWatching();
            }
            // Set on every path, including API 34 and above where counting waits on activities
            // being registered.
            started = true;
        }
    }

    public static void registerActivity(Activity activity) {
        synchronized (ScreenCaptureDetector.class) {
            if (captureCallback == null) {
                captureCallback = new ScreenCaptureCounter();
            }
            activity.registerScreenCaptureCallback(activity.getMainExecutor(), captureCallback);
            registeredActivities.add(activity);
        }
    }

    @Override
    public final Serializable collect() {
        if (started) {
            // Returned as a boxed Integer holding the count at this moment.
            return captureCount.intValue();
        }
        // Without a successful start, collect throws instead of returning a zero count.
        throw sneakyThrow(new AccountLookupException("not started and/or permission denied", 0));
    }

    public ScreenCaptureDetector(AttributeKey data) {
        super(data);
    }

    // throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown unchanged; the
        // return type lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
