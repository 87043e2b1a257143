/*
 * Holds the binding for one drive type row together with its adapter, so binding code can read the
 * adapter's enabled flag and pass the adapter to click listeners.
 */
package app.drive.adapter;

import android.widget.FrameLayout;

import recycler.ViewHolderBase;

import ru.evtatia.sdk.kassa.payments.databinding.f_2;

public final class DriveTypeViewHolder extends ViewHolderBase {
    public final DriveTypeAdapter adapter;
    public final f_2 binding;

    public DriveTypeViewHolder(DriveTypeAdapter adapter, f_2 binding) {
        // The row's root view, taken from the binding, becomes the holder's itemView.
        super((FrameLayout) binding.c);
        this.adapter = adapter;
        this.binding = binding;
    }
}
