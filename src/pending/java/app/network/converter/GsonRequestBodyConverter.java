/*
 * Turns a value into a JSON request body. The given Gson TypeAdapter writes it as UTF-8 into an
 * in-memory Okio buffer, and the resulting bytes are wrapped with the application/json media type.
 */
package app.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import rest.Converter;

import shared.JsonWriter;

public final class GsonRequestBodyConverter implements Converter {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    public final Gson gson;
    public final TypeAdapter adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final Object convert(Object value) {
        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8);
        JsonWriter jsonWriter = this.gson.newJsonWriter(writer);
        this.adapter.write(jsonWriter, value);
        // Must come before readByteString, so that text still buffered by the writers reaches the
        // buffer.
        jsonWriter.close();
        return RequestBody.create(JSON_MEDIA_TYPE, buffer.readByteString());
    }
}
