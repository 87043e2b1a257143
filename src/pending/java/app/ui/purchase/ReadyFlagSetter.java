package app.ui.purchase;

import core.UnitValue;

import functions.OneArgFunction;

import jsonconfig.JsonSettings;

/**
 * Sets ready to true on the JSON settings. It keeps no state, so the single shared instance is
 * enough.
 */
public final class ReadyFlagSetter implements OneArgFunction {

    public static final ReadyFlagSetter INSTANCE = new ReadyFlagSetter();

    @Override
    public final Object invoke(Object obj) {
        JsonSettings it = (JsonSettings) obj;
        UnitValue reviewVersion = UnitValue.INSTANCE;
        it.getClass();
        it.ready = true;
        return reviewVersion;
    }
}
