package app.device;

import android.hardware.camera2.CameraManager;

/**
 * Camera2's availability callback for CameraUseAttribute: each report records whether the camera is
 * in use and releases one of the attribute's permits, so that its wait ends once every camera has
 * reported.
 */
public final class CameraAvailabilityCallback extends CameraManager.AvailabilityCallback {
    public final CameraUseAttribute attribute;

    public CameraAvailabilityCallback(CameraUseAttribute attribute) {
        this.attribute = attribute;
    }

    @Override
    public void onCameraAvailable(String cameraId) {
        report(cameraId, false);
    }

    @Override
    public void onCameraUnavailable(String cameraId) {
        report(cameraId, true);
    }

    private void report(String cameraId, boolean inUse) {
        attribute.results.put(cameraId, inUse);
        if (attribute.cameraPermits != null) {
            attribute.cameraPermits.release();
        }
    }
}
