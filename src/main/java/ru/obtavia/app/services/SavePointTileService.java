/*
 * Quick settings tile that opens TileActionActivity, asking it to save a point after checking the
 * location permission. The activity is started and the shade collapsed; which overload is used
 * depends on the API level.
 */
package ru.obtavia.app.services;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.service.quicksettings.TileService;

import ru.obtavia.app.ui.TileActionActivity;

public final class SavePointTileService extends TileService {
    @Override // android.service.quicksettings.TileService
    public final void onClick() {
        super.onClick();
        // From API 34, startActivityAndCollapse takes a PendingIntent and no longer accepts a
        // plain Intent.
        if (Build.VERSION.SDK_INT >= 34) {
            Intent intent = new Intent(this, TileActionActivity.class);
            // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed to start an activity from a service
            // context.
            intent.addFlags(268435456);
            intent.setAction("ru.obtavia.REQUEST_LOCATION_PERMISSION");
            intent.putExtra("extra_request_type", "SAVE_POINT");
            // 201326592 combines FLAG_IMMUTABLE and FLAG_UPDATE_CURRENT.
            PendingIntent activity = PendingIntent.getActivity(this, 0, intent, 201326592);
            startActivityAndCollapse(activity);
            return;
        }
        Intent intent2 = new Intent(this, TileActionActivity.class);
        intent2.addFlags(268435456);
        intent2.setAction("ru.obtavia.REQUEST_LOCATION_PERMISSION");
        intent2.putExtra("extra_request_type", "SAVE_POINT");
        startActivityAndCollapse(intent2);
    }
}
