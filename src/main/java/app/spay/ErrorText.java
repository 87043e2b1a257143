package app.spay;

/** The description of an OTP error, shown under the code field. */
public interface ErrorText extends UiText {}
