/*
 * Packs many small, unrelated one-argument functions into one Function1, and a fixed caseIndex
 * picks the branch that runs. The branches turn network DTOs into app models, filter okio zip and
 * class-path entries, set navigation and JSON builder options, and format debug strings. Others
 * check an email address, probe a SQLite database for any stored rows and recover from a corrupt
 * DataStore. The remaining indices pass the argument on to other classes. Each branch casts the
 * untyped argument to the single type it expects, so callers must pair an index with matching
 * input.
 */
package app.network

import android.util.Log
import android.util.Patterns
import androidx.datastore.core.CorruptionException
import androidx.sqlite.SQLiteConnection
import api.dto.AccountInfoDto
import api.dto.LoginMethodDto
import api.dto.RemoteScheme
import api.dto.SubscriptionPurchaseResponse
import app.auth.request.AccountInfo
import app.mappers.toMapModel
import app.models.LoginMethod
import app.models.PurchaseResult
import app.subscription.SubscriptionData
import androidx.navigation.NavOptionsBuilder as n0_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.format.char
import androidx.datastore.preferences.core.emptyPreferences
import app.parse.ParseStep as j
import ru.obtavia.R
import ru.obtavia.domain.models.AuthType
import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms
import ru.evtatia.sdk.auth.acceptTerms.impl.AcceptTermsViewModelFactory
import ru.evtatia.sdk.auth.acceptTerms.impl.a
import ru.evtatia.sdk.auth.acceptTerms.presentation.mapToUiState
import ru.evtatia.sdk.auth.api.TokenUtils
import ru.evtatia.sdk.auth.api.registrationV2.RegistrationV2RepositoryImpl
import ru.evtatia.sdk.core_api.ApiErrorBodyResponse
import ru.evtatia.sdk.core_api.ProcessApiResponseBody
import ru.evtatia.sdk.march.k_2

/**
 * caseIndex fixes which branch invoke runs for the life of the instance; an argument of the wrong
 * type for that branch fails with ClassCastException at the cast.
 */
@OptIn(kotlin.time.ExperimentalTime::class)
class ActionDispatcher(val caseIndex: Int) : Function1<Any?, Any?> {

    // The first argument is ignored.
    constructor(receiver: Any?, caseIndex: Int) : this(caseIndex)

    override fun invoke(param: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val it = param as SubscriptionPurchaseResponse
                // purchaseFinished is true only for the exact, case-sensitive status "active"; any
                // other status, such as "ACTIVE" or "pending", gives false.
                return PurchaseResult(
                    confirmationUrl = it.confirmationUrl, productId = it.subscriptionId,
                    purchaseFinished = it.subscriptionStatus == "active"
                )
            }

            1 -> {
                val dto = param as AccountInfoDto
                val account = dto.account
                val subscriptionDto = dto.subscription

                // A missing subscription skips parsing and gives a null subscription. An endDate
                // that does not fit the year-month-day pattern throws IllegalArgumentException,
                // which is reported to Crashlytics and also gives null, so the account is returned
                // either way.
                val subscription = subscriptionDto?.let {
                    try {
                        val formatter = LocalDate.Format {
                            year(); char('-'); monthNumber(); char('-'); dayOfMonth()
                        }

                        val dateValue = formatter.parse(subscriptionDto.endDate)
                        // Expiry is the first millisecond of the end date in UTC, not the end of
                        // that day, whatever the device time zone is.
                        val expirationMillis = dateValue
                            .atStartOfDayIn(TimeZone.UTC)
                            .toEpochMilliseconds()

                        SubscriptionData(
                            id = subscriptionDto.id,
                            expiredIn = expirationMillis,
                            isAutoProlongationEnabled = subscriptionDto.status == "active",
                            billing = subscriptionDto.billing,
                            durationUi = subscriptionDto.durationUi,
                            price = subscriptionDto.price
                        )
                    } catch (e: IllegalArgumentException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        null
                    }
                }

                return AccountInfo(
                    account = account,
                    subscription = subscription
                )
            }

            2 -> {
                val body = param as List<LoginMethodDto>
                return body.map { loginMethodDto ->
                    LoginMethod(
                        type = AuthType.entries.firstOrNull {
                            it.serverName.equals(
                                loginMethodDto.authMethod,
                                ignoreCase = true
                            )
                        }
                            ?: AuthType.NONE,
                        login = loginMethodDto.login,
                    )
                }
            }

            // Indices 3 to 6 all do the same thing: each RemoteScheme is mapped in turn, so the
            // result list has the same size and order as the input.
            3 -> {
                val it = param as List<RemoteScheme>
                return it.map { it.toMapModel() }
            }

            4 -> {
                val it = param as List<RemoteScheme>
                return it.map { it.toMapModel() }
            }

            5 -> {
                val it = param as List<RemoteScheme>
                return it.map { it.toMapModel() }
            }

            6 -> {
                val it = param as List<RemoteScheme>
                return it.map { it.toMapModel() }
            }

