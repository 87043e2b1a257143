package app.binding;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.helpers.ViewUtils;

/** Closes the given screen or dialog fragment on click. */
public final class CloseScreenClickListener implements View.OnClickListener {
    private final Fragment fragment;

    public CloseScreenClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ViewUtils.close(fragment);
    }
}
