/*
 * Four shared MessageKind instances with no fields, so they can be told apart only by reference.
 */
package app.spay;

public final class MessageKind extends PaymentUtils {
    public static final MessageKind alert = new MessageKind();
    public static final MessageKind notice = new MessageKind();
    public static final MessageKind warning = new MessageKind();
    public static final MessageKind info = new MessageKind();
}
