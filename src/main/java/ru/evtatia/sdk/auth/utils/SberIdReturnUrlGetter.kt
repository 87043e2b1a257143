package ru.evtatia.sdk.auth.utils

import android.content.Context

/** [sberIdReturnUrl] in the getter form the loading controller calls. */
internal fun Context.getSberIdReturnUrl(): String? = sberIdReturnUrl
