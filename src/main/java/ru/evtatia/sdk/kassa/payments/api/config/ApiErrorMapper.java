package ru.evtatia.sdk.kassa.payments.api.config;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.HttpException;
import retrofit2.Response;

import ru.evtatia.sdk.kassa.payments.api.failures.FailureMapper;
import ru.evtatia.sdk.kassa.payments.model.ApiMethodException;

/**
 * Implementation of {@link FailureMapper} that reads the "error" object of a response's error body.
 * Responses without an error body are passed to the injected {@link FailureMapper}.
 *
 * @property objectMapper object mapper to deserialize the error body
 * @property next implementation of {@link FailureMapper} used when there is no error body
 */
public final class ApiErrorMapper implements FailureMapper {

    public final ObjectMapper objectMapper;
    public final FailureMapper next;

    /**
     * Initializes instance of [ApiErrorMapper].
     */
    public ApiErrorMapper(ObjectMapper objectMapper, FailureMapper next) {
        this.objectMapper = objectMapper;
        this.next = next;
    }

    /**
     * @param response response to map
     * @return exception describing the failure
     */
    @Override
    public final Exception map(Response response) {
        // Without an error body, the response goes to next without being read.
        if (response.errorBody() != null) {
            try {
                JsonNode apiError = objectMapper.readTree(response.errorBody().string());
                if (apiError.get("error") != null) {
                    // The server's error object becomes the failure, with the answer's HTTP code.
                    ApiError error = objectMapper.treeToValue(apiError.get("error"), ApiError.class);
                    return new ApiMethodException(response.code(), error.getDescription());
                } else {
                    // A body without an "error" field becomes an o_2 that wraps the whole
                    // response.
                    return new HttpException(response);
                }
            } catch (Exception e) {
                // Read and parse failures, and the exception from the branch above, are returned
                // as the mapping result instead of being thrown.
                return e;
            }
        } else {
            return next.map(response);
        }
    }
}
