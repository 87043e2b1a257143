package app.spay;

/**
 * The pay sheet's navigation: screens and view models dispatch the screen events (a
 * ShowScreenEventBase: pay the order, back, close...) to it. ComponentFactory casts provider
 * results to it and passes them on.
 */
public interface CardSelectionRouter {
    void dispatch(ShowScreenEventBase event);
}
