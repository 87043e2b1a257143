/*
 * Routes one single-argument callback type to many behaviours: each instance stores an integer
 * kind and two captured values, and invoke casts those and its argument to the types the chosen
 * branch needs. Kinds 0 to 28 are numbered branches, and any other kind falls through to the
 * payment-screen branch. The branches write a GPX waypoint, manage saveable registry entries,
 * notify field changes, place inline and header/footer content, restyle and clip text links, fill
 * date-time fields, build delete-confirmation dialogs, launch date-range updates and refresh jobs,
 * or forward to authentication and payment helpers. The three fields are read-only, so one
 * instance runs the same branch on every call.
 */
package dispatch

import actions.PointAction
import android.content.Context
import android.graphics.Matrix
import android.view.View
import androidx.lifecycle.viewModelScope
import core.KeyValue
import datetime.DateTimeValue
import datetime.DateValue
import datetime.TimeValue
import datetime.Zone
import dialogs.DialogConfig
import effects.DisposeHandle
import events.ToggleEvent
import app.models.Folder
import format.FieldsHolder
import foundation.CallbackAction
import foundation.InlineContentHolder
import foundation.LinkInteraction
import foundation.LinkScope
import foundation.PathShape
import foundation.PlaceholderMatcher
import foundation.StyledTextHolder
import functions.Func0
import functions.Func1
import gpx.XmlWriting
import graphics.LayerProperties
import graphics.PathWrapper
import input.FieldValue
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.DateTimeException
import java.time.Instant
import java.time.LocalDateTime
import java.util.Date
import java.util.Locale
import jobs.Task
import kotlin.jvm.internal.v_2
import layout.Placeable
import layout.PlacementScope
import lists.ListScope
import navigation.Navigator
import app.spay.vh_2
import okhttp3.internal.cache.DiskLruCache
import pointlist.DateRangeEdge
import pointlist.SetEndDateTask
import pointlist.SetStartDateTask
import refresh.RefreshState
import ru.obtavia.R
import ru.obtavia.app.ui.fragments.point.PointFragment
import ru.obtavia.app.ui.fragments.points.PointsFragment
import ru.obtavia.domain.models.Point
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm
import ru.evtatia.sdk.auth.email.confirm.presentation.EmailConfirmControllerKt
import ru.evtatia.sdk.auth.passport.PassportProfile
import ru.evtatia.sdk.auth.passport.presentation.PassportProfileControllerKt
import ru.evtatia.sdk.auth.password.enter.presentation.PasswordEnterControllerKt
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm
import ru.evtatia.sdk.auth.phone.confirm.presentation.PhoneConfirmControllerKt
import ru.evtatia.sdk.auth.phone.countries.presentation.`PhoneCountriesScreenKt$PhoneCountriesScreen$1`
import ru.evtatia.sdk.auth.phone.countries.presentation.PhoneCountriesUiState
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterControllerKt
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.account.`AccountNavHostKt$f`
import ru.evtatia.sdk.auth.select.presentation.SelectAccountControllerKt
import ru.evtatia.sdk.auth.socialAccounts.vkId.impl.VkIdInteractorImpl
import ru.evtatia.sdk.auth.socialAccounts.vkId.impl.VkIdViewModelFactoryImpl
import ru.evtatia.sdk.auth.ui.compose.ResendTimerButtonKt
import ru.evtatia.sdk.auth.utils.KeyboardObserverKt
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationScreenKt
import ru.evtatia.sdk.kassa.payments.model.i_2
import ru.evtatia.sdk.march.j
import ru.evtatia.sdk.march.k_2
import runtime.EffectScope
import runtime.MutableValue
import saveable.RegistryEntry
import saving.SaveableEntry
import saving.SaveableStore
import support.DateTimeRangeException
import support.Launcher
import support.Scope
import text.LayoutResult
import text.Link
import text.MutableRange
import text.Range
import text.StyledTextBuilder
import time.Moment
import time.MomentFactory
import transforms.RangeTransform
import unit.PackedOffset
import payment.PaymentClickListener
import views.ViewUtils

/** Single-argument callback; [kind] selects the behaviour, [first] and [second] hold its captured values. */
class ActionDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Func1 {

