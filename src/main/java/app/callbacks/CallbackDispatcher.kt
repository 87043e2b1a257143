/*
 * Runs one of thirty small callbacks behind a single one-argument function. The integer type fixed
 * at construction picks a branch, which casts the fixed target and argument and the per-call p1 to
 * the types it expects and then performs one step. The steps cover SQL statements and repository
 * writes, palette and delete-dialog setup, Compose drag, scroll and composition hooks, navigation
 * options, font matching and a typeface cache, map updates, layout placement, window insets,
 * file-change signals and XML export. Only p1 changes between calls. A type code that does not fit
 * the captured objects fails with ClassCastException at the first cast in its branch.
 */
package app.callbacks

import android.graphics.Typeface
import android.os.Build
import android.view.View
import app.binding.FragmentActionDispatcher
import androidx.collection.LruCache as BoundedCache
import androidx.collection.MutableScatterMap as ObjectMap
import androidx.collection.MutableScatterSet as ObjectSet
import androidx.collection.ArrayMap as RelationMap
import app.data.RowWriter
import androidx.sqlite.SQLiteConnection as SqlConnection
import ui.dialogs.DialogBuilder
import kotlinx.coroutines.android.HandlerDispatcher
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.ScrollableState
import app.effects.DisposeDispatcher
import app.effects.EffectSubject
import app.export.XmlExporter
import androidx.compose.ui.text.font.FontListFontFamily as FontListFamily
import androidx.compose.ui.text.font.GenericFontFamily as GenericFamily
import androidx.compose.ui.text.font.LoadedFontFamily as LoadedFamily
import androidx.compose.ui.text.font.ResourceFont as ResourceFontEntry
import androidx.compose.ui.text.font.FontWeight as Weight
import app.gestures.DeltaAccumulator
import androidx.compose.foundation.gestures.Orientation
import app.map.MapController
import app.map.overlay.MapItem
import app.models.TrackWithPoints
import app.models.region.RegionWithPoints
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph as DestinationGraph
import androidx.navigation.Navigator as DestinationNavigator
import androidx.navigation.NavOptions as NavigateOptions
import androidx.navigation.NavHostController as Navigator
import androidx.navigation.NavOptionsBuilder as OptionsBuilder
import app.palette.ColorPair
import androidx.compose.ui.layout.Placeable as PlaceableItem
import androidx.compose.ui.layout.Placeable.PlacementScope as PlacementContext
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.content.res.ResourcesCompat as FontResources
import androidx.compose.runtime.ControlledComposition as CompositionRecorder
import androidx.compose.runtime.Recomposer
import androidx.navigation.NavDestination.Companion.hierarchy
import app.runtime.ValueState
import androidx.compose.material.SwipeableState
import app.tracks2.TrackPointEntity
import app.tracks2.TrackRepository
import androidx.compose.ui.unit.IntOffset as IntPosition
import android.content.ContentValues as ValuesBuilder
import androidx.core.view.ViewCompat as InsetsCompat
import androidx.core.view.ViewCompat as ViewHelper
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
 * Holds no state besides the three constructor values, so one instance can be invoked any number
 * of times and repeats its action with each new p1. Most branches return Unit. Types 17, 18, 21,
 * 22, 23 and 26 return a value, and type 27 returns null.
 */
