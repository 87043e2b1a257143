/*
 * Reports whether the cameras disagree on availability, some available and some not, at the moment
 * of sampling. compute() registers an availability callback on a short-lived handler thread and
 * blocks on a semaphore. The callback is built with this attribute, so it can reach the semaphore
 * and the results map. The true or false answer comes only from the values in results.
 */
package app.device;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.HandlerThread;

import zone.bi.mobile.fingerprint.api.serialize.model.DataMap;

import java.io.Serializable;
import java.util.concurrent.Semaphore;

public final class CameraUseAttribute extends BaseAttribute {
    public final CameraManager cameraManager;
    public Semaphore cameraPermits;
    public final CameraAvailabilityCallback availabilityCallback;
    public final DataMap results = new DataMap();

    @Override
    public final Serializable compute() {
        CameraAvailabilityCallback callback = availabilityCallback;
        CameraManager manager = cameraManager;
        try {
            // With two cameras the permit count starts at -1, and two releases bring it to 1 so
            // acquire() can return; with no cameras it starts at 1 and acquire() passes at once.
            int cameraCount = manager.getCameraIdList().length;
            // acquire() can only pass once one permit is released per camera
            cameraPermits = new Semaphore(1 - cameraCount, true);
            HandlerThread handlerThread = new HandlerThread("some");
            handlerThread.start();
            manager.registerAvailabilityCallback(callback, new Handler(handlerThread.getLooper()));
            try {
                cameraPermits.acquire();
            } finally {
                // Unregistering and quitting the looper run in finally, so the callback and thread
                // are released even if acquire() is interrupted.
                manager.unregisterAvailabilityCallback(callback);
                handlerThread.getLooper().quit();
            }
        } catch (Throwable ignored) {
            // report from whatever was collected so far
        }
        // True only when the map holds at least one TRUE and one FALSE; an empty map, or one
        // holding a single kind of value, gives false.
        if (results.containsValue(Boolean.TRUE) && results.containsValue(Boolean.FALSE)) {
            return true;
        }
        return false;
    }

    public CameraUseAttribute(Context context) {
        super(zone.bi.mobile.fingerprint.api.ParameterType.CameraUse);
        cameraManager = (CameraManager) context.getSystemService("camera");
        availabilityCallback = new CameraAvailabilityCallback(this);
    }
}
