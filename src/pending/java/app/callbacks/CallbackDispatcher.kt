package app.callbacks

import android.graphics.Typeface
import android.os.Build
import android.view.View
import app.binding.FragmentActionDispatcher
import app.collection.BoundedCache
import app.collection.ObjectMap
import app.collection.ObjectSet
import app.collection.RelationMap
import app.data.RowWriter
import app.db.SqlConnection
import ui.dialogs.DialogBuilder
import kotlinx.coroutines.android.HandlerDispatcher
import app.drag.AnchoredDragState
import app.drag.DragDeltaDispatcher
import app.effects.DisposeDispatcher
import app.effects.EffectSubject
import app.effects.EmptyDisposeResult
import app.errors.Failures
import app.export.XmlExporter
import app.fonts.AsyncFontsLoader
import androidx.compose.ui.text.font.AsyncTypefaceCache.AsyncTypefaceResult
import app.fonts.CacheKey
import app.fonts.CachedResult
import app.fonts.DefaultFamily
import app.fonts.FontListFamily
import app.fonts.FontResolver
import app.fonts.GenericFamily
import app.fonts.ImmutableTypefaceResult
import app.fonts.LoadedFamily
import androidx.compose.ui.text.font.PlatformTypefaces
import app.fonts.ResourceFontEntry
import androidx.compose.ui.text.font.TypefaceRequest
import app.fonts.TypefaceResult
import app.fonts.TypefaceVariations
import app.fonts.Weight
import app.geometry.PackedOffset
import app.gestures.DeltaAccumulator
import androidx.compose.foundation.gestures.DragEvent.DragDelta
import androidx.compose.foundation.gestures.DraggableNode
import app.gestures.Orientation
import app.gestures.ScrollDispatcher
import app.gestures.ScrollRequest
import androidx.compose.foundation.gestures.ScrollableNode
import app.layout.InsetsHolder
import androidx.compose.foundation.layout.OffsetNode
import app.layout.PaddingOffsetNode
import app.map.MapController
import app.map.overlay.MapItem
import app.models.TrackWithPoints
import app.models.region.RegionWithPoints
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import app.navigation.DestinationGraph
import app.navigation.DestinationNavigator
import app.navigation.NavigateOptions
import app.navigation.Navigator
import app.navigation.OptionsBuilder
import app.palette.ColorPair
import app.placement.PlaceableItem
import app.placement.PlacementContext
import app.requests.QueuedRequest
import app.requests.RequestQueue
import app.resources.FontResources
import app.runtime.CompositionRecorder
import app.runtime.RecomposeLoop
import app.runtime.RecomposeState
import app.runtime.ValueState
import app.scrolling.RequestOwner
import app.sequences.SequenceUtils
import app.strings.Strings
import androidx.compose.material.SwipeableState
import app.sync.LockObject
import androidx.compose.ui.text.font.TypefaceRequestCache
import app.tracks2.TrackPointEntity
import app.tracks2.TrackRepository
import app.units.IntPosition
import app.util.Extensions
import app.values.ValuesBuilder
import app.vectors.RequestList
import app.viewcompat.InsetsCompat
import app.viewcompat.ViewHelper
import java.io.File
import java.text.SimpleDateFormat
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.xmlpull.v1.XmlSerializer
import ru.obtavia.R
import ru.obtavia.app.map.dialogs.PaletteDialog
import ru.obtavia.app.map.dialogs.PointActionsFragment
import ru.obtavia.app.map.dialogs.RegionActionsFragment
import ru.obtavia.app.map.dialogs.TrackActionsFragment
import ru.obtavia.domain.models.Point

/**
 * A single function object whose branch is chosen by type. target and argument are fixed at
 * construction, and p1 is the call argument. Each branch casts them to fixed types, so a
 * mismatched pairing throws ClassCastException.
 */
