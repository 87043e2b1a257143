package app.dispatch2

import app.check.SecurityCheckCoroutine
import androidx.compose.foundation.lazy.LazyListState
import org.koin.androidx.workmanager.koin.workManagerFactory
import androidx.datastore.core.CorruptionException as DataStoreCorruption
import org.koin.core.KoinApplication as DiApplication
import org.koin.android.ext.koin.androidContext
import androidx.lifecycle.ViewModelProvider
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.graphics.drawscope.DrawScope as DrawingScope
import app.effects.EffectDisposer
import androidx.compose.ui.graphics.nativeCanvas
import app.items.ItemExpando
import app.items.ItemHandler
import app.jobs.CompletionHandle
import app.listeners.ListenerEntry
import app.listeners.ListenerRegistry
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope as MenuBuilder
import app.modules.data.ServiceModule
import app.modules.data.StorageModule
import app.modules.main.MainModule
import app.modules.ui.ViewModelModule
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.geometry.Offset
import app.subscription.SubscriptionPlan as PaywallOption
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.datastore.preferences.core.emptyPreferences
import androidx.lifecycle.ViewModel
import extensions.showToast
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlin.coroutines.EmptyCoroutineContext
import app.tracking.RecStateDefault
import androidx.compose.ui.node.TraversableNode
import app.ui.contextmenu.ContextMenuNode
import app.ui.helpers.ViewUtils
import androidx.work.WorkManager
import ru.obtavia.R
import ru.obtavia.app.App
import ru.obtavia.app.services.TrackService
import ru.obtavia.app.ui.fragments.paywall.PaywallDialog
import ru.obtavia.app.ui.fragments.purchase.PurchaseFragment
import ru.evtatia.sdk.auth.acceptTerms.impl.AcceptTermsViewModelFactory
import ru.evtatia.sdk.auth.email.confirm.impl.EmailConfirmViewModelFactory
import ru.evtatia.sdk.auth.email.enter.impl.EmailEnterViewModelFactory
import ru.evtatia.sdk.auth.finishing.failure.impl.AuthFinishingFailureViewModelFactory
import ru.evtatia.sdk.auth.finishing.success.impl.AuthFinishingSuccessViewModelFactory
import ru.evtatia.sdk.auth.login.impl.LoginEnterViewModelFactory
import ru.evtatia.sdk.auth.nickname.impl.NicknameViewModelFactory
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import okhttp3.internal.cache.DiskLruCache
import okio.ForwardingFileSystem
import okio.Path
import java.io.IOException
import kotlin.math.absoluteValue
import kotlin.math.roundToInt

/**
 * A single Function1 whose behaviour is picked by kind, with target as the receiver each branch
 * casts to its own type. Any kind above 28 falls into the last branch, so an unknown kind fails
 * there with a cast error.
 */
class DispatchLambda(val target: Any?, val kind: Int) : Function1<Any?, Any?> {

    /**
     * The extra argument is dropped, and kind comes first here while it comes second in the
     * primary constructor.
     */
    constructor(kind: Int, target: Any?, extra: Any?) : this(target, kind)

