/*
 * Builds, channels and posts the app's notifications using a Context held from construction.
 * buildNotification makes a notification that opens MainActivity unless it is given another
 * PendingIntent. createChannel registers a channel from API 26 up. createPendingIntent turns a
 * nav-graph destination and its arguments into a PendingIntent that opens that screen in
 * MainActivity. showNotification posts under the given id unless the runtime notification
 * permission is missing.
 */
package app.di;

import alerts.ChannelApi26;
import alerts.IntentStack;
import alerts.NotificationBuilder;
import alerts.NotificationPoster;
import alerts.PictureStyle;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.graphics.drawable.IconCompat;

import app.log.LoggerRegistry;
import app.models.SessionBuilder;

import bundles.BundleHashes;

import content.ContextColors;

import failures.Logger;

import java.util.ArrayList;

import nav.DestinationEntry;
import nav.GraphInflater;
import nav.NavigatorRegistry;

import ru.obtavia.R;
import ru.obtavia.app.ui.MainActivity;

public final class NotificationHelper {
    public final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * mask bits force defaults whatever the caller passed: bit 8 clears text, 32 clears
     * pendingIntent, 64 clears bitmap, and other bits are ignored. For example, mask 40 (8 plus
     * 32) drops both text and intent.
     */
    public static Notification buildNotification(NotificationHelper helper, String channelId, String title, boolean ongoing, String text, PendingIntent pendingIntent, Bitmap bitmap, int mask) {
        if ((mask & 8) != 0) {
            text = null;
        }
        if ((mask & 32) != 0) {
            pendingIntent = null;
        }
        if ((mask & 64) != 0) {
            bitmap = null;
        }
        Context context = helper.context;
        channelId.getClass();
        title.getClass();
        // With no intent given, a tap opens MainActivity through a PendingIntent with request code
        // 1.
        PendingIntent contentIntent = pendingIntent == null ? PendingIntent.getActivity(context, 1, new Intent(context, MainActivity.class), 67108864) : pendingIntent;
        NotificationBuilder builder = new NotificationBuilder(context, channelId);
        builder.notification.icon = R.drawable.notification_small;
        builder.contentTitle = NotificationBuilder.limitLength(title);
        builder.contentText = NotificationBuilder.limitLength(text);
        builder.contentIntent = contentIntent;
        builder.colorized = true;
        builder.colorizedSet = true;
        builder.color = ContextColors.getColor(context, R.color.colorPrimary);
        // ongoing sets flag 2 and clears flag 16; a non-ongoing notification gets the reverse.
        // Flag 8 is set in both cases.
        builder.setFlag(2, ongoing);
        builder.setFlag(16, !ongoing);
        builder.setFlag(8, true);

        // A bitmap appears both as the large icon and as the expanded picture. The style's own
        // large icon is set to null with largeIconSet true, so the expanded view does not show the
        // bitmap twice.
        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
            PictureStyle bigPictureStyle = new PictureStyle(0);
            IconCompat icon = new IconCompat(1);
            icon.mObj1 = bitmap;
            bigPictureStyle.picture = icon;
            bigPictureStyle.largeIcon = null;
            bigPictureStyle.largeIconSet = true;
            builder.setStyle(bigPictureStyle);
        }

        // Only ongoing notifications set foregroundServiceBehavior, here to 2.
        if (ongoing) {
            builder.foregroundServiceBehavior = 2;
        }

