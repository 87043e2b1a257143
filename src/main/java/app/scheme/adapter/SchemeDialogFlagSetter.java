package app.scheme.adapter;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import jsonconfig.FlagHolder;

/**
 * Stateless singleton that sets the holder's flag to true. SchemesStoreHandler uses it as the JSON
 * configuration block.
 */
public final class SchemeDialogFlagSetter implements Function1 {
    public static final SchemeDialogFlagSetter instance = new SchemeDialogFlagSetter();

    @Override
    public final Object invoke(Object obj) {
        FlagHolder holder = (FlagHolder) obj;
        holder.getClass();
        holder.flag = true;
        return Unit.INSTANCE;
    }
}
