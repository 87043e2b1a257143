/*
 * Wraps an AppException in an AppEventBase subtype so an error can be passed as an event.
 */
package app.models

data class Failure(val error: AppException) : AppEventBase()
