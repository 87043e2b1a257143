/*
 * Declares one conversion from an arbitrary object to an ErrorEntity.
 */
package app.spay;

import spay.sdk.domain.model.response.ErrorEntity;

public interface ErrorEntityMapper {
    ErrorEntity mapError(Object obj);
}
