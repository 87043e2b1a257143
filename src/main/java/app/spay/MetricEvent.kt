/*
 * A data class that carries one metrics record: an action, integer codes for the screen and for
 * the kind of action, optional parameters, and HTTP or error details from a response. Equality
 * comes from the data class and covers all seven properties, while hashCode and toString are
 * written out by hand. toString turns the two integer codes into readable names through fixed
 * tables, and a code outside a table prints as the text "null".
 */
package app.spay

import hashing.EnumHashes

/**
 * Metric event
 *
 * @property action Action name
 * @property view view name
 * @property actionType Action type
 * @property actionParams params
 * @property httpCode HTTP code response
 * @property errorCode error code response
 * @property parsingError parsing error
 */
data class MetricEvent(
    val action: MetricAction,
    val view: Int = 1,
    val actionType: Int,
    val actionParams: Map<*, *>? = null,
    val httpCode: Int? = null,
    val errorCode: String? = null,
    val parsingError: String? = null
) {
    /** The form the SDK's Java callers use: the last argument names the defaulted ones, which are null. */
    constructor(action: MetricAction, view: Int, actionType: Int, actionParams: Map<*, *>?, httpCode: Int?, errorCode: String?,
        parsingError: String?, @Suppress("UNUSED_PARAMETER") defaults: Int) : this(action, view, actionType, actionParams, httpCode, errorCode, parsingError)

    /**
     * Combines all seven properties in the usual multiply-by-31 chain. The two integer codes pass
     * through EnumHashes.of rather than being added raw, and each null optional adds 0.
     */
    override fun hashCode(): Int {
        var result = action.hashCode()
        result = 31 * result + EnumHashes.of(view)
        result = 31 * result + EnumHashes.of(actionType)
        result = 31 * result + (actionParams?.hashCode() ?: 0)
        result = 31 * result + (httpCode?.hashCode() ?: 0)
        result = 31 * result + (errorCode?.hashCode() ?: 0)
        result = 31 * result + (parsingError?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints view and actionType as names. For example, view = 4 with actionType = 2 prints
     * "view=PAY_VIEW, actionType=TOUCH". A view of 0 or 18 prints "view=null". The other fields
     * print as they are.
     */
    override fun toString(): String {
        return "MetricEvent(" +
                "action=" + action + ", " +
                "view=" + when (view) {
            1 -> "NONE"
            2 -> "MERCHANT_VIEW"
            3 -> "AUTH_VIEW"
            4 -> "PAY_VIEW"
            5 -> "LIST_CARD_VIEW"
            6 -> "BNPL_VIEW"
            7 -> "BNPL_PARTS_VIEW"
            8 -> "WEB_VIEW"
            9 -> "OTP_VIEW"
            10 -> "STATUS_VIEW"
            11 -> "PROFILE_VIEW"
            12 -> "HELPERS_VIEW"
            13 -> "NO_ACTIVE_CARDS_VIEW"
            14 -> "OTP_REVIEW_VIEW"
            15 -> "REVIEW_HINT_VIEW"
            16 -> "DENY_VIEW"
            17 -> "DENY_BLOCK_VIEW"
            else -> "null"
        } + ", " +

                "actionType=" + when (actionType) {
            // actionType names run from 1 to 18. The "null" for other codes is literal text, the
            // same text a null field prints.
            1 -> "NONE"
            2 -> "TOUCH"
            3 -> "RQ"
            4 -> "RQ_GOOD"
            5 -> "RQ_FAIL"
            6 -> "RS_GOOD"
            7 -> "RS_FAIL"
            8 -> "ST_GET_GOOD"
            9 -> "ST_GET_FAIL"
            10 -> "ST_SAVE"
            11 -> "ST_REMOVE"
            12 -> "LC"
            13 -> "LCStart"
            14 -> "LCEnd"
            15 -> "MA"
            16 -> "MAC"
            17 -> "SC"
            18 -> "EX"
            else -> "null"
        } + ", " +
                "actionParams=$actionParams, " +
                "httpCode=$httpCode, " +
                "errorCode=$errorCode, " +
                "parsingError=$parsingError" +
                ")"
    }
}
