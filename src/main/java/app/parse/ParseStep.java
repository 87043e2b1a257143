/*
 * Records a parse failure position together with a deferred message supplier.
 */
package app.parse;

import kotlin.jvm.functions.Function0;

public final class ParseStep {
    public final int position;
    /**
     * The message is built only when this function is invoked.
     */
    public final Function0 error;

    public ParseStep(int i, Function0 function0) {
        this.position = i;
        this.error = function0;
    }
}
