/*
 * Packs several unrelated two-argument function bodies into one class and picks the body by the
 * kind fixed at construction. Kinds 0 to 8 and 11 are composable bodies: they take a composer and
 * change flags, skip their group when allowed, and otherwise emit navigation, lazy-list, text,
 * context-menu, spacer or back-handler content from the captured owner and ext values. Kinds 9,
 * 10, 12 and 13 wrap a state-and-action logic function. When the action maps to a metric event
 * they report it to the captured reporter, then return the wrapped function's result. Any other
 * kind compares two nodes with two captured references and returns a Boolean.
 */
package app.coroutines2

import app.compose.util.BackHandling
import androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl
import androidx.compose.foundation.layout.SizeKt
import app.ui2.ComposeRuntime
import app.ui2.Composer
import app.ui2.ComposerCompanion
import app.ui2.ComposerImpl
import app.ui2.State
import c6.NavBackStackEntry
import app.compose.Spacers
import fl.CommonKt
import app.dispatch2.DisposableEffectLambda
import app.dispatch2.LazyItemProvider
import app.scroll.CachedItemContent
import app.scroll.ItemContentFactory
import app.scroll.ItemContentFactoryKt
import app.scroll.ItemScope
import app.ui5.ComposableLambdaImpl
import m1.SaveableStateHolder
import o0.TextContextMenuData
import o0.TextContextMenuSession
import app.compose2.ModifierCompanion
import q0.ContextMenuKt
import ru.evtatia.sdk.guiCompose.theme.Dimens
import ru.evtatia.sdk.guiCompose.theme.ThemeLocals
import ru.evtatia.sdk.kassa.payments.api.ComposeButtons
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.impl.LogicFunction
import ru.evtatia.sdk.kassa.payments.metrics.AuthLoginStatusParam
import ru.evtatia.sdk.kassa.payments.metrics.AuthLoginTypeParam
import ru.evtatia.sdk.kassa.payments.metrics.AuthPaymentParam
import ru.evtatia.sdk.kassa.payments.metrics.Param
import ru.evtatia.sdk.kassa.payments.metrics.Reporter
import ru.evtatia.sdk.kassa.payments.metrics.UnbindResultParam
import ru.evtatia.sdk.kassa.payments.metrics.UnbindScreenParam
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListAction
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListState
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ConfirmSbp
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.FullListContent
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.SbpConfirmationContent
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.SelectBank
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ShortListContent
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ShowFullList
import ru.evtatia.sdk.kassa.payments.paymentAuth.AuthCompleted
import ru.evtatia.sdk.kassa.payments.paymentAuth.AuthConfirmed
import ru.evtatia.sdk.kassa.payments.paymentAuth.AuthNotRequired
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthAction
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthState
import ru.evtatia.sdk.kassa.payments.threeDS.FragmentActions
import ru.evtatia.sdk.kassa.payments.threeDS.WebViewFragment
import ru.evtatia.sdk.kassa.payments.unbind.LoadContent
import ru.evtatia.sdk.kassa.payments.unbind.UnbindCardAction
import ru.evtatia.sdk.kassa.payments.unbind.UnbindCardState
import ru.evtatia.sdk.kassa.payments.unbind.UnbindFailed
import ru.evtatia.sdk.kassa.payments.unbind.UnbindSucceeded
import ru.evtatia.sdk.kassa.payments.userAuth.AuthCanceled
import ru.evtatia.sdk.kassa.payments.userAuth.AuthFailed
import ru.evtatia.sdk.kassa.payments.userAuth.AuthSuccess
import ru.evtatia.sdk.kassa.payments.userAuth.UserAuthAction
import ru.evtatia.sdk.kassa.payments.userAuth.UserAuthLogic
import ru.evtatia.sdk.kassa.payments.userAuth.UserAuthState
import app.session.host.TextContextMenuDataProvider
import app.tasks2.NavBackStackEntryProviderKt
import x.AnimatedContentScope
import app.descriptors.Node
import app.descriptors.NodeRef

/**
 * Several two-argument lambdas in one class; [kind] selects the body,
 * [owner] and [ext] hold the captured values.
 */
