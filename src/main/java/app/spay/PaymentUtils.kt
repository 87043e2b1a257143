/*
 * Holds an abstract execute hook plus a companion of static helpers for the pay flow: environment
 * and base URL lookup, amount formatting into text resources, preference reads and writes, URL-tag
 * parsing and building a payment request. The companion's mutable fields are global: environment
 * feeds ordinalOf in getBaseUrl and getEnvironmentName, context must be set before getBaseUrl
 * runs, and PaymentViewModel3 clears trackingEnabled when it is built. formatAmount's output goes
 * into buildAmountText, whose ResourceMessage resolveText later turns into a string.
 */
package app.spay

import android.content.Context
import android.util.Base64
import android.util.Patterns
import android.util.TypedValue
import androidx.core.content.edit
import app.log.LoggerRegistry
import app.log.setTag
import app.spay.UiText as TextResource
import app.text.UrlTagTransform
import kotlin.jvm.internal.Ref
import okhttp3.Request
import okhttp3.Response
import ru.obtavia.R
import spay.sdk.api.SPayMethod
import spay.sdk.api.model.SPaymentRequest
import kotlinx.coroutines.CoroutineScope

abstract class PaymentUtils {
    /**
     * Runs execute and drops its result, so a subclass that overrides only execute serves both
     * calls; with neither overridden it throws UnsupportedOperationException.
     */
    open suspend fun executeDiscardingResult(value: Any?, target: CoroutineScope) {
        execute(value, target)
    }

    open fun component(): Any? = null

    open suspend fun execute(value: Any?, target: CoroutineScope): Any? = throw UnsupportedOperationException()

