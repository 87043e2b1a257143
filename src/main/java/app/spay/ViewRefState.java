/*
 * Holds a CardSelectionRouter together with an enabled flag that starts true.
 */
package app.spay;

public final class ViewRefState {
    public final CardSelectionRouter viewRef;
    public boolean isEnabled = true;

    public ViewRefState(CardSelectionRouter router) {
        this.viewRef = router;
    }
}
