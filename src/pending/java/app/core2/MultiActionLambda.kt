package app.core2

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import api.dto.CommentsDto
import api.dto.CommentsEditResponseDto
import api.dto.PurchaseTokenResponseResult
import app.drive.YandexResourceList
import app.mappers.IconItemKt
import app.models.Comments
import app.models.CommentsEditResponse
import app.models.CommentScheme
import app.models.DriveFile
import app.models.PurchaseResult
import app.network.AuthorizedApiClient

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
                val range = p1 as z2.e_2
                val item = range.a
                val link = if (item is z2.u_2) item else null
                val open = link?.b()
                // No link item, or a link whose four fields are all null, yields a single-element
                // list holding just the original range.
                if (open == null || open.a == null && open.b == null && open.c == null && open.d == null) {
                    return fl.c_2.p(arrayOf(range))
                }
                // Reaching here means the item is a z2.u_2 whose b() is non-null with at least one
                // of its four fields set, so this cast cannot fail; a null styles?.a falls back to
                // a fresh z2.l0_2().
                val styles = (range.a as z2.u_2).b()
                val a = styles?.a ?: z2.l0_2()
                return fl.c_2.p(arrayOf(range, z2.e_2(a, range.b, range.c)))
            }
            1 -> {
                (p1 as w2.x_2 as w2.k_2).d(w2.t_2.z, Unit)
                return Unit
            }
            2 -> {
                (p1 as xj.g_2).b = true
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
                            title = src.name,
                            path = src.path,
                            id = 0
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
                val raw = p1 as Map<String, Any?>
                return m1.d_2(raw)
            }
            // Kind 6 returns its argument unchanged.
            6 -> return p1
            7 -> {
                rc.t1_2.F(p1 as mj.v_2, 't')
                return Unit
            }
            8 -> {
                rc.t1_2.F(p1 as mj.v_2, 'T')
                return Unit
            }
            9 -> {
                p1 as mj.w_2
                return Unit
            }
            10 -> {
                p1 as mj.w_2
                rc.t1_2.F(p1, ':')
                mj.w_2.n(p1)
                // Kind 10 hands the remaining part to kind 11.
                rc.t1_2.l0(p1, "", MultiActionLambda(11))
                return Unit
            }
            11 -> {
                p1 as mj.w_2
                rc.t1_2.F(p1, '.')
                (p1 as mj.f_2).d(oj.c_2(mj.b0_2()))
                return Unit
            }
            12 -> {
                p1 as mj.x_2
                rc.t1_2.F(p1, ':')
                mj.x_2.p(p1)
                return Unit
            }
            13 -> {
                p1 as mj.x_2
                mj.x_2.p(p1)
                return Unit
            }
            14 -> {
                (p1 as mj.x_2).a("z")
                return Unit
            }
            15 -> {
                p1 as mj.x_2
                rc.t1_2.l0(p1, "Z", MultiActionLambda(18))
                return Unit
            }
            16 -> {
                p1 as mj.x_2
                p1.a("z")
                return Unit
            }
            17 -> {
                p1 as mj.x_2
                rc.t1_2.l0(p1, "Z", MultiActionLambda(19))
                return Unit
            }
            18 -> {
                p1 as mj.x_2
                mj.x_2.j(p1)
                rc.t1_2.F(p1, ':')
                mj.x_2.h(p1)
                // Kind 15 runs 18, which runs 12; kind 17 runs 19, then 20, then 13. Each step
                // appends its part and hands the rest to the next kind.
                rc.t1_2.l0(p1, "", MultiActionLambda(12))
                return Unit
            }
            19 -> {
                p1 as mj.x_2
                mj.x_2.j(p1)
                rc.t1_2.l0(p1, "", MultiActionLambda(20))
                return Unit
            }
            20 -> {
                p1 as mj.x_2
                mj.x_2.h(p1)
                rc.t1_2.l0(p1, "", MultiActionLambda(13))
                return Unit
            }
            21 -> {
                // Passes the value to every registered observer while holding the lock
                synchronized(n1.m_2.c) {
                    // The size is read once under the lock, and observers are called by index in
                    // registration order.
                    val observers = n1.m_2.i as List<(Any?) -> Any?>
                    val size = observers.size
                    for (index in 0 until size) observers[index](p1)
                }
                return Unit
            }
            22 -> {
                val e = p1 as n1.k_2
                val observer = n1.m_2.a
                return Unit
            }
            23 -> {
                val response = p1 as CommentsEditResponseDto
                val res = response.rating
                val res1 = response.my
                // A missing my entry maps to null.
                val cm = res1?.let { IconItemKt.toCommentMy(it) }
                return CommentsEditResponse(res, cm)
            }
            24 -> {
                val comments = p1 as CommentsDto
                val rating = comments.my
                val my = rating?.let { IconItemKt.toCommentMy(it) }
                val other = comments.other.map { dto ->
                    val created = dto.createdAt
                    CommentScheme(
                        user = dto.user,
                        createdAt = IconItemKt.toDateTime(created),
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
                val ratingAccessList = ratingAccesListDto?.let { IconItemKt.toCommentMy(it) }
                return CommentsEditResponse(ratingslin, ratingAccessList)
            }
            26 -> {
                (p1 as xj.g_2).b = true
                return Unit
            }
            27 -> {
                (p1 as xj.g_2).c = true
                return Unit
            }
            28 -> {
                val response = p1 as PurchaseTokenResponseResult
                val url = response.confirmationUrl
                val orderId = response.orderId
                // True only for the exact value "create"; any other status, including null, gives
                // false.
                val status = response.orderStatus == "create"
                return PurchaseResult(confirmationUrl = url, orderId = orderId, status = status)
            }
            else -> {
                (p1 as xj.g_2).b = true
                return Unit
            }
        }
    }
}