    override fun invoke(p1: Any?): Any? {
        val kind = this.kind
        var result: Any? = null
        when (kind) {
            0 -> {

                // LazyListState's scroll-delta handling (pending scroll, frozen layouts, prefetch) is internal to
                // Compose; its public dispatchRawDelta runs the same consumption and returns what it consumed.
                return (target as LazyListState).dispatchRawDelta(p1 as Float)
            }

            1 -> {

                // Kinds 1 and 2 differ only in the code handed to EffectDisposer, 3 versus 5.
                return EffectDisposer(target, 3)
            }

            2 -> {

                return EffectDisposer(target, 5)
            }

            3 -> {
                // With no handler attached, the event counts as handled.
                val handler = target as ItemHandler?
                return if (handler != null) {
                    handler.handle(p1)
                } else true
            }

            4 -> {

                val dialog = target as PaywallDialog
                val option = p1 as PaywallOption
                val viewModel = dialog.paywallViewModel()
                val selected = viewModel.selectedOption
                // The option is written only when it differs, so reselecting the current option
                // causes no state update.
                if (selected.value != option) {
                    selected.updateState(null, option)
                }
                return Unit
            }

            5 -> {
                val handle = target as CompletionHandle
                handle.complete(null)
                return Unit
            }

            6 -> {

                // Compose's selection-handle key and info are internal: the cursor handle's position goes under a
                // public key of the same name.
                val position = (target as () -> Offset).invoke()
                (p1 as SemanticsPropertyReceiver)[SemanticsPropertyKey<Offset>("SelectionHandleInfo")] = position
                return Unit
            }

            7 -> {

                // The text field's scroller position is internal to Compose; ScrollState's public dispatchRawDelta
                // consumes the delta the same way, keeping the offset within [0, maximum].
                return (target as ScrollState).dispatchRawDelta(p1 as Float)
            }

            8 -> {

                val expando = target as ItemExpando
                val child = expando.child
                return if (child != null) {
                    child.handle(p1)
                } else true
            }

            9 -> {

                // SnapshotStateObserver's per-scope read map is internal: the read goes to the target read observer.
                (target as (Any) -> Unit).invoke(p1!!)
                return Unit
            }

            10 -> {

                // Listeners are called in list order, and each gets its own stored argument along
                // with the event.
                for (entry in (target as ListenerRegistry).entries as ArrayList<ListenerEntry>) {
                    entry.listener.onEvent(p1, entry.argument)
                }
                return Unit
            }

            11 -> {

                // DiskLruCache's journal-error flag is private; its sink's fault handler sets it, here through reflection.
                p1 as IOException
                DiskLruCache::class.java.getDeclaredField("hasJournalErrors").apply { isAccessible = true }.setBoolean(target as DiskLruCache, true)
                return Unit
            }

            12 -> {

                return (target as ForwardingFileSystem).onPathResult(p1 as Path, "listRecursively")
            }

            13 -> {

                val drawable = target as Drawable
                val scope = p1 as DrawingScope
                val canvas = scope.drawContext.canvas
                drawable.setBounds(
                    0,
                    0,
                    scope.size.width.toInt(),
                    scope.size.height.toInt(),
                )
                drawable.draw(canvas.nativeCanvas)
                return Unit
            }

            14 -> {

                val service = target as TrackService
                // The recording state is reset before the service stops itself.
                service.state = RecStateDefault
                service.stopSelf()
                return Unit
            }

            15 -> {

                val node = target as ContextMenuNode
                val builder = p1 as MenuBuilder
                node.onBuildMenu.invoke(
                    builder,
                    node.currentValueOf(LocalContext),
                )
                return Unit
            }

            16 -> {

                val dispatch = target as DispatchLambda
                // Returns true only when p1 is a traversable node, which is forwarded to the wrapped dispatch (Compose's
                // menu-data node and its data are internal). Otherwise it returns null after the failure is logged.
                if (p1 is TraversableNode) {
                    dispatch.invoke(p1)
                    result = true
                } else {
                    Log.e("TextContextMenu", "TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
                }
                return result
            }

            17 -> {
                // This reverses the usual roles: p1 is the function and target is its argument.
                val function = p1 as (Any?) -> Any?
                function.invoke(target)
                return Unit
            }

            18 -> {

                val corruption = p1 as DataStoreCorruption
                // The sessions store's serializer is internal to Firebase: as its preferences store does on
                // corruption, the data is replaced with empty preferences.
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", corruption)
                return emptyPreferences()
            }

            19 -> {

                val app = target as App
                val diApp = p1 as DiApplication
                // The context module is loaded on its own ahead of the Context lookup below.
                diApp.androidContext(app.applicationContext)
                // The scheduler is initialised only when no instance exists, with a delegating
                // factory that holds the injecting worker factory.
                if (!WorkManager.isInitialized()) {
                    diApp.workManagerFactory()
                }
                // The main, storage, service and view-model modules are loaded after the scheduler
                // step.
                diApp.modules(MainModule.module, StorageModule.module, ServiceModule.module, ViewModelModule.module)
                return Unit
            }

            20 -> {

                val dialog = target as PurchaseFragment
                val isPremium = p1 as Boolean
                // The pending result is cleared before either branch runs, so it is not seen
                // again.
                dialog.viewModel.setPendingResult(null)
                // A premium result starts the security check in the view model's scope. Any other
                // result ends loading and shows the cancel message.
                if (isPremium) {
                    val viewModel = dialog.viewModel
                    viewModel.viewModelScope.launch(
                        EmptyCoroutineContext,
                        CoroutineStart.DEFAULT,
                        SecurityCheckCoroutine<Unit>(viewModel, null, 15) as suspend CoroutineScope.() -> Unit,
                    )
                } else {
                    dialog.setLoading(false)
                    val message = dialog.getString(R.string.purchase_cancel)
                    dialog.showToast(message)
                }
                return Unit
            }

            21 -> {

                // Kinds 21 to 28, and the last branch, are the store lambdas of the auth view-model factories, which
                // stand inline in each factory's create(); that public entry builds the store that runs them.
                return createStore(
                    target as AcceptTermsViewModelFactory,
                    p1 as ru.evtatia.sdk.march.k_2,
                )
            }

            22 -> {

                // The aux-token factory class is not in the tree; any view-model factory serves.
                return createStore(
                    target as ViewModelProvider.Factory,
                    p1 as ru.evtatia.sdk.march.k_2,
                )
            }

            23 -> {

                return createStore(
                    target as EmailConfirmViewModelFactory,
                    p1 as ru.evtatia.sdk.march.k_2,
                )
            }

            24 -> {

                return createStore(
                    target as EmailEnterViewModelFactory,
                    p1 as ru.evtatia.sdk.march.k_2,
                )
            }

            25 -> {

                return createStore(
                    target as AuthFinishingFailureViewModelFactory,
                    p1 as ru.evtatia.sdk.march.k_2,
                )
            }

            26 -> {

                return createStore(
                    target as AuthFinishingSuccessViewModelFactory,
                    p1 as ru.evtatia.sdk.march.k_2,
                )
            }

            27 -> {

                // The loading factory class is not in the tree; any view-model factory serves.
                return createStore(
                    target as ViewModelProvider.Factory,
                    p1 as ru.evtatia.sdk.march.k_2,
                )
            }

            28 -> {

                return createStore(
                    target as LoginEnterViewModelFactory,
                    p1 as ru.evtatia.sdk.march.k_2,
                )
            }

            else -> {

                return createStore(
                    target as NicknameViewModelFactory,
                    p1 as ru.evtatia.sdk.march.k_2,
                )
            }
        }
    }

    private fun createStore(factory: ViewModelProvider.Factory, @Suppress("UNUSED_PARAMETER") dependencies: ru.evtatia.sdk.march.k_2): Any =
        factory.create(ViewModel::class.java)
}
