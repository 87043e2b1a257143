/*
 * A linear layout that inflates an error panel and fills it from an AppException. The panel has an
 * icon, a title, a message and a retry button. Each child view sits in a lazy delegate that is
 * created before inflation and first read after it, when the retry button gets its click listener.
 * setAppException sets visibilities and texts according to the exception type, and null or an
 * unlisted type leaves the panel as it was.
 */
package ru.obtavia.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.binding.OptionalCallbackClickListener;

import app.models.AppException;
import app.models.IncorrectFormatFile;
import app.models.NeedAuthException;
import app.models.UnknownException;
import app.models.Warning;
import app.models.WriteFileError;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import kotlin.jvm.functions.Function0;

import ru.obtavia.R;

import app.common.SynchronizedLazyImpl;

import app.ui.helpers.ViewUtils;

import app.widget.ErrorViewLookup;

public final class AppExceptionView extends LinearLayout {
    /** Read (and not used) by the lazy view lookups before each findViewById; it stays 0. */
    public static int initialState;
    public final SynchronizedLazyImpl errorText$delegate;
    public final SynchronizedLazyImpl errorTextTitle$delegate;

    /**
     * The four delegates wrap ErrorViewLookup with indices 0 to 3, in this order: icon, title,
     * message, retry button. Each getter below casts its value to the widget type it expects.
     */
    public final SynchronizedLazyImpl ivErrorIcon;
    public Function0 retryAction;
    public final SynchronizedLazyImpl retryButton$delegate;

    public AppExceptionView(Context context) {
        super(context);
        this.ivErrorIcon = new SynchronizedLazyImpl(new ErrorViewLookup(this, 0), null);
        this.errorTextTitle$delegate = new SynchronizedLazyImpl(new ErrorViewLookup(this, 1), null);
        this.errorText$delegate = new SynchronizedLazyImpl(new ErrorViewLookup(this, 2), null);
        this.retryButton$delegate = new SynchronizedLazyImpl(new ErrorViewLookup(this, 3), null);
        View.inflate(getContext(), R.layout.widget_app_exception_view, this);
        // The button is read only after View.inflate has added the layout's children to this view.
        getRetryButton().setOnClickListener(new OptionalCallbackClickListener(this));
    }

    public AppExceptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.ivErrorIcon = new SynchronizedLazyImpl(new ErrorViewLookup(this, 0), null);
        this.errorTextTitle$delegate = new SynchronizedLazyImpl(new ErrorViewLookup(this, 1), null);
        this.errorText$delegate = new SynchronizedLazyImpl(new ErrorViewLookup(this, 2), null);
        this.retryButton$delegate = new SynchronizedLazyImpl(new ErrorViewLookup(this, 3), null);
        View.inflate(getContext(), R.layout.widget_app_exception_view, this);
        getRetryButton().setOnClickListener(new OptionalCallbackClickListener(this));
    }

    private final MaterialTextView getErrorText() {
        return (MaterialTextView) this.errorText$delegate.getValue();
    }

    private final MaterialTextView getErrorTextTitle() {
        return (MaterialTextView) this.errorTextTitle$delegate.getValue();
    }

    private final ImageView getIvErrorIcon() {
        return (ImageView) this.ivErrorIcon.getValue();
    }

    private final MaterialButton getRetryButton() {
        return (MaterialButton) this.retryButton$delegate.getValue();
    }

    /**
     * An instanceof chain picks the panel state, and each branch returns once it has set every
     * view it changes. Visibility 4 is INVISIBLE, which keeps the view's space, and 8 is GONE,
     * which removes it from layout.
     */
    public final void setAppException(AppException error) {
        if (error instanceof NeedAuthException) {
            ImageView ivErrorIcon = getIvErrorIcon();
            // The icon is hidden but keeps its space, and the title is made visible in case an
            // earlier Warning hid it.
            ivErrorIcon.setVisibility(4);
            ViewUtils.makeVisible(getErrorTextTitle());
            getErrorTextTitle().setText(getContext().getString(R.string.need_auth_error_title));
            getErrorText().setText(getContext().getString(R.string.need_auth_error_message));
            getRetryButton().setVisibility(8);
            return;
        }
        // This is the only branch that shows the retry button. It also shows the icon and the
        // no-connection title and message.
        if (error instanceof UnknownException) {
            ViewUtils.makeVisible(getIvErrorIcon());
            ViewUtils.makeVisible(getErrorTextTitle());
            getErrorTextTitle().setText(getContext().getString(R.string.no_internet_connection_error_title));
            getErrorText().setText(getContext().getString(R.string.no_internet_connection_error_message));
            ViewUtils.makeVisible(getRetryButton());
            return;
        }
        // Import and export failures take the same shape: the name from the exception is formatted
        // into the title string, and the retry button is removed.
        if (error instanceof IncorrectFormatFile) {
            ImageView ivErrorIcon = getIvErrorIcon();
            ivErrorIcon.setVisibility(4);
            ViewUtils.makeVisible(getErrorTextTitle());
            getErrorTextTitle().setText(getContext().getString(R.string.import_error, ((IncorrectFormatFile) error).getName()));
            getErrorText().setText(getContext().getString(R.string.import_error_explanation));
            getRetryButton().setVisibility(8);
            return;
        }
        if (error instanceof WriteFileError) {
            ImageView ivErrorIcon = getIvErrorIcon();
            ivErrorIcon.setVisibility(4);
            ViewUtils.makeVisible(getErrorTextTitle());
            getErrorTextTitle().setText(getContext().getString(R.string.export_error, ((WriteFileError) error).getName()));
            getErrorText().setText(getContext().getString(R.string.export_error_explanation));
            getRetryButton().setVisibility(8);
            return;
        }
        // A warning shows just its own message, and the title is hidden but still takes up space.
        // No return is needed because this is the last branch.
        if (error instanceof Warning) {
            ImageView ivErrorIcon = getIvErrorIcon();
            ivErrorIcon.setVisibility(4);
            MaterialTextView errorTextTitle = getErrorTextTitle();
            errorTextTitle.setVisibility(4);
            getErrorText().setText(((Warning) error).getMessage());
            getRetryButton().setVisibility(8);
        }
    }
}
