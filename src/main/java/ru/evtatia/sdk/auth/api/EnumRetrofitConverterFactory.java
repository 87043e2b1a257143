package ru.evtatia.sdk.auth.api;

import com.google.gson.annotations.SerializedName;

import retrofit2.Converter;

/** Writes an enum into a request string as Gson names it: its @SerializedName value, else its name. */
public final class EnumRetrofitConverterFactory extends Converter.Factory {

    public static String a(EnumRetrofitConverterFactory factory, Enum<?> value) {
        try {
            SerializedName name = value.getDeclaringClass().getField(value.name()).getAnnotation(SerializedName.class);
            return name != null ? name.value() : value.name();
        } catch (NoSuchFieldException e) {
            return value.name();
        }
    }
}
