/*
 * Bundles many small callbacks into one Function1 type. Each instance holds up to four captured
 * values and a branch number, and invoke casts those values and its single argument to the types
 * that branch expects. The branches cover fling and scroll animation frames, a capped store of
 * recent names in preferences, waypoint XML export, navigation, text field and input sessions,
 * link taps, mapping of external UI states, a points query with joined folders, and an animation
 * timeline step. The secondary constructors fix the branch and slot order for the fling, points
 * query and timeline cases. Other callers must pass values in the slot order their branch reads.
 */
package app.actions

import android.content.Context
import android.net.Uri
import android.os.Bundle
import animation.AnimationScope
import animation.AnimationTimeline
import animation.Animations
import animation.TimelineEntry
import channels.EventChannel
import columns.ColumnResolver
import coroutines.TaskScope
import editor.EditorState
import editor.SessionDisposer
import effects.DisposeHandle
import export.ExportError
import export.PointExportFailed
import export.PointExported
import folders.FolderEntity
import geometry.PointerPosition
import gpx.PointWriter
import history.RecentKeysStore
import input.ImeOptions
import input.InputService
import input.InputSession
import input.TextValue
import links.DefaultUriOpener
import links.UriOpener
import app.log.LoggerRegistry
import navgraph.BackStackEntry
import navgraph.Destination
import navgraph.GraphBuilder
import navgraph.NavigationController
import navigation.NavEntryHandler
import points.PointEntity
import points.PointsDao
import prefs.PrefKey
import prefs.PrefsWriter
import prefutil.PrefsHelper
import richtext.AnnotatedText
import richtext.TextAnnotation
import richtext.TextLayout
import runtime.MutableValue
import runtime.ReadableValue
import runtime.SessionBinding
import sheets.SheetState
import sqlite.SqlConnection
import strings.Concat
import textfield.FieldListener
import textfield.FieldSession
import textfield.FieldState
import toolbar.ToolbarHost
import xml.XmlWriting
import ru.obtavia.R
import ru.obtavia.domain.models.Point
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterControllerKt
import ru.evtatia.sdk.auth.qrAuth.di.QrAuthActivityComponent
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthNavHostKt
import ru.evtatia.sdk.auth.utils.ResourceMapper
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import org.xmlpull.v1.XmlSerializer

class BranchingContinuation : Function1<Any?, Any?> {

    /**
     * Selects which handler invoke runs. Branches 0 to 13 are listed explicitly, and any other
     * value, such as the 14 set by the timeline constructor, falls through to advanceTimeline.
     */
    val branch: Int

    /**
     * Captured values are read back with unchecked casts, so a wrong type or slot order surfaces
     * as a ClassCastException only when invoke runs, not at construction.
     */
    val firstArg: Any?
    val secondArg: Any?
    val thirdArg: Any?
    val fourthArg: Any?

    constructor(
        firstArg: Any?,
        secondArg: Any?,
        thirdArg: Any?,
        fourthArg: Any?,
        branch: Int
    ) {
        this.branch = branch
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.fourthArg = fourthArg
    }

    /**
     * Timeline callback: durationScale goes into the first slot and overrideState into the second,
     * which is the order advanceTimeline reads them in.
     */
    constructor(
        overrideState: MutableValue,
        timeline: AnimationTimeline,
        durationScale: Ref.FloatRef,
        scope: TaskScope
    ) : this(
        durationScale,
        overrideState,
        timeline,
        scope,
        14
    )

    /**
     * Points query callback; queryPoints reads folderId, from, to and namePattern from the four
     * slots in this order.
     */
    constructor(
        folderId: String?,
        dao: PointsDao,
        from: Date,
        to: Date,
        namePattern: String
    ) : this(
        folderId,
        from,
        to,
        namePattern,
        13
    )

    /**
     * Fling frame callback: velocityLeft is stored before scrollHandler, matching the slots
     * applyFlingFrame reads.
     */
    constructor(
        lastValue: Ref.FloatRef,
        scrollHandler: ScrollHandler,
        velocityLeft: Ref.FloatRef,
        flingHandler: FlingHandler
    ) : this(
        lastValue,
        velocityLeft,
        scrollHandler,
        flingHandler,
        0
    )