class ComposableLambda(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val ext: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * Builds the kind 9 bank-list wrapper, with the reporter as owner and the wrapped logic as
     * ext, matching the casts in that branch.
     */
    constructor(reporter: Reporter, logic: BusinessLogicLambda) : this(9, reporter, logic)

    /**
     * Builds kind 2 with its arguments swapped into place: the scope is stored as owner and the
     * entry as ext, because branch 2 casts owner to the scope and ext to the entry.
     */
    constructor(entry: NavBackStackEntry, scope: AnimatedContentScope) : this(2, scope, entry)

    /**
     * Every branch casts first, second, owner and ext to the types its kind expects, so a kind
     * built with the wrong captured values fails with a ClassCastException when called. Composable
     * kinds return Unit, logic kinds return the wrapped logic's result and the fallback returns a
     * Boolean.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // Only kind 13 fills this; it stays null when the action maps to no event, and then
        // nothing is reported.
        var params: List<Param>? = null
        // Result of the fallback branch when both nodes match their references.
        val matched = true
        when (kind) {
            0 -> {
                val composer = first as Composer
                // Low two bits equal to 2 mark the arguments as unchanged; only then may a
                // skipping composer jump to the group end instead of running the content again.
                if (((second as Number).toInt() and 3) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                (owner as DialogDestination).content.invoke(ext as NavBackStackEntry, composer, 0)
                return Unit
            }
            1 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 3) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Runs the captured content under the captured holder, so its saveable state is
                // provided per entry.
                NavBackStackEntryProviderKt.SaveableStateProvider(
                    owner as SaveableStateHolder, ext as ComposableLambdaImpl, composer, 0
                )
                return Unit
            }
            2 -> {
                val composer = first as Composer
                val flags = (second as Number).toInt()
                val entry = ext as NavBackStackEntry
                if ((flags and 3) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                // The entry's destination must be a ComposeDestination; its content gets the
                // animated scope, the entry and the composer.
                val destination = entry.destination
                (destination as ComposeDestination).content.invoke(owner as AnimatedContentScope, entry, composer, 0)
                return Unit
            }
            3 -> {
                val flags = (second as Number).toInt()
                // condition is false only when the low two bits are 2, and slot is bit 0; the body
                // runs only when shouldExecute returns true for them, otherwise the group is
                // skipped.
                val condition = (flags and 3) != 2
                val slot = flags and 1
                val composer = first as ComposerImpl
                if (composer.shouldExecute(slot, condition)) {
                    (owner as ComposableLambdaImpl).invoke(ext as BoxWithConstraintsScopeImpl, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val flags = (second as Number).toInt()
                val factory = owner as ItemContentFactory
                val cachedContent = ext as CachedItemContent
                val key = cachedContent.key
                val condition = (flags and 3) != 2
                val slot = flags and 1
                val composer = first as ComposerImpl
                if (composer.shouldExecute(slot, condition)) {
                    val itemProvider = factory.itemProvider.invoke() as LazyItemProvider
                    // The bounds check runs before getKey, so a cached index of 5 with 3 items
                    // never reaches getKey and goes straight to the key map lookup.
                    var index = cachedContent.lastKnownIndex
                    // The cached index is stale when the item moved; look the key up again.
                    if (index >= itemProvider.itemCount || itemProvider.getKey(index) != key) {
                        index = itemProvider.keyIndexMap.getIndex(key)
                        // -1 means the key is no longer in the list; the cached index is left as
                        // it was in that case.
                        if (index != -1) {
                            cachedContent.lastKnownIndex = index
                        }
                    }
                    if (index != -1) {
                        // Found and missing items use replace groups with different keys so the
                        // two layouts never share a group; a missing item emits only an empty
                        // group.
                        composer.startReplaceGroup(-1664741271)
                        ItemContentFactoryKt.SkippableItem(
                            itemProvider, factory.saveableStateHolder, index, key, composer, 0
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1664505826)
                        composer.endReplaceGroup()
                    }
                    // The dispose effect is remembered and rebuilt only when the cached content
                    // instance changes or nothing is stored yet; the DisposableEffect is keyed on
                    // the item key, so a new key restarts it.
                    val contentChanged = composer.changedInstance(cachedContent)
                    var effect = composer.rememberedValue()
                    if (contentChanged || effect === ComposerCompanion.Empty) {
                        effect = DisposableEffectLambda(cachedContent, 1)
                        composer.updateRememberedValue(effect)
                    }
                    ComposeRuntime.DisposableEffect(key, effect as Function1<*, *>, composer)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val flags = (second as Number).toInt()
                val condition = (flags and 3) != 2
                val slot = flags and 1
                val composer = first as ComposerImpl
                if (composer.shouldExecute(slot, condition)) {
                    (owner as ComposableLambdaImpl).invoke(ext as ItemScope, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val flags = (second as Number).toInt()
                val condition = (flags and 3) != 2
                val slot = flags and 1
                val composer = first as ComposerImpl
                if (composer.shouldExecute(slot, condition)) {
                    // Shows the captured owner and ext strings through LabeledText.
                    CommonKt.LabeledText(owner as String, ext as String, composer)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val flags = (second as Number).toInt()
                val condition = (flags and 3) != 2
                val slot = flags and 1
                val composer = first as ComposerImpl
                if (composer.shouldExecute(slot, condition)) {
                    // The derived state over the provider's data is remembered and rebuilt only
                    // when the provider changes, so the menu reads the same State object across
                    // recompositions.
                    val providerChanged = composer.changed(owner as TextContextMenuDataProvider)
                    val provider = owner as TextContextMenuDataProvider
                    var dataState = composer.rememberedValue()
                    if (providerChanged || dataState === ComposerCompanion.Empty) {
                        dataState = ComposeRuntime.derivedStateOf(provider::data)
                        composer.updateRememberedValue(dataState)
                    }
                    val state = dataState as State
                    ContextMenuKt.ContextMenu(
                        ext as TextContextMenuSession, state.value as TextContextMenuData, composer, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 3) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                val impl = composer as ComposerImpl
                // Reads the theme dimensions inside their own replace group before the spacing
                // value is used.
                impl.startReplaceGroup(-943981937)
                val dimens = impl.consume(ThemeLocals.localDimens) as Dimens
                impl.endReplaceGroup()
                val spacing = dimens.spacing
                // The spacer takes the theme spacing as its height and is emitted even when no
                // button follows.
                Spacers.Spacer(composer, SizeKt.height(ModifierCompanion.INSTANCE, spacing))
                // A null owner text means no button is shown; ext is the button's click handler.
                val text = owner as String?
                if (text != null) {
                    ComposeButtons.FlatButton(text, null, false, ext as () -> Unit, composer, 0, 6)
                }
                return Unit
            }
            9 -> {
                val reporter = owner as Reporter
                val state = first as BankListState
                val action = second as BankListAction
                // Each branch yields one name and parameter pair, and a null name is skipped by
                // the loop. Only matching action and state pairs produce a name; for example,
                // ShowFullList while in FullListContent falls to the last branch and reports
                // nothing.
                val events: List<Pair<String?, List<Param>?>> =
                    if (action is ShowFullList && state is ShortListContent) {
                        listOf(Pair("showBankFullList", null))
                    } else if (action is SelectBank && state is FullListContent) {
                        reporter.reportWithFlag("actionSelectOrdinaryBank", !action.url.startsWith("http"))
                        listOf(Pair(null, null))
                    } else if (action is ConfirmSbp && state is SbpConfirmationContent) {
                        listOf(Pair("actionSBPConfirmation", null))
                    } else {
                        listOf(Pair(null, null))
                    }
                for ((eventName, eventParams) in events) {
                    if (eventName != null) {
                        reporter.report(eventName, eventParams)
                    }
                }
                // Reporting happens before the wrapped logic runs, so the event is sent even if
                // the logic then throws.
                return (ext as BusinessLogicLambda).invoke(state, action)
            }
            10 -> {
                val state = first as PaymentAuthState
                val action = second as PaymentAuthAction
                // AuthNotRequired is matched by equality and the others by type. Not-required maps
                // to parameter value 1, completed and confirmed map to 0, and any other action
                // maps to no event.
                val event: Pair<String?, List<Param>?> = if (action == AuthNotRequired) {
                    val list = listOf(AuthPaymentParam(1))
                    Pair("actionPaymentAuthorization", list)
                } else if (action is AuthCompleted) {
                    val list = listOf(AuthPaymentParam(0))
                    Pair("actionPaymentAuthorization", list)
                } else if (action is AuthConfirmed) {
                    val list = listOf(AuthPaymentParam(0))
                    Pair("actionPaymentAuthorization", list)
                } else {
                    Pair(null, null)
                }
                val eventName = event.first
                val eventParams = event.second
                if (eventName != null) {
                    (owner as Reporter).report(eventName, eventParams)
                }
                // Returns the wrapped logic's result for the same state and action.
                return (ext as BusinessLogicLambda).invoke(state, action)
            }
            11 -> {
                val composer = first as Composer
                val flags = (second as Number).toInt()
                val fragment = owner as WebViewFragment
                if ((flags and 3) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                val impl = composer as ComposerImpl
                // The back callback is remembered inside a replace group and rebuilt only when the
                // fragment instance changes, so BackHandler gets a stable lambda between
                // recompositions.
                impl.startReplaceGroup(-174900059)
                val fragmentChanged = impl.changedInstance(fragment)
                var callback = impl.rememberedValue()
                if (fragmentChanged || callback === ComposerCompanion.Empty) {
                    callback = FragmentActions(fragment, 2)
                    impl.updateRememberedValue(callback)
                }
                val onBack = callback as () -> Unit
                impl.endReplaceGroup()
                // ext holds the enabled flag for back handling.
                val enabled = ext as Boolean
                BackHandling.BackHandler(onBack, enabled, composer, 0)
                return Unit
            }
            12 -> {
                val state = first as UnbindCardState
                val action = second as UnbindCardAction
                // A load with a linked card reports screen parameter 0 and one without reports 1;
                // unbind success and failure report result parameter 0 and 1.
                val event: Pair<String?, List<Param>?> = if (action is LoadContent) {
                    if (action.linkedCard != null) {
                        val list = listOf(UnbindScreenParam(0))
                        Pair("screenUnbindCard", list)
                    } else {
                        val list = listOf(UnbindScreenParam(1))
                        Pair("screenUnbindCard", list)
                    }
                } else if (action is UnbindSucceeded) {
                    val list = listOf(UnbindResultParam(0))
                    Pair("actionUnbindBankCard", list)
                } else if (action is UnbindFailed) {
                    val list = listOf(UnbindResultParam(1))
                    Pair("actionUnbindBankCard", list)
                } else {
                    Pair(null, null)
                }
                val eventName = event.first
                val eventParams = event.second
                if (eventName != null) {
                    (owner as Reporter).report(eventName, eventParams)
                }
                // Unlike the other logic kinds, ext here is a LogicFunction.
                return (ext as LogicFunction).invoke(state, action)
            }
            13 -> {
                val state = first as UserAuthState
                val action = second as UserAuthAction
                // Success reports status 2 with the action's own type parameter, while cancel and
                // failure pair fixed status and type values; any other action leaves params null.
                if (action is AuthSuccess) {
                    params = listOf(AuthLoginStatusParam(2), action.typeParam)
                } else if (action is AuthCanceled) {
                    params = listOf(AuthLoginStatusParam(0), AuthLoginTypeParam(0))
                } else if (action is AuthFailed) {
                    params = listOf(AuthLoginStatusParam(1), AuthLoginTypeParam(1))
                }
                if (params != null) {
                    (owner as Reporter).report("actionMoneyAuthLogin", params)
                }
                // The wrapped UserAuthLogic processes the action after the report.
                return (ext as UserAuthLogic).process(state, action)
            }
            else -> {
                val expectedFirst = owner as NodeRef
                val expectedSecond = ext as NodeRef
                val firstNode = first as Node
                val secondNode = second as Node
                // Returns false as soon as either node differs from its expected reference,
                // otherwise true; a matching first node with a different second node gives false.
                return if (firstNode != expectedFirst || secondNode != expectedSecond) false else matched
            }
        }
    }
}
