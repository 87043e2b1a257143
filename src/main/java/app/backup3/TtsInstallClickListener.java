/*
 * Handles the two buttons of the TTS install dialog. Kind 0 starts the system's TTS data install
 * screen through the fragment's ttsInstallLauncher when some activity can handle it; every kind
 * then closes the dialog reached through the fragment's installDialog value.
 */
package app.backup3;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import ru.obtavia.app.map.MapFragment;

public final class TtsInstallClickListener implements View.OnClickListener {
    public final int kind;
    public final MapFragment fragment;

    public TtsInstallClickListener(MapFragment mapFragment, int i) {
        this.kind = i;
        this.fragment = mapFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MapFragment mapFragment = this.fragment;
        switch (this.kind) {
            case 0:
                Intent intent = new Intent();
                intent.setAction("android.speech.tts.engine.INSTALL_TTS_DATA");
                // resolveActivity returns null when no installed app handles INSTALL_TTS_DATA;
                // launching anyway would fail with ActivityNotFoundException, so the launch is
                // skipped but the dialog still closes.
                if (mapFragment.requireContext().getPackageManager().resolveActivity(intent, 65536) != null) {
                    mapFragment.ttsInstallLauncher.launch(intent);
                }
                ((Dialog) mapFragment.installDialog.getValue()).dismiss();
                break;
            default:
                ((Dialog) mapFragment.installDialog.getValue()).dismiss();
                break;
        }
    }
}