    /**
     * Branches 7 and 8 pass the captured values and the argument straight to external functions;
     * the other branches use the handlers below.
     */
    override fun invoke(arg: Any?): Any? {
        when (branch) {
            0 -> return applyFlingFrame(arg)
            1 -> return applyScrollFrame(arg)
            2 -> return rememberRecentName(arg)
            3 -> return writePoints(arg)
            4 -> return handleNavigation(arg)
            5 -> return bindFieldSession(arg)
            6 -> return startInputSession(arg)
            7 -> return PhoneEnterControllerKt.c(
                firstArg as SheetState,
                secondArg as TaskScope,
                thirdArg as ru.evtatia.sdk.march.j,
                fourthArg as MutableValue,
                arg as CountryCallingCode
            )
            8 -> return QrAuthNavHostKt.b(
                firstArg as Config,
                secondArg as ResourceMapper,
                thirdArg as NavigationController,
                fourthArg as QrAuthActivityComponent,
                arg as GraphBuilder
            )
            9 -> return openLinkAt(arg)
            10 -> return sbpConfirmationContent(arg)
            11 -> return updateCode(arg)
            12 -> return tokenizeContent(arg)
            13 -> return queryPoints(arg)
            else -> return advanceTimeline(arg)
        }
    }

    /**
     * Scrolls by the change since the previous frame: with lastValue at 100 and the animation at
     * 120, delta is 20. lastValue then takes the new value, so the next frame measures from 120.
     * velocityLeft keeps the latest velocity for AnimationCoroutine to return.
     */
    private fun applyFlingFrame(arg: Any?): Any? {
        val lastValue = firstArg as Ref.FloatRef
        val scrollHandler = thirdArg as ScrollHandler
        val velocityLeft = secondArg as Ref.FloatRef
        val scope = arg as AnimationScope

        val delta = (scope.valueState.getValue() as Number).toFloat() - lastValue.element
        val consumed = scrollHandler.scrollBy(delta)
        lastValue.element = (scope.valueState.getValue() as Number).toFloat()
        velocityLeft.element = (scope.converter.fromVector.invoke(scope.velocityVector) as Number).toFloat()

        // stop the fling once the scroll no longer consumes the delta
        if (abs(delta - consumed) > 0.5f) {
            // With a delta of 20 and scrollBy consuming 12, the 8 left over exceeds 0.5, so the
            // frame marks the animation as not running and calls onCancel.
            scope.runningState.setValue(false)
            scope.onCancel.invoke()
        }
        return Unit
    }

    /**
     * Per-frame step for a scroll animation. A near-zero delta is skipped. Otherwise the delta is
     * dispatched, and if the unconsumed part is not near zero the animation stops without adding
     * to consumedTotal. Only fully consumed deltas add to the total that shouldStop checks.
     */
    private fun applyScrollFrame(arg: Any?): Any? {
        val consumedTotal = firstArg as Ref.FloatRef
        val controller = secondArg as DragController
        val target = thirdArg as ScrollTarget
        val shouldStop = fourthArg as ScrollStopCheck
        val scope = arg as AnimationScope

        val valueState = scope.valueState
        val onCancel = scope.onCancel
        val runningState = scope.runningState
        val delta = (valueState.getValue() as Number).toFloat() - consumedTotal.element
        if (!ScrollMath.isNearZero(delta)) {
            if (!ScrollMath.isNearZero(delta - controller.dispatchScroll(target, delta))) {
                runningState.setValue(false)
                onCancel.invoke()
                return Unit
            }
            consumedTotal.element += delta
        }

        // shouldStop is checked even on frames with no delta, so a total that already meets it
        // ends the animation.
        if (shouldStop.invoke(consumedTotal.element) as Boolean) {
            runningState.setValue(false)
            onCancel.invoke()
        }
        return Unit
    }

