package app.spay;

import java.util.HashMap;
import java.util.Map;

/** The SDK's feature switches: the handler of each Feature (BNPL among them), absent when off. */
public final class FeatureSettings {
    public final Map<Object, Object> featureHandlers = new HashMap<>();
}
