/*
 * Four shared, stateless FlowState instances; with no fields, they differ only by reference.
 */
package app.spay;

public final class FlowState extends FeatureFlags {
    public static final FlowState idle = new FlowState();
    public static final FlowState loading = new FlowState();
    public static final FlowState failed = new FlowState();
    public static final FlowState done = new FlowState();
}
