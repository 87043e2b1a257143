/*
 * Implements several small interfaces at once: onChanged ignores its value, and convert reads a
 * response body in full and parses it into an HTML Document with a tree builder whose fields it
 * sets up one by one. The companion object holds eighteen shared instances, mutable settings,
 * payload and counter fields, a SHA-256 hex helper, and a mapping from a fraud-check result to a
 * FraudState. processUntilHandled walks a list of redirect handlers and returns the first enabled
 * result it gets.
 */
package app.spay

import converters.ResponseConverter
import events.EventPayload
import handlers.HandlerSelector
import handlers.ResultHandler
import nodes.Document
import parser.CharacterReader
import parser.CharacterToken
import parser.EndTag
import parser.Parser
import parser.StartTag
import parser.Token
import parser.Tokeniser
import parser.TreeBuilder
import parser.TreeBuilderState
import settings.SdkSettings
import spay.sdk.RedirectActivity
import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult
import okhttp3.ResponseBody
import java.io.StringReader
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList

class SpayHelper : Marker3, ResultHandler, ResponseConverter, StatusListener, ResultStateMarker {

    override fun onChanged(value: Int) {
    }

    // Parses the response body as an HTML document.
    override fun convert(value: ResponseBody): ApiResponseSuccess {
        // ResponseBody.string() reads the whole body into memory and closes the body, so it can be
        // read only once.
        val text = value.string()
        val builder = TreeBuilder()
        val reader = StringReader(text)
        val parser = Parser(builder)
        val document = Document()
        document.parser = parser
        builder.document = document
        builder.parser = parser
        builder.settings = parser.settings
        val characterReader = CharacterReader(reader)
        builder.reader = characterReader
        characterReader.lineNumberIndex = null
        val tokeniser = Tokeniser(builder)
        builder.tokeniser = tokeniser
        builder.stack = ArrayList(32)
        builder.tagSet = parser.newTagSet()
        // The new start tag becomes the first currentToken, so the loop's first check sees its
        // type rather than type 7, and tokenising begins.
        val startTag = StartTag(2, builder)
        builder.currentToken = startTag
        builder.startTag = startTag
        builder.baseUri = ""
        builder.state = TreeBuilderState.Initial
        builder.originalState = null
        builder.baseUriSetFromDoc = false
        builder.headElement = null
        builder.formElement = null
        builder.formattingElements = ArrayList()
        builder.insertModes = ArrayList()
        builder.pendingCharacters = ArrayList()
        builder.emptyEnd = EndTag(3, builder)
        builder.framesetOk = true
        builder.fosterInserts = false
        // Until currentToken has type 7, each pass reads one token, processes it and resets it.
        // After that, each pass pops one element from the stack; an empty stack is set to null.
        // The pass after that closes the reader, clears the reader, tokeniser and stack, and
        // returns the document.
        while (true) {
            if (builder.currentToken.type == 7) {
                val stack = builder.stack
                if (stack == null) {
                    builder.reader?.run {
                        close()
                        builder.reader = null
                        builder.tokeniser = null
                        builder.stack = null
                    }
                    return ApiResponseSuccess(builder.document)
                }
                if (stack.isEmpty()) {
                    builder.stack = null
                    continue
                }
                builder.pop()
                continue
            }
            val current = builder.tokeniser
            // Pending character data is emitted first through the shared charsToken. Only when it
            // has no content is the pending flag cleared and emitPending used instead.
            val charsToken: CharacterToken = current.charsToken
            var token: Token = charsToken
            while (!current.isEmitPending) {
                current.state.read(current, current.reader)
            }
            if (!charsToken.data.hasContent()) {
                current.isEmitPending = false
                token = current.emitPending
            }
            builder.currentToken = token
            builder.process(token)
            // Resetting after processing lets the tokeniser reuse the same token objects on the
            // next pass.
            token.reset()
        }
    }

    companion object {
        val first = SpayHelper()
        val second = SpayHelper()
        val third = SpayHelper()
        val fourth = SpayHelper()
        val fifth = SpayHelper()
        val sixth = SpayHelper()
        val seventh = SpayHelper()
        val eighth = SpayHelper()
        val ninth = SpayHelper()
        val tenth = SpayHelper()
        val eleventh = SpayHelper()
        val twelfth = SpayHelper()
        val thirteenth = SpayHelper()
        val fourteenth = SpayHelper()
        val fifteenth = SpayHelper()
        val sixteenth = SpayHelper()
        val seventeenth = SpayHelper()
        val eighteenth = SpayHelper()

        var settings: SdkSettings? = null
        var eventPayload: EventPayload? = null
        var counter: Int = 0
        val selector = HandlerSelector(2)

        /**
         * Returns the lowercase hex form of SHA-256 over the UTF-8 bytes, always 64 characters for
         * the 32 digest bytes. Any exception returns null instead, including the
         * NullPointerException from !! when the algorithm is unavailable.
         */
        fun sha256Hex(str: String): String? {
            val hex: String? = try {
                val messageDigest = try {
                    MessageDigest.getInstance("SHA-256")
                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                    null
                }
                messageDigest!!.reset()

                val result = messageDigest.digest(str.toByteArray(charset = Charsets.UTF_8))
                val hexString = StringBuilder(result.size * 2)
                for (byte in result) {
                    // Masking with 0xff maps a signed byte to 0..255, so a byte of -1 prints as
                    // "ff" rather than a sign-extended value.
                    hexString.append(String.format("%02x", byte.toInt() and 0xff))
                }
                hexString.toString()
            } catch (unused: Exception) {
                null
            }
            return hex
        }


        /**
         * Checks run in this order. A null result gives DEFAULT. REVIEW with SMSP gives OtpReview,
         * and REVIEW with HINT gives ReviewHint, both only without a client block. DENY without a
         * block gives DenyState, and DENY with a block gives DenyBlock. Every other case, such as
         * REVIEW with a client block or another factor, gives NoFraudAction.DEFAULT.
         */
        fun mapFraudMonResult(navigation: FraudMonCheckResult?): FraudState {
            return if (navigation == null) {
                NoFraudAction.DEFAULT
            } else if (navigation.actionCode == "REVIEW" && navigation.confirmMethodFactor == "SMSP" && !navigation.isClientBlock) {
                OtpReview(navigation)
            } else if (navigation.actionCode == "REVIEW" && navigation.confirmMethodFactor == "HINT" && !navigation.isClientBlock) {
                ReviewHint(navigation)
            } else if (navigation.actionCode == "DENY" && !navigation.isClientBlock) {
                DenyState(navigation)
            } else if (navigation.actionCode != "DENY" || !navigation.isClientBlock) {
                NoFraudAction.DEFAULT
            } else { /* actionCode = DENY && isClientBlock */
                DenyBlock(navigation)
            }
        }
    }

    /**
     * Checkers are tried in list order. One that can handle the redirect but returns a disabled
     * result does not end the search. Each handle call receives 2, and its result is cast to
     * FilterCheckerResult, so any other result type throws ClassCastException. When no checker
     * gives an enabled result, a new DisabledFeatureFlag is returned.
     */
    suspend fun processUntilHandled(checkers: List<RedirectHandler>, redirect: RedirectActivity): Any {
        for (checker in checkers) {
            if (checker.canHandle(redirect)) {
                val result = checker.handle(redirect, 2) as FilterCheckerResult
                if (result.isEnabled()) {
                    return result
                }
            }
        }
        return DisabledFeatureFlag()
    }
}