            7 -> {
                // okio's class-path file system keeps every entry of a jar but its .class files.
                // okio's ZipEntry is internal, so its path is read through its public JVM getter.
                val path = param!!.javaClass.getMethod("getCanonicalPath").invoke(param) as okio.Path
                return !path.name.endsWith(".class", ignoreCase = true)
            }
            // okio's openZip keeps every entry unless a filter is given.
            8 -> return true
            9 -> {
                val it = param as n0_2
                // popUpTo with inclusive removes the nav_map destination itself as well as
                // everything above it on the back stack; Unit is returned because the function
                // type needs a value.
                it.popUpTo(R.id.nav_map) { inclusive = true }
                return Unit
            }

            10 -> {
                val (key, value) = param as Map.Entry<*, *>
                // Arrays are expanded with contentToString because their own toString prints only
                // an identity. For example, key "a" with arrayOf(1, 2) gives "a : [1, 2]", and a
                // null key prints as "null".
                return "${key as String?} : ${
                    if (value is Array<*>) value.contentToString() else value
                }"
            }

            11 -> {
                val failure = param as j
                // The message is produced by calling error at formatting time; position 4 with
                // message "x" gives "position 4: 'x'".
                return "position ${failure.position}: '${failure.error.invoke()}'"
            }

            12 -> {
                val db = param as SQLiteConnection
                // The CASE returns 1 at the first of the six tables that holds a row, and 0 only
                // when all six are empty; LIMIT 1 in each EXISTS keeps every probe to at most one
                // row.
                val query = "\n        SELECT \n            CASE \n                WHEN EXISTS (SELECT 1 FROM points LIMIT 1) THEN 1\n                WHEN EXISTS (SELECT 1 FROM track_points LIMIT 1) THEN 1\n                WHEN EXISTS (SELECT 1 FROM tracks LIMIT 1) THEN 1\n                WHEN EXISTS (SELECT 1 FROM folders LIMIT 1) THEN 1\n                WHEN EXISTS (SELECT 1 FROM region_points LIMIT 1) THEN 1\n                WHEN EXISTS (SELECT 1 FROM regions LIMIT 1) THEN 1\n                ELSE 0 \n            END\n        "
                val cursor = db.prepare(query)
                return try {
                    // No result row counts as no data, and the cursor is closed in finally so it
                    // is released even when step or getLong throws.
                    if (cursor.step()) {
                        cursor.getLong(0).toInt() != 0
                    } else {
                        false
                    }
                } finally {
                    cursor.close()
                }
            }

            13 -> {
                val it = param as CorruptionException
                val tag = "FirebaseSessions"
                val msg = "CorruptionException in session configs DataStore"
                // A corrupt session-config store is logged as a warning instead of being thrown,
                // and starts again empty (Firebase Sessions keeps its settings as Preferences).
                Log.w(tag, msg, it)
                return emptyPreferences()
            }

            14 -> {
                val it = param as kotlinx.serialization.json.JsonBuilder
                // Keys in the JSON that the target class lacks are then skipped instead of making
                // decoding fail.
                it.ignoreUnknownKeys = true
                return Unit
            }

            15 -> {
                val it = param as n0_2
                // This is the same inclusive pop as index 9, but up to purchaseFragment.
                it.popUpTo(R.id.purchaseFragment) { inclusive = true }
                return Unit
            }

            16 -> {

                val s1 = param as String
                val pattern = Patterns.EMAIL_ADDRESS
                // matches requires the whole string to be an address, so an empty string or one
                // with surrounding text gives the error resource id; a valid address gives null.
                return if (!pattern.matcher(s1).matches()) R.string.email_input_error else null
            }

            17 -> {
                return AcceptTermsViewModelFactory.a(param as k_2)
            }

            18 -> return (param as AcceptTerms.State).mapToUiState()
            19 -> return TokenUtils.a(param as Byte)
            // Indices 20 to 28 alternate the argument type for each target: even indices take
            // ApiErrorBodyResponse and odd ones take ProcessApiResponseBody. Every index not
            // listed, including 29, takes the else branch.
            20 -> return RegistrationV2RepositoryImpl.b.a(param as ApiErrorBodyResponse)
            21 -> return RegistrationV2RepositoryImpl.b.a(param as ProcessApiResponseBody)
            22 -> return RegistrationV2RepositoryImpl.d.a(param as ApiErrorBodyResponse)
            23 -> return RegistrationV2RepositoryImpl.d.a(param as ProcessApiResponseBody)
            24 -> return RegistrationV2RepositoryImpl.f.a(param as ApiErrorBodyResponse)
            25 -> return RegistrationV2RepositoryImpl.f.a(param as ProcessApiResponseBody)
            26 -> return RegistrationV2RepositoryImpl.h.a(param as ApiErrorBodyResponse)
            27 -> return RegistrationV2RepositoryImpl.h.a(param as ProcessApiResponseBody)
            28 -> return RegistrationV2RepositoryImpl.j.a(param as ApiErrorBodyResponse)
            else -> return RegistrationV2RepositoryImpl.j.a(param as ProcessApiResponseBody)
        }
    }
}
