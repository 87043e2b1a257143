package app.spay

import spay.sdk.data.dto.response.SPayErrorDto
import spay.sdk.domain.model.response.ErrorEntity

/** Maps the pay server's error body to the SDK's ErrorEntity, keeping its code, text, OTP attempts left and fraud check. */
object DtoErrorMapper {
    @JvmStatic
    @JvmOverloads
    fun fromDto(dto: SPayErrorDto, httpCode: Int = 0): ErrorEntity =
        if (dto.errorCode == null) ErrorEntity.Unknown
        else ErrorEntity.ApiError(httpCode, dto.errorCode, dto.description, dto.attemptsLeft, dto.fraudMonCheckResult)
}
