/*
 * Inflates or wraps the timer layout and hands back typed references to its indicator view and its
 * timer text. Both inflate overloads inflate without attaching, add the root to the parent
 * themselves when asked, and pass it to bind, the only place a binding is built. bind looks up
 * both children by id, casts the root to LinearLayout, and throws a NullPointerException that
 * names the first id it cannot find.
 */
package ru.obtavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obtavia.R;

/**
 * View binding of res/layout/view_snackbar_timer.xml, the recording timer.
 */
public final class SnackbarTimerBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View indicator;
    public final TextView timerText;

    private SnackbarTimerBinding(LinearLayout rootView, View indicator, TextView timerText) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.timerText = timerText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SnackbarTimerBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    public static SnackbarTimerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than the parent,
        // which is what bind needs; addView does the attaching afterwards.
        View root = inflater.inflate(R.layout.view_snackbar_timer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SnackbarTimerBinding bind(View rootView) {
        // id always holds the last id looked up, so the message names the missing view: indicator
        // if the first lookup fails, timerText otherwise.
        int id = R.id.indicator;
        View indicator = ViewBindings.findChildViewById(rootView, id);
        if (indicator != null) {
            id = R.id.timerText;
            TextView timerText = ViewBindings.findChildViewById(rootView, id);
            if (timerText != null) {
                // The cast expects the layout's root to be a LinearLayout; any other root throws
                // ClassCastException.
                return new SnackbarTimerBinding((LinearLayout) rootView, indicator, timerText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
