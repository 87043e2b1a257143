/*
 * Handles the two buttons of the palette dialog. Index 0 pops the navigation back stack. Any other
 * index launches SavePaletteBlock with the dialog's view model in that view model's store scope on
 * the IO dispatcher.
 */
package app.binding;

import android.view.View;

import app.callbacks.SavePaletteBlock;
import androidx.navigation.fragment.FragmentKt;

import kotlinx.coroutines.CoroutineScope;

import ru.obtavia.app.map.dialogs.PaletteDialog;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class PaletteDialogClickListener implements View.OnClickListener {
    public final int index;
    public final PaletteDialog dialog;

    public PaletteDialogClickListener(PaletteDialog paletteDialog, int index) {
        this.index = index;
        this.dialog = paletteDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        PaletteDialog paletteDialog = this.dialog;
        switch (i) {
            case 0:
                FragmentKt.findNavController(paletteDialog).popBackStack();
                return;
            default: {
                PaletteViewModel state = paletteDialog.getState();
                CoroutineScope scope = state.store;
                DefaultScheduler dispatcher = DefaultScheduler.INSTANCE;
                // launch returns at once, so the click handler neither waits for the block nor
                // sees its result; the job belongs to state.store and is cancelled with that
                // scope.
                BuildersKt.launch(scope, DefaultIoScheduler.INSTANCE, CoroutineStart.DEFAULT, new SavePaletteBlock(state));
                return;
            }
        }
    }
}
