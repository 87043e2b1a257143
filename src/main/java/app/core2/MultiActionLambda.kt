package app.core2

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.runtime.saveable.SaveableStateRegistry
import api.dto.CommentsDto
import api.dto.CommentsEditResponseDto
import api.dto.PurchaseTokenResponseResult
import app.drive.YandexResourceList
import app.mapper.toCommentMy
import app.mapper.toDateTime
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.char
import kotlinx.datetime.format.optional
import app.models.Comments
import app.models.CommentsEditResponse
import app.models.CommentScheme
import app.models.DriveFile
import app.models.PurchaseResult
import app.network.AuthorizedApiClient
import kotlinx.serialization.json.JsonBuilder

/**
 * Several small lambda bodies in one class; [kind] selects which one runs.
 */
class MultiActionLambda(@JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * The client is not kept; this constructor always selects kind 28.
     */
    constructor(api: AuthorizedApiClient) : this(28)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // A range whose item carries non-empty styles is followed by a second range with its style
                val range = p1 as AnnotatedString.Range<*>
                val item = range.item
                val link = if (item is LinkAnnotation) item else null
                val open = link?.styles
                // No link item, or a link whose four fields are all null, yields a single-element
                // list holding just the original range.
                if (open == null || open.style == null && open.focusedStyle == null && open.hoveredStyle == null && open.pressedStyle == null) {
                    return listOf(range)
                }
                // Reaching here means the item is a LinkAnnotation whose styles are non-null with at least one
                // of its four fields set, so this cast cannot fail; a null styles?.style falls back to
                // a fresh SpanStyle().
                val styles = (range.item as LinkAnnotation).styles
                val a = styles?.style ?: SpanStyle()
                return listOf(range, AnnotatedString.Range(a, range.start, range.end))
            }
            1 -> {
                // A Unit semantics flag (SemanticsProperties' z, taken as the internal link test marker that Compose's
                // text links set beside kind 0's styles; not proven): a public key of the same name carries it.
                (p1 as SemanticsPropertyReceiver)[SemanticsPropertyKey<Unit>("LinkTestMarker")] = Unit
                return Unit
            }
            2 -> {
                (p1 as JsonBuilder).ignoreUnknownKeys = true
                return Unit
            }
            3 -> {
                // A missing embedded block or item list gives an empty result.
                val items = (p1 as YandexResourceList).embedded?.items ?: emptyList()
                // Only entries typed "file" are kept; every result gets id 0.
                return items
                    .filter { item -> item.type == "file" }
                    .map { src ->
                        DriveFile(
                            name = src.name,
                            id = src.path,
                            version = 0
                        )
                    }
            }
            4 -> {
                val ctx = p1 as Context
                val action = Intent().setAction(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
                // This overload taking an int flags argument is deprecated on newer API levels.
                @Suppress("DEPRECATION")
                val resolveInfo = ctx.packageManager.queryIntentActivities(action, 0)
                // The app's own activities are always kept; other apps' activities must be
                // exported, and any permission they declare must already be granted to this app.
                return resolveInfo.filter { entry ->
                    if (ctx.packageName == entry.activityInfo.packageName) {
                        true
                    } else if (!entry.activityInfo.exported) {
                        false
                    } else {
                        val perm = entry.activityInfo.permission
                        perm == null || ctx.checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED
                    }
                }
            }
            5 -> {
                // Compose's saveable-state holder restores from this map through a private constructor; the public
                // registry over the restored values stands in for it.
                val raw = p1 as Map<String, List<Any?>>
                return SaveableStateRegistry(raw) { true }
            }
            // Kind 6 returns its argument unchanged.
            6 -> return p1
            // Kinds 7 to 20 are the steps of kotlinx-datetime's ISO time and offset formats, on its public builder.
            7 -> {
                (p1 as DateTimeFormatBuilder).char('t')
                return Unit
            }
            8 -> {
                (p1 as DateTimeFormatBuilder).char('T')
                return Unit
            }
            9 -> {
                p1 as DateTimeFormatBuilder.WithTime
                return Unit
            }
            10 -> {
                p1 as DateTimeFormatBuilder.WithTime
                p1.char(':')
                p1.second()
                // Kind 10 hands the remaining part to kind 11.
                p1.optional("") { MultiActionLambda(11).invoke(this) }
                return Unit
            }
            11 -> {
                p1 as DateTimeFormatBuilder.WithTime
                p1.char('.')
                p1.secondFraction(1, 9)
                return Unit
            }
            12 -> {
                p1 as DateTimeFormatBuilder.WithUtcOffset
                p1.char(':')
                p1.offsetSecondsOfMinute()
                return Unit
            }
            13 -> {
                p1 as DateTimeFormatBuilder.WithUtcOffset
                p1.offsetSecondsOfMinute()
                return Unit
            }
            14 -> {
                (p1 as DateTimeFormatBuilder.WithUtcOffset).chars("z")
                return Unit
            }
            15 -> {
                p1 as DateTimeFormatBuilder.WithUtcOffset
                p1.optional("Z") { MultiActionLambda(18).invoke(this) }
                return Unit
            }
            16 -> {
                p1 as DateTimeFormatBuilder.WithUtcOffset
                p1.chars("z")
                return Unit
            }
            17 -> {
                p1 as DateTimeFormatBuilder.WithUtcOffset
                p1.optional("Z") { MultiActionLambda(19).invoke(this) }
                return Unit
            }
            18 -> {
                p1 as DateTimeFormatBuilder.WithUtcOffset
                p1.offsetHours()
                p1.char(':')
                p1.offsetMinutesOfHour()
                // Kind 15 runs 18, which runs 12; kind 17 runs 19, then 20, then 13. Each step
                // appends its part and hands the rest to the next kind.
                p1.optional("") { MultiActionLambda(12).invoke(this) }
                return Unit
            }
            19 -> {
                p1 as DateTimeFormatBuilder.WithUtcOffset
                p1.offsetHours()
                p1.optional("") { MultiActionLambda(20).invoke(this) }
                return Unit
            }
            20 -> {
                p1 as DateTimeFormatBuilder.WithUtcOffset
                p1.offsetMinutesOfHour()
                p1.optional("") { MultiActionLambda(13).invoke(this) }
                return Unit
            }
            21 -> {
                // Compose's global write observers and their lock are internal to its snapshot system; the public
                // Snapshot.sendApplyNotifications hands the pending changes to the registered observers.
                Snapshot.sendApplyNotifications()
                return Unit
            }
            // Kind 22 only read an internal snapshot observer; nothing public stands for it.
            22 -> return Unit
            23 -> {
                val response = p1 as CommentsEditResponseDto
                val res = response.rating
                val res1 = response.my
                // A missing my entry maps to null.
                val cm = res1?.let { it.toCommentMy() }
                return CommentsEditResponse(res, cm)
            }
            24 -> {
                val comments = p1 as CommentsDto
                val rating = comments.my
                val my = rating?.let { it.toCommentMy() }
                val other = comments.other.mapTo(ArrayList()) { dto ->
                    val created = dto.createdAt
                    CommentScheme(
                        user = dto.user,
                        createdAt = toDateTime(created),
                        rating = dto.rating,
                        text = dto.text,
                        image = dto.image
                    )
                }
                return Comments(my = my, other = other)
            }
            25 -> {
                val response = p1 as CommentsEditResponseDto
                val ratingslin = response.rating
                val ratingAccesListDto = response.my
                val ratingAccessList = ratingAccesListDto?.let { it.toCommentMy() }
                return CommentsEditResponse(ratingslin, ratingAccessList)
            }
            26 -> {
                (p1 as JsonBuilder).ignoreUnknownKeys = true
                return Unit
            }
            27 -> {
                // JsonBuilder's field after ignoreUnknownKeys, taken as isLenient (not proven).
                (p1 as JsonBuilder).isLenient = true
                return Unit
            }
            28 -> {
                val response = p1 as PurchaseTokenResponseResult
                val url = response.confirmationUrl
                val orderId = response.orderId
                // True only for the exact value "create"; any other status, including null, gives
                // false.
                val status = response.orderStatus == "create"
                return PurchaseResult(confirmationUrl = url, productId = orderId, purchaseFinished = status)
            }
            else -> {
                (p1 as JsonBuilder).ignoreUnknownKeys = true
                return Unit
            }
        }
    }
}
