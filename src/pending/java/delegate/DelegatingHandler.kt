/*
 * One class adapts a single stored object to many unrelated callback interfaces. Each constructor
 * fills the read-only target field, and each method casts target to the type it needs and forwards
 * work to it. Which constructor built an instance therefore decides which methods can run; calling
 * a method whose cast does not match throws ClassCastException. Besides the callbacks, the class
 * holds a recursive parser for format patterns, a builder for upload requests, a stack-based rope
 * balancer and helpers that work on packed float pairs.
 */
package delegate

import a4.q_2
import android.app.ActivityManager
import android.content.ClipDescription
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Region
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.util.Log
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.profileinstaller.ProfileInstaller
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.textfield.TextInputEditText
import com.google.api.client.http.HttpRequestInitializer
import com.google.api.client.http.InputStreamContent
import com.google.api.client.util.Preconditions
import databinding.DialogSignInPhoneBinding
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.util.Arrays
import java.util.Stack
import nm.s0_2
import app.spay.cn
import app.spay.de_2
import app.spay.xs
import app.spay.z4_2
import oh.l_2
import ru.obtavia.R
import ru.obtavia.app.ui.fragments.signin.SignInPhoneFragment
import ru.fp.sdk.corext.bridge.global.A
import ru.fp.sdk.corext.y6_2
import ru.evtatia.sdk.kassa.payments.contract.c0_2
import ru.evtatia.sdk.kassa.payments.contract.m_2
import ru.evtatia.sdk.kassa.payments.paymentOptionList.b1_2
import app.holder.k0_2
import app.holder.o0_2
import html.tree.o_2
import html.tree.u_2
import vk.r_2
import app.scheme2.p_2
import app.scheme2.y_2
import app.scheme2.z_2

/**
 * Implements several unrelated callbacks, each of them working on the wrapped [target].
 */
