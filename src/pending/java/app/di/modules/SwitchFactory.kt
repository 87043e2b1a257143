/*
 * Dispatches on an integer kind to one of three jobs: building an object from a dependency scope,
 * combining or printing execution-context elements, or flattening a text-style value into plain
 * savable values. Kinds 0 through 8 read p1 as a DependencyScope and look up each constructor
 * argument by class. Kinds 9 and 10 treat p1 as an accumulator or context and p2 as an element.
 * Kind 11 forwards both arguments to a response helper. The remaining kinds mostly read p1 as a
 * StateSaveScope and p2 as the value to save, with nested values saved again through TextSavers.
 * The kind is fixed at construction, so one instance always runs the same branch, and callers must
 * pass arguments of the types that branch casts to.
 */
package app.di.modules

import android.content.Context
import android.location.LocationManager
import android.os.CancellationSignal
import androidx.credentials.playservices.controllers.ResponseUtils
import app.tasks.ContextInterceptor
import app.tasks.CoroutineScope
import app.tasks.ScopeFactory
import app.span.ContextHolder
import com.google.api.client.util.store.Failures
import contexts.CombinedExecutionContext
import contexts.ContextElement
import contexts.EmptyExecutionContext
import contexts.ExecutionContext
import contexts.InterceptorKey
import app.network.ApiClient
import app.network.AuthRepository
import data.Clock
import app.network.ColorMapper
import app.network.LocalRepositoryHelper
import app.network.PointRepository
import app.network.RequestRouter
import app.network.RouteStore
import fonts.FontWeightSpec
import functions.Function0
import functions.SuspendFunction2
import geometry.OffsetValue
import graphics.ColorValue
import graphics.ShadowSpec
import holders.SyncCoordinatorHolder
import injection.DependencyScope
import locale.LocaleListSpec
import locale.LocaleSpec
import location.FileUtils
import app.coroutine.ProviderPoller
import map.MapViewModel
import okhttp3.OkHttpClient
import platform.ScopeContexts
import resources.ResourceProvider
import route.RouteManager
import saving.StateSaveScope
import app.schemes.SchemesViewModel
import storage.NetworkResolver
import storage.OfflineMaps
import storage.PaletteRepository
import style.BaselineOffset
import style.DecorationSpec
import style.IndentSpec
import style.LineAlignment
import style.LineHeightSpec
import style.LineMode
import style.LineTrim
import style.TextTransformSpec
import app.points2.SyncCoordinator
import text.AnnotationKind
import text.AnnotationRange
import text.ClickableLink
import text.ParagraphStyleSpec
import text.SpanStyleSpec
import text.StringAnnotationValue
import text.StyledText
import text.TextRangeValue
import text.TextSavers
import text.TtsAnnotation
import text.UrlLink
import text.UrlTarget
import app.tiles.OsmTileSource
import app.tiles.YandexTileSource
import units.TextUnitKind
import units.TextUnitValue

/**
 * Runs one of several dependency factories and state savers, selected by [kind].
 */
