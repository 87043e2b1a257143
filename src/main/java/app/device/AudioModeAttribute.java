/*
 * Pushes the current audio mode into the inherited update path, but only while at least one
 * listener is registered.
 */
package app.device;

import android.media.AudioManager;

public final class AudioModeAttribute extends AudioListenerBase {
    public AudioModeAttribute(AudioManager audioManager) {
        super(audioManager);
    }

    @Override
    public final void apply() {
        if (!listeners.isEmpty()) {
            updateMode(audioManager.getMode(), true);
        }
    }
}
