/*
 * Foreground service that saves a point. On start it promotes itself to foreground with a
 * notification on the point channel, then runs a SavePointJob on the IO dispatcher inside its
 * lifecycle scope. Its three dependencies are created lazily on first use. The notification helper
 * is needed in both onCreate and onStartCommand, so the channel exists before the notification
 * that uses it.
 */
package ru.obtavia.app.services;

import android.content.Intent;
import android.os.Build;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LifecycleService;

import app.notify.NotificationHelper;

import app.tracking.SavePointJob;
import app.tracking.SavePointServiceProvider;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;

import ru.obtavia.R;

import androidx.core.app.ServiceCompat;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class SavePointService extends LifecycleService {
    public static final int DEFAULT_FLAGS;
    public final Object pointsDependency;
    public final Object locationDependency;
    public final Object notificationHelper;

    static {
        DEFAULT_FLAGS = 0;
    }

    public SavePointService() {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        // SYNCHRONIZED means a provider runs only once, even if two threads call getValue for the
        // first time together. The provider's index argument chooses what it builds.
        this.pointsDependency = LazyKt.lazy(mode, new SavePointServiceProvider(this, 0));
        this.locationDependency = LazyKt.lazy(mode, new SavePointServiceProvider(this, 1));
        this.notificationHelper = LazyKt.lazy(mode, new SavePointServiceProvider(this, 2));
    }

    @Override
    public final void onCreate() {
        // The channel is created here so it already exists when onStartCommand posts the
        // foreground notification.
        super.onCreate();
        ((NotificationHelper) ((Lazy) this.notificationHelper).getValue()).createChannel(2, getString(R.string.notif_point_channel_id), getString(R.string.notif_point_channel_name));
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // 8 is the location foreground service type, available from API 29
        int serviceType = Build.VERSION.SDK_INT >= 29 ? 8 : 0;
        // After startForegroundService, a service must call startForeground within a short system
        // deadline, so this happens before the job is launched. Notification id 3 keeps it apart
        // from the voice prompts service, which uses id 2.
        ServiceCompat.startForeground(this, 3, NotificationHelper.buildNotification((NotificationHelper) ((Lazy) this.notificationHelper).getValue(), getString(R.string.notif_point_channel_id), getString(R.string.notif_point_channel_name), true, null, null, null, 120), serviceType);
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // lifecycleScope is cancelled when the service is destroyed, so the job stops with the
        // service.
        BuildersKt.launch(lifecycleScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SavePointJob(this));
        // 2 is START_NOT_STICKY, so the system does not recreate the service with a null intent
        // after killing it.
        return 2;
    }
}
