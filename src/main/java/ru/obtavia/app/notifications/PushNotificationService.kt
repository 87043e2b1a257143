/*
 * Receives Firebase Cloud Messaging pushes and token refreshes. Each incoming message is routed by
 * the first matching data key to one task, which is launched on Dispatchers.IO in the injected
 * coroutine scope and is given this service so it can reach the public members. Dependencies are
 * resolved from Koin lazily on first use, with synchronized initialization. The public suspend
 * helpers clear the signed-in account's stored data or remove a scheme's file and database entry,
 * then publish the change.
 */
package ru.obtavia.app.notifications

import androidx.room.util.performSuspending
import app.callbacks.SchemeMessageTask
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import coroutines.NewsMessageTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.AuthRepository
import app.network.RequestRouter
import app.notify.NotificationHelper
import org.koin.android.ext.android.get
import app.data.DatabaseQuery
import repository.FileRepository
import app.network.ItemRepository
import app.spay.RefundMessageTask
import app.tasks.CommentMessageTask
import ru.obtavia.app.services.asLaunchBlock
import app.network.PreferencesStore
import ru.obtavia.R
import timber.log.Timber
import tokens.TokenRepository

class PushNotificationService : FirebaseMessagingService() {

    /**
     * Kept public, as is channelManager, so the launched tasks holding this service can reach
     * them.
     */
    val schemeRepository by lazy<RequestRouter>(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val coroutineScope by lazy<CoroutineScope>(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    val channelManager by lazy<NotificationHelper>(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val tokenRepository by lazy<TokenRepository>(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val subscriptionRepository by lazy<FileRepository>(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val subscriptionService by lazy<AuthRepository>(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val syncService by lazy<PreferencesStore>(LazyThreadSafetyMode.SYNCHRONIZED) { get() }

    private val notificationSender by lazy<ItemRepository>(LazyThreadSafetyMode.SYNCHRONIZED) { get() }

    /**
     * Creates the news channel before any message is handled, so later notifications posted to
     * that channel id have a channel to use.
     */
    override fun onCreate() {
        super.onCreate()
        val notificationHelper = this.channelManager;
        val channelId: String = this.getString(R.string.notif_news_channel_id)
        val channelName: String = this.getString(R.string.notif_news_channel_name)
        notificationHelper.createChannel(3, channelId, channelName)
    }

    /**
     * The keys are checked in a fixed order, so a message carrying both news_id and scheme_id is
     * treated only as news. A message with none of the four keys is ignored.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data;
        if (data.containsKey("news_id")) {
            val notification = message.notification

            // A news push without a notification payload is dropped, because NewsMessageTask needs
            // that payload.
            if (notification != null) {
                coroutineScope.launch(
                    Dispatchers.IO,
                    block = NewsMessageTask(message, notification, this)
                )
            }
        } else {
            if (data.containsKey("scheme_id")) {
                coroutineScope.launch(
                    Dispatchers.IO,
                    block = SchemeMessageTask(
                        message,
                        this,
                    )
                )
            } else {
                if (data.containsKey("comment_scheme_id")) {
                    coroutineScope.launch(
                        Dispatchers.IO,
                        block = CommentMessageTask(
                            message,
                            this,
                        )
                    )
                } else {
                    if (data.containsKey("refund_type")) {
                        coroutineScope.launch(
                            Dispatchers.IO,
                            block = RefundMessageTask(
                                message,
                                this,
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Saving runs on the token repository's own scope rather than the service's scope, and the
     * call returns without waiting for the save.
     */
    override fun onNewToken(token: String) {
        val repository = this.tokenRepository;
        val scope = repository.scope;
        scope.launch(
            Dispatchers.IO,
            block = { repository.saveToken(token) }
        )
    }

    /**
     * Returns without doing anything when no user is signed in. If the signed-in id differs from
     * the id in the push, the mismatch is reported to Crashlytics and Timber and nothing is
     * cleared.
     */
    suspend fun refundSubscription(schemeId: String) {
        val repository = subscriptionService
        val user = repository.currentUser() ?: return
        val subscriptionId = user.id
        if (subscriptionId != schemeId) {
            val text = "Refund push: current subscription id $subscriptionId not match with received id $schemeId"
            val e = Throwable(text)
            val reporter = FirebaseCrashlytics.getInstance()
            reporter.recordException(e)
            Timber.e(e)
            return
        }

        // Clears the device token, the profile and the preferences, in that order, only after the
        // ids have matched.
        repository.saveDeviceToken(null)
        repository.saveProfile(null)
        syncService.resetPreferences()
    }

    /**
     * Looks up the scheme by the given id. If it is found, its file is deleted and a DatabaseQuery
     * for its id is run through Room's performSuspending with the flags false and true.
     */
    suspend fun refundScheme(newsId: String) {
        val repository = this.schemeRepository
        val scheme = repository.config.getScheme(newsId)

        if (scheme != null) {
            val path = scheme.pathToFile;
            val db = this.subscriptionRepository
            db.deleteFile(path)

            performSuspending(repository.config.localSource.database, false, true,
                DatabaseQuery(
                    scheme.id,
                    14,
                ))
        }
        // Runs even when no scheme was found, so a change for newsId is still streamed with the
        // value false.
        this.notificationSender.streamChanges(newsId, false)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

}
