package app.scheme.adapter;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlinx.serialization.json.JsonBuilder;

/**
 * Stateless singleton that sets the builder's ignoreUnknownKeys to true (the flag taken as that,
 * as for the paywall's purchase data). SchemesStoreHandler uses it as the JSON
 * configuration block.
 */
public final class SchemeDialogFlagSetter implements Function1 {
    public static final SchemeDialogFlagSetter instance = new SchemeDialogFlagSetter();

    @Override
    public final Object invoke(Object obj) {
        JsonBuilder holder = (JsonBuilder) obj;
        holder.getClass();
        holder.setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    }
}
