package app.spay;

/** The text of a hint or of an error's description on the payment screens. */
public interface HintText extends UiText {}
