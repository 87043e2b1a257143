package models

import app.models.AppException

/** A request that failed because the device has no connection; the review editor tells the user so. */
class NoInternetException : AppException()
