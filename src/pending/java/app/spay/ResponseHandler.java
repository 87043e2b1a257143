/*
 * Static helpers that turn a Retrofit response into a domain model or an ErrorEntity, sending
 * metric events through an optional sink.
 */
package app.spay;

import okhttp3.Response;

import spay.sdk.data.dto.response.DataDtoInterface;
import spay.sdk.data.dto.response.SPayErrorDto;
import spay.sdk.domain.model.response.ErrorEntity;

import app.errors.NullBodyException;
import retrofit2.HttpException;

public abstract class ResponseHandler {

    public static Object handleResponse(retrofit2.Response response, BaseViewModelScope eventSink, EventType successEvent, EventType errorEvent, int i) {
        try {
            DataDtoInterface body = (DataDtoInterface) response.body();
            // A null body and a body whose toModel returns null both end in the NullBodyException
            // below.
            if (body != null) {
                Object model = body.toModel();
                if (model != null) {
                    if (eventSink != null) {
                        eventSink.send(new MetricEvent(successEvent, i, 6, null, null, null, null, 120));
                        return model;
                    }
                    return model;
                }
            }
            Response rawResponse = response.raw();
            // Names the failing service by the last URL path segment, so ".../v1/cards" gives
            // "cards"; the URL needs at least one segment.
            String service = rawResponse.request().url().pathSegments().get(rawResponse.request().url().pathSize() - 1);
            String message = "Body from this service ---" + service + "--- can not be null";
            throw new NullBodyException(message);
        } catch (ResponseException e) {
            if (eventSink != null) {
                String errorMessage = e.errorMessage;
                eventSink.send(new MetricEvent(errorEvent, i, 7, null, null, null, errorMessage, 56));
            }
            throw e;
        }
    }

    public static ErrorEntity mapError(retrofit2.Response response, SPayErrorDto sPayErrorDto) {
        Object body = response.body();
        // Only a null body with no error DTO is mapped from the HTTP status through HttpException.
        // A DTO with no body is mapped from the DTO, and any response with a body yields Unknown.
        if (body == null && sPayErrorDto == null) {
            return ErrorMapper.fromResponse(new HttpException(response));
        }
        if (body != null && sPayErrorDto != null) {
            return ErrorEntity.Unknown.INSTANCE;
        }
        if (body == null && sPayErrorDto != null) {
            return DtoErrorMapper.fromDto(sPayErrorDto);
        }
        if (body != null && sPayErrorDto == null) {
            return ErrorEntity.Unknown.INSTANCE;
        }
        return ErrorEntity.Unknown.INSTANCE;
    }
}
