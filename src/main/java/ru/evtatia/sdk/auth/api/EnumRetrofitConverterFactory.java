/*
 * Turns enum-typed Retrofit request parameters into strings: stringConverter answers enum classes
 * with a converter that passes each value to the static helper a.
 */
package ru.evtatia.sdk.auth.api;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

/** Writes an enum into a request string as Gson names it: its @SerializedName value, else its name. */
public final class EnumRetrofitConverterFactory extends Converter.Factory {

    public static String a(EnumRetrofitConverterFactory factory, Enum<?> value) {
        try {
            // Each enum constant is a public static field named like the constant, so its
            // @SerializedName sits on that field; for example, a constant RED annotated "red"
            // becomes "red".
            SerializedName name = value.getDeclaringClass().getField(value.name()).getAnnotation(SerializedName.class);
            return name != null ? name.value() : value.name();
        } catch (NoSuchFieldException e) {
            return value.name();
        }
    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type instanceof Class && ((Class<?>) type).isEnum()) {
            return new Converter<Enum<?>, String>() {
                @Override
                public String convert(Enum<?> value) {
                    return a(EnumRetrofitConverterFactory.this, value);
                }
            };
        }
        // Null lets Retrofit try its next factory for any type that is not an enum.
        return null;
    }
}