class DelegatingHandler : nm.g_2, z4_2, SuccessContinuation<wc.b_2?, Void>, p6.b_2, l_2, xa.a_2, A.BW,
    ru.evtatia.sdk.gui.dialog.d_2, k0_2, r_2, oe.a_2, p_2 {

    /**
     * The only state the class holds: it is set once by whichever constructor ran and every method
     * reads it, so one instance serves only the methods whose cast matches the stored type.
     */
    @JvmField
    val target: Any?

    constructor(kind: Int) {
        // kind 5, 10, 21 and 22 each produce one object, and any other value falls back to an
        // X.509 CertificateFactory; for example kind 22 gives the empty Stack that appendRope
        // later fills.
        target = when (kind) {
            5 -> of.a_2()
            10 -> fl.c_2.E(Looper.getMainLooper())
            21 -> Region()
            22 -> Stack<wh.e_2>()
            else -> try {
                CertificateFactory.getInstance("X.509")
            } catch (e: CertificateException) {
                // A missing X.509 factory is reported through n4.g_2.h and then turned into a
                // NullPointerException, so the constructor never finishes with a null target on
                // this path.
                n4.g_2.h("Couldn't find X.509 CertificateFactory!?!", e)
                throw NullPointerException()
            }
        }
    }

    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri?) {
        // The API level picks between two classes that take the same three arguments; only the
        // first branch runs on API 25 and above.
        target = if (Build.VERSION.SDK_INT >= 25) p4.f_2(contentUri, description, linkUri)
        else nd.f_2(contentUri, description, linkUri)
    }

    constructor(controller: oc.k_2, name: String?) {
        // name is not stored; only controller is kept, and then() later reads its field e.
        target = controller
    }

    constructor(any: Any?) {
        target = any
    }

    constructor(context: Context) {
        val sharedBuilder = ze.c0_2.a
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Bit 1048576 (1 shl 20) of ApplicationInfo.flags is the platform's FLAG_LARGE_HEAP, which
        // chooses largeMemoryClass over memoryClass.
        val memoryClass = if ((context.applicationInfo.flags and 1048576) != 0) {
            activityManager.largeMemoryClass
        } else activityManager.memoryClass
        // The memory class is in megabytes; it is converted to bytes in Long arithmetic so large
        // classes cannot overflow, then one seventh is kept, e.g. 256 gives 268435456 / 7 =
        // 38347922.
        val maxMemory = (memoryClass * 1048576L / 7).toInt()
        target = ze.l_2(maxMemory)
    }

    constructor(dampingRatio: Float, stiffness: Float) {
        target = z_2(dampingRatio, stiffness, 0.01f)
    }

    override fun H(classId: vh.b_2, name: vh.f_2): l_2? = null

    override fun b() {
    }

    /**
     * Only two names are acted on: version is stored when value is an IntArray and ignored
     * otherwise, while multifileClassName stores value as a String, or null if it is not one;
     * every other name is dropped.
     */
    override fun L(name: vh.f_2, value: Any?) {
        val header = target as ph.d_2
        when (name.b()) {
            "version" -> if (value is IntArray) header.a = value
            "multifileClassName" -> header.b = value as? String
        }
    }

    /**
     * data and filePartClassNames share the handler built with 0 and strings gets the one built
     * with 1, both bound to this instance; any other field name returns null, so that field gets
     * no handler.
     */
    override fun x(field: vh.f_2): oh.m_2? {
        val name = field.b()
        return if ("data" == name || "filePartClassNames" == name) {
            ph.c_2(this, 0)
        } else if ("strings" == name) {
            ph.c_2(this, 1)
        } else {
            null
        }
    }

    override fun j(field: o_2, depth: Int) {
        val builder = target as StringBuilder

        when {
            // A u_2 node is handed to tk.j.E together with the builder; a tk.j node only ever adds
            // a single space, and only when the builder already has content.
            field is u_2 -> tk.j.E(builder, field)
            field is tk.j -> {
                // The space is needed when bit 4 of field.d.d is set or the node is br, and it is
                // skipped when u_2.G(builder) reports true, so repeated calls do not stack spaces.
                if (builder.length > 0 && ((field.d.d and 4) != 0 || field.q("br")) &&
                    !u_2.G(builder)
                ) builder.append(' ')
            }
        }
    }

    override fun l(field: o_2, depth: Int) {
        val builder = target as StringBuilder

        // Only tk.j nodes with bit 4 set go on; for them a space follows when s() returns a u_2,
        // or a tk.j whose bit 4 is clear, and null or any other type stops here.
        if (field !is tk.j) return
        val next = field.s()
        if ((field.d.d and 4) == 0) return
        if (next !is u_2) // not text node
            if (next !is tk.j || (next.d.d and 4) != 0)
                return
        if (!u_2.G(builder))
            builder.append(' ')
    }

    override fun b0(name: vh.f_2, enumClassId: vh.b_2, enumEntryName: vh.f_2) {

    }

    override fun i(name: vh.f_2, value: ai.f_2) {

    }

    /**
     * Each outcome completes the same nm.h_2, with the throwable here and with the response in f,
     * so whichever call comes first decides the result.
     */
    override fun d(call: nm.d_2, throwable: Throwable) {
        (target as nm.h_2).completeExceptionally(throwable)
    }

    override fun f(call: nm.d_2, response: s0_2) {
        (target as nm.h_2).complete(response)
    }

    // Picks bytes at growing steps and joins them into a string.
    override fun a2(): String {
        val bytes = byteArrayOf(84, 29, 75, 76, -10, 123, -25, 83, -116, 116, -54)
        val steps = listOf(2, 3, 3)
        val picked = ArrayList<Byte>()
        var index = 0
        var step = 0
        // The loop ends once index reaches the array length of 11; after the three steps are used
        // up, only the index returned by m6.a_2.c moves it forward.
        while (index < 11) {
            index = m6.a_2.c(bytes[index], picked, index, 1)
            if (step < steps.size) {
                index += steps[step]
                step++
            }
        }
        return String(picked.toByteArray(), Charsets.UTF_8)
    }

    override fun a3(): String {
        val bytes = byteArrayOf(70, -100, 62, 80, -31, -114, 83, 37, -38, -30, 105, 68, -127, -3, 74, 75, -109, 114)
        val steps = listOf(2, 2, 4, 3, 2)
        val picked = ArrayList<Byte>()
        var index = 0
        var step = 0
        // Same walk as a2, bounded by this array's length of 18 and driven by five steps instead
        // of three.
        while (index < 18) {
            index = m6.a_2.c(bytes[index], picked, index, 1)
            if (step < steps.size) {
                index += steps[step]
                step++
            }
        }
        return String(picked.toByteArray(), Charsets.UTF_8)
    }

    /**
     * True when FLAG_DEBUGGABLE is set in the application info held in the field a of the y6_2
     * target.
     */
    override fun a4(): Boolean =
        ((target as y6_2).a.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    override fun a1(): Boolean = (target as y6_2).d()

    override fun e() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun g(code: Int, data: Any?) {

        // Each known ProfileInstaller result code maps to the name of its constant, and an unknown
        // code is logged with an empty message.
        val desc = when (code) {
            ProfileInstaller.RESULT_INSTALL_SUCCESS -> "RESULT_INSTALL_SUCCESS"
            ProfileInstaller.RESULT_ALREADY_INSTALLED -> "RESULT_ALREADY_INSTALLED"
            ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION -> "RESULT_UNSUPPORTED_ART_VERSION"
            ProfileInstaller.RESULT_NOT_WRITABLE -> "RESULT_NOT_WRITABLE"
            ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            ProfileInstaller.RESULT_IO_EXCEPTION -> "RESULT_IO_EXCEPTION"
            ProfileInstaller.RESULT_PARSE_EXCEPTION -> "RESULT_PARSE_EXCEPTION"
            ProfileInstaller.RESULT_INSTALL_SKIP_FILE_SUCCESS -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            ProfileInstaller.RESULT_DELETE_SKIP_FILE_SUCCESS -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only the three failure codes are logged at error level, with data cast to a nullable
        // Throwable; every other code goes to debug. The code is then always stored on the
        // receiver.
        when (code) {
            ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND,
            ProfileInstaller.RESULT_IO_EXCEPTION,
            ProfileInstaller.RESULT_PARSE_EXCEPTION ->
                Log.e("ProfileInstaller", desc, data as Throwable?)
            else -> Log.d("ProfileInstaller", desc)
        }
        (target as ProfileInstallReceiver).resultCode = code
    }

    override fun o() {
        val screen = (target as m_2).e.value as ru.evtatia.sdk.march.j
        screen.e.r(c0_2.a)
    }

    override fun h(text: Int) {
        // A null binding b ends the call by throwing xs.a before any graph work happens.
        val binding = (target as de_2).b ?: throw xs.a
        val graphView = (binding as cn).j
        // The current size of c is passed as the first argument, together with text.
        graphView.a(graphView.c.size, text)
    }

    /**
     * err is ignored; the result is always the z_2 built by the two-float constructor.
     */
    override fun get(err: Int): y_2 = target as z_2

    /**
     * This method and the three after it pass their arguments unchanged to matching methods of the
     * o0_2 target's field a.
     */
    override fun m(err: Int, day: Int, indel: Any?) = (target as o0_2).a.d(err, day, indel)

    override fun k(err: Int, day: Int) = (target as o0_2).a.f(err, day)

    override fun c(err: Int, day: Int) = (target as o0_2).a.e(err, day)

    override fun a(err: Int, day: Int) = (target as o0_2).a.c(err, day)

    override fun C(typeface: Typeface) {
        (target as ra.b_2).let { if (it.z(typeface)) it.l(false) }
    }

    /**
     * On every call the runnable is posted and the phone error is cleared. When filled is true,
     * the cursor is hidden, the filled background is shown, continue is enabled and the number is
     * stored with a leading 7, e.g. 9001234567 becomes 79001234567. Otherwise the cursor, the
     * default background and the disabled button come back.
     */
    override fun F(predictRst: String, textCode: String, filled: Boolean) {
        val ids = R.drawable.input_background;
        val fragment = target as SignInPhoneFragment
        val view = fragment.binding as DialogSignInPhoneBinding
        val mCodeEditText: TextInputEditText = view.phoneInput
        mCodeEditText.post(p2.l_2(mCodeEditText, 19))
        fragment.showPhoneError(view, false, "")
        if (filled) {
            mCodeEditText.isCursorVisible = false
            mCodeEditText.setBackgroundResource(R.drawable.input_background_filled)
            view.continueButton.isEnabled = true
            fragment.phoneNumber = "7$predictRst"
        } else {
            val context = mCodeEditText.context
            wm.c_2.v(mCodeEditText, false, context)
            mCodeEditText.isCursorVisible = true
            mCodeEditText.setBackgroundResource(ids)
            view.continueButton.isEnabled = false
        }
    }

    suspend fun loadConfig(): Any {
        (target as ru.evtatia.sdk.kassa.payments.config.c_2).a()
        return b1_2.a
    }

    // Builds the chain of states for the rest of the format string.
    fun parsePattern(formatString: String, valuable: Boolean, fixed: Boolean, lastCharacter: Char?): q_2 {
        val customNotations = target as List<*>
        if (formatString.isEmpty()) {
            return re.a_2(null, 6)
        }
        val char = formatString.first()
        // lastCharacter is the raw previous character, so a bracket or backslash right after a
        // backslash skips this when and is treated as an ordinary character in the current mode;
        // for "\[" the '[' is added as a literal.
        when (char) {
            '[' -> if (lastCharacter == null || '\\' != lastCharacter) {
                return parsePattern(formatString.substring(1), true, false, char)
            }
            '{' -> if (lastCharacter == null || '\\' != lastCharacter) {
                return parsePattern(formatString.substring(1), false, true, char)
            }
            ']' -> if (lastCharacter == null || '\\' != lastCharacter) {
                return parsePattern(formatString.substring(1), false, false, char)
            }
            '}' -> if (lastCharacter == null || '\\' != lastCharacter) {
                return parsePattern(formatString.substring(1), false, false, char)
            }
            '\\' -> if (lastCharacter == null || '\\' != lastCharacter) {
                return parsePattern(formatString.substring(1), valuable, fixed, char)
            }
        }
        if (valuable) {
            when (char) {
                '0' -> return re.l_2(
                    parsePattern(formatString.substring(1), true, false, char),
                    re.k_2()
                )
                'A' -> return re.l_2(
                    parsePattern(formatString.substring(1), true, false, char),
                    re.j()
                )
                '_' -> return re.l_2(
                    parsePattern(formatString.substring(1), true, false, char),
                    re.h_2()
                )
                '…' -> return re.l_2(
                    when {
                        lastCharacter == '0' || lastCharacter == '9' -> re.k_2()
                        lastCharacter == 'A' || lastCharacter == 'a' -> re.j()
                        lastCharacter == '_' || lastCharacter == '-' -> re.h_2()
                        lastCharacter == '…' -> re.h_2()
                        lastCharacter == '[' -> re.h_2()
                        else -> {
                            val iterator = customNotations.iterator()
                            if (iterator.hasNext()) {
                                throw m6.a_2.i(iterator)
                            }
                            throw el.b_2()
                        }
                    }
                )
                '9' -> return re.g_2(
                    parsePattern(formatString.substring(1), true, false, char),
                    re.f_2()
                )
                'a' -> return re.g_2(
                    parsePattern(formatString.substring(1), true, false, char),
                    re.e_2()
                )
                '-' -> return re.g_2(
                    parsePattern(formatString.substring(1), true, false, char),
                    re.d_2()
                )
            }
            // Any other character in valuable mode is an error: a non-empty customNotations throws
            // from m6.a_2.i, and an empty one throws el.b_2().
            val iterator = customNotations.iterator()
            if (iterator.hasNext()) {
                throw m6.a_2.i(iterator)
            }
            throw el.b_2()
        }
        if (fixed) {
            return re.b_2(
                parsePattern(formatString.substring(1), false, true, char),
                char
            )
        }
        return re.c_2(
            parsePattern(formatString.substring(1), false, false, char),
            char
        )
    }

    fun createFile(metadata: vb.b_2, content: InputStreamContent): ub.a_2 {
        val drive = target as ub.e_2
        // The request is created with POST and a path built from "/upload/", drive.c and "files".
        val request = ub.a_2(
            drive, "POST",
            ru.evtatia.sdk.auth.api.account.model.c_2.o(StringBuilder("/upload/"), drive.c, "files"),
            metadata, vb.b_2::class.java
        )
        // Google API client Preconditions throws NullPointerException here when content is null,
        // before any uploader is built.
        Preconditions.checkNotNull(content, "Required parameter mediaContent must be specified.")
        val client = request.a
        val requestFactory = client.a
        val applicationName = client.d
        var initializer: HttpRequestInitializer? = requestFactory.initializer
        // With an application name set, a missing initializer is replaced by hb.k_2, while an
        // existing one is combined with the name through oc.x_2; with no name, the factory's
        // initializer is used unchanged.
        if (applicationName != null) {
            initializer = if (initializer == null) {
                hb.k_2(applicationName, false)
            } else {
                oc.x_2(11, initializer, applicationName)
            }
        }
        val uploader = qb.a_2(content, requestFactory.transport, initializer)
        request.g = uploader
        val method = request.b
        Preconditions.checkArgument(method == "POST" || method == "PUT" || method == "PATCH")
        uploader.g = method
        val httpContent = request.d
        // Existing HTTP content on the request is copied to the uploader, so metadata is sent with
        // the media.
        if (httpContent != null) {
            request.g.d = httpContent
        }
        return request
    }

    fun appendRope(byteStr: wh.e_2) {
        if (byteStr.g()) {
            val minLengths = wh.x_2.h
            // binarySearch returns -(insertion)-1 on a miss, and the two steps below turn that
            // into insertion-1. For example -6 becomes 4, the index of the largest entry below the
            // size; an exact hit keeps its own index.
            var depth = Arrays.binarySearch(minLengths, byteStr.size())
            if (depth < 0) {
                depth++
                depth = -depth - 1
            }
            val minLength = minLengths[depth + 1]
            val stack = target as Stack<wh.e_2>
            // A top piece shorter than the next threshold must be merged. Popped pieces become the
            // left side, so the byte order stays as it was pushed.
            if (!stack.isEmpty() && stack.peek().size() < minLength) {
                val smallerMinLength = minLengths[depth]
                var left = stack.pop()
                while (!stack.isEmpty() && stack.peek().size() < smallerMinLength) {
                    val right = stack.pop()
                    left = wh.x_2(right, left)
                }
                var newTree2 = wh.x_2(left, byteStr)
                // The combined tree keeps absorbing the stack top while that top is shorter than
                // the threshold one step above the tree's own length b. This keeps stack sizes
                // rising toward the bottom.
                while (!stack.isEmpty()) {
                    val lengths = wh.x_2.h
                    var treeDepth = Arrays.binarySearch(lengths, newTree2.b)
                    if (treeDepth < 0) {
                        treeDepth++
                        treeDepth = -treeDepth - 1
                    }
                    treeDepth++
                    val newTree = lengths[treeDepth]
                    if (stack.peek().size() >= newTree) {
                        break
                    }
                    val left2 = stack.pop()
                    newTree2 = wh.x_2(left2, newTree2)
                }
                stack.push(newTree2)
                return
            }
            stack.push(byteStr)
            return
        }
        // A wh.x_2 that fails g() is split and its two halves are appended left first, so the
        // order is kept. Any other type is reported through ae.c_2.z with its class name.
        if (byteStr is wh.x_2) {
            appendRope(byteStr.c)
            appendRope(byteStr.d)
            return
        }
        val valueOf = byteStr.javaClass.toString()
        ae.c_2.z(
            ru.evtatia.sdk.auth.api.account.model.c_2.o(
                StringBuilder(valueOf.length + 49),
                "Has a new type of ByteString been created? Found ",
                valueOf
            )
        )
    }

    fun resize(x: Float, y: Float, sx: Float, sy: Float) {
        val drawScope = target as nd.f_2
        val transform = drawScope.B()
        // The Long from C() holds two floats, width bits high and height bits low; x+sx and y+sy
        // are subtracted, e.g. 100 - (10 + 5) = 85, and the results are packed back the same way.
        val width = Float.fromBits((drawScope.C() shr 32).toInt()) - (sx + x)
        val height = Float.fromBits((drawScope.C() and 0xffffffffL).toInt()) - (sy + y)
        val widthBits = width.toRawBits().toLong()
        val size = (height.toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32)
        // The >= comparisons are written negated, so NaN fails them as well and goes to w1.z_2.a
        // together with negative values.
        if (!(Float.fromBits((size shr 32).toInt()) >= 0.0f)
            || !(Float.fromBits((size and 0xffffffffL).toInt()) >= 0.0f)
        ) {
            w1.z_2.a("Width and height must be greater than or equal to zero")
        }
        drawScope.M(size)
        transform.n(x, y)
    }

    override fun then(settings: wc.b_2?): Task<Void> {
        val controller = (target as oc.k_2).e

        // Without settings, nothing is sent; a warning is logged and an already finished task is
        // returned.
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            return Tasks.forResult(null)
        }

        // Tasks.whenAll completes only after both tasks do, and it fails if either one fails.
        return Tasks.whenAll(
            oc.m_2.a(controller),
            controller.m_3.g(
                null,
                controller.e.a
            )
        )
    }

    fun transformPoint(x: Float, y: Float, pivot: Long) {
        val transform = (target as nd.f_2).B()
        // pivot uses the same packing as the size in resize. b(x, y) runs between n(pivot) and
        // n(-pivot), so the order of the three calls matters.
        val pivotXBits = (pivot shr 32).toInt()
        val pivotX = Float.fromBits(pivotXBits)
        val pivotYBits = (pivot and 0xffffffffL).toInt()
        transform.n(pivotX, Float.fromBits(pivotYBits))
        transform.b(x, y)
        transform.n(-Float.fromBits(pivotXBits), -Float.fromBits(pivotYBits))
    }

    fun translate(x: Float, y: Float) = (target as nd.f_2).B().n(x, y)
}
