/*
 * Deferred child-view lookup for an AppExceptionView, where kind picks the view: 0 the error icon,
 * 1 the title text, 2 the message text, and any other value the retry button. Each invoke searches
 * the view tree again and returns null if the id is absent; a view of another type makes the cast
 * throw ClassCastException.
 */
package app.widget;

import android.widget.ImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import kotlin.jvm.functions.Function0;

import ru.obtavia.R;
import ru.obtavia.app.ui.view.AppExceptionView;

public final class ErrorViewLookup implements Function0 {
    public final int kind;
    public final AppExceptionView view;

    public ErrorViewLookup(AppExceptionView appExceptionView, int kind) {
        this.kind = kind;
        this.view = appExceptionView;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int iconState = AppExceptionView.initialState;
                return (ImageView) this.view.findViewById(R.id.iv_error_icon);
            case 1:
                int titleState = AppExceptionView.initialState;
                return (MaterialTextView) this.view.findViewById(R.id.error_text_title);
            case 2:
                int textState = AppExceptionView.initialState;
                return (MaterialTextView) this.view.findViewById(R.id.error_text);
            default:
                int buttonState = AppExceptionView.initialState;
                return (MaterialButton) this.view.findViewById(R.id.retry_button);
        }
    }
}