    /**
     * Records name under groupKey in preferences. It keeps a count of stored names under COUNT_KEY
     * and the latest name under LAST_NAME_KEY. Each set is copied into a new HashSet, changed, and
     * written back with putSet. Returns null.
     */
    private fun rememberRecentName(arg: Any?): Any? {
        val store = firstArg as RecentKeysStore
        val name = secondArg as String
        val groupName = thirdArg as String
        val groupKey = fourthArg as PrefKey
        val prefs = arg as PrefsWriter

        val zero = 0L
        // Repeating the last recorded name does not raise the count. It only moves the name to
        // groupKey when findKey reports it under a different group name; a null key changes
        // nothing.
        if ((PrefsHelper.getOrDefault(prefs, RecentKeysStore.LAST_NAME_KEY, "") as String) == name) {
            val currentKey = store.findKey(prefs, name)
            if (currentKey != null && currentKey.name != groupName) {
                // Removal and re-adding run while holding the store's monitor, the same lock the
                // eviction below uses.
                synchronized(store) {
                    store.removeName(prefs, name)
                    val names = HashSet<Any?>(PrefsHelper.getOrDefault(prefs, groupKey, HashSet<Any?>()) as Collection<*>)
                    names.add(name)
                    prefs.putSet(groupKey, names)
                }
            }
        } else {
            val countKey = RecentKeysStore.COUNT_KEY
            var count = PrefsHelper.getOrDefault(prefs, countKey, zero) as Long
            // at the limit, the smallest stored name is dropped before adding a new one
            if (count + 1L == 30L) {
                // The count is read again inside the lock. Example: a stored count of 29 gives 29
                // + 1 == 30, so one name is evicted and the count drops to 28. The add below then
                // writes it back as 29.
                synchronized(store) {
                    val storedCount = PrefsHelper.getOrDefault(prefs, countKey, zero) as Long
                    var oldestKeyName = ""
                    var oldestGroup: Set<*> = HashSet<Any?>()
                    var oldestName: String? = null
                    // Scans every set-valued preference and keeps the candidate that sorts first
                    // by String.compareTo; on a tie, the first one met is kept.
                    for (entry in prefs.asMap().entries) {
                        val value = entry.value
                        if (value is Set<*>) {
                            for (candidate in value as Set<String>) {
                                if (oldestName != null && oldestName.compareTo(candidate) <= 0) {
                                    continue
                                }
                                oldestKeyName = (entry.key as PrefKey).name
                                oldestName = candidate
                                oldestGroup = value
                            }
                        }
                    }
                    // The group that held the evicted name is rewritten without it, under a key
                    // rebuilt from that group's name.
                    val remaining = HashSet<Any?>(oldestGroup)
                    remaining.remove(oldestName)
                    prefs.putSet(PrefKey(oldestKeyName), remaining)
                    count = storedCount - 1L
                    prefs.put(RecentKeysStore.COUNT_KEY, count)
                }
            }
            // Adds name to its group, raises the count by one and records the name as the last
            // name.
            val names = HashSet<Any?>(PrefsHelper.getOrDefault(prefs, groupKey, HashSet<Any?>()) as Collection<*>)
            names.add(name)
            prefs.putSet(groupKey, names)
            prefs.put(RecentKeysStore.COUNT_KEY, count + 1L)
            prefs.put(RecentKeysStore.LAST_NAME_KEY, name)
        }
        return null
    }

    /**
     * Writes the version and creator attributes, then one wpt element per point through
     * PointWriter. Each written point is reported on events as PointExported. If writing a point
     * throws, the point id, the target's last path segment and the error message are logged,
     * PointExportFailed is reported, and the loop goes on with the next point.
     */
    private fun writePoints(arg: Any?): Any? {
        val points = firstArg as List<Point>
        val events = secondArg as EventChannel
        val uri = thirdArg as Uri
        val dateFormat = fourthArg as SimpleDateFormat
        val serializer = arg as XmlSerializer

        XmlWriting.attribute(serializer, "version", "1.1")
        XmlWriting.attribute(serializer, "creator", "Waypointer")
        for (point in points) {
            try {
                XmlWriting.element(serializer, "wpt", PointWriter(0, point, dateFormat))
                events.offer(PointExported(point.id))
            } catch (e: Exception) {
                val logger = LoggerRegistry.instance
                val pointId = point.id
                val fileName = uri.lastPathSegment
                val message = e.message
                logger.error(
                    Concat.builder(
                        "\u042d\u043a\u0441\u043f\u043e\u0440\u0442 \u0442\u043e\u0447\u043a\u0438 ",
                        pointId,
                        " \u0432 \u0444\u0430\u0439\u043b ",
                        fileName,
                        " \u0437\u0430\u0432\u0435\u0440\u0448\u0438\u043b\u0441\u044f \u043e\u0448\u0438\u0431\u043a\u043e\u0439: "
                    ).append(message).toString()
                )
                events.offer(PointExportFailed(ExportError(point.id, uri.toString())))
            }
        }
        return Unit
    }

    /**
     * The handled flag is set before the handler runs, so the caller sees it as true once this
     * callback is invoked. The entry is passed on with an empty list.
     */
    private fun handleNavigation(arg: Any?): Any? {
        val handled = firstArg as Ref.BooleanRef
        val handler = secondArg as NavEntryHandler
        val destination = thirdArg as Destination
        val args = fourthArg as Bundle?
        val entry = arg as BackStackEntry

        handled.element = true
        handler.handle(destination, args, entry, emptyList<Any?>())
        return Unit
    }

