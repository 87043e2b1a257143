/*
 * Short-lived activity that tiles start to run a location action. It makes sure the fine location
 * permission is granted, asking for it if needed. It then starts the matching service, or shows a
 * toast if the permission is refused, and finishes. The requested action is read lazily through
 * RequestedTileAction.
 */
package ru.obtavia.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;

import app.auth.PermissionResultCallback;


import app.map.overlay2.TrackRecordAction;

import androidx.activity.ComponentActivity;

import androidx.core.content.ContextCompat;

import androidx.activity.result.ActivityResultLauncher;

import ru.obtavia.R;
import ru.obtavia.app.services.SavePointService;
import ru.obtavia.app.services.TrackService;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class TileActionActivity extends ComponentActivity {
    public static final int DEFAULT_FLAGS;
    public final Lazy permissionState;
    public final ActivityResultLauncher permissionLauncher;

    static {
        DEFAULT_FLAGS = 0;
    }

    public TileActionActivity() {
        Lazy action;
        action = LazyKt.lazy(new RequestedTileAction(this));
        this.permissionState = action;
        // registerForActivityResult has to be called before the activity is created, so
        // registering here in the constructor meets that rule.
        ActivityResultLauncher registerForActivityResult = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionResultCallback(this));
        this.permissionLauncher = registerForActivityResult;
    }

    public final void startAction(boolean granted) {
        if (granted) {
            TrackRecordAction trackRecordAction = (TrackRecordAction) this.permissionState.getValue();
            // The enum's ordinal plus one gives the branch number; a missing action gives -1. For
            // example, ordinal 0 gives 1 and saves a point.
            int actionIndex = trackRecordAction == null ? -1 : trackRecordAction.ordinal() + 1;
            if (actionIndex == 1) {
                // The point service calls startForeground, so it is started with
                // startForegroundService.
                ContextCompat.startForegroundService(this, new Intent(this, SavePointService.class));
            } else if (actionIndex == 2) {
                Intent intent = new Intent(this, TrackService.class);
                intent.setAction("CMD_START_RECORD");
                ContextCompat.startForegroundService(this, intent);
            } else if (actionIndex != -1) {
                if (actionIndex != 3) {
                    // Any action past the third throws, and finish is skipped.
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                Intent intent2 = new Intent(this, TrackService.class);
                intent2.setAction("CMD_STOP_RECORD");
                // Stopping only sends a command to a service that is already running, so a plain
                // startService is used.
                startService(intent2);
            }
        } else {
            String string = getString(R.string.feature_need_permissions);
            // 1 is Toast.LENGTH_LONG.
            Toast.makeText(this, string, 1).show();
        }
        // The activity is closed after every handled case, including a refused permission.
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 0 is PERMISSION_GRANTED. If the permission is already granted, the action runs at once
        // and no dialog is shown.
        if (checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != 0) {
            this.permissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION");
        } else {
            startAction(true);
        }
    }
}