        Notification notification = builder.build();
        notification.getClass();
        return notification;
    }

    /**
     * Below API 26 nothing happens, because notification channels exist only from that level.
     * Above it the channel gets the default notification sound and audio attributes before it is
     * registered with the system manager.
     */
    public final void createChannel(int importance, String name, String channelId) {
        Uri defaultUri = Settings.System.DEFAULT_NOTIFICATION_URI;
        AudioAttributes defaultAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;
        NotificationPoster managerCompat = new NotificationPoster(this.context);
        int sdkInt = Build.VERSION.SDK_INT;
        NotificationChannel channel = null;
        if (sdkInt >= 26) {
            channel = ChannelApi26.create(channelId, name, importance);
            ChannelApi26.setDescription(channel);
            ChannelApi26.setGroup(channel);
            ChannelApi26.setShowBadge(channel);
            ChannelApi26.setSound(channel, defaultUri, defaultAttributes);
            ChannelApi26.enableLights(channel);
            ChannelApi26.setLightColor(channel);
            ChannelApi26.setVibrationPattern(channel);
            ChannelApi26.enableVibration(channel);
        }
        // This repeats the earlier API check, so channel is non-null whenever it is registered.
        if (sdkInt >= 26) {
            ChannelApi26.register(managerCompat.systemManager, channel);
        }
    }

    /**
     * Builds a deep link into MainActivity's nav graph for destination mode, optionally with args.
     * It returns a PendingIntent over the task stack that the builder creates.
     */
    public final PendingIntent createPendingIntent(int mode, Bundle args) {
        SessionBuilder sessionBuilder = new SessionBuilder(this.context);
        ComponentName componentName = new ComponentName(this.context, MainActivity.class);
        ((Intent) sessionBuilder.intent).setComponent(componentName);
        sessionBuilder.graph = new GraphInflater(this.context, new NavigatorRegistry()).inflate(R.navigation.nav_graph);
        sessionBuilder.verifyDestinations();
        SessionBuilder.setDestination(sessionBuilder, mode);

        // The args go both into the builder and onto the intent under the navigation library's
        // deep-link extras key, which is read when MainActivity handles the link.
        if (args != null) {
            sessionBuilder.args = args;
            ((Intent) sessionBuilder.intent).putExtra("android-support-nav:controller:deepLinkExtras", args);
        }

        Bundle extras = (Bundle) sessionBuilder.args;
        int result = (extras != null ? BundleHashes.contentHash(extras) : 0);

        // The request code combines the arguments and every destination entry
        for (DestinationEntry entry : (ArrayList<DestinationEntry>) sessionBuilder.destinations) {
            // The request code hashes the args plus each entry's id and args, so links to
            // different screens or arguments get distinct PendingIntents and FLAG_UPDATE_CURRENT
            // cannot overwrite one with another. For example, no args and one entry with id 5 and
            // no args gives 0*31+5 = 5.
            result = (31 * result) + entry.destinationId;

            Bundle entryArgs = entry.args;
            if (entryArgs != null) {
                result = result * 31 + BundleHashes.contentHash(entryArgs);
            }
        }

        IntentStack stackBuilder = sessionBuilder.createTaskStack();

        if (!stackBuilder.intents.isEmpty()) {
            Intent[] list = (Intent[]) stackBuilder.intents.toArray(new Intent[0]);

            // Only the first, root intent is copied and given the extra flags; the rest of the
            // stack keeps its own.
            list[0] = new Intent(list[0]).addFlags(268484608);

            // FLAG_UPDATE_CURRENT swaps in new extras when a PendingIntent with the same request
            // code exists, and FLAG_IMMUTABLE keeps the receiver from changing them.
            PendingIntent item = PendingIntent.getActivities(stackBuilder.context, result, list, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, null);
            item.getClass();
            return item;
        } else {
            // An empty stack leaves nothing to launch. Logger.illegalState reports it, and null is
            // returned only if that call comes back.
            Logger.illegalState("No intents added to TaskStackBuilder; cannot getPendingIntent");
            return null;
        }
    }

    public final void showNotification(int mode, Notification notification) {
        // From API 33, posting needs the POST_NOTIFICATIONS runtime permission. Without it the
        // notification is not posted and only a warning is logged.
        if (Build.VERSION.SDK_INT >= 33 && ContextColors.checkSelfPermission(this.context, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            LoggerRegistry.rootLogger.warn("Notification permission (POST_NOTIFICATIONS) not granted");
        } else {
            new NotificationPoster(this.context).post(mode, notification);
        }
    }
}
