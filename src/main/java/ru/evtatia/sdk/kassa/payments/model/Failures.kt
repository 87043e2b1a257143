package ru.evtatia.sdk.kassa.payments.model

/** The server answered 304: what the client holds is current. */
object NotModifiedFailure : Exception("Not modified")

/** A server answer that is not a success: its HTTP [code] and the error it carries. */
class ApiMethodException(val code: Int, message: String?) : Exception(message)

/** A created payment: its id, its status on the server and the link that confirms it. */
data class PaymentDetails(val paymentId: String, val status: String, val confirmationUrl: String?)
