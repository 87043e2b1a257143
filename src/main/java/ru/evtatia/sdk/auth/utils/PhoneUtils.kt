package ru.evtatia.sdk.auth.utils

import com.google.i18n.phonenumbers.PhoneNumberUtil

/** The shared phone number parser and checker (libphonenumber) the phone entry screen uses. */
fun getPhoneUtil(): PhoneNumberUtil = PhoneNumberUtil.getInstance()
