/*
 * Supplies request and response body converters backed either by Gson or by a Jackson
 * ObjectMapper, chosen by kind. delegate must be a Gson when kind is 0 and an ObjectMapper
 * otherwise, or the casts fail. Each call resolves the reflective type to an adapter, writer or
 * reader for that type and wraps it in the matching converter.
 */
package app.network.converter;

import app.common.MultiTypeHolder;
import app.json.JsonBodyConverter;
import app.monitor.MultiPurposeHolder;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.google.gson.Gson;

import gsonreflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import rest.Converter;
import rest.ConverterFactory;
import rest.SessionStore;

public final class RetrofitConverterFactory extends ConverterFactory {

    public final Object delegate;
    // 0 selects Gson-backed converters, anything else Jackson-backed ones
    public final int kind;

    public RetrofitConverterFactory(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Converter requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, SessionStore retrofit) {
        switch (this.kind) {
            case 0:
                Gson gson = (Gson) this.delegate;
                return new GsonRequestBodyConverter(gson, gson.getAdapter(new TypeToken<>(type)));
            default:
                ObjectMapper mapper = (ObjectMapper) this.delegate;
                // constructType turns the reflective Type, generics included, into the JavaType
                // that the writer is bound to.
                ObjectWriter writer = mapper.writerFor(mapper.getTypeFactory().constructType(type));
                return new JsonBodyConverter(writer);
        }

    }

    @Override
    public final Converter responseBodyConverter(Type type, Annotation[] annotations, SessionStore retrofit) {
        switch (this.kind) {
            case 0:
                Gson gson = (Gson) this.delegate;
                return new MultiPurposeHolder(gson, gson.getAdapter(new TypeToken<>(type)));
            default:
                ObjectMapper mapper = (ObjectMapper) this.delegate;
                // The reader is bound the same way, so responses are parsed as exactly the
                // requested type.
                ObjectReader reader = mapper.readerFor(mapper.getTypeFactory().constructType(type));
                return new MultiTypeHolder(reader, 16);
        }
    }
}
