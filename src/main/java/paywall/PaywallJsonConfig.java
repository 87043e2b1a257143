package paywall;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonBuilder;

/** Json settings of the paywall's purchase data: unknown keys are skipped. */
public final class PaywallJsonConfig implements Function1<JsonBuilder, Unit> {
    public static final PaywallJsonConfig INSTANCE = new PaywallJsonConfig();

    private PaywallJsonConfig() {
    }

    @Override
    public Unit invoke(JsonBuilder builder) {
        builder.setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    }
}
