/*
 * Serializes any request object to JSON bytes with the given Jackson ObjectWriter and wraps them
 * in an OkHttp RequestBody typed as UTF-8 JSON, which Retrofit sends as the request body.
 */
package app.json;

import com.fasterxml.jackson.databind.ObjectWriter;

import retrofit2.Converter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class JsonBodyConverter implements Converter {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    public final ObjectWriter objectWriter;

    public JsonBodyConverter(ObjectWriter objectWriter) {
        this.objectWriter = objectWriter;
    }

    @Override
    public final Object convert(Object obj) throws IOException {
        MediaType mediaType = JSON_MEDIA_TYPE;
        // If the object cannot be serialized, writeValueAsBytes throws a JsonProcessingException,
        // which is an IOException, and it passes straight out of convert.
        byte[] writeValueAsBytes = this.objectWriter.writeValueAsBytes(obj);
        return RequestBody.create(mediaType, writeValueAsBytes);
    }
}
