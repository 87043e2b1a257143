/*
 * Wraps four subscription endpoints of DapApi and converts every outcome into Success or Failure2.
 * Each method repeats the same sequence: call the API, wrap a non-null body in Success, otherwise
 * read a "message" from the error body and map the HTTP status to a typed exception, recording
 * caught exceptions in Crashlytics. checkIsActive and fetchList then reshape the successful
 * payload. The only state shared across methods is the api instance.
 */
package app.network

import api.DapApi
import api.dto.InvoiceStatusResponseResult
import api.dto.SubscriptionPlansResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.models.AppEventBase
import app.models.BadRequestException
import app.models.ConflictException
import app.models.DataIsNull
import app.models.Failure2
import app.models.ForbiddenException
import app.models.NeedAuthException
import app.models.NotFoundException
import app.models.Success
import app.models.UnknownException
import app.subscription.SubscriptionPurchaseRequest
import app.util.mapSuccess
import kotlin.coroutines.cancellation.CancellationException
import org.json.JSONException
import org.json.JSONObject

/**
 * Each method turns a DapApi response into Success or Failure2. Transport errors are reported
 * and become UnknownException instead of being thrown.
 */
class BearerApiService(val api: DapApi) {
	/**
	 * Returns the raw cancel-subscription body as Success and performs no further transformation.
	 */
	suspend fun requestWithToken(token: String): AppEventBase {
		val result = try {
			val response = api.cancelSubscription("Bearer $token")
			if (response.isSuccessful) {
				val body = response.body()
				if (body != null) Success(body) else Failure2(DataIsNull)
			} else {
				// The error body is expected to be JSON with a "message" field
				val message = try {
					// A missing error body gives null, which the elvis below turns into "".
					// Malformed JSON, or JSON without a "message" key, throws JSONException and
					// also yields "".
					response.errorBody()?.string()?.let { JSONObject(it) }?.getString("message")
				} catch (e: JSONException) {
					""
				} ?: ""
				// Only 400, 401, 403, 404 and 409 get their own exception types. For example, a
				// 500 whose body is {"message":"x"} becomes UnknownException("x").
				Failure2(
					when (response.code()) {
						401 -> NeedAuthException(message)
						403 -> ForbiddenException(message)
						400 -> BadRequestException(message)
						404 -> NotFoundException(message)
						409 -> ConflictException(message)
						else -> UnknownException(message)
					}
				)
			}
		} catch (c: CancellationException) {
			// Rethrown before the general Exception handler so that coroutine cancellation
			// propagates instead of being recorded and turned into a failure.
			throw c
		} catch (t: Exception) {
			// Every other Exception thrown inside the try is recorded before conversion. A null message
			// becomes "".
			FirebaseCrashlytics.getInstance().recordException(t)
			Failure2(UnknownException(t.message ?: ""))
		}
		return result
	}

	/**
	 * Queries the status of the subscription identified by id and reduces it to a Boolean wrapped
	 * in Success.
	 */
	suspend fun checkIsActive(
		token: String,
		id: String
	): AppEventBase {
		val result = try {
			val response = api.checkSubscription("Bearer $token", id)
			if (response.isSuccessful) {
				val body = response.body()
				if (body != null) Success(body) else Failure2(DataIsNull)
			} else {
				// The error body is expected to be JSON with a "message" field
				val message = try {
					response.errorBody()?.string()?.let { JSONObject(it) }?.getString("message")
				} catch (e: JSONException) {
					""
				} ?: ""
				Failure2(
					when (response.code()) {
						401 -> NeedAuthException(message)
						403 -> ForbiddenException(message)
						400 -> BadRequestException(message)
						404 -> NotFoundException(message)
						409 -> ConflictException(message)
						else -> UnknownException(message)
					}
				)
			}
		} catch (t: Exception) {
			FirebaseCrashlytics.getInstance().recordException(t)
			Failure2(UnknownException(t.message ?: ""))
		}

		// The cast assumes the successful body is an InvoiceStatusResponseResult. Only the exact
		// string "active" gives Success(true); any other status, such as "pending", gives
		// Success(false). A failure is rebuilt with the same error.
		return when (result) {
			is Failure2 -> Failure2(result.error)
			is Success -> Success((result.data as InvoiceStatusResponseResult).status == "active")
		}
	}

	/**
	 * The return type is Any?, so callers receive whatever mapSuccess produces from this result.
	 */
	suspend fun sendWithPayload(
		token: String,
		request: SubscriptionPurchaseRequest
	): Any? {
		val result = try {
			val response = api.createYookassaPayment("Bearer $token", request)
			if (response.isSuccessful) {
				val body = response.body()
				if (body != null) Success(body) else Failure2(DataIsNull)
			} else {
				// The error body is expected to be JSON with a "message" field
				val message = try {
					response.errorBody()?.string()?.let { JSONObject(it) }?.getString("message")
				} catch (e: JSONException) {
					""
				} ?: ""
				Failure2(
					when (response.code()) {
						401 -> NeedAuthException(message)
						403 -> ForbiddenException(message)
						400 -> BadRequestException(message)
						404 -> NotFoundException(message)
						409 -> ConflictException(message)
						else -> UnknownException(message)
					}
				)
			}
		} catch (t: Exception) {
			FirebaseCrashlytics.getInstance().recordException(t)
			Failure2(UnknownException(t.message ?: ""))
		}
		// mapSuccess is given an identity lambda, so the Success payload is the payment response
		// body unchanged.
		return result.mapSuccess { it }
	}

	/**
	 * Unlike the other methods, this call sends no bearer token.
	 */
	suspend fun fetchList(): AppEventBase {
		return when (val result = try {
			val response = api.getSubscriptionPlans()
			if (response.isSuccessful) {
				val body = response.body()
				if (body != null) Success(body) else Failure2(DataIsNull)
			} else {
				// The error body is expected to be JSON with a "message" field
				val message = try {
					response.errorBody()?.string()?.let { JSONObject(it) }?.getString("message")
				} catch (e: JSONException) {
					""
				} ?: ""
				Failure2(
					when (response.code()) {
						401 -> NeedAuthException(message)
						403 -> ForbiddenException(message)
						400 -> BadRequestException(message)
						404 -> NotFoundException(message)
						409 -> ConflictException(message)
						else -> UnknownException(message)
					}
				)
			}
		} catch (t: Exception) {
			FirebaseCrashlytics.getInstance().recordException(t)
			Failure2(UnknownException(t.message ?: ""))
		}) {
			is Success -> {
				// The cast assumes the body is a SubscriptionPlansResponse; only its plans field
				// is returned.
				val list = (result.data as SubscriptionPlansResponse).plans
				// A successful response with a null plans field is treated like a missing body and
				// gives Failure2(DataIsNull). An empty list still succeeds.
				if (list != null) Success(list)
				else Failure2(DataIsNull)
			}

			is Failure2 -> Failure2(result.error)
		}
	}
}
