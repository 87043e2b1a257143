package app.spay;

/**
 * Default state with no data, shared through the field instance.
 */
public final class DefaultAction extends BaseState {

    public static final DefaultAction instance = new DefaultAction();
}
