package app.ui.purchase;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;

/**
 * Sets ignoreUnknownKeys to true on the JSON settings (the ready flag taken as that, as for the
 * paywall's purchase data). It keeps no state, so the single shared instance is
 * enough.
 */
public final class ReadyFlagSetter implements Function1 {

    public static final ReadyFlagSetter INSTANCE = new ReadyFlagSetter();

    @Override
    public final Object invoke(Object obj) {
        JsonBuilder it = (JsonBuilder) obj;
        Unit reviewVersion = Unit.INSTANCE;
        it.getClass();
        it.setIgnoreUnknownKeys(true);
        return reviewVersion;
    }
}
