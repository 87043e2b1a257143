/*
 * Foreground service that speaks voice prompts toward a destination given in the start intent. A
 * start command posts a notification, replaces any earlier TextToSpeech engine and prompt job, and
 * launches VoicePromptsJob on the IO dispatcher. onInit sets the Russian locale; if that fails, it
 * broadcasts a missing-language state and launches the same coroutine the stop command uses. Each
 * state change is stored in state and broadcast within the app's own package.
 */
package ru.obtavia.app.services;

import android.content.Intent;
import android.os.Build;
import android.speech.tts.TextToSpeech;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LifecycleService;

import app.notify.NotificationHelper;

import app.log.BoxedLogger;
import app.log.LoggerRegistry;

import app.map.VoicePromptsCoroutine;

import app.models.MapLatLng;

import app.tracking.MissingLanguagePackState;
import app.tracking.PackState;
import app.tracking.VoicePromptsDefault;
import app.tracking.VoicePromptsServiceProvider;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import kotlinx.coroutines.CoroutineDispatcher;

import java.io.Serializable;
import java.util.Locale;
import java.util.concurrent.CancellationException;

import app.spay.VoicePromptsJob;

import ru.obtavia.R;

import androidx.core.app.ServiceCompat;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class VoicePromptsService extends LifecycleService implements TextToSpeech.OnInitListener {
    public static final Locale RUSSIAN_LOCALE = Locale.forLanguageTag("ru-RU");
    public Job voiceJob;
    public TextToSpeech tts;
    public long lastPromptTime;
    public final Object promptsDependency;
    public final Object notificationHelper;
    /**
     * The last state sent by broadcastState; it starts at the default state.
     */
    public PackState state;

    public VoicePromptsService() {
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.promptsDependency = LazyKt.lazy(lazyThreadSafetyMode, new VoicePromptsServiceProvider(this, 0));
        this.notificationHelper = LazyKt.lazy(lazyThreadSafetyMode, new VoicePromptsServiceProvider(this, 1));
        this.state = VoicePromptsDefault.INSTANCE;
    }

    public final void broadcastState(PackState packState) {
        this.state = packState;
        Intent intent = new Intent();
        // setPackage limits delivery to receivers in this app.
        intent.setPackage(getApplication().getPackageName());
        intent.setAction("ACTION_VOICE_PROMPTS_STATE");
        intent.putExtra("EXTRA_STATE", packState);
        sendBroadcast(intent);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        ((NotificationHelper) ((Lazy) this.notificationHelper).getValue()).createChannel(2, getString(R.string.notif_voice_prompts_id), getString(R.string.notif_voice_prompts_name));
    }

    @Override
    public final void onDestroy() {
        // The engine is shut down and cleared before super.onDestroy, so a late onInit sees null
        // and returns early.
        if (this.tts != null) {
            this.tts.shutdown();
            this.tts = null;
        }
        super.onDestroy();
    }

    @Override // android.speech.tts.TextToSpeech.OnInitListener
    public final void onInit(int status) {
        TextToSpeech textToSpeech;
        // 0 is TextToSpeech.SUCCESS. tts may already be null if the service was destroyed before
        // the engine finished starting.
        if (status != 0 || (textToSpeech = this.tts) == null) {
            return;
        }
        int language = textToSpeech.setLanguage(RUSSIAN_LOCALE);
        // -1 and -2 are LANG_MISSING_DATA and LANG_NOT_SUPPORTED. Both mean the Russian voice
        // cannot be used.
        if (language == -2 || language == -1) {
            BoxedLogger logger = LoggerRegistry.rootLogger;
            logger.explicitTag.set("TTS");
            logger.info("The Language not supported!");
            broadcastState(MissingLanguagePackState.INSTANCE);
            // Uses the same arguments as the stop command's coroutine, so a missing language ends
            // up as an explicit stop.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VoicePromptsCoroutine(0L, this, 3));
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // The intent can be null when the system restarts the service, and then nothing is done.
        String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            // The switch compares hash codes first, and equals then confirms the exact string,
            // because different strings can share a hash.
            int hashCode = action.hashCode();
            if (hashCode != -439631520) {
                if (hashCode == 214518538 && action.equals("CMD_STOP_VOICE_PROMPTS")) {
                    broadcastState(VoicePromptsDefault.INSTANCE);
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VoicePromptsCoroutine(0L, this, 3));
                    return 2;
                }
            } else if (action.equals("CMD_START_VOICE_PROMPTS")) {
                int sdkInt = Build.VERSION.SDK_INT;
                Serializable serializableExtra;
                // From API 33 the typed getSerializableExtra is used. Older versions read the
                // untyped value and use instanceof, so a value of the wrong type becomes null.
                if (sdkInt >= 33) {
                    serializableExtra = intent.getSerializableExtra("EXTRA_DESTINATION", MapLatLng.class);
                } else {
                    Serializable serializableExtra2 = intent.getSerializableExtra("EXTRA_DESTINATION");
                    serializableExtra = serializableExtra2 instanceof MapLatLng ? serializableExtra2 : null;
                }
                MapLatLng mapLatLng2 = (MapLatLng) serializableExtra;
                // Without a destination the command is ignored, and no foreground notification or
                // job is started.
                if (mapLatLng2 != null) {
                    // Uses notification id 2 and, from API 29, foreground type 8 (location). This
                    // is the same rule as the point service.
                    ServiceCompat.startForeground(this, 2, NotificationHelper.buildNotification((NotificationHelper) ((Lazy) this.notificationHelper).getValue(), getString(R.string.notif_voice_prompts_id), getString(R.string.notif_voice_prompts_title), true, null, null, null, 120), sdkInt >= 29 ? 8 : 0);
                    // The old engine and job are released first, so a second start replaces them
                    // and does not run two engines at once.
                    if (this.tts != null) {
                        this.tts.shutdown();
                    }
                    if (this.voiceJob != null) {
                        this.voiceJob.cancel((CancellationException) null);
                    }
                    // The service is its own init listener, so onInit runs when this engine is
                    // ready.
                    this.tts = new TextToSpeech(this, this);
                    LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this);
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    this.voiceJob = BuildersKt.launch(lifecycleScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new VoicePromptsJob(this, mapLatLng2));
                }
            }
        }
        // 2 is START_NOT_STICKY for every path through this method.
        return 2;
    }
}
