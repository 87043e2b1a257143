/*
 * Groups screen state, layout, theme, scroll, navigation and alignment objects with an action
 * callback into one immutable carrier.
 */
package app.dispatch2;

import app.compose.SpacingSpec;
import app.compose.WaitingState;
import app.compose2.AlignmentSpec;
import app.functions.Function0;
import app.input.InputSource;
import app.lambdas.LambdaRef;
import app.scroll.ScrollInfo;
import app.tasks.CoroutineScope;

public final class ScreenConfig {

    public final Function0 onAction;
    public final FunctionHolder screenState;
    public final SpacingSpec theme;
    public final WaitingState layout;
    public final CoroutineScope scrollSpec;
    public final ScrollInfo navigation;
    public final AlignmentSpec style;

    /**
     * Each stored argument is kept exactly as given, with no null checks or copies made here.
     */
    public ScreenConfig(FunctionHolder screenState, WaitingState layout, LambdaRef onAction,
                   SpacingSpec theme, CoroutineScope scrollSpec, InputSource lifecycle,
                   ScrollInfo navigation, AlignmentSpec style) {
        this.screenState = screenState;
        this.layout = layout;
        // A LambdaRef is stored in a Function0 field, so any LambdaRef passed in must work as a
        // no-argument function.
        this.onAction = onAction;
        this.theme = theme;
        this.scrollSpec = scrollSpec;
        this.navigation = navigation;
        this.style = style;
    }
}