    companion object {
        @JvmField
        var trackingEnabled: Boolean = true

        @JvmField
        var loggingEnabled: Boolean = true

        // A 1-based value that getEnvironmentName maps to a name; it must not be 0, since
        // ordinalOf throws NullPointerException for 0 in both getBaseUrl and getEnvironmentName.
        @JvmField
        var environment: Int = 1

        @JvmField
        val environments: IntArray = intArrayOf(1, 2, 3, 4, 5, 6, 7)

        @JvmStatic
        fun combineHash(first: Int, second: Int): Int = first * 31 + second

        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, and toInt truncates, so 10 dp at density 2.75
        // gives 27, not 28.
        @JvmStatic
        fun dpToPx(context: Context, value: Int): Int =
            TypedValue.applyDimension(1, value.toFloat(), context.resources.displayMetrics).toInt()

        @JvmStatic
        fun formatCode(
            s: String,
            start: Int,
            end: Int,
        ): Int = s.length + start + end

        @JvmStatic
        fun getPrefString(
            store: PreferencesStore,
            key: String,
            defaultValue: String,
        ): Any {
            // A missing preferences object and a null string from getString raise the same
            // notInitialized exception, so callers cannot tell the two cases apart.
            val sharedPrefs = store.getPreferences() ?: throw EncryptedPrefsNotInitializedException.notInitialized
            return sharedPrefs.getString(key, defaultValue) ?: throw EncryptedPrefsNotInitializedException.notInitialized
        }

        // The context the SDK was started with; getBaseUrl reads its setting from it.
        @JvmField
        var context: Context? = null

        @JvmStatic
        fun getBaseUrl(): String {
            // Every environment reaches the server that the setting spay_base_url names; 0 throws
            // in ordinalOf.
            ordinalOf(environment)
            // checkNotNull throws IllegalStateException with this message when context has not
            // been assigned.
            return checkNotNull(context) { "the pay SDK has no context" }.getString(R.string.spay_base_url)
        }

        // Treats the value as hundredths: it puts a comma before the last two digits, groups whole
        // digits in threes with spaces and drops a ",00" fraction, so 123456 gives 1 234,56 and
        // 100000 gives 1 000. One or two digits get a leading 0, so 5 gives 0,05 and 45 gives
        // 0,45, while 0 gives 0. A negative value is formatted by magnitude and then prefixed, so
        // -5 gives -0,05.
        @JvmStatic
        fun formatAmount(amountKopecks: Long): String {
            val isNegative: Boolean = amountKopecks < 0L
            val absoluteValue: String = amountKopecks.toString().removePrefix("-")
            val formattedValue: String
            if (absoluteValue.length != 2 || amountKopecks == 0L) {
                formattedValue =
                    if (absoluteValue.length > 2 && amountKopecks != 0L) {
                        var text: String = absoluteValue
                        var substringEnd: Int = absoluteValue.length - 2
                        var substringStart: Int = absoluteValue.length - 2
                        text = text.replaceRange(substringEnd, substringStart, ",")
                        // Scanning runs right to left from the last whole digit, so an inserted
                        // space only shifts characters already visited.
                        var position: Int = text.length - 4
                        var counter: Int = 0
                        if (position > -1) {
                            do {
                                // counter counts the digits visited; a space goes in front of
                                // every third one unless it is the first character, so 1234,56
                                // becomes 1 234,56 and 1234567,89 becomes 1 234 567,89.
                                if (counter++ != 0 && counter % 3 == 0 && position != 0) {
                                    substringEnd = position
                                    substringStart = position
                                    text = text.replaceRange(substringEnd, substringStart, " ")
                                }
                                if (--position <= -1) {
                                    break
                                }
                            } while (true)
                        }
                        // Drops a ",00" fraction.
                        if (text[text.length - 1] == '0' && text[text.length - 2] == '0') {
                            counter = text.length - 3
                            substringEnd = text.length - 1 + 1
                            text = text.removeRange(counter, substringEnd)
                        }

                        text
                    } else if (amountKopecks == 0L) {
                        "0"
                    } else {
                        "0,0$absoluteValue"
                    }
            } else {
                formattedValue = "0,$absoluteValue"
            }
            return if (isNegative) "-$formattedValue" else formattedValue
        }

        @JvmStatic
        fun resolveText(
            textResource: TextResource,
            context: Context,
        ): String {
            // Raw text is returned as is. A ResourceMessage is formatted with its arguments, and
            // any argument that is itself a text resource is resolved first by recursion, so
            // nested messages expand from the innermost out. Any other subtype throws
            // NoWhenBranchMatchedException.
            return when (textResource) {
                is TextResource.Raw -> textResource.text.toString()

                is ResourceMessage -> {
                    val args = textResource.args
                    if (args.isEmpty()) {
                        context.getString(textResource.resId)
                    } else {
                        val formatArgs = Array<Any?>(args.size) { index ->
                            val arg = args[index]
                            if (arg is TextResource) resolveText(arg, context) else arg
                        }
                        context.getString(textResource.resId, *formatArgs)
                    }
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun buildAmountText(
            amountKopecks: Long,
            currencyCode: String,
        ): ResourceMessage {
            // The amount is formatted here, while the currency code is passed unchanged as the
            // second format argument of spay_currency_pattern.
            val formattedAmount: String = formatAmount(amountKopecks)
            return ResourceMessage(
                R.string.spay_currency_pattern,
                listOf(formattedAmount, currencyCode),
            )
        }

        @JvmStatic
        fun readRequestBody(request: Request) {
            val error: Throwable? = runCatching { }.exceptionOrNull()
            if (error != null) {
                val logger = LoggerRegistry.rootLogger
                logger.setTag("READ BODY EXCEPTION")
                logger.error(error)
            }
        }

        @JvmStatic
        fun readResponseBody(response: Response) {
            val error: Throwable? = runCatching { }.exceptionOrNull()
            if (error != null) {
                val logger = LoggerRegistry.rootLogger
                logger.setTag("READ BODY EXCEPTION")
                logger.error(error)
            }
        }

        /**
         * Starts payment with provided request parameters and callback.
         */
        @JvmStatic
        fun startPayment(
            sdk: spay.sdk.c_2,
            context: Context,
            mobileId: String,
            phoneNumber: String,
            orderId: String,
            orderSum: String,
            orderIdHistory: String,
            callback: (Any?) -> Unit,
        ) {
            // Every payment started here uses WithBonuses; the method and the request are then
            // handed to sdk in one call.
            val method: SPayMethod = SPayMethod.WithBonuses
            val paymentRequest: SPaymentRequest =
                SPaymentRequest(
                    context,
                    mobileId,
                    orderId,
                    orderSum,
                    phoneNumber,
                    orderIdHistory,
                    "",
                    callback,
                )
            sdk.a(method, paymentRequest)
        }

        @JvmStatic
        fun isSuccessfulResponse(response: retrofit2.Response<*>): Boolean =
            (response.isSuccessful && response.body() != null && response.errorBody() == null)

        @JvmStatic
        fun getEnvironmentName(): String {
            // Environment 1 gives PROD, 2 gives PSI and 3 to 7 give IFT; values above 7 or below 0
            // reach the else branch and throw NoWhenBranchMatchedException.
            return when (ordinalOf(environment)) {
                0 -> "PROD"
                1 -> "PSI"
                2, 3, 4, 5, 6 -> "IFT"
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun base64Decode(str: String): String {
            val decoded: ByteArray = Base64.decode(str, 0)
            return String(decoded, Charsets.UTF_8)
        }

        @JvmStatic
        fun getLastPathSegment(request: Request): String {
            val segments: List<String> = request.url.pathSegments
            return segments[request.url.pathSize - 1]
        }

        @JvmStatic
        fun putPrefString(
            store: PreferencesStore,
            key: String,
            value: String,
        ) {
            // The throw is reached only when getPreferences returns null, since edit itself
            // returns Unit.
            store.getPreferences()?.edit {
                putString(key, value)
                apply()
            } ?: throw EncryptedPrefsNotInitializedException.notInitialized
        }

        @JvmStatic
        fun nullIfMinusOne(value: String?): String? = if (value == "-1") null else value

        // Spaces are stripped before parsing, so 1 234 gives 1234; null, values outside Int range
        // and text that is not an integer, such as 1 234,56 from formatAmount, give 0.
        @JvmStatic
        fun parseIntOrZero(s: String?): Int = if (s != null) s.replace(" ", "").toIntOrNull() ?: 0 else 0

        /**
         * Marks web links in [text] and records the range of each `<url=>...</url>` pair
         * as it is removed from the text.
         */
        @JvmStatic
        fun parseUrlTags(text: String): ParsedStringData {
            val data = Ref.ObjectRef<ParsedStringData>()
            data.element = ParsedStringData("", emptyList<Any?>(), emptyList<Any?>())
            // UrlTagTransform receives data, the same reference that the loop below and the
            // returned result read links from.
            var cleanedText: String = Regex(Patterns.WEB_URL.toString()).replace(text, UrlTagTransform(data, 2))
            while (cleanedText.contains("<url=>") && cleanedText.contains("</url>")) {
                val matchStartIndex: Int = Regex("<url=>").find(cleanedText)?.range?.first!!
                // The 6 is the length of <url=>: once the opening tag is removed, the closing tag
                // starts 6 characters earlier, so the end index is exclusive within the cleaned
                // text. For a <url=>b</url>, the tags sit at 2 and 9, giving the range 2 to 3
                // around b in a b.
                val matchEndIndex: Int = Regex("</url>").find(cleanedText)?.range?.first?.minus(6)!!
                cleanedText = cleanedText.replaceFirst("<url=>", "").replaceFirst("</url>", "")
                val current = data.element
                val ranges = ArrayList(current.substringIndexes)
                ranges.add(SubstringIndexes(matchStartIndex, matchEndIndex))
                data.element = ParsedStringData(current.resultString, current.links, ranges)
            }
            // The initial empty resultString is replaced by the cleaned text, keeping the links
            // and ranges gathered above.
            val parsed = ParsedStringData(cleanedText, data.element.links, data.element.substringIndexes)
            data.element = parsed
            return parsed
        }

        /**
         * Converts a 1-based environment value to its 0-based position; 0 is not a valid value.
         */
        @JvmStatic
        fun ordinalOf(value: Int): Int {
            if (value == 0) {
                throw NullPointerException()
            }
            return value - 1
        }
    }
}
