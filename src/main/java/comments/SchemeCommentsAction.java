/*
 * Packs several small comments-screen callbacks into one Function0 class, with each instance fixed
 * to one branch by the type given at construction. Every branch reaches its data through the
 * fragment, mostly via its view model or its navigation arguments.
 */
package comments;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.models.Scheme;
import kotlinx.coroutines.flow.MutableStateFlow;
import org.koin.core.parameter.ParametersHolderKt;
import app.common.StringConcat;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.comments.SchemeCommentsFragment;

/**
 * Function0 whose result depends on type. 0 builds the title, 1 flips the loading flag, 2 opens the
 * rating dialog, and any other value returns the screen arguments as a list.
 */
public final class SchemeCommentsAction
        implements Function0 {
    public final SchemeCommentsFragment fragment;
    public final int type;

    public SchemeCommentsAction(SchemeCommentsFragment owner, int type) {
        this.type = type;
        this.fragment = owner;
    }

    @Override
    public Object invoke() {
        int type = this.type;
        SchemeCommentsFragment fragment = this.fragment;
        Unit unit = Unit.INSTANCE;
        switch (type) {
            case 0: {
                // The scheme state may still be null before the scheme is read; in that case null
                // is passed as the third part of the title.
                Scheme scheme = (Scheme) fragment.getViewModel().state.getValue();
                return StringConcat.concat3(
                        fragment.getString(R.string.comments_title),
                        " ",
                        scheme != null ?
                        scheme.getName() :
                        null
                );
            }
            case 1: {
                MutableStateFlow flag = fragment.getViewModel().loadingState;
                Object value;
                // Flip the flag atomically.
                while (!flag.compareAndSet(value = flag.getValue(), !(Boolean) value)) {
                }
                return unit;
            }
            case 2: {
                fragment.showRatingDialog();
                return unit;
            }
            default: {
                // The order, schemeId then average then count, matches the first three parameters
                // of the SchemeCommentsViewModel constructor.
                Object[] values = new Object[3];
                Lazy args = fragment.getArgsLazy();
                values[0] = ((SchemeCommentsFragmentArgs) args.getValue()).getSchemeId();
                values[1] = ((SchemeCommentsFragmentArgs) args.getValue()).getAverage();
                values[2] = ((SchemeCommentsFragmentArgs) args.getValue()).getCount();
                return ParametersHolderKt.parametersOf(values);
            }
        }
    }
}
