/*
 * Retrofit asks stringConverter for each parameter type; enum types get a converter that hands
 * every value to a, which reads the constant's annotation.
 */
package ru.evtatia.sdk.core_api;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

/** Writes an enum into a request string as Jackson names it: its @JsonProperty value, else its name. */
public final class EnumJecksonRetrofitConverterFactory extends Converter.Factory {

    public static String a(EnumJecksonRetrofitConverterFactory factory, Enum<?> value) {
        try {
            JsonProperty name = value.getDeclaringClass().getField(value.name()).getAnnotation(JsonProperty.class);
            return name != null ? name.value() : value.name();
        } catch (NoSuchFieldException e) {
            // A constant without a matching public field falls back to its plain name instead of
            // failing the request.
            return value.name();
        }
    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Only a Class that is an enum qualifies; a generic parameterized Type is not a Class.
        if (type instanceof Class && ((Class<?>) type).isEnum()) {
            return new Converter<Enum<?>, String>() {
                @Override
                public String convert(Enum<?> value) {
                    return a(EnumJecksonRetrofitConverterFactory.this, value);
                }
            };
        }
        // Null lets Retrofit try the next factory or its default conversion.
        return null;
    }
}
