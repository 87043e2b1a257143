package ru.evtatia.sdk.kassa.payments.api.failures;

import retrofit2.Response;

/**
 * Maps server failure into a Throwable subclass.
 */
public interface FailureMapper {

    /**
     * Map server failure into an exception instance.
     */
    Exception map(Response apiResponse);
}
