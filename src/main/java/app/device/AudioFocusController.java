/*
 * Requests and abandons audio focus using one fixed set of audio attributes. The built request is
 * kept in focusRequest so that a later stopMonitoring can abandon exactly that request.
 * Focus-change callbacks for the passed listener run on a background HandlerThread, which is
 * created on first use and then reused.
 */
package app.device;

import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;

public final class AudioFocusController extends AudioFocusListenerBase {
    public AudioFocusRequest focusRequest;

    public AudioFocusController(AudioManager audioMgr, IdleTimeoutTracker executor) {
        super(audioMgr, executor);
    }

    @Override
    public final int queryActiveState(AudioFocusListenerBase listener) {
        AudioAttributes audioAttribs = new AudioAttributes.Builder()
                .setUsage(10)
                .setContentType(4)
                .build();

        // The gain type, usage and content type are raw integer constants. Accepting delayed gain
        // means the request can come back as delayed and be granted later through the listener.
        AudioFocusRequest.Builder reqBuilder = new AudioFocusRequest.Builder(3)
                .setAudioAttributes(audioAttribs)
                .setAcceptsDelayedFocusGain(true);

        // The thread field comes from the base class and is started only once, so repeated
        // requests share one looper; only the Handler wrapping it is new each call.
        if (handlerThread == null) {
            handlerThread = new HandlerThread("AudioStateBaseListener");
            handlerThread.start();
        }
        Handler handler = new Handler(handlerThread.getLooper());

        this.focusRequest = reqBuilder
                .setOnAudioFocusChangeListener(listener, handler)
                .build();

        // The AudioManager result code goes back to the caller unchanged.
        return audioManager.requestAudioFocus(focusRequest);
    }

    @Override
    public final void stopMonitoring(AudioFocusListenerBase listener) {
        // The listener argument is not used here; whichever request was built last is the one
        // abandoned.
        AudioFocusRequest req = focusRequest;
        if (req != null) {
            audioManager.abandonAudioFocusRequest(req);
            // Clearing the field makes a second stop a no-op until a new request is built.
            focusRequest = null;
        }
    }
}
