/*
 * Routes a single callback entry point to one of many unrelated behaviours, chosen by the kind
 * value fixed at construction. invoke casts its argument, and the inherited receiver, to the types
 * that the kind expects. Branches that only cause side effects return Unit, and the others return
 * a computed value or null. Kind 15 calls refreshState, which checks the session settings and then
 * either reports a message through StateHolder.report or marks the entry active and launches a
 * RefreshJob on the main dispatcher. Several branches build message text from a byte array with
 * the same keep-one, skip-a-step loop.
 */
package app.callbacks

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.KeyCharacterMap
import android.view.View
import android.widget.FrameLayout
import android.widget.ViewAnimator
import app.actions.ActionDispatcher
import bundles.Bundles
import checks.Logger
import codec.CharCodec
import composables.ContentLambda
import app.ui.contextmenu.ContextMenuAnchorNode
import app.ui.contextmenu.ContextMenuPositioner
import continuations.Continuation2
import continuations.EmptyContext
import core.Pair
import core.Unit
import app.tasks.CoroutineLauncher
import coroutines.ErrorSink
import decimal.DecimalFraction
import dispatch.Dispatchers
import editing.FieldValue
import editing.Text
import editor.Holder
import errors.Errors
import fields.Accessor
import fields.AnyCondition
import fields.Condition
import formats.EnumFormat
import functions.Callback
import geometry.PackedVelocity
import holders.ListenerHolder
import app.session.host.ContentHost
import app.session.host.DefaultStyles
import images.ImageLoader
import images.ImageRequest
import input.InputHandler
import input.ScreenAction
import app.coroutines4.CoroutineSingletons
import items.Item
import jobs.RefreshJob
import keys.KeyUtil
import keys.KeyWrapper
import kotlin.jvm.internal.Ref
import lists.Wrap
import locals.LocalValues
import app.map.GoogleMapView
import app.spay.SpayStub
import app.map.overlay.MarkerIcon
import placeholders.BlankTiles
import platform.ViewStrategies
import ranges.TextRanges
import app.uiutil.DataConverter
import ru.obtavia.R
import app.actions2.ActionCoroutine
import ru.fp.sdk.corext.BasicTarget
import ru.fp.sdk.corext.CoroutineScopeHolder
import ru.fp.sdk.corext.DefaultTarget
import ru.fp.sdk.corext.Empty
import ru.fp.sdk.corext.EncodedTarget
import ru.fp.sdk.corext.EntryHolder
import ru.fp.sdk.corext.FilterState
import ru.fp.sdk.corext.OutputTarget
import ru.fp.sdk.corext.SessionManager2
import ru.fp.sdk.corext.SessionState
import ru.fp.sdk.corext.SessionStates
import ru.fp.sdk.corext.Settings
import ru.fp.sdk.corext.SimpleTarget
import ru.fp.sdk.corext.StateHolder
import app.spay.SuspendBody
import ru.fp.sdk.corext.global.Capability
import ru.fp.sdk.corext.global.Format
import ru.fp.sdk.corext.global.GlobalState
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.EvtaTiaAuth
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters
import ru.evtatia.sdk.kassa.payments.model.LinkedCard
import ru.evtatia.sdk.kassa.payments.ui.ContextExtensionsKt
import ru.evtatia.sdk.kassa.payments.ui.DialogTopBar
import ru.evtatia.sdk.kassa.payments.ui.MainDialogFragment
import ru.evtatia.sdk.kassa.payments.ui.SharedElementTransitionUtilsKt
import ru.evtatia.sdk.kassa.payments.ui.color.PaletteKt
import ru.evtatia.sdk.kassa.payments.ui.compose.FragmentComposeViewKt
import ru.evtatia.sdk.yoopinning.CertRepositoryImpl
import app.models.MapScheme
import spay.sdk.SPaySdkApp
import spay.sdk.api.SPayMethod
import spay.sdk.api.model.SPaymentRequest
import strings.CharsetHolder
import strings.StringUtils
import tiles.MapSource
import tiles.TileSource
import util.CollectionUtils
import java.util.Objects

/**
 * Each instance serves exactly one kind, and that kind decides how invoke casts both its argument
 * and the receiver. If the receiver passed to the superclass constructor does not match the kind's
 * expected type, the branch throws ClassCastException on its first cast.
 */
class DispatchAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    @JvmField val kind: Int
) : kotlin.jvm.internal.j(arity, flags, owner, receiver, name, signature), Callback {

    /**
     * Handles kind 15: it decides whether a refresh may start from the current settings and global
     * state. It returns Unit in every normal case and null only when an unrecognised target type
     * reaches Logger.unreachable and that call returns.
     */
    private fun refreshState(o: Any?): Any? {
        val z7 = o as SuspendBody
        val receiver = this.receiver as ActionCoroutine
        // The settings come from the config held by the argument's filter state, so every check
        // below reads this one snapshot.
        val value = (z7.filterState.value as FilterState).config.value as Settings
        val a2 = receiver.components
        // The global state is read from the store behind the component state holder, not from the
        // entry holder that is updated at the end of this method.
        val value1 = (a2.stateHolder.value as StateHolder).store.state.value as GlobalState
        val active = GlobalState.ACTIVE
        // When the state is already ACTIVE, the method only reports a description of that state
        // and launches nothing.
        if (value1 == active) {
            StateHolder.report(StateHolder.describe(value1))
        } else {
            (a2.stateHolder.value as StateHolder)
            val a3 = value.primaryId
            val d1 = value.capabilities
            // i1 acts as a flag: 1 lets the refresh start below, and 0 means a message was
            // reported and the method stops.
            val i1: Int
            // A blank primary id is the first reason to refuse, and it is checked before the
            // secondary id or any targets are looked at.
            if (StringUtils.isBlank(a3)) {
                val bs = byteArrayOf(99, -24, -16, 2, 117, 65, 78, 14, 115, -123, -80, 116, -57, -17, 111, 8, 91, 32, 109, 117,
                        -126, -88, -44, 101, 57, 44, 126, 114, 4, -38, -64, -15, 32, 91, -128, 105, 105, 121, -25, -7,
                        -83, 100, 101, -31, -26, 34, 32, -105, -9, 41, 105, -85, 55, 115, 79, 46, 41, 32, -16, -36, -42,
                        98, -14, -109, 108, -117, -90, 99, -108, 97, -46, -106, 17, 110, 31, -86, -93, 107, -11, -86,
                        11)
                val integers = arrayOf(3, 3, 2, 2, 3, 4, 3, 4, 3, 4, 4, 3, 2, 3, 3, 2, 4, 3, 3, 3)
                // The step list is read in order, one entry per kept byte, and the index i3 tracks
                // how many steps have been used.
                val list = Wrap.asList(integers)
                val list1 = ArrayList<Byte>()
                var i2 = 0
                var i3 = 0
                // Keeps one byte, then skips the number of filler bytes given by the step list
                while (i2 < 81) {
                    // appendByte returns the new position, and the step added next counts the
                    // filler bytes passed over after each kept one. Once all steps are used, only
                    // appendByte moves the index forward.
                    i2 = CharCodec.appendByte(bs[i2], list1, i2, 1)
                    if (i3 < list.size) {
                        i2 += (list[i3] as Number).toInt()
                        i3++
                    }
                }
                // The collected bytes are turned into a String with the default charset and
                // reported. The same pattern repeats in each refusal branch below.
                StateHolder.report(String(CollectionUtils.toByteArray(list1), CharsetHolder.DEFAULT))
                i1 = 0
            } else if (!StringUtils.isBlank(value.secondaryId)) {
                // The loop searches for any target that requests the encrypted format. i2 becomes
                // 1 on the first match and 0 when the targets run out, including when the list is
                // empty.
                val iterator = value.targets.iterator()
                var i2: Int
                while (true) {
                    if (!iterator.hasNext()) {
                        i2 = 0
                        break
                    }
                    val xk1 = iterator.next() as OutputTarget
                    val contains: Boolean
                    // Only an EncodedTarget can carry formats. For it, the result depends on
                    // whether FORMAT_ENCRYPTED is in its format set.
                    if (xk1 is EncodedTarget) {
                        contains = xk1.formats.contains(Format.FORMAT_ENCRYPTED)
                    } else {
                        // BasicTarget, SimpleTarget and DefaultTarget never count as encrypted.
                        // Any other OutputTarget subtype reaches Logger.unreachable and leaves the
                        // whole method with null.
                        if (!(xk1 is BasicTarget || xk1 is SimpleTarget) && xk1 !is DefaultTarget) {
                            Logger.unreachable()
                            return null
                        }
                        contains = false
                    }
                    if (contains) {
                        i2 = 1
                        break
                    }
                }
                // Finding an encrypted target refuses the refresh with a report, even though both
                // ids are present.
                if (i2 != 0) {
                    val bs = byteArrayOf(111, 42, 109, -92, 110, 116, -25, 17, -113, 101, -4, -81, 13, -27, 32, -40, -14, 106,
                            -52, 111, -7, -5, 37, -58, 114, 24, 114, -90, 32, 87, 5, 74, 109, 121, 44, 106, 97, -101,
                            86, 110, 105, -115, 121, -97, 87, 32, -111, -90, 97, -69, 30, 116, -102, -6, 64, 116, 34,
                            116, 114, -10, -73, 105, 32, 118, -118, -37, 98, -10, 34, -105, 117, 119, 26, -86, 116, -27,
                            5, 84, 22, 101, -122, 106, 119, 103, 115, -24, 14, 32, -82, -8, -18, 114, -115, -112, 124,
                            101, 6, -50, 109, 113, 127, -19, 117, -78, 63, 119, 105, -75, 79, 114, 120, -71, -26, 6,
                            101, 124, -45, 113, 37, 32, 70, 71, -50, 101, 81, -73, 18, 32, 110, -99, 101, -69, 99, -55,
                            33, 13, 53, 114, -44, 68, 121, 126, 30, 112, -90, -84, 116, 76, -61, 85, 6, 105, 121, 73,
                            -127, 111, -94, -1, -119, 110, 21, -34, 9, 102, 44, 91, -19, 32, 98, 117, 116, 32, 110, 111,
                            32, 112, 117, 98, 108, 105, 99, 32, 107, 101, 121, 32, 105, 115, 32, 115, 101, 116)
                    val integers = arrayOf(3, 4, 4, 4, 4, 3, 3, 3, 2, 2, 2, 2, 2, 3, 2, 2, 4, 3, 3, 4, 4, 2, 3, 3, 3, 2,
                            3, 2, 4, 4, 3, 4, 3, 4, 2, 2, 2, 4, 3, 3, 4, 2)
                    val list = Wrap.asList(integers)
                    val list1 = ArrayList<Byte>()
                    var i3 = 0
                    var i4 = 0
                    while (i3 < 192) {
                        i3 = CharCodec.appendByte(bs[i3], list1, i3, 1)
                        if (i4 < list.size) {
                            i3 += (list[i4] as Number).toInt()
                            i4++
                        }
                    }
                    StateHolder.report(String(CollectionUtils.toByteArray(list1), CharsetHolder.DEFAULT))
                    i1 = 0
                } else {
                    // Any element at all in the extensions collection throws through
                    // CharCodec.unexpected, so the refresh can continue only with no extensions.
                    val iterator1 = value.extensions.iterator()
                    if (iterator1.hasNext()) {
                        throw CharCodec.unexpected(iterator1)
                    }
                    // Both call capabilities are read from the capability set captured from the
                    // settings at the start.
                    val contains = d1.contains(Capability.CallBroadcastCapability)
                    val contains1 = d1.contains(Capability.CallScreeningCapability)
                    // The refresh may start when neither capability is requested, or when a
                    // callHandler is present. Requesting either capability without a handler gets
                    // a report instead.
                    if (!contains && !contains1 || value.callHandler != null) {
                        i1 = 1
                    } else {
                        val bs = byteArrayOf(67, 52, -35, 97, -26, 66, 48, 49, 108, 67, 105, 97, 13, 108, 38, -80, 32, 40, 29,
                                82, 17, 99, -71, -110, 111, -1, -112, 112, 110, 119, 94, 76, -33, 102, 55, -30, 53, 92,
                                105, -100, 84, 103, 2, -27, 32, -15, -91, 18, -93, 105, -95, 74, 115, -75, 44, 60, 32,
                                37, -14, 114, -28, 65, 101, -61, -67, 113, 37, 21, 1, -25, 117, 41, 89, 25, 105, 117,
                                11, 114, 101, -46, 37, -33, 101, 27, 74, 122, 48, 100, -50, -69, 101, 32, -81, 30, 102,
                                -106, -124, -39, 104, 111, -24, -10, -18, 114, 0, -77, -75, 32, -6, 99, -26, -34, 67,
                                -6, 15, -96, 97, 77, 60, 108, -74, 115, -27, 44, 108, 28, -101, 66, 19, 54, 80, 114,
                                -95, 26, 93, -21, 111, -72, 104, 97, -96, -113, 100, 109, -108, 73, 99, -26, -44, 97,
                                41, -34, 35, 110, 115, -10, -9, 11, 11, 116, 65, 17, -53, 67, -128, 103, 97, -58, 61,
                                23, 97, 112, -51, -74, 55, 97, 9, 82, 98, 74, 20, -98, -17, 105, 93, 75, -26, 108, 85,
                                125, 105, -80, 73, -31, -7, 116, -91, -53, 113, 121, 32, 111, 114, 32, 67, 97, 108, 108,
                                83, 99, 114, 101, 101, 110, 105, 110, 103, 67, 97, 112, 97, 98, 105, 108, 105, 116, 121)
                        val integers = arrayOf(2, 4, 4, 2, 4, 2, 3, 4, 4, 2, 2, 4, 2, 3, 2, 2, 2, 4, 3, 2, 4, 4, 3, 2,
                                4, 3, 3, 4, 3, 2, 4, 2, 3, 4, 2, 2, 3, 2, 4, 4, 3, 2, 4, 3, 2, 4, 3, 2, 4, 3)
                        val list = Wrap.asList(integers)
                        val list1 = ArrayList<Byte>()
                        var i3 = 0
                        var i4 = 0
                        while (i3 < 227) {
                            i3 = CharCodec.appendByte(bs[i3], list1, i3, 1)
                            if (i4 < list.size) {
                                i3 += (list[i4] as Number).toInt()
                                i4++
                            }
                        }
                        StateHolder.report(String(CollectionUtils.toByteArray(list1), CharsetHolder.DEFAULT))
                        i1 = 0
                    }
                }
            } else {
                // Reached when the secondary id is blank. This is the last refusal case, and it
                // reports a message and starts nothing.
                val bs = byteArrayOf(116, -108, -112, 29, -11, 97, 30, -39, 114, -108, 8, 119, 103, -87, -124, 47, -97, 101, 29,
                        -68, 116, -57, 117, 32, -80, -72, 117, 97, -31, -126, 114, 101, 60, -48, 108, 51, -46, 0, -44,
                        32, -6, -122, -9, 105, 30, -94, 62, 127, 115, -43, -59, 10, 32, -8, -24, 98, -125, 104, 17, 26,
                        108, 65, 92, -19, 44, 97, -30, -82, -47, 110, -98, -45, 107, 48, 78, 100, -100)
                val integers = arrayOf(4, 2, 3, 4, 2, 2, 2, 3, 3, 4, 3, 4, 3, 2, 4, 4, 3, 2, 4)
                val list = Wrap.asList(integers)
                val list1 = ArrayList<Byte>()
                var i2 = 0
                var i3 = 0
                while (i2 < 77) {
                    i2 = CharCodec.appendByte(bs[i2], list1, i2, 1)
                    if (i3 < list.size) {
                        i2 += (list[i3] as Number).toInt()
                        i3++
                    }
                }
                StateHolder.report(String(CollectionUtils.toByteArray(list1), CharsetHolder.DEFAULT))
                i1 = 0
            }
            // Only the path with no extensions and acceptable capabilities sets i1 to 1. Every
            // report path leaves it at 0, so this block runs once per accepted call.
            if (i1 != 0) {
                val value2 = a2.entryHolder.value as EntryHolder
                val a4 = value2.status
                // The status is set to ACTIVE and the phase reset to Empty before the job is
                // launched, so the job starts with these values already in place.
                a4.update(null, active)
                val c5 = value2.phase
                c5.update(null, Empty)
                val value3 = receiver.scopeHolder.value as CoroutineScopeHolder
                val o = RefreshJob(receiver, z7, null, 18)
                // The RefreshJob captures the receiver and the original argument and runs on the
                // main dispatcher inside the receiver's scope holder.
                CoroutineLauncher.launch(value3, Dispatchers.main, null, o, 2)
            }
        }
        // Unit is returned both after a refusal and after a launch, so a caller cannot tell these
        // outcomes apart from the return value.
        return Unit
    }

    /**
     * Selects the behaviour by kind. Each branch casts o3 to its own type, so passing an argument
     * of the wrong type throws ClassCastException.
     */
    override fun invoke(o3: Any?): Any? {
        val f1 = kind
        // z is set only in kind 20, from the readiness check. Every other kind reads it as false.
        var z = false
        var fragment: MainDialogFragment? = null
        // o4 stays null on paths that end after Logger.unreachable or a failed precondition, and
        // those paths return it as null.
        var o4: Any? = null
        // a2 holds Unit, which the side-effect branches return.
        val a2: Any? = Unit
        when (f1) {
            0 -> {
                val booleanValue = o3 as Boolean
                val receiver = this.receiver as Stateful
                val y = receiver.pendingItems
                // True activates the receiver. False cancels out the pending items and then
                // deactivates.
                if (booleanValue) {
                    receiver.activate()
                } else {
                    // Tasks are launched for the pending items only while a session exists.
                    // Without one, the items are simply dropped.
                    if (receiver.session != null) {
                        val c2 = y.elements
                        val a3 = y.metadata
                        // The metadata words are scanned from index 0 up to size minus 2. When the
                        // array holds fewer than two words, i1 is negative and no slot is visited.
                        val i1 = a3.size - 2
                        if (i1 >= 0) {
                            var i2 = 0
                            // Visits every occupied slot of the set's metadata groups
                            while (true) {
                                var l2 = a3[i2]
                                // The mask sets the high bit of each of the 8 bytes. The test
                                // finds a group that has at least one full slot, so groups made
                                // only of empty or deleted slots are skipped whole.
                                if ((l2.inv() shl 7 and l2 and -9187201950435737472L) != -9187201950435737472L) {
                                    // Every group yields 8 slots except the last. For i2 below i1,
                                    // (i2 - i1).inv() is non-negative and the shift gives 0. At i2
                                    // == i1 it is -1, the shift gives 1 and only 7 slots are read.
                                    // For example, with four metadata words i1 is 2, so groups 0
                                    // and 1 read 8 slots and group 2 reads 7.
                                    val i3 = 8 - ((i2 - i1).inv() ushr 31)
                                    for (i4 in 0 until i3) {
                                        // A control byte below 128 has its high bit clear, which
                                        // marks a full slot. The item sits at elements index i2*8
                                        // + i4, so in group 1 slot 3 is index 11.
                                        if ((0xffL and l2) < 128L) {
                                            val k = c2[(i2 shl 3) + i4] as Item
                                            CoroutineLauncher.launch(receiver.scope(), null, null, ItemTask(receiver, k, null, 0), 3)
                                        }
                                        // Shifting right by 8 moves the next slot's control byte
                                        // into the low byte for the next pass.
                                        l2 = l2 shr 8
                                    }
                                    // A count other than 8 occurs only on the last group, so the
                                    // scan ends there.
                                    if (i3 != 8) {
                                        break
                                    }
                                }
                                if (i2 == i1) {
                                    break
                                }
                                i2++
                            }
                        }
                    }
                    // The set is cleared after the tasks are launched, and each task has already
                    // been given its own item reference. The clear runs even when no session
                    // exists.
                    y.clear()
                    receiver.deactivate()
                }
                return a2
            }
            1 -> {
                val e1 = o3 as Throwable
                (this.receiver as ErrorSink).onError(e1)
                return a2
            }
            2 -> {
                val i1 = o3 as MarkerIcon
                // Kind 2 returns whatever icon the map view produces for the marker.
                return (this.receiver as GoogleMapView).getIcon2(i1)
            }
            3 -> {
                val g2 = o3 as MapScheme
                (this.receiver as MapSource)
                val ordinal = g2.ordinal
                // The scheme's ordinal picks the tile source. Ordinal 0 builds a TileSource named
                // by the scheme's string form with one host. Ordinal 1 uses BlankTiles, and
                // ordinals 2 to 5 ask MapSource.layer for the one-letter layer codes m, s, t and
                // y.
                o4 = when (ordinal) {
                    0 -> {
                        val s1 = g2.toString()
                        val ss = arrayOf("https://tiles.api-maps.yandex.ru")
                        TileSource(s1, 0, 20, 256, "", ss, 0, 2)
                    }
                    1 -> BlankTiles
                    2 -> MapSource.layer(g2, "m")
                    3 -> MapSource.layer(g2, "s")
                    4 -> MapSource.layer(g2, "t")
                    5 -> MapSource.layer(g2, "y")
                    else -> {
                        // Any ordinal beyond 5 reports an unreachable case, and the branch returns
                        // o4, which is still null.
                        Logger.unreachable()
                        o4
                    }
                }
                return o4
            }
            4 -> {
                // Kind 4 handles a key event and returns true when it consumed the event.
                val a3 = (o3 as KeyWrapper).nativeEvent
                val receiver = this.receiver as InputHandler
                val f2 = receiver.pendingState
                val d1 = receiver.editable
                val a_: Text?
                if (a3.action == 0 && !Character.isISOControl(a3.unicodeChar)) {
                    val i1 = receiver.deadKeys
                    val unicodeChar = a3.unicodeChar
                    val integer: Int?
                    if ((0x80000000.toInt() and unicodeChar) != 0) {
                        i1.pendingDeadChar = unicodeChar and 0x7fffffff
                        integer = null
                    } else {
                        // A stored dead key is always cleared on the next printable press.
                        // getDeadChar combines it with the new character, and a result of 0 means
                        // no combination exists, so the plain character is used. For example, a
                        // stored acute accent followed by e yields é.
                        val a4 = i1.pendingDeadChar
                        if (a4 != null) {
                            i1.pendingDeadChar = null
                            val deadChar = KeyCharacterMap.getDeadChar(a4, unicodeChar)
                            var integer1: Int? = deadChar
                            if (deadChar == 0) {
                                integer1 = null
                            }
                            integer = integer1 ?: unicodeChar
                        } else {
                            integer = unicodeChar
                        }
                    }
                    a_ = if (integer != null) {
                        // The chosen code point is appended with appendCodePoint, so characters
                        // outside the basic plane become a surrogate pair in one string.
                        Text(StringBuilder().appendCodePoint(integer).toString(), 1)
                    } else {
                        null
                    }
                } else {
                    a_ = null
                }
                val z1: Boolean
                if (a_ != null) {
                    // Text is applied only when the field is editable, and then the pending state
                    // is cleared. On a read-only field the key is reported as not consumed.
                    if (d1) {
                        receiver.applyCommands(Wrap.listOf(a_))
                        f2.pending = null
                        z1 = true
                    } else {
                        z1 = false
                    }
                } else if (KeyUtil.typeOf(a3) == 2) {
                    val s0 = receiver.keyMapping.map(a3)
                    // A mapped command that modifies text is skipped on a read-only field.
                    // Commands that do not modify text, such as selection moves, still run.
                    if (s0 != null && (!s0.modifiesText || d1)) {
                        // The flag starts as true and is passed into the dispatcher, which may
                        // change it. Its final value becomes the result of the branch.
                        val v = Ref.BooleanRef()
                        v.element = true
                        val g = ActionDispatcher(s0, receiver, v, 12)
                        val c2 = receiver.fieldValue
                        val g1 = receiver.mapping
                        val x1 = receiver.layout.current()
                        // The Holder gets a working copy of the field value, the mapping, the
                        // current layout and the pending state. The dispatcher applies the command
                        // to this holder.
                        val h0 = Holder(c2, g1, x1, f2)
                        g.invoke(h0)
                        // onValueChange fires only when the selection or the text actually differs
                        // from the field value, so a command that changes nothing produces no
                        // update.
                        if (!TextRanges.equal(h0.selection, c2.selection) || h0.text != c2.text) {
                            val k = receiver.onValueChange
                            val f3 = h0.selection
                            // The new value is a copy of the old field value with only the text
                            // and selection replaced.
                            k.invoke(FieldValue.copy(c2, h0.text, f3, 4))
                        }
                        // When an input session exists, it is flagged as changed after every
                        // dispatched command, whether or not the value changed.
                        val h1 = receiver.inputSession
                        if (h1 != null) {
                            h1.changed = true
                        }
                        z1 = v.element
                    } else {
                        z1 = false
                    }
                } else {
                    z1 = false
                }
                return z1
            }
            // Kinds 5, 10 and 11 read through the same accessor and differ only in the cast
            // applied to the result.
            5 -> return (this.receiver as Accessor).read(o3) as DecimalFraction?
            6 -> {
                val receiver = this.receiver as EnumFormat
                val a3 = receiver.field
                // The stored value is read as an integer and offset by the field's offset to index
                // the names list. For example, with offset 1, a stored value of 3 looks up
                // names[2].
                val intValue = (a3.accessor.read(o3) as Number).toInt()
                val b1 = receiver.names
                // When no name is found at that index, the branch returns a message built from the
                // raw value and the field name instead of throwing.
                val s1 = CollectionUtils.getOrNull(intValue - a3.offset, b1) as String?
                return s1 ?: (ru.evtatia.sdk.auth.api.account.model.c_2.o(ru.evtatia.sdk.auth.api.account.model.c_2.p(intValue, "The value ", " of "), a3.name, " does not have a corresponding string representation"))
            }
            // Kind 7 returns the accessor lookup's entry for the argument.
            7 -> return (this.receiver as Accessor).lookup.get(o3)
            // Kind 8 returns the result of the condition's test on the argument.
            8 -> return (this.receiver as Condition).test(o3)
            9 -> {
                (this.receiver as AnyCondition)
                // Kind 9 accepts every argument without inspecting it.
                return true
            }
            // The value is cast to a nullable Int, so a null stored value passes through
            // unchanged.
            10 -> return (this.receiver as Accessor).read(o3) as Int?
            11 -> return (this.receiver as Accessor).read(o3) as Int?
            12 -> {
                val a3 = (o3 as PackedVelocity).packed
                val receiver = this.receiver as ContextMenuAnchorNode
                // The content host is read from the receiver's local values. When there is none,
                // the packed velocity is ignored and nothing is launched.
                val f = LocalValues.current(receiver, DefaultStyles.LOCAL) as ContentHost?
                if (f != null) {
                    val d = ContextMenuPositioner(receiver, a3)
                    // A positioner built from the receiver and the packed value is handed,
                    // together with the host, to a task launched in the receiver's scope.
                    CoroutineLauncher.launch(receiver.scope(), null, null, SpayStub(receiver, f, d, null, 15), 3)
                }
                return a2
            }
            13 -> {
                val l = o3 as Callback
                (this.receiver as ListenerHolder).listeners.add(l)
                return a2
            }
            14 -> {
                val c_ = o3 as Continuation2
                val receiver = this.receiver as SessionManager2
                // Kind 14 is a suspending step. It first passes one fixed message to
                // handleMessage, then sends a second message made of another fixed prefix and the
                // described session state.
                val bs = byteArrayOf(116, -56, -66, 104, -4, 54, 95, 101, -18, 22, 2, -29, 114, -86, -10, 101, -60, 66, 79,
                        49, 32, -4, -14, -106, -110, 97, -33, 113, 64, -105, 114, -61, -93, -39, -10, 101, 68, 72,
                        -13, 32, -81, 99, 54, -12, 110, -5, 60, 111, 65, -30, -77, -89, 32, -7, 64, -106, 65, 108,
                        -124, -87, 58, 111, -76, -51, 112, 103, -67, -99, -85, 115, 31, -104, 32, -125, 74, -112,
                        101, 102, 91, -122, 111, -77, 14, 114, 60, -95, 32, -124, -82, -36, 116, -65, 19, 111, 98,
                        -60, 111, 16, 5, 45, 65, 32, -70, 68, -20, -115, 108, -77, 68, 111, 113, -49, 83, -75, 110,
                        -104, -12, -33, 103, -108, -62, -108, 32, -65, -38, 127, -122, 112, 12, 85, -33, -30, 101,
                        27, 119, 114, -13, -17, 105, 45, 105, 120, 111, 10, 88, -11, 100, 102, 97, 2, -67, 44, 8,
                        127, -66, 98, 32, 73, -92, 115, 10, 37, 90, 101, -101, 113, 35, 31, 110, 120, -9, -56, -30,
                        100, -104, 20, 115, 32, -62, -112, -73, 113, 115, -110, -9, -30, 18, 101, 12, -19, 114, 118,
                        105, 99, 101, 32, 109, 101, 115, 115, 97, 103, 101, 32, 116, 111, 32, 117, 112, 100, 97,
                        116, 101, 32, 108, 111, 103, 32, 108, 101, 118, 101, 108)
                val integers = arrayOf(2, 3, 4, 2, 4, 4, 4, 4, 3, 4, 2, 4, 4, 3, 3, 3, 2, 4, 2, 2, 2, 3, 2, 2, 4, 4, 2, 4, 3, 3, 4, 4, 2, 2, 3, 3, 4, 4, 2, 3, 4, 4, 3, 4, 4, 2)
                val list = Wrap.asList(integers)
                val list1 = ArrayList<Byte>()
                var i1 = 0
                var i2 = 0
                while (i1 < 223) {
                    i1 = CharCodec.appendByte(bs[i1], list1, i1, 1)
                    if (i2 < list.size) {
                        i1 += (list[i2] as Number).toInt()
                        i2++
                    }
                }
                // The kept bytes become the first message, using the default charset.
                val bs1 = CollectionUtils.toByteArray(list1)
                val a3 = CharsetHolder.DEFAULT
                receiver.handleMessage(String(bs1, a3))
                // The builder starts empty, so the sent text is the second fixed prefix followed
                // directly by the session state description.
                val builder = StringBuilder()
                val bs2 = byteArrayOf(67, 54, 12, 111, 11, -25, 38, 110, 78, -106, 15, 112, 116, 111, 20, -104, -95, 105,
                        78, 46, 111, 110, -30, 75, 102, 117, -105, 73, 10, 101, -102, 102, 95, 68, 32, -49, -84,
                        -26, 119, 90, -125, 17, 105, 123, -66, -84, -54, 116, -74, -28, -62, -115, 104, 45, 47, 43,
                        -107, 32, -102, 11, -56, 90, 108, 68, 20, -123, 94, 101, -40, 54, -66, 9, 118, -45, 83, 101,
                        21, 15, -45, 108, 108, 80, 23, -122, 32, -5, 102)
                val integers1 = arrayOf(2, 3, 4, 4, 3, 3, 3, 4, 3, 3, 4, 4, 4, 4, 4, 4, 2, 3, 4, 2)
                val list2 = Wrap.asList(integers1)
                val list3 = ArrayList<Byte>()
                var i3 = 0
                var i4 = 0
                while (i3 < 87) {
                    i3 = CharCodec.appendByte(bs2[i3], list3, i3, 1)
                    if (i4 < list2.size) {
                        i3 += (list2[i4] as Number).toInt()
                        i4++
                    }
                }
                val bs3 = CollectionUtils.toByteArray(list3)
                val a4 = CharsetHolder.DEFAULT
                // sendMessage receives the continuation, so it may suspend this call.
                val o5 = receiver.sendMessage(builder.append(String(bs3, a4)).append(SessionStates.describe(receiver.state.value as SessionState)).toString(), c_)
                // When sendMessage suspends, the suspension marker is passed up so the caller
                // suspends too. Otherwise the step finishes with Unit.
                return if (o5 == CoroutineSingletons.COROUTINE_SUSPENDED) o5 else a2
            }
            // Kind 15 delegates to refreshState, which holds its own rules.
            15 -> return refreshState(o3)
            16 -> {
                val s1 = o3 as String
                (this.receiver as SessionManager2).handleMessage(s1)
                return a2
            }
            17 -> {
                val s1 = o3 as String
                (this.receiver as SessionManager2).handleMessage(s1)
                return a2
            }
            18 -> {
                val intValue = (o3 as Number).toInt()
                // Kind 18 returns the animator child at the given index. An index outside the
                // children gives null instead of an exception.
                return (this.receiver as ViewAnimator).getChildAt(intValue)
            }
            19 -> {
                val g0 = o3 as ru.evtatia.sdk.kassa.payments.confirmation.sberpay.g0_2
                val receiver = this.receiver as ru.evtatia.sdk.kassa.payments.confirmation.sberpay.b_2
                // On phones the screen change is animated inside the receiver's container. On
                // tablets the action runs at once with no transition.
                val tablet = ContextExtensionsKt.isTablet(receiver)
                val k = ScreenAction(26, g0, receiver)
                if (!tablet) {
                    SharedElementTransitionUtilsKt.changeViewWithAnimation(receiver, (receiver.o().b as FrameLayout), k)
                } else {
                    k.invoke()
                }
                return a2
            }
            20 -> {
                val d0 = o3 as ru.evtatia.sdk.kassa.payments.confirmation.sberpay.d0_2
                val receiver = this.receiver as ru.evtatia.sdk.kassa.payments.confirmation.sberpay.b_2
                // The c0_2 variant starts a payment, the b0_2 variant closes the parent dialog,
                // and any other variant reports an unreachable case and returns null.
                if (d0 is ru.evtatia.sdk.kassa.payments.confirmation.sberpay.c0_2) {
                    val a3 = d0.a
                    val b1 = d0.b
                    val c4 = d0.c
                    val d1 = d0.d
                    val applicationContext = receiver.requireContext().applicationContext
                    // The readiness check runs only when the static flag is set. runBlocking
                    // blocks the calling thread until it yields a Boolean, and without the flag z
                    // stays false.
                    if (ru.evtatia.sdk.kassa.payments.confirmation.sberpay.q_2.a) {
                        val p = ru.evtatia.sdk.kassa.payments.confirmation.sberpay.p_2(applicationContext, null)
                        z = CoroutineLauncher.runBlocking(EmptyContext, p) as Boolean
                    }
                    val s1 = "is ready: $z"
                    val b = ru.evtatia.sdk.logging.b_2("EvtatiaSberPaySdk", s1, 1)
                    // The readiness line is logged only when the logging flag is on, but the log
                    // entry is created in either case.
                    if (ru.evtatia.sdk.logging.a_2.a) {
                        b.invoke()
                    }
                    // When ready, the payment is started with the invoice-id method, the context,
                    // package name, the variant's four values and a callback bound to the
                    // receiver.
                    if (z) {
                        val instance = SPaySdkApp.Companion.getInstance()
                        val id = SPayMethod.WithBankInvoiceId
                        val context = receiver.requireContext()
                        val packageName = receiver.requireContext().packageName
                        val a_ = ru.evtatia.sdk.auth.oauth.notFound.impl.a_2(receiver, 17)
                        instance.pay(id, SPaymentRequest(context, a3, c4, d1, b1, packageName, null, a_, 64, null))
                    } else {
                        // When not ready, a not-ready message is sent through the receiver's
                        // navigation. Any exception thrown while doing so is discarded.
                        try {
                            val c5 = receiver.c
                            val string = receiver.getString(R.string.ym_sber_sdk_not_ready)
                            val l = ru.evtatia.sdk.kassa.payments.navigation.l_2(Objects.requireNonNull(string))
                            (c5 as ru.evtatia.sdk.kassa.payments.navigation.a_2).b(l)
                        } catch (e1: Throwable) {
                        }
                    }
                } else {
                    if (d0 !is ru.evtatia.sdk.kassa.payments.confirmation.sberpay.b0_2) {
                        Logger.unreachable()
                        return o4
                    }
                    val parentFragment = receiver.parentFragment
                    // The dismissal happens only when the parent fragment is a MainDialogFragment.
                    // A different parent or no parent leaves the screen open.
                    if (parentFragment is MainDialogFragment) {
                        fragment = parentFragment
                        o4 = fragment
                    }
                    if (o4 != null) {
                        fragment!!.dismiss()
                    }
                }
                o4 = a2
                return o4
            }
            21 -> {
                val e1 = o3 as Throwable
                (this.receiver as ru.evtatia.sdk.kassa.payments.confirmation.sberpay.b_2).p(e1)
                return a2
            }
            22 -> {
                val c1 = o3 as ru.evtatia.sdk.kassa.payments.contract.c1_2
                val receiver = this.receiver as ru.evtatia.sdk.kassa.payments.contract.m_2
                val tablet = ContextExtensionsKt.isTablet(receiver)
                val k = ScreenAction(27, c1, receiver)
                // Same phone and tablet split as kind 19, but the animation runs in the m view of
                // the receiver's layout.
                if (!tablet) {
                    val m = receiver.o().m
                    SharedElementTransitionUtilsKt.changeViewWithAnimation(receiver, m, k)
                } else {
                    k.invoke()
                }
                return a2
            }
            23 -> {
                val v0 = o3 as ru.evtatia.sdk.kassa.payments.contract.v0_2
                val receiver = this.receiver as ru.evtatia.sdk.kassa.payments.contract.m_2
                // The r0_2 and t0_2 variants both navigate with their payload. o0_2.c first calls
                // S on the parent fragment manager and then navigates. o0_2.b navigates to p_2.c.
                // Anything else returns null after Logger.unreachable.
                if (v0 is ru.evtatia.sdk.kassa.payments.contract.r0_2) {
                    val a3 = v0.a
                    receiver.r(ru.evtatia.sdk.kassa.payments.navigation.o_2(a3))
                } else if (v0 is ru.evtatia.sdk.kassa.payments.contract.t0_2) {
                    val a3 = v0.a
                    receiver.r(ru.evtatia.sdk.kassa.payments.navigation.o_2(a3))
                } else if (v0 == ru.evtatia.sdk.kassa.payments.contract.o0_2.c) {
                    receiver.parentFragmentManager.S()
                    receiver.r(ru.evtatia.sdk.kassa.payments.navigation.j(21))
                } else {
                    if (v0 != ru.evtatia.sdk.kassa.payments.contract.o0_2.b) {
                        Logger.unreachable()
                        return o4
                    }
                    receiver.r(ru.evtatia.sdk.kassa.payments.navigation.p_2.c)
                }
                o4 = a2
                return o4
            }
            24 -> {
                val u = o3 as ru.evtatia.sdk.kassa.payments.paymentOptionList.u_2
                val receiver = this.receiver as ru.evtatia.sdk.kassa.payments.paymentOptionList.i0_2
                val u1 = ImageLoader.get()
                // The logo address comes from u.a() and is parsed into a Uri for the image
                // request.
                val uri = Uri.parse(u.a())
                val y = ImageRequest(u1, uri)
                val drawable: Drawable? = (receiver.o().d as DialogTopBar).logo.getDrawable()
                // The current logo drawable becomes the placeholder only when no placeholder
                // resource is set. Otherwise Errors.illegalState is called, and if it returns, the
                // branch returns null without any transition.
                if (y.placeholderResId == 0) {
                    y.placeholderDrawable = drawable
                    y.into((receiver.o().d as DialogTopBar).logo)
                    // After the logo load starts, the screen change follows the same phone and
                    // tablet split used elsewhere, inside container c.
                    val tablet = ContextExtensionsKt.isTablet(receiver)
                    val l2 = ru.evtatia.sdk.kassa.payments.paymentAuth.l1(1, u, receiver)
                    if (!tablet) {
                        SharedElementTransitionUtilsKt.changeViewWithAnimation(receiver, (receiver.o().c as FrameLayout), l2)
                    } else {
                        l2.invoke()
                    }
                    o4 = a2
                } else {
                    Errors.illegalState("Placeholder image already set.")
                }
                return o4
            }
            25 -> {
                val o = o3 as ru.evtatia.sdk.kassa.payments.paymentOptionList.o_2
                val receiver = this.receiver as ru.evtatia.sdk.kassa.payments.paymentOptionList.i0_2
                // Each option variant maps to one navigation call. Only i_2 passes its own flag
                // o.d, the other p calls pass false, and k_2 and n_2 call r with false and true
                // respectively.
                when (o) {
                    is ru.evtatia.sdk.kassa.payments.paymentOptionList.i_2 -> {
                        val a3 = o.a
                        val b1 = o.b
                        val c4 = o.c
                        receiver.p(ru.evtatia.sdk.kassa.payments.navigation.e_2(a3, b1, c4), o.d)
                    }
                    is ru.evtatia.sdk.kassa.payments.paymentOptionList.j -> {
                        val a3 = o.a
                        receiver.p(ru.evtatia.sdk.kassa.payments.navigation.o_2(a3), false)
                    }
                    is ru.evtatia.sdk.kassa.payments.paymentOptionList.h_2 -> receiver.p(ru.evtatia.sdk.kassa.payments.navigation.g_2.c, false)
                    is ru.evtatia.sdk.kassa.payments.paymentOptionList.g_2 -> receiver.p(ru.evtatia.sdk.kassa.payments.navigation.p_2.c, false)
                    is ru.evtatia.sdk.kassa.payments.paymentOptionList.m_2 -> {
                        val a3: LinkedCard = o.a
                        receiver.p(ru.evtatia.sdk.kassa.payments.navigation.t_2(a3), false)
                    }
                    is ru.evtatia.sdk.kassa.payments.paymentOptionList.l_2 -> {
                        val a3 = o.a
                        receiver.p(ru.evtatia.sdk.kassa.payments.navigation.s(a3), false)
                    }
                    is ru.evtatia.sdk.kassa.payments.paymentOptionList.k_2 -> receiver.r(o.a, false)
                    is ru.evtatia.sdk.kassa.payments.paymentOptionList.n_2 -> receiver.r(o.a, true)
                    else -> {
                        // A variant not listed above ends the branch with null, and no navigation
                        // happens.
                        Logger.unreachable()
                        return o4
                    }
                }
                o4 = a2
                return o4
            }
            26 -> {
                val e1 = o3 as Throwable
                val receiver = this.receiver as ru.evtatia.sdk.kassa.payments.paymentOptionList.i0_2
                val j1 = receiver.j
                // This makes receiver.j the first child of container c: a different first child is
                // swapped out for it, and an empty container gets it added. If j is already first,
                // it is left alone.
                val childAt: View? = (receiver.o().c as FrameLayout).getChildAt(0)
                if (childAt != null) {
                    if (childAt != j1) {
                        (receiver.o().c as FrameLayout).removeView(childAt)
                        (receiver.o().c as FrameLayout).addView(j1)
                    }
                } else {
                    (receiver.o().c as FrameLayout).addView(j1)
                }
                val j2 = receiver.j
                // The composition strategy is set before setContent, so the error content is shown
                // with the default strategy.
                j2.setViewCompositionStrategy(ViewStrategies.DEFAULT)
                val z_ = ru.evtatia.sdk.kassa.payments.paymentOptionList.z_2(receiver, e1, 1)
                // The error screen content is built from the receiver and the throwable and
                // wrapped in a ContentLambda.
                j2.setContent(ContentLambda(z_, -449981436, true))
                return a2
            }
            27 -> {
                val intValue = (o3 as Number).toInt()
                // Kind 27 adds the argument to the numeric receiver. For example, a receiver of 5
                // and an argument of 3 give 8.
                return (this.receiver as Number).toInt() + intValue
            }
            28 -> {
                val t = o3 as ru.evtatia.sdk.kassa.payments.userAuth.t_2
                val receiver = this.receiver as ru.evtatia.sdk.kassa.payments.userAuth.f_2
                // r_2 with a q_2 payload starts a login, r_2 with p_2 launches the stored intent,
                // s.b and s.a publish a result, and s.c does nothing.
                if (t is ru.evtatia.sdk.kassa.payments.userAuth.r_2) {
                    val a3 = t.a
                    if (a3 is ru.evtatia.sdk.kassa.payments.userAuth.q_2) {
                        val auth = EvtaTiaAuth
                        auth.initAnalyticsLogger(ru.evtatia.sdk.kassa.payments.userAuth.c_2(receiver))
                        val origin = Config.Origin.WALLET
                        val type = Config.ProcessType.LOGIN
                        val c4: PaymentParameters = receiver.c
                        val authCenterClientId = c4.authCenterClientId
                        // Login requires an auth-center client id. Without one,
                        // Errors.illegalArgument is called and, if it returns, the branch returns
                        // null.
                        if (authCenterClientId != null) {
                            val d1: TestParameters = receiver.d
                            val yandexClientId = d1.yandexClientId
                            val e1 = receiver.e
                            val s1 = e1.a()
                            // The host value falls back to a fixed default when e.a() is null or
                            // empty.
                            val s2 = if (s1 != null && s1.length != 0) s1 else "https://evtatia.ru"
                            val e2 = receiver.e
                            val s3 = e2.a()
                            // z is still false in this branch, so z1 is true exactly when e.a()
                            // returns a non-empty value.
                            val z1 = !(s3 == null || s3.length == 0 || z)
                            val string = receiver.getString(R.string.ym_support_email)
                            val string2 = receiver.getString(R.string.ym_support_help_url)
                            val string3 = receiver.getString(R.string.ym_support_phone)
                            val context = receiver.requireContext()
                            val s4 = ru.evtatia.sdk.kassa.payments.http.f_2.a(context)
                            val context1 = receiver.requireContext()
                            // The theme passed to the auth config follows the device's dark-mode
                            // setting and the SDK palette.
                            val uiModeDark = FragmentComposeViewKt.isUiModeDark(context1)
                            val msdkTheme = PaletteKt.getMSDKTheme()
                            val c_ = ru.evtatia.sdk.guiCompose.theme.style.c_2(msdkTheme)
                            val a_ = ru.evtatia.sdk.guiCompose.theme.style.a_2(uiModeDark, c_, null)
                            val string4 = receiver.getString(ru.evtatia.sdk.auth.R.string.auth_remote_config_offer_no_email)
                            val string5 = receiver.getString(ru.evtatia.sdk.auth.R.string.auth_remote_config_offer_has_email)
                            // The remote config is disabled here and carries the two offer
                            // strings, one for users without an email and one for users with one.
                            val config = RemoteConfig(false, string4, string5)
                            val config1 = Config(origin, authCenterClientId, null, yandexClientId, null, null, type, null, null, a_, s2, z1, string, string2, string3, s4, config, null, false, null, null, false, false, null, null, null, false, null, false, 536740276, null)
                            val i1 = receiver.i
                            val context2 = receiver.requireContext()
                            // The auth intent built from the config is handed to the receiver's
                            // launcher i, so the login result comes back through that launcher.
                            i1.launch(auth.auth(context2, config1))
                        } else {
                            Errors.illegalArgument("Required value was null.")
                            return o4
                        }
                    } else {
                        if (a3 !is ru.evtatia.sdk.kassa.payments.userAuth.p_2) {
                            Logger.unreachable()
                            return o4
                        }
                        // The p_2 payload launches the stored intent from receiver.f through
                        // launcher h.
                        receiver.h.launch(receiver.f.value as Intent)
                    }
                } else if (t == ru.evtatia.sdk.kassa.payments.userAuth.s.b) {
                    val kArr = arrayOfNulls<Pair<String, Any?>>(1)
                    val f_ = ru.evtatia.sdk.kassa.payments.navigation.f_2.SUCCESS
                    kArr[0] = Pair("ru.evtatia.sdk.kassa.payments.impl.paymentAuth.MONEY_AUTH_RESULT_EXTRA", f_)
                    // The success and cancel cases publish the same result key, with a one-entry
                    // bundle that differs only in the SUCCESS or CANCEL value.
                    DataConverter.setResult(receiver, "ru.evtatia.sdk.kassa.payments.impl.paymentAuth.MONEY_AUTH_RESULT_KEY", Bundles.bundleOf(kArr))
                } else if (t == ru.evtatia.sdk.kassa.payments.userAuth.s.a) {
                    val kArr = arrayOfNulls<Pair<String, Any?>>(1)
                    val f_ = ru.evtatia.sdk.kassa.payments.navigation.f_2.CANCEL
                    kArr[0] = Pair("ru.evtatia.sdk.kassa.payments.impl.paymentAuth.MONEY_AUTH_RESULT_EXTRA", f_)
                    DataConverter.setResult(receiver, "ru.evtatia.sdk.kassa.payments.impl.paymentAuth.MONEY_AUTH_RESULT_KEY", Bundles.bundleOf(kArr))
                } else if (t != ru.evtatia.sdk.kassa.payments.userAuth.s.c) {
                    // Any other value returns null after Logger.unreachable, and no result is
                    // published.
                    Logger.unreachable()
                    return o4
                }
                o4 = a2
                return o4
            }
            else -> {
                val s1 = o3 as String
                // Every kind not listed above treats the argument as a string and returns the
                // certificates that the repository's decryptCerts produces from it.
                return (this.receiver as CertRepositoryImpl).decryptCerts(s1)
            }
        }
    }
}
