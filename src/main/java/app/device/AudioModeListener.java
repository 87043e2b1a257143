/*
 * Forwards every audio mode change from AudioManager to its owning AudioModeRegistry through
 * dispatchState, always with the flag set to true.
 */
package app.device;

import android.media.AudioManager;

public final class AudioModeListener implements AudioManager.OnModeChangedListener {
    public final AudioModeRegistry owner;

    public AudioModeListener(AudioModeRegistry owner) {
        this.owner = owner;
    }

    @Override
    public final void onModeChanged(int mode) {
        this.owner.dispatchState(mode, true);
    }
}