class SwitchFactory(val kind: Int) : SuspendFunction2<Any?, Any?, Any?> {
    /**
     * Returns Any? because each branch yields a different type. Every cast is unchecked, so an
     * argument of the wrong type fails with ClassCastException at the cast, not at the call site.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any kind outside 0 to 28 reaches the last branch and reads p2 as a TtsAnnotation.
        return when (kind) {
            // Ignores both arguments and builds a fresh scope around a new job on each call.
            0 -> ScopeFactory.create(ScopeFactory.newJob())
            1 -> {
                // Each resolve call passes null for its first two arguments and finds the
                // dependency by class alone. The result is cast to the requested type, so a
                // binding of another type throws here.
                val scope = p1 as DependencyScope
                ProviderPoller(
                    scope.resolve(null, null, Context::class) as Context,
                    scope.resolve(null, null, FileUtils::class) as FileUtils,
                    scope.resolve(null, null, LocationManager::class) as LocationManager,
                )
            }

            2 -> {
                val scope = p1 as DependencyScope
                // RouteManager takes the coroutine scope, the clock and the palette repository, in
                // that order.
                RouteManager(
                    scope.resolve(null, null, CoroutineScope::class) as CoroutineScope,
                    scope.resolve(null, null, Clock::class) as Clock,
                    scope.resolve(null, null, PaletteRepository::class) as PaletteRepository,
                )
            }

            // Takes the context through requireContext rather than a class lookup and wraps it.
            3 -> ContextHolder(ScopeContexts.requireContext(p1 as DependencyScope))
            4 -> {
                val scope = p1 as DependencyScope
                SyncCoordinatorHolder(
                    scope.resolve(null, null, CoroutineScope::class) as CoroutineScope,
                    scope.resolve(null, null, AuthRepository::class) as AuthRepository,
                    scope.resolve(null, null, ApiClient::class) as ApiClient,
                    scope.resolve(null, null, PaletteRepository::class) as PaletteRepository,
                )
            }

            5 -> {
                val scope = p1 as DependencyScope
                // The ResourceProvider is built fresh from the scope's context on every call
                // instead of being resolved. The other nine arguments come from the scope.
                SchemesViewModel(
                    scope.resolve(null, null, CoroutineScope::class) as CoroutineScope,
                    scope.resolve(null, null, PaletteRepository::class) as PaletteRepository,
                    scope.resolve(null, null, RequestRouter::class) as RequestRouter,
                    scope.resolve(null, null, PointRepository::class) as PointRepository,
                    scope.resolve(null, null, OfflineMaps::class) as OfflineMaps,
                    scope.resolve(null, null, LocalRepositoryHelper::class) as LocalRepositoryHelper,
                    scope.resolve(null, null, AuthRepository::class) as AuthRepository,
                    scope.resolve(null, null, ProviderPoller::class) as ProviderPoller,
                    scope.resolve(null, null, SyncCoordinator::class) as SyncCoordinator,
                    ResourceProvider(ScopeContexts.requireContext(scope)),
                )
            }

            6 -> {
                val scope = p1 as DependencyScope
                // Dependencies are resolved in this order before the constructor call.
                val appScope = scope.resolve(null, null, CoroutineScope::class) as CoroutineScope
                val requestRouter = scope.resolve(null, null, RequestRouter::class) as RequestRouter
                val authRepository = scope.resolve(null, null, AuthRepository::class) as AuthRepository
                val clock = scope.resolve(null, null, Clock::class) as Clock
                val paletteRepository = scope.resolve(null, null, PaletteRepository::class) as PaletteRepository
                val pointRepository = scope.resolve(null, null, PointRepository::class) as PointRepository
                val resourceProvider = ResourceProvider(ScopeContexts.requireContext(scope))
                val repositoryHelper = scope.resolve(null, null, LocalRepositoryHelper::class) as LocalRepositoryHelper
                val networkResolver = scope.resolve(null, null, NetworkResolver::class) as NetworkResolver
                val offlineMaps = scope.resolve(null, null, OfflineMaps::class) as OfflineMaps
                val routeManager = scope.resolve(null, null, RouteManager::class) as RouteManager
                val colorMapper = scope.resolve(null, null, ColorMapper::class) as ColorMapper
                val routeStore = scope.resolve(null, null, RouteStore::class) as RouteStore
                // Arguments follow the constructor's parameter order, which differs from the
                // resolve order above: repositoryHelper and networkResolver come before clock
                // here. Any reordering must keep these positions matched to MapViewModel's
                // parameters.
                MapViewModel(
                    appScope,
                    requestRouter,
                    authRepository,
                    repositoryHelper,
                    networkResolver,
                    clock,
                    paletteRepository,
                    resourceProvider,
                    pointRepository,
                    offlineMaps,
                    routeManager,
                    colorMapper,
                    routeStore,
                )
            }

            7 -> {
                val scope = p1 as DependencyScope
                // Both tile sources take the same two arguments: the scope's context and the
                // resolved OkHttpClient.
                OsmTileSource(
                    ScopeContexts.requireContext(scope),
                    scope.resolve(null, null, OkHttpClient::class) as OkHttpClient,
                )
            }

            8 -> {
                val scope = p1 as DependencyScope
                YandexTileSource(
                    ScopeContexts.requireContext(scope),
                    scope.resolve(null, null, OkHttpClient::class) as OkHttpClient,
                )
            }

            9 -> {
                val text = p1 as String
                val element = p2 as ContextElement
                // Builds a comma-separated listing one element at a time. With text "" and element
                // A the result is "A"; with "A" and element B it becomes "A, B".
                if (text.length == 0) element.toString() else "$text, $element"
            }

            10 -> {
                // Adds an element to a context, keeping the interceptor outermost.
                val context = p1 as ExecutionContext
                val element = p2 as ContextElement
                // Removing the element's key first means an existing entry under that key is
                // replaced rather than kept alongside the new one.
                val removed = context.minusKey(element.key)
                if (removed === EmptyExecutionContext) {
                    // When nothing else remains, the element alone is the whole context, with no
                    // combined wrapper.
                    element
                } else {
                    val interceptor = removed.get(InterceptorKey) as ContextInterceptor?
                    if (interceptor == null) {
                        // With no interceptor present, the new element is paired directly with
                        // everything that remained.
                        CombinedExecutionContext(element, removed)
                    } else {
                        val left = removed.minusKey(InterceptorKey)
                        if (left === EmptyExecutionContext) {
                            CombinedExecutionContext(interceptor, element)
                        } else {
                            CombinedExecutionContext(interceptor, CombinedExecutionContext(element, left))
                        }
                    }
                }
            }

            // Passes the nullable cancellation signal and the callback straight to the
            // ResponseUtils companion helper and returns whatever it returns.
            11 -> ResponseUtils.Companion.`$r8$lambda$4xDG5tuFzF9vPvJ3Fz0XD1ZPNoc`(
                p1 as CancellationSignal?,
                p2 as Function0<Unit?>,
            )

            12 -> {
                val scope = p1 as StateSaveScope
                val text = p2 as StyledText
                // Saved as a two-entry list: the raw text first, then the annotations flattened
                // through the annotation-range list saver with the same scope.
                listOf(
                    text.text,
                    TextSavers.save(text.annotations, TextSavers.annotationRangeListSaver, scope),
                )
            }

            // Single-field savers like this one ignore the scope in p1 and return one property of
            // p2 directly.
            13 -> (p2 as BaselineOffset).value
            14 -> {
                val state = p2 as TextTransformSpec
                // Two entries: scaleX first, then skewX.
                listOf(
                    state.scaleX,
                    state.skewX,
                )
            }

            15 -> {
                val scope = p1 as StateSaveScope
                val state = p2 as IndentSpec
                val saver = TextSavers.textUnitSaver
                // Each indent is wrapped as a TextUnitValue and saved with textUnitSaver, first
                // line before the rest lines.
                listOf(
                    TextSavers.save(TextUnitValue(state.firstLine), saver, scope),
                    TextSavers.save(TextUnitValue(state.restLine), saver, scope),
                )
            }

            16 -> (p2 as FontWeightSpec).weight
            17 -> {
                val scope = p1 as StateSaveScope
                val state = p2 as UrlLink
                // A link is saved as its url and then its styles. Kind 28 uses the same layout
                // with the tag in place of the url.
                listOf(
                    state.url,
                    TextSavers.save(state.styles, TextSavers.textLinkStylesSaver, scope),
                )
            }

            18 -> (p2 as DecorationSpec).mask
            19 -> {
                val scope = p1 as StateSaveScope
                val ranges = p2 as List<*>
                // The output list is sized to the input count up front. Every element must be an
                // AnnotationRange, and elements are saved in index order, so output position i
                // matches input position i.
                val saved = ArrayList<Any?>(ranges.size)
                val size = ranges.size
                for (i in 0 until size) {
                    saved.add(TextSavers.save(ranges[i] as AnnotationRange, TextSavers.annotationRangeSaver, scope))
                }
                saved
            }

            20 -> {
                val state = p2 as TextRangeValue
                // Splits one Long into two Ints, the high 32 bits first. The mask keeps only the
                // low half before toInt, so a packed value of 0x0000_0003_0000_0007 yields [3, 7].
                listOf(
                    (state.packedValue shr 32).toInt(),
                    (state.packedValue and 0xFFFF_FFFFL).toInt(),
                )
            }

            21 -> {
                val scope = p1 as StateSaveScope
                val state = p2 as ShadowSpec
                // Color and offset are wrapped and saved through their own savers. blurRadius is
                // stored unchanged as the third entry.
                listOf(
                    TextSavers.save(ColorValue(state.color), TextSavers.colorSaver, scope),
                    TextSavers.save(OffsetValue(state.offset), TextSavers.offsetSaver, scope),
                    state.blurRadius,
                )
            }

            22 -> {
                val state = p2 as TextUnitValue?
                val unspecified = TextUnitValue.UNSPECIFIED
                // An unspecified unit is saved as false instead of a list, which keeps it distinct
                // from a real value. Other units are saved as their numeric value followed by
                // their kind.
                if (if (state == null) false else TextUnitValue.equalsPacked(state.packed, unspecified)) {
                    false
                } else {
                    listOf(
                        TextUnitValue.valueOf(state!!.packed),
                        TextUnitKind(TextUnitValue.typeOf(state.packed)),
                    )
                }
            }

            23 -> {
                val state = p2 as OffsetValue?
                // 9205357640488583168L is the packed unspecified offset.
                if (if (state == null) false else OffsetValue.equalsPacked(state.packed, 9205357640488583168L)) {
                    false
                } else {
                    // Each half of the packed Long is read as Float bits. An upper half of
                    // 0x3F800000 and a lower half of 0x40000000 give [1.0, 2.0]. The unspecified
                    // offset is saved as false, as in kind 22.
                    listOf(
                        Float.fromBits((state!!.packed shr 32).toInt()),
                        Float.fromBits((state.packed and 0xFFFF_FFFFL).toInt()),
                    )
                }
            }

            24 -> {
                val scope = p1 as StateSaveScope
                val locales = (p2 as LocaleListSpec).locales as List<*>
                // Same index loop as kind 19, here saving each LocaleSpec with localeSaver.
                val saved = ArrayList<Any?>(locales.size)
                val size = locales.size
                for (i in 0 until size) {
                    saved.add(TextSavers.save(locales[i] as LocaleSpec, TextSavers.localeSaver, scope))
                }
                saved
            }

            // A locale is saved as its language tag string.
            25 -> (p2 as LocaleSpec).platformLocale.toLanguageTag()
            26 -> {
                val state = p2 as LineHeightSpec
                // Only alignment and trim come from the spec. LineMode is created with its
                // defaults on every call.
                listOf(
                    LineAlignment(state.alignment),
                    LineTrim(state.trim),
                    LineMode(),
                )
            }

            27 -> {
                val scope = p1 as StateSaveScope
                val state = p2 as AnnotationRange
                val item = state.item
                // Classifies the item by its runtime type. The first matching branch wins, so the
                // order decides the kind only for an item that matches more than one type.
                val type = when (item) {
                    is ParagraphStyleSpec -> AnnotationKind.Paragraph
                    is SpanStyleSpec -> AnnotationKind.Span
                    is TtsAnnotation -> AnnotationKind.VerbatimTts
                    is UrlTarget -> AnnotationKind.Url
                    is UrlLink -> AnnotationKind.Link
                    is ClickableLink -> AnnotationKind.Clickable
                    is StringAnnotationValue -> AnnotationKind.String
                    else -> {
                        // An item of any other type calls Failures.fail(). If that returns, invoke
                        // returns null for the whole range.
                        Failures.fail()
                        return null
                    }
                }
                // Each kind is saved with its matching saver. String annotations need no saver and
                // store their raw value.
                val value = when (type) {
                    AnnotationKind.Paragraph ->
                        TextSavers.save(item as ParagraphStyleSpec, TextSavers.paragraphStyleSaver, scope)

                    AnnotationKind.Span ->
                        TextSavers.save(item as SpanStyleSpec, TextSavers.spanStyleSaver, scope)

                    AnnotationKind.VerbatimTts ->
                        TextSavers.save(item as TtsAnnotation, TextSavers.verbatimTtsSaver, scope)

                    AnnotationKind.Url ->
                        TextSavers.save(item as UrlTarget, TextSavers.urlAnnotationSaver, scope)

                    AnnotationKind.Link ->
                        TextSavers.save(item as UrlLink, TextSavers.linkUrlSaver, scope)

                    AnnotationKind.Clickable ->
                        TextSavers.save(item as ClickableLink, TextSavers.clickableSaver, scope)

                    AnnotationKind.String -> (item as StringAnnotationValue).value
                }
                // The five entries keep a fixed order: kind, saved value, start, end and tag.
                listOf(
                    type,
                    value,
                    state.start,
                    state.end,
                    state.tag,
                )
            }

            28 -> {
                val scope = p1 as StateSaveScope
                val state = p2 as ClickableLink
                // Saved as the tag first, then the link styles through textLinkStylesSaver.
                listOf(
                    state.tag,
                    TextSavers.save(state.styles, TextSavers.textLinkStylesSaver, scope),
                )
            }

            else -> (p2 as TtsAnnotation).verbatim
        }
    }
}