    /**
     * Attaches the state, toolbar host and listener to the session as its binding, and returns a
     * DisposeHandle built on that session.
     */
    private fun bindFieldSession(arg: Any?): Any? {
        val session = firstArg as FieldSession
        val state = secondArg as FieldState
        val toolbarHost = thirdArg as ToolbarHost
        val listener = fourthArg as FieldListener

        session.binding = SessionBinding(state, toolbarHost, listener)
        return DisposeHandle(session, 4)
    }

    /**
     * Starts platform text input only while the editor is active. The callback is built before the
     * session exists and reaches it through sessionRef, which is filled after startInput. The new
     * session also becomes the service's current session and the editor's session. A
     * SessionDisposer is returned in both cases.
     */
    private fun startInputSession(arg: Any?): Any? {
        val editor = firstArg as EditorState
        val service = secondArg as InputService
        val value = thirdArg as TextValue
        val options = fourthArg as ImeOptions

        if (editor.isActive()) {
            val layoutState = editor.layoutState
            val onValueChange = editor.onValueChange
            val onImeAction = editor.onImeAction
            val sessionRef = Ref.ObjectRef<InputSession>()
            val callback = DelegatingCallback(layoutState, onValueChange, sessionRef, 11)
            val platformInput = service.platformInput
            platformInput.startInput(value, options, callback, onImeAction)
            val session = InputSession(service, platformInput)
            service.currentSession.set(session)
            sessionRef.element = session
            editor.session = session
        }
        return SessionDisposer()
    }

    /**
     * Handles a pointer tap on text, and does nothing if there is no layout yet. Otherwise the tap
     * position maps to a character offset, and the first url annotation covering that offset is
     * used. onLinkClick receives the annotation's item when it is given; otherwise the item is
     * opened as a URI string.
     */
    private fun openLinkAt(arg: Any?): Any? {
        val layoutState = firstArg as MutableValue
        val text = secondArg as AnnotatedText
        val onLinkClick = thirdArg as Function1<Any?, Any?>?
        val uriOpener = fourthArg as UriOpener
        val position = arg as PointerPosition

        val layout = layoutState.getValue() as TextLayout?
        if (layout != null) {
            val packed = position.packedValue
            val offset = layout.paragraphs.offsetAt(packed)
            val annotation = text.annotations(offset, offset, "url").firstOrNull() as TextAnnotation?
            if (annotation != null) {
                val item = annotation.item
                if (onLinkClick != null) {
                    onLinkClick.invoke(item)
                } else {
                    val link = item as String
                    (uriOpener as DefaultUriOpener).openUri(link)
                }
            }
        }
        return Unit
    }

    /**
     * A state of type j maps to the fixed value e_2.a. A k_2 maps to a d_2 built from the
     * formatted error, the ym_retry string and onRetry. Any other type throws
     * NoWhenBranchMatchedException.
     */
    private fun sbpConfirmationContent(arg: Any?): Any? {
        val formatter = firstArg as ru.evtatia.sdk.kassa.payments.errorFormatter.b_2
        val context = secondArg as Context
        val dispatch = thirdArg as ru.evtatia.sdk.march.j
        val retryPayload = fourthArg as String
        val state = arg as ru.evtatia.sdk.kassa.payments.confirmation.sbp.l_2

        val onRetry = ru.evtatia.sdk.auth.nickname.presentation.b_2(dispatch, retryPayload, 1)
        val result: Any?
        if (state is ru.evtatia.sdk.kassa.payments.confirmation.sbp.j) {
            result = ru.evtatia.sdk.kassa.payments.confirmation.sbp.ui.e_2.a
        } else if (state is ru.evtatia.sdk.kassa.payments.confirmation.sbp.k_2) {
            result = ru.evtatia.sdk.kassa.payments.confirmation.sbp.ui.d_2(
                formatter.a(state.a).toString(),
                context.getString(R.string.ym_retry),
                onRetry
            )
        } else {
            throw NoWhenBranchMatchedException()
        }
        return result
    }

    /**
     * Each edit clears the error text and stores the code, and onComplete fires only when the
     * code's length equals codeSpec.b. Example: with b at 6, "12345" is only stored, while
     * "123456" also calls onComplete.
     */
    private fun updateCode(arg: Any?): Any? {
        val codeSpec = firstArg as ru.evtatia.sdk.kassa.payments.model.f0_2
        val onComplete = secondArg as Function1<Any?, Any?>
        val errorState = thirdArg as MutableValue
        val codeState = fourthArg as MutableValue
        val code = arg as String

        errorState.setValue("")
        codeState.setValue(code)
        if (code.length == codeSpec.b) {
            onComplete.invoke(code)
        }
        return Unit
    }

