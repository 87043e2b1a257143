package app.spay;

/**
 * Five distinct shared FeatureFlags instances with no state of their own. With no equals override,
 * only identity tells them apart.
 */
public final class ResultStateKinds extends FeatureFlags {
    public static final ResultStateKinds instance1 = new ResultStateKinds();
    public static final ResultStateKinds instance2 = new ResultStateKinds();
    public static final ResultStateKinds instance3 = new ResultStateKinds();
    public static final ResultStateKinds instance4 = new ResultStateKinds();
    public static final ResultStateKinds instance5 = new ResultStateKinds();
}