    /**
     * Gives kind 9, the point-deletion dialog, with the point first and the fragment second, the
     * order that branch casts them in.
     */
    constructor(fragment: PointFragment, point: Point) : this(
        kind = 9,
        first = point,
        second = fragment,
    )

    /**
     * Gives kind 5, link restyling; the scope argument is not stored, and only the range and
     * interaction are captured.
     */
    constructor(scope: LinkScope, range: Range, interaction: LinkInteraction) : this(
        kind = 5,
        first = range,
        second = interaction,
    )

    /**
     * A wrong kind-to-type pairing fails with ClassCastException at the first cast, before any
     * side effect of that branch runs; numbered branches that do their own work return Unit, and
     * delegating branches return what their target returns.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                // Writes one GPX waypoint
                val point = first as Point
                val format: DateFormat = second as SimpleDateFormat
                val serializer = value as XmlSerializer
                // The XML serializer accepts attributes only right after a start tag and before
                // any child content, so lat and lon must be written before the time element; the
                // caller is expected to have opened the waypoint tag already.
                XmlWriting.writeAttribute(serializer, "lat", point.latitude.toString())
                XmlWriting.writeAttribute(serializer, "lon", point.longitude.toString())
                XmlWriting.writeElement(serializer, "time", format.format(point.time))
                XmlWriting.writeElement(serializer, "name", point.name)
                XmlWriting.writeElement(serializer, "desc", point.description)
                // Locale.ROOT keeps the lowercasing independent of the device locale, for example
                // avoiding a dotless i under Turkish rules.
                XmlWriting.writeElement(serializer, "sym", point.symbol.lowercase(Locale.ROOT))
                serializer.startTag("", "extensions")
                XmlWriting.writeElement(serializer, "color", point.color.lowercase(Locale.ROOT))
                serializer.endTag("", "extensions")
                Unit
            }
            1 -> {
                val holder = first as RegistryEntry
                val scope = value as EffectScope
                // The captured value is added to the holder's registry on entry, and the returned
                // handle carries the same holder and value so it can act on that entry later.
                holder.registry.add(second)
                DisposeHandle(3, holder, second)
            }
            2 -> {
                val store = first as SaveableStore
                val entry = second as SaveableEntry
                val restored = value as Map<*, *>
                // Builds a new registry entry from the store, the restored map and the saveable
                // entry; nothing is added to the registry here.
                RegistryEntry(store, restored, entry)
            }
            3 -> {
                val current = first as FieldValue
                val onChange = second as Func1
                val updated = value as FieldValue
                // Uses equals, so an update that is structurally equal to the current value does
                // not invoke the change callback.
                if (current != updated) {
                    onChange.invoke(updated)
                }
                Unit
            }
            4 -> {
                val items = first as List<*>?
                val holder = second as InlineContentHolder
                val scope = value as PlacementScope
                // A null result means no placeholders matched, and nothing is placed.
                val matches = PlaceholderMatcher.match(items, holder.content)
                if (matches != null) {
                    val size = matches.size
                    for (i in 0 until size) {
                        val entry = matches[i] as KeyValue
                        val placeable = entry.key as Placeable
                        // The offset is a lazy supplier read only at placement time; a missing
                        // supplier places the child at packed offset 0.
                        val offset = entry.value as Func0?
                        PlacementScope.place(
                            scope,
                            placeable,
                            if (offset != null) (offset.invoke() as PackedOffset).packed else 0L,
                        )
                    }
                }
                Unit
            }
            5 -> {
                // Restyles every range of the text with the link's style for the current interaction flags
                val range = first as Range
                val state = (second as LinkInteraction).state
                val holder = value as StyledTextHolder
                val link = range.item as Link
                val baseStyle = link.styles()?.style
                // Bit 1 of the interaction flags selects the focus style, bit 2 the hover style
                // and bit 4 the press style; for flags 5, focus and press apply and hover is
                // skipped.
                val focused = if ((state.flags() and 1) != 0) link.styles()?.focusStyle else null
                var withFocus = focused
                if (baseStyle != null) {
                    // Styles are combined in the fixed order base, focus, hover, press, with each
                    // step merged onto the result of the previous one; when every piece is null,
                    // the final style is null.
                    withFocus = baseStyle.merge(withFocus)
                }
                val hovered = if ((state.flags() and 2) != 0) link.styles()?.hoverStyle else null
                var withHover = hovered
                if (withFocus != null) {
                    withHover = withFocus.merge(withHover)
                }
                val pressed = if ((state.flags() and 4) != 0) link.styles()?.pressStyle else null
                val finalStyle = if (withHover != null) withHover.merge(pressed) else pressed
                val ref = v_2()
                val text = holder.source
                // The transform applies the final style to each existing range of the source text.
                val transform = RangeTransform(ref, range, finalStyle, 10)
                val builder = StyledTextBuilder(text)
                val ranges = builder.ranges
                val size = ranges.size
                for (i in 0 until size) {
                    // Each range is read out as an immutable range, passed through the transform,
                    // and written back in place, so the builder keeps the same number of ranges in
                    // the same order.
                    val updated = transform.invoke((ranges[i] as MutableRange).toRange(Int.MIN_VALUE)) as Range
                    ranges[i] = MutableRange(updated.tag, updated.start, updated.end, updated.item)
                }
                // The rebuilt text replaces the holder's result only after every range has been
                // transformed.
                holder.result = builder.build()
                Unit
            }
            6 -> {
                // Clips the layer to the outline of the link's range
                val scope = first as LinkScope
                val range = second as Range
                val layer = value as LayerProperties
                val text = scope.text
                val layoutState = scope.layoutResult
                val currentLayout = layoutState.value as LayoutResult?
                val layoutText = currentLayout?.input?.text
                var pathHolder: PathWrapper? = null
                // Offsets are measured only when the current layout was produced for the same
                // text; otherwise the layout could be stale, no path is built, and the layer is
                // left unclipped.
                if (text == layoutText) {
                    val layout = layoutState.value as LayoutResult?
                    if (layout != null) {
                        val paragraphs = layout.paragraphs
                        // A null clamped range means the link lies outside the laid-out text, so
                        // no clip is set.
                        val clamped = LinkScope.clampRange(range, layout)
                        if (clamped != null) {
                            val end = clamped.end
                            val start = clamped.start
                            val holder = layout.pathForRange(start, end)
                            pathHolder = holder
                            val startBox = layout.boundingBox(start)
                            // The end offset is exclusive, so the last character of the range is
                            // at end - 1.
                            val lastIndex = end - 1
                            val endBox = layout.boundingBox(lastIndex)
                            // When the range sits on one line, the path's left edge is the smaller
                            // of the first and last character boxes; when it spans lines, it
                            // starts at x = 0 because later lines begin at the line start.
                            val left = if (paragraphs.lineForOffset(start) == paragraphs.lineForOffset(lastIndex)) {
                                Math.min(endBox.left, startBox.left)
                            } else {
                                0.0f
                            }
                            val top = startBox.top
                            // Packs (left, top) into one long and flips the sign of both halves
                            val offset = ((left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)) xor
                                (Long.MIN_VALUE or 0x80000000L)
                            // The matrix is created once per path holder and reused on later
                            // calls, so repeated clipping does not allocate.
                            val matrix = holder.matrix
                            if (matrix == null) {
                                holder.matrix = Matrix()
                            } else {
                                matrix.reset()
                            }
                            // Because both halves were negated, this translates the path by
                            // (-left, -top); for left 12 and top 30 it moves the path by (-12,
                            // -30), putting the range's top-left corner at the layer origin.
                            holder.matrix!!.setTranslate(
                                Float.fromBits((offset shr 32).toInt()),
                                Float.fromBits((offset and 0xffffffffL).toInt()),
                            )
                            holder.path.transform(holder.matrix!!)
                        }
                    }
                }
                // The clip shape is set only when a path was built above; otherwise the layer
                // properties are left unchanged.
                if (pathHolder != null) {
                    layer.setShape(PathShape(pathHolder))
                    layer.setClip(true)
                }
                Unit
            }
            7 -> {
                val headerItems = first as List<*>?
                val footerItems = second as List<*>?
                val scope = value as PlacementScope
                // Header entries store a ready packed offset and are placed at it directly, while
                // footer entries below store an optional supplier and fall back to offset 0.
                if (headerItems != null) {
                    val size = headerItems.size
                    for (i in 0 until size) {
                        val entry = headerItems[i] as KeyValue
                        PlacementScope.place(scope, entry.key as Placeable, (entry.value as PackedOffset).packed)
                    }
                }
                if (footerItems != null) {
                    val size = footerItems.size
                    for (i in 0 until size) {
                        val entry = footerItems[i] as KeyValue
                        val placeable = entry.key as Placeable
                        val offset = entry.value as Func0?
                        PlacementScope.place(
                            scope,
                            placeable,
                            if (offset != null) (offset.invoke() as PackedOffset).packed else 0L,
                        )
                    }
                }
                Unit
            }
            8 -> {
                val instant = first as Moment
                val zone = second as Zone
                val holder = value as FieldsHolder
                val fields = holder.contents
                val seconds = instant.epochSeconds
                // 315569520000 seconds make 10000 Gregorian years; the remainder stays in java.time's range
                val remainder = seconds % 315569520000L
                // The remainder keeps the original sign, because Kotlin's % follows the dividend;
                // for seconds -315569520010 the remainder is -10, and the division further on
                // gives -1, so the year field becomes 1969 - 10000 = -8031.
                val adjusted = MomentFactory.create(instant.nanos, remainder)
                val time: LocalDateTime = try {
                    val javaInstant = Instant.ofEpochSecond(adjusted.epochSeconds, adjusted.nanos.toLong())
                    val dateTime = LocalDateTime.ofInstant(javaInstant, zone.zoneId)
                    DateTimeValue(dateTime)
                    dateTime
                } catch (e: DateTimeException) {
                    // A remainder that is still outside java.time's range, or a zone failure, is
                    // rethrown as the project's range exception.
                    throw DateTimeRangeException(e)
                }
                val dateFields = fields.date
                dateFields.setDate(DateValue(time.toLocalDate()))
                val yearFields = dateFields.yearFields
                fields.time.setTime(TimeValue(time.toLocalTime()))
                fields.offset.setZone(zone)
                // The year is read from the date fields after they have been set, so it reflects
                // the reduced instant; for seconds 2 × 315569520000 + 5 it is 1970 before
                // correction and 21970 after.
                val year = yearFields.year!!
                // Adds back the whole 10000-year cycles removed above
                yearFields.year = year + (seconds / 315569520000L * 10000).toInt()
                Unit
            }
            9 -> {
                val fragment = second as PointFragment
                val point = first as Point
                val dialog = value as DialogConfig
                dialog.title = fragment.getString(R.string.dialog_title)
                // The point's name is passed as the format argument of the deletion message.
                dialog.setMessage(R.string.dialog_delete_point, point.name)
                dialog.confirmText = fragment.getString(R.string.dialog_delete_text)
                // Confirming runs the fragment's action with code 2; the dialog itself deletes
                // nothing.
                dialog.onConfirm = PointAction(fragment, 2)
                Unit
            }
            // Forwards the cache, the editor and the I/O failure unchanged and returns the
            // helper's result.
            10 -> DiskLruCache.Editor.a(
                first as DiskLruCache,
                second as DiskLruCache.Editor,
                value as IOException,
            )
            11 -> {
                val fragment = first as PointsFragment
                val folder = second as Folder
                val dialog = value as DialogConfig
                dialog.title = fragment.getString(R.string.dialog_title)
                dialog.setMessage(R.string.dialog_delete_folder, folder.name)
                dialog.confirmText = fragment.getString(R.string.dialog_delete_text)
                // Confirming runs a callback of kind 6 that captures the fragment and the folder
                // being deleted.
                dialog.onConfirm = CallbackAction(6, fragment, folder)
                Unit
            }
            12 -> {
                val edge = first as DateRangeEdge
                val fragment = second as PointsFragment
                // The argument is epoch milliseconds, turned into a Date before it reaches the
                // view model.
                val millis = value as Long
                // Only START sets the start date; any other edge sets the end date.
                if (edge == DateRangeEdge.START) {
                    val viewModel = fragment.viewModel()
                    val date = Date(millis)
                    // Both tasks run on the view model's coroutine scope, so they stop when that
                    // view model is cleared.
                    Launcher.launch(viewModel.viewModelScope, null, null, SetStartDateTask(viewModel, date, null), 3)
                } else {
                    val viewModel = fragment.viewModel()
                    val date = Date(millis)
                    Launcher.launch(viewModel.viewModelScope, null, null, SetEndDateTask(viewModel, date, null), 3)
                }
                Unit
            }
            // Kinds 13 to 26 only cast the captured values and the argument to the types their
            // target function takes and return whatever it returns; any behaviour belongs to that
            // function.
            13 -> EmailConfirmControllerKt.a(
                first as ResourceMapper,
                second as AuthRoute.EmailConfirm,
                value as EmailConfirm.State,
            )
            14 -> EmailConfirmControllerKt.m(
                first as j,
                second as AuthRoute.EmailConfirm,
                value as String,
            )
            15 -> PassportProfileControllerKt.A(
                first as ResourceMapper,
                second as ResultData,
                value as PassportProfile.State,
            )
            16 -> PasswordEnterControllerKt.c(
                first as j,
                second as AuthRoute.PasswordEnter,
                value as String,
            )
            17 -> PhoneConfirmControllerKt.f(
                first as ResourceMapper,
                second as AuthRoute.PhoneConfirm,
                value as PhoneConfirm.State,
            )
            18 -> PhoneConfirmControllerKt.i(
                first as j,
                second as AuthRoute.PhoneConfirm,
                value as String,
            )
            // The captured content state and callback are handed to the list builder together with
            // the list scope being filled.
            19 -> `PhoneCountriesScreenKt$PhoneCountriesScreen$1`.a(
                first as PhoneCountriesUiState.Content,
                second as Func1,
                value as ListScope,
            )
            20 -> PhoneEnterControllerKt.e(
                first as j,
                second as AuthRoute.PhoneEnter,
                value as String,
            )
            21 -> `AccountNavHostKt$f`.a(
                first as Navigator,
                second as AuthRoute.PassportProfile,
                value as String,
            )
            22 -> SelectAccountControllerKt.a(
                first as j,
                second as AuthRoute.SelectAccount,
                value as String,
            )
            23 -> VkIdViewModelFactoryImpl.a(
                first as VkIdInteractorImpl,
                second as VkIdViewModelFactoryImpl,
                value as k_2,
            )
            // Hands the mutable state holder, the formatter and the millisecond value to the
            // resend timer helper.
            24 -> ResendTimerButtonKt.c(
                first as MutableValue,
                second as SimpleDateFormat,
                value as Long,
            )
            25 -> KeyboardObserverKt.a(
                first as View,
                second as MutableValue,
                value as EffectScope,
            )
            26 -> WaitConfirmationScreenKt.b(
                first as Context,
                second as MutableValue,
                value as Long,
            )
            27 -> {
                val task = first as Task
                val callback = second as Func0
                val cause = value as Throwable?
                if (!task.isCompleted()) {
                    callback.invoke()
                }
                Unit
            }
            28 -> {
                val scope = first as Scope
                val state = second as RefreshState
                val event = value as ToggleEvent
                // A refresh job is launched only when the toggle turns on; an off event does
                // nothing.
                if (event.isOn()) {
                    Launcher.launch(scope, null, null, vh_2(state, null, 29), 3)
                }
                Unit
            }
            else -> {
                // Reached by every kind outside 0 to 28, not only by one reserved value.
                val screen = first as ru.evtatia.sdk.kassa.payments.contract.m_2
                val paymentOption = second as i_2
                val requestKey = value as String
                // The control reached through the screen is enabled and given a click listener
                // that captures the screen, the payment option and the request key.
                screen.o().k.setEnabled(true)
                screen.o().k.setOnClickListener(PaymentClickListener(screen, paymentOption, requestKey, 3))
                val view = screen.view
                // The keyboard is hidden only when the screen still has a view; with no view the
                // step is skipped.
                if (view != null) {
                    ViewUtils.hideKeyboard(view)
                }
                Unit
            }
        }
    }
}
