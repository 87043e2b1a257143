package ru.evtatia.sdk.kassa.payments.api.failures;

import nm.s0_2;

/**
 * Maps server failure into a Throwable subclass.
 */
public interface FailureMapper {

    /**
     * Map server failure into an exception instance.
     */
    Exception map(s0_2 apiResponse);
}