    /**
     * Same pattern as sbpConfirmationContent with three state types. q_2 maps to the fixed e_2.a,
     * r_2 to an f_2 around its a value, and s to a g_2 with the formatted error, the ym_retry
     * string and a wrapper around retryAction. Other types throw.
     */
    private fun tokenizeContent(arg: Any?): Any? {
        val formatter = firstArg as ru.evtatia.sdk.kassa.payments.errorFormatter.b_2
        val context = secondArg as Context
        val dispatch = thirdArg as ru.evtatia.sdk.march.j
        val receiver = fourthArg as ru.evtatia.sdk.kassa.payments.payment.tokenize.i_2
        val state = arg as ru.evtatia.sdk.kassa.payments.tokenize.a_2

        val retryAction = ru.evtatia.sdk.kassa.payments.paymentAuth.l1(2, dispatch, receiver)
        val result: Any?
        if (state is ru.evtatia.sdk.kassa.payments.tokenize.q_2) {
            result = ru.evtatia.sdk.kassa.payments.tokenize.ui.e_2.a
        } else if (state is ru.evtatia.sdk.kassa.payments.tokenize.r_2) {
            result = ru.evtatia.sdk.kassa.payments.tokenize.ui.f_2(state.a)
        } else if (state is ru.evtatia.sdk.kassa.payments.tokenize.s) {
            result = ru.evtatia.sdk.kassa.payments.tokenize.ui.g_2(
                formatter.a(state.b).toString(),
                context.getString(R.string.ym_retry),
                ru.evtatia.sdk.auth.phone.enter.presentation.c_2(retryAction, 7)
            )
        } else {
            throw NoWhenBranchMatchedException()
        }
        return result
    }

