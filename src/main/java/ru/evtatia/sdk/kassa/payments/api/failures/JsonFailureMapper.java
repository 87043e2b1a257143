package ru.evtatia.sdk.kassa.payments.api.failures;

import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.HttpException;
import retrofit2.Response;

import ru.evtatia.sdk.kassa.payments.api.ErrorResponse;
import ru.evtatia.sdk.kassa.payments.model.ApiMethodException;
import ru.evtatia.sdk.kassa.payments.model.NotModifiedFailure;

/**
 * Maps a failed server response to an exception: code 304 gives {@link NotModifiedFailure},
 * an error body is read as {@link ErrorResponse}, a response without error body is wrapped as is.
 */
public final class JsonFailureMapper implements FailureMapper {

    public final ObjectMapper objectMapper;

    /**
     * Constructor.
     *
     * @param objectMapper entity of {@link ObjectMapper}, with which the server error body is read.
     */
    public JsonFailureMapper(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
    }

    @Override
    public final Exception map(Response apiResponse) {
        // Code 304 is checked first, so a not-modified response never has its body read, even when
        // it carries one.
        if (apiResponse.raw().code() == 304) {
            return NotModifiedFailure.INSTANCE;
        } else if (apiResponse.errorBody() != null) {
            // The error body read as an ErrorResponse becomes the failure; a body that can't be
            // read returns the read's exception.
            try {
                ErrorResponse errorResponse =
                        objectMapper.readValue(apiResponse.errorBody().string(), ErrorResponse.class);
                // A JSON null body reads as null; the NullPointerException thrown here is the
                // failure returned below.
                if (errorResponse == null) {
                    throw new NullPointerException();
                }
                return new ApiMethodException(apiResponse.code(), errorResponse.getDescription());
            } catch (Exception ex) {
                return ex;
            }
        } else {
            // With no error body, the response itself is handed to o_2.
            return new HttpException(apiResponse);
        }
    }
}