class CallbackDispatcher(
    val type: Int,
    val target: Any?,
    val argument: Any?
) : (Any?) -> Any? {
    /**
     * Most branches return Unit. Branches 17, 18, 21, 22 and 23 return a value, and any type
     * outside 0 to 28 runs the XML export branch.
     */
    override fun invoke(p1: Any?): Any? {
        return when (type) {
            0 -> {
                val queue = target as RequestQueue
                val request = argument as QueuedRequest
                queue.remove(request)
                Unit
            }

            1 -> {
                (target as androidx.lifecycle.MediatorLiveData<Any?>).j((argument as (Any?) -> Any?).invoke(p1))
                Unit
            }

            2 -> {
                val repository = target as TrackRepository
                val connection = argument as SqlConnection
                val relations = p1 as RelationMap
                repository.loadPointsByTrackIds(connection, relations)
                Unit
            }

            3 -> {
                val sql = target as String
                val ids = argument as List<*>
                val connection = p1 as SqlConnection
                val statement = connection.prepare(sql)
                try {
                    // Statement parameters are numbered from 1
                    var index = 1
                    // Ids are bound in list order and each must be a String. An empty list binds
                    // nothing, but the statement is still stepped once.
                    for (id in ids) {
                        statement.bindText(index, id as String)
                        index++
                    }
                    statement.step()
                } finally {
                    // The statement is closed even when binding or stepping throws.
                    statement.close()
                }
                Unit
            }

            4 -> {
                val repository = target as TrackRepository
                val entity = argument as TrackPointEntity
                val connection = p1 as SqlConnection
                repository.pointUpdater.update(connection, entity)
                Unit
            }

            5 -> {
                (target as HandlerDispatcher).handler.removeCallbacks(argument as Runnable)
                Unit
            }

            6 -> {
                val dialog = target as PaletteDialog
                val colorPair = argument as ColorPair
                val color = p1 as Int
                val viewModel = dialog.viewModel
                val updated = ColorPair.withColor(colorPair, color)
                val colors = viewModel.colors
                // A new list replaces the old one, so observers of the value see a change. Only
                // entries with the updated id are swapped.
                colors.value = colors.value.map { if (it.id == updated.id) updated else it }
                Unit
            }

            7 -> {
                val fragment = target as PointActionsFragment
                val point = argument as Point
                val builder = p1 as DialogBuilder
                builder.title = fragment.getString(R.string.dialog_title)
                builder.setMessage(R.string.dialog_delete_point, point.name)
                builder.confirmText = fragment.getString(R.string.dialog_delete_text)
                builder.onConfirm = ActionDispatcher(20, fragment, point)
                Unit
            }

            8 -> {
                val fragment = target as RegionActionsFragment
                val region = argument as RegionWithPoints
                val builder = p1 as DialogBuilder
                builder.title = fragment.getString(R.string.dialog_title)
                builder.setMessage(R.string.dialog_delete_region, region.region.name)
                builder.confirmText = fragment.getString(R.string.dialog_delete_text)
                builder.onConfirm = FragmentActionDispatcher(fragment, 1)
                Unit
            }

            9 -> {
                val fragment = target as TrackActionsFragment
                val track = argument as TrackWithPoints
                val builder = p1 as DialogBuilder
                builder.title = fragment.getString(R.string.dialog_title)
                builder.setMessage(R.string.dialog_delete_track, track.track.name)
                builder.confirmText = fragment.getString(R.string.dialog_delete_text)
                builder.onConfirm = ActionDispatcher(21, fragment, track)
                Unit
            }

            10 -> {
                val owner = target as RequestOwner
                val request = argument as ScrollRequest
                (owner.requests as RequestList).remove(request)
                Unit
            }

            11 -> {
                val handler = target as DragDeltaDispatcher
                val node = argument as DraggableNode
                // Reversed nodes flip the sign of both components before the axis is picked.
                val scaled = PackedOffset.times((p1 as DragDelta).packedValue, if (node.reverseDirection) -1.0f else 1.0f)
                // The packed offset keeps x in the high 32 bits and y in the low 32 bits
                val delta = Float.fromBits(
                    (if (node.orientation == Orientation.Vertical) scaled and 0xffffffffL else scaled shr 32).toInt()
                )
                // Handler type 0 drives an AnchoredDragState. Any other type is treated as a
                // SwipeableState.
                when (handler.type) {
                    0 -> {
                        val state = handler.target as AnchoredDragState
                        val scope = state.dragScope
                        val offset = state.newOffsetForDelta(delta)
                        val scopeState = scope.state
                        scopeState.offset.setValue(offset)
                        // Each drag step sets velocity to 0 and writes the new offset into the
                        // scope state.
                        scopeState.lastVelocity.setValue(0.0f)
                    }

                    else -> {
                        val state = handler.target as SwipeableState
                        val scope = state.dragScope
                        val offsetState = state.offset
                        // A NaN offset counts as 0 before the delta is added, so the first drag of
                        // 5 gives 5 rather than NaN.
                        val current = (if (offsetState.getValue().isNaN()) 0.0f else offsetState.getValue()) + delta
                        val minAnchor = state.anchors().positions.values.minOrNull()
                        val lower = minAnchor ?: Float.NaN
                        val maxAnchor = state.anchors().positions.values.maxOrNull()
                        // With no anchors both bounds are NaN, and coerceIn never clamps against
                        // NaN, so the offset passes through unchanged. With anchors at 0 and 300,
                        // a current value of 350 becomes 300.
                        val newOffset = current.coerceIn(lower, maxAnchor ?: Float.NaN)
                        val scopeState = scope.state
                        scopeState.offset.setValue(newOffset)
                        scopeState.lastVelocity.setValue(0.0f)
                    }
                }
                Unit
            }

            12 -> {
                val dispatcher = target as ScrollDispatcher
                val node = argument as ScrollableNode
                val packed = (p1 as DragDelta).packedValue
                dispatcher.dispatchScroll(
                    1,
                    if (node.orientation == Orientation.Horizontal) PackedOffset.copy(packed, 0.0f, 1)
                    else PackedOffset.copy(packed, 0.0f, 2)
                )
                Unit
            }

            13 -> {
                val accumulator = target as DeltaAccumulator
                val consumer = argument as (Any?) -> Any?
                val delta = accumulator.pendingDelta
                // The pending delta is cleared before the consumer runs. Any delta added during
                // the call is kept for the next dispatch instead of being wiped.
                accumulator.pendingDelta = 0.0f
                consumer.invoke(delta)
                Unit
            }

            14 -> {
                val recorder = target as CompositionRecorder
                val modified = argument as ObjectSet<Any?>?
                recorder.recordWrite(p1)
                modified?.add(p1)
                Unit
            }

            15 -> {
                val loop = target as RecomposeLoop
                val parentCause = argument as Throwable?
                val throwable = p1 as Throwable?
                synchronized(loop.stateLock) {
                    val cause = if (parentCause != null) {
                        if (throwable != null) {
                            // The throwable is added as suppressed only when a parent cause exists
                            // and it is not a cancellation. Without a parent cause it is dropped
                            // and closeCause stays null.
                            val suppressed = if (throwable is CancellationException) null else throwable
                            if (suppressed != null) {
                                parentCause.addSuppressed(suppressed)
                            }
                        }
                        parentCause
                    } else {
                        null
                    }
                    loop.closeCause = cause
                    // The state becomes ShutDown whatever the causes were. It is set inside the
                    // same lock as closeCause so both change together.
                    loop.state.value = RecomposeState.ShutDown
                }
                Unit
            }

            16 -> {
                val destination = target as NavDestination
                val controller = (argument as Navigator).controller
                val builder = p1 as OptionsBuilder
                val options = builder.options
                // Navigation from here runs with no enter or exit animation.
                options.enterAnim = 0
                options.exitAnim = 0
                if (destination is DestinationGraph) {
                    // The ancestors of the target graph are walked. If one of them is the parent
                    // of the current destination, no pop options are set.
                    val iterator = Extensions.hierarchy(destination).iterator()
                    while (true) {
                        // Pop up to the start destination unless the current destination already belongs to this graph
                        if (!iterator.hasNext()) {
                            val graph = controller.graph()
                            // The pop target is the last element of the sequence generated from
                            // the controller's root graph.
                            val start = SequenceUtils.last(SequenceUtils.generate(MappingDispatcher(18), graph)) as NavDestination
                            builder.popUpTo(start.info.id)
                            builder.inclusive = false
                            // Popping stops below the start destination and keeps the state of the
                            // popped entries.
                            builder.saveState = true
                            break
                        }
                        val node = iterator.next() as NavDestination
                        val current = controller.currentDestination()
                        if (node == current?.parent) {
                            break
                        }
                    }
                }
                Unit
            }

            17 -> {
                val navigator = target as DestinationNavigator
                val options = argument as NavigateOptions
                val entry = p1 as NavBackStackEntry
                val info = entry.entryInfo
                val destination = entry.destination
                if (destination != null) {
                    val navigated = navigator.navigate(destination, info.arguments(), options)
                    if (navigated != null) {
                        // The existing entry is reused only when the navigator returns the same
                        // destination. A different destination gets a new entry with its default
                        // arguments merged in.
                        return if (navigated == destination) {
                            entry
                        } else {
                            navigator.state().createEntry(navigated, navigated.withDefaultArguments(info.arguments()))
                        }
                    }
                }
                // Null is returned when the entry has no destination or the navigator declines to
                // navigate.
                null
            }

            18 -> {
                val resolver = target as FontResolver
                val request = argument as TypefaceRequest
                val onAsyncCompletion = p1 as (Any?) -> Any?
                val adapter = resolver.familyAdapter
                val platformLoader = resolver.platformLoader
                val createDefaultTypeface = resolver.createDefaultTypeface
                val family = request.fontFamily
                var result: Any?
                if (family !is FontListFamily) {
                    result = null
                } else {
                    var fonts: List<*> = family.fonts
                    val weight = request.fontWeight
                    val style = request.fontStyle
                    var matched = ArrayList<Any?>(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        // A font is an exact match only when its weight equals the request and the
                        // requested style is 0. With any other style nothing is added here.
                        if ((font as ResourceFontEntry).weight == weight && style == 0) {
                            matched.add(font)
                        }
                    }
                    if (matched.isEmpty()) {
                        // The same rule on style: when it is 0 every font is kept. Otherwise this
                        // list stays empty and the full font list is searched.
                        val sameStyle = ArrayList<Any?>(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            if (style == 0) {
                                sameStyle.add(font)
                            }
                        }
                        if (sameStyle.isNotEmpty()) {
                            fonts = sameStyle
                        }
                        // Three weight bands are searched differently: below NORMAL, above MEDIUM,
                        // and from NORMAL up to MEDIUM.
                        val comparison = weight.compareTo(Weight.NORMAL)
                        val targetWeight = weight.value
                        if (comparison < 0) {
                            // Light weights prefer the closest lighter font
                            var below: Weight? = null
                            var above: Weight? = null
                            for (i in 0 until fonts.size) {
                                val candidate = (fonts[i] as ResourceFontEntry).weight
                                val value = candidate.value
                                // below ends as the heaviest weight lighter than the target and
                                // above as the lightest weight heavier than it. An equal weight
                                // stops the loop with both set to it.
                                if (value < targetWeight) {
                                    if (below == null || value > below.value) {
                                        below = candidate
                                    }
                                } else {
                                    if (value <= targetWeight) {
                                        below = candidate
                                        above = below
                                        break
                                    }
                                    if (above == null || value < above.value) {
                                        above = candidate
                                    }
                                }
                            }
                            // A lighter font is preferred. Only when none exists is the nearest
                            // heavier one used: weights 100 and 300 against a target of 200 pick
                            // 100, while 300 alone picks 300.
                            if (below == null) {
                                below = above
                            }
                            matched = ArrayList(fonts.size)
                            for (i in 0 until fonts.size) {
                                val font = fonts[i]
                                // Every font with the chosen weight is kept, but only the first
                                // one in list order is loaded.
                                if ((font as ResourceFontEntry).weight == below) {
                                    matched.add(font)
                                }
                            }
                        } else {
                            val medium = Weight.MEDIUM
                            if (weight.compareTo(medium) > 0) {
                                // Bold weights prefer the closest heavier font
                                var below: Weight? = null
                                var above: Weight? = null
                                for (i in 0 until fonts.size) {
                                    val candidate = (fonts[i] as ResourceFontEntry).weight
                                    val value = candidate.value
                                    if (value < targetWeight) {
                                        if (below == null || value > below.value) {
                                            below = candidate
                                        }
                                    } else {
                                        if (value <= targetWeight) {
                                            below = candidate
                                            above = below
                                            break
                                        }
                                        if (above == null || value < above.value) {
                                            above = candidate
                                        }
                                    }
                                }
                                // A heavier font is preferred here, so weights 600 and 800 against
                                // a target of 700 pick 800, and 600 alone picks 600.
                                if (above != null) {
                                    below = above
                                }
                                matched = ArrayList(fonts.size)
                                for (i in 0 until fonts.size) {
                                    val font = fonts[i]
                                    if ((font as ResourceFontEntry).weight == below) {
                                        matched.add(font)
                                    }
                                }
                            } else {
                                // Regular weights search up to medium first, then above it
                                var below: Weight? = null
                                var above: Weight? = null
                                for (i in 0 until fonts.size) {
                                    val candidate = (fonts[i] as ResourceFontEntry).weight
                                    // The first pass looks only at fonts no heavier than MEDIUM,
                                    // again preferring the nearest heavier one.
                                    if (candidate.value <= medium.value) {
                                        val value = candidate.value
                                        if (value < targetWeight) {
                                            if (below == null || value > below.value) {
                                                below = candidate
                                            }
                                        } else {
                                            if (value <= targetWeight) {
                                                below = candidate
                                                above = below
                                                break
                                            }
                                            if (above == null || value < above.value) {
                                                above = candidate
                                            }
                                        }
                                    }
                                }
                                if (above != null) {
                                    below = above
                                }
                                matched = ArrayList(fonts.size)
                                for (i in 0 until fonts.size) {
                                    val font = fonts[i]
                                    if ((font as ResourceFontEntry).weight == below) {
                                        matched.add(font)
                                    }
                                }
                                // This pass can match nothing only if every font is heavier than
                                // MEDIUM. The second pass then looks only at fonts at or above
                                // MEDIUM.
                                if (matched.isEmpty()) {
                                    val fallback = Weight.MEDIUM
                                    var lower: Weight? = null
                                    var upper: Weight? = null
                                    for (i in 0 until fonts.size) {
                                        val candidate = (fonts[i] as ResourceFontEntry).weight
                                        if (candidate.value >= fallback.value) {
                                            val value = candidate.value
                                            if (value < targetWeight) {
                                                if (lower == null || value > lower.value) {
                                                    lower = candidate
                                                }
                                            } else {
                                                if (value <= targetWeight) {
                                                    lower = candidate
                                                    upper = lower
                                                    break
                                                }
                                                if (upper == null || value < upper.value) {
                                                    upper = candidate
                                                }
                                            }
                                        }
                                    }
                                    if (upper != null) {
                                        lower = upper
                                    }
                                    matched = ArrayList(fonts.size)
                                    for (i in 0 until fonts.size) {
                                        val font = fonts[i]
                                        if ((font as ResourceFontEntry).weight == lower) {
                                            matched.add(font)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    val cache = adapter.cache
                    val pair: Pair<List<Any?>?, Any?>
                    if (matched.size > 0) {
                        val font = matched[0] as ResourceFontEntry
                        var typeface: Any? = null
                        // The bounded result cache is checked first, then the permanent cache. A
                        // hit whose stored result is null still counts as cached, and the default
                        // typeface is then used further down.
                        val cached = synchronized(cache.lock as LockObject) {
                            val key = CacheKey(font)
                            var entry = (cache.resultCache as BoundedCache<Any?, Any?>).get(key) as CachedResult?
                            if (entry == null) {
                                entry = (cache.permanentCache as ObjectMap<Any?, Any?>).get(key) as CachedResult?
                            }
                            if (entry != null) {
                                typeface = entry.result
                            }
                            entry != null
                        }
                        // Loading runs outside the lock, so two callers can load the same font at
                        // once. The later write replaces the earlier entry.
                        if (!cached) {
                            try {
                                val context = platformLoader.context
                                if (font is ResourceFontEntry) {
                                    val loaded = FontResources.load(context, font.resId)!!
                                    val settings = font.variationSettings
                                    // Variation settings are applied only on API 26 and later.
                                    // Older versions get the typeface as loaded.
                                    typeface = if (Build.VERSION.SDK_INT >= 26) {
                                        TypefaceVariations.apply(loaded, settings, context)
                                    } else {
                                        loaded
                                    }
                                } else {
                                    typeface = null
                                }
                            } catch (e: Exception) {
                                typeface = createDefaultTypeface.invoke(request)
                            }
                            val key = CacheKey(font)
                            synchronized(cache.lock as LockObject) {
                                // Null results go to the permanent cache and are never retried.
                                // Real typefaces go to the bounded cache, where they can be
                                // evicted and loaded again.
                                if (typeface == null) {
                                    (cache.permanentCache as ObjectMap<Any?, Any?>).set(key, CachedResult(null))
                                } else {
                                    (cache.resultCache as BoundedCache<Any?, Any?>).put(key, CachedResult(typeface))
                                }
                            }
                        }
                        val resolved = typeface ?: createDefaultTypeface.invoke(request)
                        val synthesized = Extensions.synthesize(
                            request.fontSynthesis,
                            resolved,
                            font,
                            request.fontWeight,
                            request.fontStyle
                        )
                        pair = Pair(null, synthesized)
                    } else {
                        val fallbackTypeface = createDefaultTypeface.invoke(request)
                        pair = Pair(null, fallbackTypeface)
                    }
                    val asyncFonts = pair.first
                    val fallback = pair.second
                    if (asyncFonts == null) {
                        result = ImmutableTypefaceResult(fallback, true)
                    } else {
                        val loader = AsyncFontsLoader(asyncFonts, fallback, request, adapter.cache, onAsyncCompletion, platformLoader)
                        adapter.scope.launch(start = CoroutineStart.UNDISPATCHED) { loader.load() }
                        result = AsyncTypefaceResult(loader)
                    }
                }
                if (result == null) {
                    val platformTypefaces = resolver.platformResolver.typefaces as PlatformTypefaces
                    val requestedFamily = request.fontFamily
                    val requestedStyle = request.fontStyle
                    val requestedWeight = request.fontWeight
                    val platformResult: ImmutableTypefaceResult?
                    if (requestedFamily == null || requestedFamily is DefaultFamily) {
                        val typeface: Typeface = platformTypefaces.createDefault(requestedStyle, requestedWeight)
                        platformResult = ImmutableTypefaceResult(typeface, true)
                    } else if (requestedFamily is GenericFamily) {
                        val typeface: Typeface = platformTypefaces.createNamed(requestedFamily, requestedWeight, requestedStyle)
                        platformResult = ImmutableTypefaceResult(typeface, true)
                    } else if (requestedFamily is LoadedFamily) {
                        val typeface = requestedFamily.typeface.nativeTypeface as Typeface
                        platformResult = ImmutableTypefaceResult(typeface, true)
                    } else {
                        platformResult = null
                    }
                    if (platformResult != null) {
                        result = platformResult
                    } else {
                        // A family type other than the ones handled above reaches this failure.
                        Failures.illegalState("Could not load font")
                        result = null
                    }
                }
                result
            }

            19 -> {
                val cache = target as TypefaceRequestCache
                val request = argument as TypefaceRequest
                val typefaceResult = p1 as TypefaceResult
                synchronized(cache.lock as LockObject) {
                    val results = cache.results as BoundedCache<Any?, Any?>
                    // A non-cacheable result removes any entry stored earlier for the same
                    // request, so that older result is not returned again.
                    if (typefaceResult.isCacheable()) {
                        results.put(request, typefaceResult)
                    } else {
                        results.remove(request)
                    }
                }
                Unit
            }

            20 -> {
                val controller = target as MapController
                val changed = argument as Ref.BooleanRef
                val item = p1 as MapItem
                // The flag is only ever set to true, so after a pass over many items it shows
                // whether any of them refreshed.
                if (controller.refreshItem(item)) {
                    changed.element = true
                }
                Unit
            }

            21 -> {
                DisposeDispatcher(1, target as ValueState, argument as EffectSubject)
            }

            22 -> {
                val navigator = target as Navigator
                val owner = argument as androidx.lifecycle.LifecycleOwner
                navigator.setLifecycleOwner(owner)
                EmptyDisposeResult()
            }

            23 -> {
                val prefix = target as String
                val controller = argument as MapController
                val entry = p1 as Map.Entry<*, *>
                val matches = Strings.matches(entry.key as String, prefix, false)
                if (matches) {
                    // Every matching entry must have a non-null value. The returned Boolean tells
                    // the caller whether the key matched.
                    controller.disposeValue(entry.value!!)
                }
                matches
            }

            24 -> {
                val node = target as OffsetNode
                val placeable = argument as PlaceableItem
                val scope = p1 as PlacementContext
                val offset = (node.offsetProvider.invoke(scope) as IntPosition).packedValue
                if (node.rtlAware) {
                    // The position packs x in the high 32 bits and y in the low 32 bits, so
                    // 0x0000000A_00000014 places at x 10, y 20.
                    PlacementContext.placeRelative(scope, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt())
                } else {
                    // Without rtlAware the placement is absolute and not mirrored for
                    // right-to-left layouts.
                    PlacementContext.placeWithLayer(scope, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt(), null, 12)
                }
                Unit
            }

            25 -> {
                val node = target as PaddingOffsetNode
                val placeable = argument as PlaceableItem
                val scope = p1 as PlacementContext
                val rtlAware = node.rtlAware
                val x = node.x
                if (rtlAware) {
                    // Both offsets are rounded to whole pixels through the placement scope.
                    PlacementContext.placeRelativeAt(scope, placeable, scope.roundToPx(x), scope.roundToPx(node.y))
                } else {
                    PlacementContext.placeAt(scope, placeable, scope.roundToPx(x), scope.roundToPx(node.y))
                }
                Unit
            }

            26 -> {
                val holder = target as InsetsHolder
                val view = argument as View
                val listener = holder.insetsListener
                // Listeners are attached only for the first accessor
                if (holder.accessCount == 0) {
                    InsetsCompat.setListener(view, listener)
                    // A view that is not yet attached gets no apply-insets request here.
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    ViewHelper.setAnimationCallback(view, listener)
                }
                // The count grows on every call, but the listeners are attached only once. The
                // returned dispatcher holds the holder and view for later disposal.
                holder.accessCount++
                DisposeDispatcher(2, holder, view)
            }

            27 -> {
                val writer = target as RowWriter
                val value = argument as String
                val values = p1 as ValuesBuilder
                // The same string is stored under RowWriter.KEY and also passed to the writer.
                values.putString(RowWriter.KEY, value)
                writer.writeValues(values, value)
                null
            }

            28 -> {
                val file = target as File
                val scope = argument as ProducerScope<Unit>
                val changedName = p1 as String?
                if (changedName == file.name) {
                    // trySendBlocking waits for channel space instead of dropping the signal.
                    scope.trySendBlocking(Unit)
                }
                Unit
            }

            else -> {
                val exporter = target as XmlExporter
                val dateFormat = argument as SimpleDateFormat
                val serializer = p1 as XmlSerializer
                // The calling thread is blocked until the whole XML export finishes.
                runBlocking { exporter.writeXml(serializer, dateFormat) }
                Unit
            }
        }
    }
}