    /**
     * Runs the points query and groups rows by point. It returns a LinkedHashMap in row order
     * whose value lists hold each point's joined folders; points that compare equal share one
     * list.
     */
    private fun queryPoints(arg: Any?): Any? {
        val folderId = firstArg as String?
        val from = secondArg as Date
        val to = thirdArg as Date
        val namePattern = fourthArg as String
        val connection = arg as SqlConnection

        // folderId is bound to both of the first two parameters. A non-null id matches points in
        // that folder. A null id makes the equality test fail, and the IS NULL test then selects
        // points with no folder. Dates are bound as epoch milliseconds, BETWEEN includes both
        // ends, and namePattern is matched with LIKE.
        val statement = connection.prepare("\n            SELECT * FROM points \n            LEFT JOIN folders ON points.folderId = folders.id\n            WHERE \n                (points.folderId = ? OR (? IS NULL AND points.folderId IS NULL)) \n                AND creationDate BETWEEN ? AND ? \n                AND points.name LIKE ?\n        ")
        val map: MutableMap<PointEntity, MutableList<FolderEntity>>
        try {
            if (folderId == null) {
                statement.bindNull(1)
            } else {
                statement.bindText(1, folderId)
            }
            if (folderId == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, folderId)
            }
            statement.bindLong(3, from.time)
            statement.bindLong(4, to.time)
            statement.bindText(5, namePattern)
            // column indexes of the point table ([0]) and the joined folder table ([1])
            val columns = ColumnResolver.resolve(
                statement.getColumnNames(),
                arrayOf(
                    arrayOf(
                        "id", "longitude", "latitude", "name", "description", "color",
                        "icon", "creationDate", "folderId", "visible", "imagePath"
                    ),
                    arrayOf("id", "name", "color", "icon", "visible")
                )
            )
            map = LinkedHashMap()
            // Each row builds a PointEntity. folderId and imagePath become null when their column
            // is NULL, and visible is true for any nonzero value.
            while (statement.step()) {
                val id = statement.getText(columns[0][0])
                val longitude = statement.getDouble(columns[0][1])
                val latitude = statement.getDouble(columns[0][2])
                val name = statement.getText(columns[0][3])
                val description = statement.getText(columns[0][4])
                val color = statement.getText(columns[0][5])
                val icon = statement.getText(columns[0][6])
                val creationTime = statement.getLong(columns[0][7])
                val creationDate = Date(creationTime)
                val pointFolderId = if (statement.isNull(columns[0][8])) null else statement.getText(columns[0][8])
                val visible = statement.getLong(columns[0][9]).toInt() != 0
                val imagePath = if (statement.isNull(columns[0][10])) null else statement.getText(columns[0][10])
                val point = PointEntity(
                    id, longitude, latitude, name, description, color, icon,
                    creationDate, pointFolderId, visible, imagePath
                )
                val folders: MutableList<FolderEntity>
                if (map.containsKey(point)) {
                    folders = map.getValue(point)
                } else {
                    folders = ArrayList()
                    map.put(point, folders)
                }
                // a point without a folder yields only null folder columns
                if (statement.isNull(columns[1][0]) && statement.isNull(columns[1][1]) && statement.isNull(columns[1][2])
                    && statement.isNull(columns[1][3]) && statement.isNull(columns[1][4])
                ) {
                    continue
                }
                val folderIdValue = statement.getText(columns[1][0])
                val folderName = statement.getText(columns[1][1])
                val folderColor = statement.getText(columns[1][2])
                val folderIcon = statement.getText(columns[1][3])
                val folderVisible = statement.getLong(columns[1][4]).toInt() != 0
                folders.add(FolderEntity(folderIdValue, folderName, folderIcon, folderColor, folderVisible))
            }
        } finally {
            // The statement is closed on every path, including when binding or reading throws.
            statement.close()
        }
        return map
    }

    /**
     * Advances every timeline entry to the current frame and sets the timeline's running state. A
     * value in overrideState replaces the frame time as the play time, while the start time still
     * comes from frame times.
     */
    private fun advanceTimeline(arg: Any?): Any? {
        val overrideState = secondArg as MutableValue
        val timeline = thirdArg as AnimationTimeline
        val durationScale = firstArg as Ref.FloatRef
        val scope = fourthArg as TaskScope
        val frameTimeNanos = arg as Long

        val overrideValue = overrideState.getValue() as ReadableValue?
        val playTime = if (overrideValue != null) (overrideValue.getValue() as Number).toLong() else frameTimeNanos
        val startTime = timeline.startTimeNanos
        val entries = timeline.entries

        // restart all entries on the first frame or when the duration scale changed
        if (startTime == Long.MIN_VALUE || durationScale.element != Animations.durationScale(scope.context())) {
            // Play time is now measured from this frame, and every entry is flagged to take a new
            // offset on its next step.
            timeline.startTimeNanos = frameTimeNanos
            val content = entries.content
            val size = entries.size
            var index = 0
            while (index < size) {
                (content[index] as TimelineEntry).pendingRestart = true
                index++
            }
            // The current scale is stored, so later frames only restart when it changes.
            durationScale.element = Animations.durationScale(scope.context())
        }

        val scale = durationScale.element
        // A zero scale cannot divide. Every entry skips to its target value and is marked to
        // restart, and runningState is left unchanged.
        if (scale == 0.0f) {
            val content = entries.content
            val size = entries.size
            var index = 0
            while (index < size) {
                val entry = content[index] as TimelineEntry
                val targetValue = entry.animation.targetValue
                entry.valueState.setValue(targetValue)
                entry.pendingRestart = true
                index++
            }
        } else {
            // Elapsed time is divided by the scale: 1,000,000 ns after start with a scale of 2
            // gives 500,000, so a larger scale slows the animations.
            val scaledPlayTime = ((playTime - timeline.startTimeNanos) / scale).toLong()
            val content = entries.content
            val size = entries.size
            var allFinished = true
            var index = 0
            while (index < size) {
                val entry = content[index] as TimelineEntry
                // Finished entries are skipped. Each unfinished entry sets its owner's activeState
                // to false before stepping.
                if (!entry.finished) {
                    entry.owner.activeState.setValue(false)
                    // A restarting entry takes the current scaled time as its offset, so its own
                    // play time starts at 0.
                    if (entry.pendingRestart) {
                        entry.pendingRestart = false
                        entry.offsetNanos = scaledPlayTime
                    }

                    val entryPlayTime = scaledPlayTime - entry.offsetNanos
                    val animatedValue = entry.animation.valueAt(entryPlayTime)
                    entry.valueState.setValue(animatedValue)
                    entry.finished = entry.animation.isFinishedAt(entryPlayTime)
                }

                if (!entry.finished) {
                    allFinished = false
                }
                index++
            }
            // The timeline stays running while any entry is unfinished; with no entries it becomes
            // not running.
            timeline.runningState.setValue(!allFinished)
        }
        return Unit
    }
}
