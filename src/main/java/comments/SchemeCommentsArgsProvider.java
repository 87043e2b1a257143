/*
 * Supplies either the fragment's argument bundle (type 0) or the fragment itself (any other type)
 * each time it is invoked.
 */
package comments;

import android.os.Bundle;

import errors.ErrorReporter;
import kotlin.jvm.functions.Function0;

import ru.obtavia.app.ui.fragments.comments.SchemeCommentsFragment;

public final class SchemeCommentsArgsProvider
        implements Function0 {
    public final int type;
    public final SchemeCommentsFragment fragment;

    public SchemeCommentsArgsProvider(SchemeCommentsFragment owner, int type) {
        this.type = type;
        this.fragment = owner;
    }

    @Override
    public Object invoke() {
        int type = this.type;
        SchemeCommentsFragment fragment = this.fragment;
        switch (type) {
            case 0: {
                Bundle args = fragment.getArguments();
                // A missing bundle is reported through ErrorReporter, and null is returned rather
                // than an exception being thrown from here.
                if (args == null) {
                    ErrorReporter.report("Fragment ", fragment, " has null arguments");
                    args = null;
                }
                return args;
            }
            default: {
                return fragment;
            }
        }
    }
}
