package app.ui.purchase;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import jsonconfig.JsonSettings;

/**
 * Sets ready to true on the JSON settings. It keeps no state, so the single shared instance is
 * enough.
 */
public final class ReadyFlagSetter implements Function1 {

    public static final ReadyFlagSetter INSTANCE = new ReadyFlagSetter();

    @Override
    public final Object invoke(Object obj) {
        JsonSettings it = (JsonSettings) obj;
        Unit reviewVersion = Unit.INSTANCE;
        it.getClass();
        it.ready = true;
        return reviewVersion;
    }
}
