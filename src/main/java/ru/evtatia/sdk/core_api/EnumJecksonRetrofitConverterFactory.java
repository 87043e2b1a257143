package ru.evtatia.sdk.core_api;

import com.fasterxml.jackson.annotation.JsonProperty;

import retrofit2.Converter;

/** Writes an enum into a request string as Jackson names it: its @JsonProperty value, else its name. */
public final class EnumJecksonRetrofitConverterFactory extends Converter.Factory {

    public static String a(EnumJecksonRetrofitConverterFactory factory, Enum<?> value) {
        try {
            JsonProperty name = value.getDeclaringClass().getField(value.name()).getAnnotation(JsonProperty.class);
            return name != null ? name.value() : value.name();
        } catch (NoSuchFieldException e) {
            return value.name();
        }
    }
}
