package app.spay;

/**
 * Declares no members. ComponentFactory casts provider results to it and passes them on.
 */
public interface CardSelectionRouter {
}
