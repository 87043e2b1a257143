package app.spay;

/**
 * Nine error categories held as shared constants, none with data of its own. Code chooses a
 * category by referring to one of these fields.
 */
public final class ErrorCategory extends PaymentUtils {

    /**
     * Each constant is a separate object, so the category is given by which field is used.
     */
    public static final ErrorCategory unknownError = new ErrorCategory();

    public static final ErrorCategory cancelError = new ErrorCategory();

    public static final ErrorCategory authError = new ErrorCategory();

    public static final ErrorCategory networkError = new ErrorCategory();

    public static final ErrorCategory offlineError = new ErrorCategory();

    public static final ErrorCategory timeoutError = new ErrorCategory();

    public static final ErrorCategory internalError = new ErrorCategory();

    public static final ErrorCategory generalError = new ErrorCategory();

    public static final ErrorCategory serverError = new ErrorCategory();

}
