package app.spay

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.jsoup.Jsoup

/**
 * The terms' document screen (AgreementFragment): a document of the pay-in-parts terms, the link
 * the pay-in-parts screen's text names, in a web view under its title, with share and return.
 */
object AgreementScreen : CardsContent()

/** Back from the document while only paying in parts is offered: the order, paid with the chosen card. */
object BackToOrder : ShowScreenEventBase()

/** Back from the document to the pay-in-parts screen ([mode]; [dropSelectedCardForBnpl] keeps the card when false). */
class ScreenTransition(val mode: Tagged, val dropSelectedCardForBnpl: Boolean) : ShowScreenEventBase()

/** The names of the document screen's metric events (touches and the web view shown or hidden). */
object BnplEventName {
    @JvmField val TOUCH_BACK = MetricAction.TOUCH_BACK
    @JvmField val TOUCH_SHARE = MetricAction.TOUCH_SHARE
    @JvmField val LC_WEB_VIEW_APPEARED = MetricAction.LC_WEB_VIEW_APPEARED
    @JvmField val LC_WEB_VIEW_DISAPPEARED = MetricAction.LC_WEB_VIEW_DISAPPEARED
}

/** The document screen's views (layout spay_layout_bnpl_agreement). */
class AgreementBinding(
    private val rootView: ConstraintLayout,
    val shareIcon: AppCompatImageView,
    val layout: ConstraintLayout,
    val title: TextView,
    val returnButton: CardView,
    val webView: WebView,
) : ViewBinding {
    override fun getRoot() = rootView
}

/** The document screen's taps: 0 share, 1 return (ClickHandler). */
typealias AgreementClickListener = ClickHandler

/**
 * The document screen's collectors while it is started, by [kind]: 0 the document's title, 1 the
 * document's link (the web view loads it), 2 the share message (sent to the system's share sheet).
 */
class AgreementStateCollector(
    private val fragment: AgreementFragment,
    private val flow: Flow<Any?>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") owner: AgreementFragment,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collectWhileStarted(fragment, flow) { _, value ->
        when (kind) {
            0 -> fragment.binding.title.text = value as String
            1 -> fragment.binding.webView.loadUrl(value as String)
            else -> (value as Event).handle { message ->
                val text = PaymentUtils.resolveText(message as ResourceMessage, fragment.requireContext())
                val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                fragment.startActivity(Intent.createChooser(share, null))
                // The message is sent once; the next tap on share makes a new one.
                fragment.viewModel.webViewFlow.value = null
            }
        }
    }
}

/**
 * The titles of the terms' documents: each link's page is fetched and its title read; a link
 * whose page does not come is left out.
 */
class GetAgreementLinksTitlesUseCase(private val client: OkHttpClient = OkHttpClient()) {
    suspend operator fun invoke(params: GetAgreementLinksTitlesUseCaseRequestParams): Map<String, String> =
        withContext(Dispatchers.IO) {
            val titles = LinkedHashMap<String, String>()
            for (link in params.links.map { it.toString() }) {
                try {
                    client.newCall(Request.Builder().url(link).build()).execute().use { response ->
                        if (response.isSuccessful) titles[link] = Jsoup.parse(response.body!!.string(), link).title()
                    }
                } catch (e: IOException) {
                    continue
                } catch (e: IllegalArgumentException) {
                    continue
                }
            }
            titles
        }
}