class CallbackDispatcher(
    val type: Int,
    val target: Any?,
    val argument: Any?
) : (Any?) -> Any? {
    /**
     * The opt-in covers the SwipeableState use in type 11, which Material marks as experimental.
     */
    @OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
    override fun invoke(p1: Any?): Any? {
        // Codes are matched exactly. Any code outside 0 to 28, negatives included, runs the XML
        // export in the else branch, where a target of another type fails its cast.
        return when (type) {
            // Collection.remove drops at most one element equal to argument and leaves the
            // collection as it is when none matches, so a second call changes nothing.
            0 -> {
                // The library's request queue is internal: the closest public form removes the
                // request from the queue as a mutable collection.
                (target as MutableCollection<Any?>).remove(argument)
                Unit
            }

            // argument maps the incoming p1, and the mapped result becomes the mediator's value at
            // once. LiveData.setValue throws when called off the main thread, so this branch must
            // run there.
            1 -> {
                (target as androidx.lifecycle.MediatorLiveData<Any?>).setValue((argument as (Any?) -> Any?).invoke(p1))
                Unit
            }

            2 -> {
                // The repository call receives the captured connection and the map given per call.
                // What it fills into the map's lists is decided by loadPointsByTrackIds.
                val repository = target as TrackRepository
                val connection = argument as SqlConnection
                val relations = p1 as RelationMap<String, MutableList<TrackPointEntity>>
                repository.loadPointsByTrackIds(connection, relations)
                Unit
            }

            3 -> {
                // Every element of ids must be a String, and their count must equal the number of
                // placeholders in sql. A non-String id throws ClassCastException before the
                // statement runs.
                val sql = target as String
                val ids = argument as List<*>
                val connection = p1 as SqlConnection
                val statement = connection.prepare(sql)
                try {
                    // Statement parameters are numbered from 1
                    var index = 1
                    for (id in ids) {
                        // Example: ids "a" and "b" bind "a" to parameter 1 and "b" to parameter 2.
                        statement.bindText(index, id as String)
                        index++
                    }
                    // A single step runs a statement that returns no rows to completion. No result
                    // row is read here.
                    statement.step()
                } finally {
                    // Closing in finally releases the prepared statement whether binding or
                    // stepping succeeds or throws.
                    statement.close()
                }
                Unit
            }

            4 -> {
                val repository = target as TrackRepository
                val entity = argument as TrackPointEntity
                val connection = p1 as SqlConnection
                // The insert runs on the connection passed in p1, so it shares that connection
                // with the caller's other statements.
                repository.pointUpdater.insert(connection, entity)
                Unit
            }

            5 -> {
                // The dispatcher's handler is internal to kotlinx-coroutines-android: the closest
                // public form takes the Handler itself as the target.
                (target as android.os.Handler).removeCallbacks(argument as Runnable)
                Unit
            }

            6 -> {
                val dialog = target as PaletteDialog
                val colorPair = argument as ColorPair
                val color = p1 as Int
                val viewModel = dialog.viewModel
                // copy keeps the default colour captured at construction and only sets the new
                // replacement, so later calls with other p1 values overwrite the same entry.
                val updated = colorPair.copy(replacementColor = color)
                // Example: with entries red to blue and green to green, and p1 yellow for the red
                // pair, the list becomes red to yellow and green to green. A list with no red
                // entry is rebuilt unchanged.
                val colors = viewModel.state as kotlinx.coroutines.flow.MutableStateFlow<List<ColorPair>>
                // A new list replaces the old one, so observers of the value see a change. Only
                // entries with the updated default colour are swapped.
                colors.value = colors.value.map { if (it.defaultColor == updated.defaultColor) updated else it }
                Unit
            }

            // Types 7, 8 and 9 fill the same title and subtitle strings. They differ in the
            // formatted message and in the action run on confirmation. The builder is only
            // configured here, not shown.
            7 -> {
                val fragment = target as PointActionsFragment
                val point = argument as Point
                val builder = p1 as DialogBuilder
                builder.title = fragment.getString(R.string.dialog_title)
                builder.setFormattedText(R.string.dialog_delete_point, point.name)
                builder.subtitle = fragment.getString(R.string.dialog_delete_text)
                // The confirm action is an ActionDispatcher with code 20 over the same fragment
                // and point, so the point acted on is the one captured when this dispatcher was
                // built.
                builder.onConfirm = ActionDispatcher(20, fragment, point)
                Unit
            }

            8 -> {
                val fragment = target as RegionActionsFragment
                val region = argument as RegionWithPoints
                val builder = p1 as DialogBuilder
                builder.title = fragment.getString(R.string.dialog_title)
                builder.setFormattedText(R.string.dialog_delete_region, region.region.name)
                builder.subtitle = fragment.getString(R.string.dialog_delete_text)
                // Unlike types 7 and 9, the confirm action gets only the fragment and code 1, not
                // the region itself.
                builder.onConfirm = FragmentActionDispatcher(fragment, 1)
                Unit
            }

            9 -> {
                val fragment = target as TrackActionsFragment
                val track = argument as TrackWithPoints
                val builder = p1 as DialogBuilder
                builder.title = fragment.getString(R.string.dialog_title)
                builder.setFormattedText(R.string.dialog_delete_track, track.track.name)
                builder.subtitle = fragment.getString(R.string.dialog_delete_text)
                // Code 21 with the fragment and track mirrors the point case in type 7.
                builder.onConfirm = ActionDispatcher(21, fragment, track)
                Unit
            }

            // Runs the same removal as type 0.
            10 -> {
                // The scroll request list is internal to the library: the closest public form
                // removes the request from the owner's list as a mutable collection.
                (target as MutableCollection<Any?>).remove(argument)
                Unit
            }

            11 -> {
                // The library's draggable node, drag event and drag handler are internal: the closest
                // public form takes the delta along the drag axis as a Float and hands it to the
                // state's public drag entry (an AnchoredDraggableState, else a SwipeableState, which
                // clamps the offset to its anchors).
                val delta = p1 as Float
                val state = target
                // Both drag entries return how much of the delta they consumed. That amount is
                // dropped, and the branch returns Unit. A target that is neither state type fails
                // at the SwipeableState cast.
                if (state is AnchoredDraggableState<*>) {
                    state.dispatchRawDelta(delta)
                } else {
                    (state as SwipeableState<*>).performDrag(delta)
                }
                Unit
            }

            // The consumed amount returned by dispatchRawDelta is not passed back. p1 must be a
            // boxed Float; an Int or Double fails the cast.
            12 -> {
                // The library's scrollable node and scroll dispatch are internal: the closest public
                // form hands the delta along the scroll axis to the ScrollableState.
                (target as ScrollableState).dispatchRawDelta(p1 as Float)
                Unit
            }

            13 -> {
                val accumulator = target as DeltaAccumulator
                val consumer = argument as (Any?) -> Any?
                val delta = accumulator.pendingDelta
                // The pending delta is cleared before the consumer runs, so any delta added while
                // the consumer works is kept for the next call instead of being reset. Example: a
                // pending 12.5 is passed on, and 0.0 is left behind.
                accumulator.pendingDelta = 0.0f
                consumer.invoke(delta)
                Unit
            }

            14 -> {
                // p1 is the state object that was written, and a null p1 throws at the !! before
                // anything is recorded. When a set was captured, the object is also collected
                // there, and a repeated object leaves the set unchanged.
                val recorder = target as CompositionRecorder
                val modified = argument as ObjectSet<Any?>?
                recorder.recordWriteOf(p1!!)
                modified?.add(p1)
                Unit
            }

            15 -> {
                // The recomposer's lock, close cause and state are internal: the closest public
                // step is to cancel it, which brings it to ShutDown. The throwable is still added as
                // suppressed to a parent cause unless it is a cancellation.
                val parentCause = argument as Throwable?
                val throwable = p1 as Throwable?
                if (parentCause != null && throwable != null && throwable !is CancellationException) {
                    // The check uses java.util.concurrent.CancellationException, which
                    // kotlinx.coroutines aliases, so coroutine cancellations are never attached. A
                    // null parent or throwable skips this step, but the recomposer is cancelled
                    // either way.
                    parentCause.addSuppressed(throwable)
                }
                (target as Recomposer).cancel()
                Unit
            }

            16 -> {
                val destination = target as NavDestination
                val controller = argument as androidx.navigation.NavController
                val builder = p1 as OptionsBuilder
                // Enter and exit animation ids are set to 0. The pop animations are left as the
                // builder has them.
                builder.anim { enter = 0; exit = 0 }
                // A destination that is not a graph gets no popUpTo at all, only the animation
                // settings.
                if (destination is DestinationGraph) {
                    // hierarchy yields the destination itself and then each parent up to the root
                    // graph. Example: with hierarchy B then root, a current screen inside graph A
                    // finds no match and pops to the start, while a screen directly under root
                    // matches root and pops nothing.
                    val iterator = destination.hierarchy.iterator()
                    while (true) {
                        // Pop up to the start destination unless the current destination already belongs to this graph
                        if (!iterator.hasNext()) {
                            val graph = controller.graph
                            // findStartDestination follows nested graphs' start destinations down
                            // to a non-graph destination. inclusive false keeps that destination,
                            // and saveState stores the popped entries' state for a later restore.
                            val start = graph.findStartDestination()
                            builder.popUpTo(start.id) {
                                inclusive = false
                                saveState = true
                            }
                            break
                        }
                        val node = iterator.next() as NavDestination
                        // A null current destination gives a null parent, which no hierarchy node
                        // equals, so the loop runs on to the popUpTo case.
                        val current = controller.currentDestination
                        if (node == current?.parent) {
                            break
                        }
                    }
                }
                Unit
            }

            17 -> {
                val navigator = target as DestinationNavigator<NavDestination>
                val options = argument as NavigateOptions?
                val entry = p1 as NavBackStackEntry
                val destination = entry.destination
                // The navigator's state, which makes a new entry for a different destination, is
                // protected in the library: the closest public form reuses the entry when the
                // navigator returns the same destination, and gives null otherwise.
                val navigated = navigator.navigate(destination, entry.arguments, options, null)
                // A navigator that returns null or a different destination makes this branch
                // return null.
                if (navigated == destination) entry else null
            }

            18 -> {
                // The library's font resolver, typeface request, caches and typeface results are
                // internal: the closest public form takes the Context as the target, the FontFamily
                // as the argument and a FontWeight and FontStyle pair as p1, loads the matched
                // resource font with ResourcesCompat and returns the android Typeface.
                val context = target as android.content.Context
                // p1 must be a Pair of weight and style. argument may be null, which the
                // default-family check below handles.
                val request = p1 as Pair<Weight, androidx.compose.ui.text.font.FontStyle>
                val family = argument as androidx.compose.ui.text.font.FontFamily?
                var result: Any?
                if (family !is FontListFamily) {
                    // Any family other than a font list leaves the result null and is resolved by
                    // the family-type checks after the matching block.
                    result = null
                } else {
                    // Every font in the list must be a ResourceFont. Any other Font subtype throws
                    // ClassCastException at the first cast below.
                    var fonts: List<*> = family.fonts
                    val weight = request.first
                    // Style value 0 is FontStyle.Normal and 1 is FontStyle.Italic.
                    val style = request.second.value
                    var matched = ArrayList<Any?>(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        // This first pass keeps fonts whose weight equals the request, but only
                        // when the requested style value is 0. The fonts' own styles are not
                        // compared. Example: a request for 700 over fonts 400 and 700 keeps the
                        // 700 font and skips the weight search.
                        if ((font as ResourceFontEntry).weight == weight && style == 0) {
                            matched.add(font)
                        }
                    }
                    if (matched.isEmpty()) {
                        val sameStyle = ArrayList<Any?>(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            // When the requested style is 0 every font is copied, otherwise none
                            // is. An empty copy leaves fonts unchanged, so the weight search
                            // always runs over the full list.
                            if (style == 0) {
                                sameStyle.add(font)
                            }
                        }
                        if (sameStyle.isNotEmpty()) {
                            fonts = sameStyle
                        }
                        // Weight compares by value. Requests below 400 take the light path,
                        // requests above 500 the bold path, and 400 to 500 inclusive the regular
                        // path.
                        val comparison = weight.compareTo(Weight.Normal)
                        val targetWeight = weight.value
                        if (comparison < 0) {
                            // Light weights prefer the closest lighter font
                            var below: Weight? = null
                            var above: Weight? = null
                            // The loop tracks the heaviest font lighter than the request and the
                            // lightest one heavier. An exact weight sets both and ends the loop.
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
                            // Example: a request for 300 over fonts 200, 500 and 700 picks 200.
                            // Over fonts 500 and 700 nothing is lighter, so the closest heavier
                            // one, 500, is used.
                            if (below == null) {
                                below = above
                            }
                            // Every font with the chosen weight is kept, in list order. With an
                            // empty list both bounds stay null, and nothing matches.
                            matched = ArrayList(fonts.size)
                            for (i in 0 until fonts.size) {
                                val font = fonts[i]
                                if ((font as ResourceFontEntry).weight == below) {
                                    matched.add(font)
                                }
                            }
                        } else {
                            val medium = Weight.Medium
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
                                // Example: a request for 600 over fonts 400, 700 and 900 picks
                                // 700. Over fonts 300 and 400 nothing is heavier, so 400 is used.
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
                                    // Only fonts up to 500 take part in this search, and the
                                    // heavier candidate is preferred over the lighter one.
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
                                // Example: a request for 400 over fonts 300, 500 and 700 considers
                                // only 300 and 500 and picks 500. Over a lone 300 font it picks
                                // 300.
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
                                // This search runs only when no font is 500 or lighter, so every
                                // font is heavier than the request and the lightest one wins. An
                                // empty list leaves matched empty. Example: a request for 450 over
                                // fonts 600 and 800 picks 600.
                                if (matched.isEmpty()) {
                                    val fallback = Weight.Medium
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
                    // Only the first matched font is loaded. With no match, or when loading throws,
                    // the default typeface is used.
                    result = (matched.firstOrNull() as ResourceFontEntry?)?.let {
                        try {
                            FontResources.getFont(context, it.resId)
                        } catch (e: Exception) {
                            null
                        }
                    } ?: Typeface.DEFAULT
                }
                // Only a non-list family reaches this block, because the font-list path ends with
                // Typeface.DEFAULT at worst.
                if (result == null) {
                    // Any style value other than 0 is treated as italic. The requested weight
                    // plays no part in these fallbacks.
                    val italic = request.second.value != 0
                    // A null or Default family gets the platform default typeface in the requested
                    // style.
                    if (family == null || family == androidx.compose.ui.text.font.FontFamily.Default) {
                        result = Typeface.defaultFromStyle(if (italic) Typeface.ITALIC else Typeface.NORMAL)
                    } else if (family is GenericFamily) {
                        // A generic family is created from its name, such as sans-serif, in the
                        // requested style.
                        result = Typeface.create(family.name, if (italic) Typeface.ITALIC else Typeface.NORMAL)
                    } else if (family is LoadedFamily) {
                        // The loaded family's android typeface is internal: the public resolver gives it.
                        result = androidx.compose.ui.text.font.createFontFamilyResolver(context).resolve(family).value as Typeface
                    } else {
                        // Any remaining family kind has no loading path here and ends the call
                        // with this exception.
                        throw IllegalStateException("Could not load font")
                    }
                }
                result
            }

            19 -> {
                // The library's typeface request cache and result types are internal: the closest
                // public form keeps the result in an LruCache under the request, and a null result
                // removes any entry stored earlier for the same request.
                val results = target as BoundedCache<Any, Any>
                // Locking on the cache makes each put or remove one step for other code that locks
                // the same object. argument is the key and must not be null.
                synchronized(results) {
                    // put replaces any value under the same key and may evict least recently used
                    // entries once the cache exceeds its maximum size.
                    if (p1 != null) results.put(argument!!, p1) else results.remove(argument!!)
                }
                Unit
            }

            20 -> {
                val controller = target as MapController<Any>
                val changed = argument as Ref.BooleanRef
                val item = p1 as MapItem
                // The flag is only ever set to true. Across several calls sharing one BooleanRef,
                // it reports whether any item was added. Example: three items where only the
                // second is new leave it true.
                if (controller.addElement(item)) {
                    changed.element = true
                }
                Unit
            }

            21 -> {
                // p1 is ignored. The returned DisposeDispatcher carries code 1 with the captured
                // state and subject.
                DisposeDispatcher(1, target as ValueState, argument as EffectSubject)
            }

            22 -> {
                val navigator = target as Navigator
                val owner = argument as androidx.lifecycle.LifecycleOwner
                // The returned result has an empty dispose, so the owner stays set on the
                // controller after the effect leaves.
                navigator.setLifecycleOwner(owner)
                object : DisposableEffectResult { override fun dispose() {} }
            }

            23 -> {
                val prefix = target as String
                val controller = argument as MapController<Any>
                val entry = p1 as Map.Entry<*, *>
                // Example: prefix "track" matches key "track12" and deletes its marker, while key
                // "region3" is left alone. A matching entry with a null value throws at the !!.
                val matches = (entry.key as String).startsWith(prefix)
                if (matches) {
                    controller.deleteMarker(entry.value!!)
                }
                // The Boolean reports the match, so one call both deletes the marker and tells the
                // caller which entries matched.
                matches
            }

            24 -> {
                // The library's offset node is private: the closest public form takes the offset
                // provider as the target and places relative to the layout direction.
                val placeable = argument as PlaceableItem
                val scope = p1 as PlacementContext
                // The provider is called with the placement scope on each placement, so the offset
                // is read at placement time rather than fixed as in type 25. placeRelative mirrors
                // x in right-to-left layouts.
                val offset = (target as (Any?) -> Any?).invoke(scope) as IntPosition
                with(scope) { placeable.placeRelative(offset.x, offset.y) }
                Unit
            }

            25 -> {
                // The library's padding offset node is internal: the closest public form takes the
                // offset in pixels as the target and places relative to the layout direction.
                val placeable = argument as PlaceableItem
                val scope = p1 as PlacementContext
                // The offset stays the same for the life of this dispatcher. A different offset
                // needs a new instance.
                val offset = target as IntPosition
                with(scope) { placeable.placeRelative(offset.x, offset.y) }
                Unit
            }

            26 -> {
                // The library's insets holder and its listener are internal: the closest public form
                // takes the listener as the target (a WindowInsetsAnimationCompat.Callback that is
                // also an OnApplyWindowInsetsListener and an OnAttachStateChangeListener), attaches
                // it on every call, as the holder's count of accessors is not public, and detaches
                // it on dispose.
                val listener = target as androidx.core.view.WindowInsetsAnimationCompat.Callback
                val view = argument as View
                // Setting the apply-insets listener replaces any listener the view already had,
                // since a view holds only one.
                InsetsCompat.setOnApplyWindowInsetsListener(view, listener as androidx.core.view.OnApplyWindowInsetsListener)
                // The listener is installed before the request, so the insets pass triggered here
                // reaches it. A detached view gets no request at this point.
                if (view.isAttachedToWindow) {
                    view.requestApplyInsets()
                }
                view.addOnAttachStateChangeListener(listener as View.OnAttachStateChangeListener)
                ViewHelper.setWindowInsetsAnimationCallback(view, listener)
                object : DisposableEffectResult {
                    // Dispose clears the apply-insets listener and the animation callback by
                    // setting null, and removes this listener from the attach-state list.
                    override fun dispose() {
                        InsetsCompat.setOnApplyWindowInsetsListener(view, null)
                        view.removeOnAttachStateChangeListener(listener)
                        ViewHelper.setWindowInsetsAnimationCallback(view, null)
                    }
                }
            }

            27 -> {
                val writer = target as RowWriter
                val value = argument as String
                val values = p1 as ValuesBuilder
                // ContentValues.put replaces an earlier value under the same key, so the key
                // column holds the captured string.
                values.put(RowWriter.KEY, value)
                writer.writeValues(values, value)
                // This branch returns null instead of Unit.
                null
            }

            28 -> {
                val file = target as File
                val scope = argument as ProducerScope<Unit>
                // Only the bare file name is compared, not its directory. A null name from p1
                // never equals it.
                val changedName = p1 as String?
                if (changedName == file.name) {
                    // trySendBlocking blocks the calling thread until the channel accepts Unit or
                    // is closed. Its result is not checked.
                    scope.trySendBlocking(Unit)
                }
                Unit
            }

            else -> {
                val exporter = target as XmlExporter
                val dateFormat = argument as SimpleDateFormat
                val serializer = p1 as XmlSerializer
                // runBlocking holds the calling thread until writeXml finishes, and any exception
                // it throws propagates out of invoke.
                runBlocking { exporter.writeXml(serializer, dateFormat) }
                Unit
            }
        }
    }
}
