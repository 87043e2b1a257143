/*
 * Drives a transparency seek bar in a local scheme row. The percent label follows every progress
 * change, while the new alpha goes to the callback only when tracking stops.
 */
package app.operations;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import ru.obtavia.app.databinding.ItemLocalSchemeBinding;
import kotlin.jvm.functions.Function2;
import app.obroro.ObroRoLauncher;
import app.models.SchemeBase;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.obtavia.R;

public final class TransparencySeekListener implements SeekBar.OnSeekBarChangeListener {

    @NotNull
    public final ItemLocalSchemeBinding holder;

    @NotNull
    public final Context context;

    @NotNull
    public final Function2 onChanged;

    @NotNull
    public final SchemeBase item;

    public TransparencySeekListener(@NotNull ItemLocalSchemeBinding holder, @NotNull Context context, @NotNull ObroRoLauncher onChanged, @NotNull SchemeBase item) {
        this.holder = holder;
        this.context = context;
        this.onChanged = onChanged;
        this.item = item;
    }

    @Override
    public final void onProgressChanged(@NotNull SeekBar seekBar, int progress, boolean fromUser) {
        TextView textView = holder.transparencyText;
        // fromUser is not checked, so a progress change made in code also rewrites the label.
        textView.setText(this.context.getString(R.string.transparency_percent, new Object[]{progress}));
    }

    @Override
    public final void onStartTrackingTouch(@NotNull SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(@Nullable SeekBar seekBar) {
        if (seekBar != null) {
            // Progress is divided by 100 as a float, so progress 45 gives alpha 0.45; a null bar
            // sends nothing.
            float newAlpha = (float) seekBar.getProgress() / 100;
            onChanged.invoke(this.item, Float.valueOf(newAlpha));
        }
    }
}
