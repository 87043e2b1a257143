/*
 * Launches external apps from a Context: the dialer, an app store and an email client. When no app
 * can handle the request, it emits an alert notice on the shared flow instead of throwing. It also
 * walks ContextWrapper chains to find the hosting Activity and checks whether a package is
 * installed.
 */
package ru.evtatia.sdk.auth.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import kotlinx.coroutines.flow.MutableSharedFlow
import java.net.URLEncoder
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeType
import ru.evtatia.sdk.logging.Logging

internal suspend fun Context.callPhone(phoneNumber: String, notices: MutableSharedFlow<NoticeEvent>) {
    try {
        // ACTION_DIAL only opens the dialer with the number filled in; it never places the call
        // itself.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)))
    } catch (e: ActivityNotFoundException) {
        val errorMessage = getString(R.string.auth_error_no_dialer)
        notices.emit(NoticeEvent(NoticeType.ALERT, errorMessage))
    }
}

/**
 * Unwraps ContextWrapper layers recursively until an Activity appears. If the chain ends on a
 * non-wrapper context that is not an Activity, the result is null.
 */
internal fun Context.findActivity(): Activity? =
    this as? Activity ?: (this as? ContextWrapper)?.let { it.baseContext.findActivity() }

internal suspend fun Context.goToStore(packageName: String, notices: MutableSharedFlow<NoticeEvent>) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (e: ActivityNotFoundException) {
        if (Logging.enabled) {
            Log.e(javaClass.name, "activity for market:// not found", e)
        }
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("appmarket://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            if (Logging.enabled) {
                Log.e(javaClass.name, "activity for appmarket:// not found", e)
            }
            noticeError(notices, getString(R.string.auth_error_no_app_market))
        }
    } catch (e: IllegalStateException) {
        if (Logging.enabled) {
            Log.e(javaClass.name, "error", e)
        }
    }
}

internal fun Context.isAppInstalled(applicationPackage: String): Boolean =
    try {
        // A missing package surfaces as NameNotFoundException, which maps to false.
        packageManager.getPackageInfo(applicationPackage, 0) != null
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

internal suspend fun Context.sendEmail(
    email: String,
    subject: String? = null,
    text: String? = null,
    notices: MutableSharedFlow<NoticeEvent>
) {
    try {
        val params = listOfNotNull(
            subject?.let { "subject=${it.encode()}" },
            text?.let { "body=${it.encode()}" }
        )
        val uri = buildString {
            append("mailto:")
            // The address is appended as is; only the subject and body are percent-encoded.
            append(email)
            params.joinTo(this, prefix = "?", separator = "&")
        }.let { Uri.parse(it) }
        // SENDTO with a mailto URI limits the possible handlers to email apps.
        startActivity(Intent(Intent.ACTION_SENDTO, uri))
    } catch (e: ActivityNotFoundException) {
        val errorMessage = getString(R.string.auth_error_no_email_client)
        notices.emit(NoticeEvent(NoticeType.ALERT, errorMessage))
    }
}

// URLEncoder turns spaces into '+', mailto URIs expect %20
private fun String.encode(): String = URLEncoder.encode(this, "UTF-8").replace("+", "%20")
