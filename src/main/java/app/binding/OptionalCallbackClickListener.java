package app.binding;

import android.view.View;

import kotlin.jvm.functions.Function0;
import ru.obtavia.app.ui.view.AppExceptionView;
import ru.obtavia.app.ui.view.CommentRatingBar;

/**
 * Runs a view's optional click callback, read at click time; a null callback makes the click a
 * no-op.
 */
public final class OptionalCallbackClickListener implements View.OnClickListener {
    private final Function0<Function0> callback;

    public OptionalCallbackClickListener(AppExceptionView view) {
        this.callback = () -> view.retryAction;
    }

    public OptionalCallbackClickListener(CommentRatingBar view) {
        this.callback = () -> view.onClickListener;
    }

    @Override
    public void onClick(View view) {
        Function0 action = callback.invoke();
        if (action != null) {
            action.invoke();
        }
    }
}
