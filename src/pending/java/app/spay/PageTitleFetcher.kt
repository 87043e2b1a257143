/*
 * Runs one of several payment requests, chosen by an integer kind fixed at construction, or loads
 * titles for agreement links. Some secondary constructors fix the kind: the CheckoutStoreHolder
 * one uses 6, which falls to the link-title branch, and the four-argument one uses 5, the plan
 * request. Request tasks receive this fetcher and read its api and source, so those must have the
 * types each task casts them to.
 */
package app.spay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import org.jsoup.internal.StringUtil
import org.jsoup.nodes.Element
import spay.sdk.domain.model.request.PayBindingOtpRequestBody
import java.util.LinkedHashMap

class PageTitleFetcher private constructor(
    val kind: Int,
    val api: Any?,
    val source: Any?,
) : PaymentUtils() {

    constructor(api: PaymentGateway?, source: PaymentScope, kind: Int) : this(kind, api, source)

    constructor(api: PaymentGateway?, source: PaymentScope?, kind: Int, unchecked: Boolean) : this(kind, api, source)

    constructor(api: CheckoutStoreHolder, source: CheckoutStore) : this(6, api, source)

    constructor(api: PaymentGateway?, component: PaymentComponent, source: PaymentScope, store: CheckoutStore) :
        this(5, api, source)

    // Each kind runs its own request on the given context; any other kind loads the agreement link titles.
    override suspend fun execute(params: Any?, context: CoroutineScope) {
        when (kind) {
            0 -> {
                val form = params as NicknameFormData
                withContext(context + aj.d0_2.c()) { NicknameRequestTask(this@PageTitleFetcher, form, context)() }
            }
            1 -> {
                val request = params as PaymentRequestParams
                withContext(context + aj.d0_2.c()) { PaymentRequestTask(this@PageTitleFetcher, request, context)() }
            }
            2 -> {
                val body = params as PayBindingOtpRequestBody
                withContext(context + aj.d0_2.c()) { BindPayOtpContinuation(this@PageTitleFetcher, body, context)() }
            }
            3 -> {
                val request = params as CardRequestParams
                withContext(context + aj.d0_2.c()) { CardRequestTask(this@PageTitleFetcher, request, context)() }
            }
            4 -> {
                val request = params as OrderRequestParams
                withContext(context + aj.d0_2.c()) { OrderRequestTask(this@PageTitleFetcher, request, context)() }
            }
            5 -> {
                val request = params as PlanRequestParams
                withContext(context + aj.d0_2.c()) { PlanRequestTask(this@PageTitleFetcher, request, context)() }
            }
            else -> fetchPageTitles(params as AgreementLinksTitlesUseCaseRequestParams)
        }
    }

    suspend fun fetchPageTitles(tb: AgreementLinksTitlesUseCaseRequestParams) {
        // The map keeps insertion order, so titles are published in the order of tb.links. A
        // repeated link keeps one entry, written by its last successful fetch.
        val pairs = LinkedHashMap<String, String>()
        for (link in tb.links) {
            val pageTitleApi = (api as CheckoutStoreHolder).pageTitleApi
            val response = pageTitleApi.fetchPage(link)
            // A link whose fetch fails gets no entry, while a successful response with no body or
            // no title maps to an empty string.
            if (response.isSuccessful) {
                pairs[link] = extractTitle(response.body()?.document) ?: ""
            }
        }
        val store = source as PaymentState
        // The map is assigned once, after every link has been fetched, so observers get the
        // finished map in a single update.
        store.linkTitles.value = pairs
    }

    // Finds or creates <html> and <head> like Document.title(), then reads the normalised <title> text.
    private fun extractTitle(rootElem: Element?): String? {
        if (rootElem == null) return null
        val html = rootElem.children().firstOrNull { it.normalName() == "html" }
            ?: rootElem.appendElement("html")
        val head = html.children().firstOrNull { it.normalName() == "head" }
            ?: html.prependElement("head")
        // A head without a title gives an empty string, not null; selectFirst searches all
        // descendants of head.
        val title = head.selectFirst("title") ?: return ""
        // Example: a title text of "  Terms \n of  use " becomes "Terms of use".
        return StringUtil.normaliseWhitespace(title.text()).trim()
    }
}
