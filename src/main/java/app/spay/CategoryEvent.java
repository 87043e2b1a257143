package app.spay;

/** An analytics event of the payment screens, sent under its name. */
public interface CategoryEvent {
    String eventName();
}
