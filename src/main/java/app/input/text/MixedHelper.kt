/*
 * Holds two untyped slots, primary and secondary, whose meaning depends on the constructor that
 * filled them; each method casts the slots to the types it expects, so a method works only on an
 * instance built by the matching constructor. One group builds an OAuth authorize URL and later
 * checks the redirect fragment against the state value saved in preferences, so buildAuthUrl must
 * run before parseAuthResult. A second group reads annotation protos and constant values from
 * Kotlin metadata: the per-declaration loaders take annotation lists from registry extensions and
 * pass each one to a nested helper's loadAnnotation and resolveArgumentValue. Other methods scan
 * text with a BreakIterator, wrap an ActionMode callback, guard a cross-process file lock, encode
 * JSON option strings, and track markers, permissions and edit batches.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.input.text

import androidx.appcompat.view.ActionMode.Callback as ActionModeCallback
import androidx.appcompat.view.ActionMode as ActionModeHandle
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptorImpl as AnnotationDesc
import app.spay.ContextHolder
import com.yandex.authsdk.YandexAuthException as AuthError
import com.yandex.authsdk.YandexAuthOptions as AuthOptions
import com.yandex.authsdk.YandexAuthToken as AuthToken
import com.yandex.authsdk.internal.PreferencesHelper as StatePreferences
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns as BuiltInChecks
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames.FqNames as BuiltInNames
import androidx.collection.MutableObjectIntMap
import androidx.collection.MutableOrderedScatterSet
import androidx.collection.MutableObjectList as ObjectArray
import androidx.collection.MutableScatterSet as ObjectSet
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import common.BindingConfig
import common.ContextBinding
import androidx.core.content.IntentCompat
import kotlin.reflect.jvm.internal.impl.resolve.constants.AnnotationValue as AnnotationConstant
import kotlin.reflect.jvm.internal.impl.resolve.constants.ArrayValue as ArrayConstant
import kotlin.reflect.jvm.internal.impl.resolve.constants.ByteValue as ByteConstant
import kotlin.reflect.jvm.internal.impl.resolve.constants.CharValue as CharConstant
import kotlin.reflect.jvm.internal.impl.resolve.constants.KClassValue as ClassConstant
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue as Constant
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue as EnumConstant
import kotlin.reflect.jvm.internal.impl.resolve.constants.ErrorValue as ErrorConstant
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntValue as IntConstant
import kotlin.reflect.jvm.internal.impl.resolve.constants.LongValue as LongConstant
import kotlin.reflect.jvm.internal.impl.resolve.constants.ShortValue as ShortConstant
import kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue as StringConstant
import kotlin.reflect.jvm.internal.impl.resolve.constants.TypedArrayValue as TypedArrayConstant
import kotlin.reflect.jvm.internal.impl.resolve.constants.UByteValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.UShortValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.UIntValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ULongValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.FloatValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.DoubleValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.BooleanValue
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as ClassDeclaration
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.FqNamesUtilKt
import androidx.appcompat.app.AppCompatCallback as ActivityHost
import androidx.compose.runtime.changelist.OperationErrorContext as ItemSource
import androidx.appcompat.app.AppCompatDelegate as WindowDelegate
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.NameResolverUtilKt
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses as MissingClasses
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor as Module
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement as Sources
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.TextFieldValue as EditorValue
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils as ErrorTypes
import androidx.compose.foundation.MutatePriority as InputPriority
import com.airbnb.lottie.value.LottieFrameInfo as FrameParams
import com.airbnb.lottie.PerformanceTracker as FrameTracker
import kotlin.jvm.functions.Function1 as KeySelector
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotationLoader
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer.Class as ClassContainer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotationAndConstantLoader as ConstantLoader
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer
import androidx.collection.MutableIntList as IntAccumulator
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite as ProtoMessage
import modules.ServiceModule
import androidx.compose.foundation.MutatorMutex as PriorityMutex
import kotlin.reflect.jvm.internal.impl.name.Name as SimpleName
import okio.Buffer
import okio.ByteString
import okio.Options
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.ProtoBufUtilKt
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation as AnnotationProto
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Constructor as ConstructorProto
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.EnumEntry as EnumEntryProto
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Function as FunctionProto
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Property as PropertyProto
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeParameter as TypeParameterProto
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type as TypeProto
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.ValueParameter as ValueParameterProto
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation.Argument.Value as ValueProto
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation.Argument.Value.Type as ValueType
import javax.inject.Provider as ValueProvider
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags as FlagSet
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver as StringTable
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils as DescriptorKinds
import androidx.compose.runtime.SnapshotMutationPolicy as EquivalencePolicy
import java.text.BreakIterator as TextBoundaries
import kotlin.reflect.jvm.internal.impl.serialization.SerializerExtensionProtocol as ExtensionRegistry
import androidx.compose.runtime.SlotWriter as SlotCursor
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager as LockedStorage
import androidx.compose.runtime.tooling.buildTrace
import kotlin.reflect.jvm.internal.impl.types.KotlinType as TypeRef
import androidx.core.view.ViewCompat as ViewSupport
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.net.URLEncoder
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern

/**
 * Because every role shares one class, calling a method on an instance built for a different role
 * fails with a ClassCastException on the first slot cast.
 */
open class MixedHelper : ValueProvider<Any?>,
    OnCompleteListener<Any?>, AnnotationLoader<Any?>, ConstantLoader<Any?, Any?>, ActionModeCallback, EquivalencePolicy<Any?> {

    /**
     * First slot; its type is fixed by the constructor, and only applyCommands reassigns it after
     * construction.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot; it is often a collaborator or a cache that the method reading primary also
     * needs, such as a lock, a nested helper or a boundary iterator.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * The context is used by missingPermissions to check each of the two listed permissions.
     */
    constructor(context: Context) {
        this.primary = context
        this.secondary = arrayOf(
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_NETWORK_STATE"
        )
    }
    /**
     * Only the preferences and the state supplier are kept, because buildAuthUrl and
     * parseAuthResult read nothing else.
     */
    constructor(auth: StatePreferences, callback: () -> String, tracker: FrameTracker) {
        this.primary = auth
        this.secondary = callback
    }
    /**
     * Both slots stay null, so any method that casts a slot to a non-null type throws on this
     * instance.
     */
    constructor() {}

    /**
     * Module and missing-class table are what loadAnnotation, resolveArgumentValue and
     * isValidAnnotationArgument read, so instances from this constructor serve as the nested
     * helper of the registry constructor.
     */
    constructor(x: Module, c0: MissingClasses) {
        this.primary = x
        this.secondary = c0
    }

    /**
     * LazyThreadSafetyMode.NONE means the lookup is not synchronized; the manager is fetched from
     * the view's context on the first getInputMethodManager call and reused afterwards.
     */
    constructor(view: View) {
        this.primary = view
        this.secondary = lazy(LazyThreadSafetyMode.NONE) {
            (this.primary as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
    }

    /**
     * The map stays in secondary because the memoized function reads it on the first query of each
     * name; results are cached per FqName, null results included, so later edits to the map do not
     * change names already queried.
     */
    constructor(map: Map<*, *>) {
        this.secondary = map
        // Each name resolves to the state of its most specific listed package.
        this.primary = LockedStorage("Java nullability annotation states").createMemoizedFunctionWithNullableValues<FqName, Any?> { fq ->
            FqNamesUtilKt.findValueForMostSpecificFqname(fq, this.secondary as Map<FqName, Any?>) }
    }

    /**
     * acquireCrossProcessLock uses this constructor with (channel, lock), which is the order
     * releaseLock casts, and ofJsonStrings uses it with (strings, Options).
     */
    constructor(o: Any?, o1: Any?) {
        this.primary = o
        this.secondary = o1
    }

    /**
     * The annotation loaders call deserializeAnnotation and loadPropertyConstant calls
     * resolveArgumentValue, both on the nested helper in secondary, so the module-dependent work
     * runs on that inner instance while this one only holds the extension registry.
     */
    constructor(x: Module, c0: MissingClasses, registry: ExtensionRegistry) {
        this.primary = registry
        this.secondary = MixedHelper(x, c0)
    }

    /**
     * The flag picks a pair of empty containers; for example, 15 gives the two hash maps
     * removeMarker expects, and 10 leaves secondary null, so updateState then returns null. Any
     * unlisted flag, such as 0, yields two empty Rects.
     */
    constructor(flag: Int) {
        when (flag) {
            6 -> {
                this.primary = IntAccumulator(0)
                this.secondary = IntAccumulator(0)
            }
            7 -> {
                this.primary = ObjectSet<Any?>()
                this.secondary = ObjectSet<Any?>()
            }
            9 -> {
                this.primary = FrameTracker()
                this.secondary = ObjectArray<Any?>(16)
            }
            10 -> {
                this.primary = FrameParams<Any?>()
                this.secondary = null
            }
            15 -> {
                this.primary = HashMap<Any, Any?>()
                this.secondary = HashMap<Any, Any?>()
            }
            else -> {
                this.primary = Rect()
                this.secondary = Rect()
            }
        }
    }

    /**
     * The flag starts false so that startGcThread can claim it exactly once.
     */
    constructor(runnable: Runnable) {
        this.primary = AtomicBoolean(false)
        this.secondary = runnable
    }

    /**
     * Reads the options parcelable from the intent; if that extra is missing, the non-null cast
     * throws before any state is saved.
     */
    fun buildAuthUrl(intent: Intent, s1: String): String {
        // 새 state 값을 만들어 저장
        val e2 = IntentCompat.getParcelableExtra(intent, "com.yandex.authsdk.EXTRA_OPTIONS", AuthOptions::class.java) as AuthOptions
        @Suppress("UNCHECKED_CAST")
        val state = (this.secondary as () -> String).invoke()
        // The state is stored before the URL is returned so parseAuthResult can compare it with
        // the value echoed back (the SDK's public PreferencesHelper keeps it as "state_value").
        (this.primary as StatePreferences).saveStateValue(state)

        val s2 = URLEncoder.encode(String.format("https://yx%s.%s/auth/finish?platform=android", e2.clientId, OAUTH_HOST), "UTF-8")
        // This is the default locale's language code, for example kk, not a country code.
        val country = Locale.getDefault().language
        // 언어에 따라 호스트의 "ru" 도메인을 바꿈
        val domain = when (country) {
            "be" -> "by"
            "et", "hy", "ka", "ru", "uk" -> "ru"
            "kk" -> "kz"
            "tr" -> "com.tr"
            else -> "com"
        }
        // The pattern is anchored at the end, so only the final label changes: tr gives
        // oauth.yandex.com.tr, and en, via the else branch, gives oauth.yandex.com.
        val host = Pattern.compile("ru$").matcher(OAUTH_HOST).replaceAll(domain)

        // The state and s1 are inserted as they are, while the redirect URI is the encoded form
        // built above.
        return String.format(
            "https://%s/authorize?response_type=token&client_id=%s&redirect_uri=%s&state=%s&force_confirm=true&origin=%s",
            host, e2.clientId, s2, state, s1
        )
    }

    /**
     * Ignores its argument and returns whatever secondary holds.
     */
    fun getResult(x: FrameParams<Any?>): Any? {
        return secondary
    }

    /**
     * Meant for the flag-10 instance, whose primary is the frame info; the returned value comes
     * from getResult, which is secondary.
     */
    fun updateState(offsetX: Float, offsetY: Float, fromValue: Any?, toValue: Any?, scaleX: Float, scaleY: Float, alpha: Float): Any? {
        @Suppress("UNCHECKED_CAST")
        val state = this.primary as FrameParams<Any?>
        // The frame info's fields are private: its public set() stores all seven at once.
        state.set(offsetX, offsetY, fromValue, toValue, scaleX, scaleY, alpha)
        return getResult(state)
    }

    /**
     * Requires an instance from the registry constructor, whose secondary is the module-backed
     * nested helper.
     */
    fun deserializeAnnotation(g: AnnotationProto, e: StringTable): AnnotationDesc {
        return (this.secondary as MixedHelper).loadAnnotation(g, e)
    }

    /**
     * Reads the token data from the URI fragment, not its query; wrapping the fragment after a
     * dummy scheme lets Uri's query parser split the key=value pairs.
     */
    fun parseAuthResult(intent: Uri): Intent {
        // 저장된 state 가져오기
        val s2 = (this.primary as StatePreferences).restoreStateValue()

        // fragment 데이터 파싱 (dummy scheme으로 쿼리 파라미터 추출)
        val data = Uri.parse("dummy://dummy?${intent.fragment}")
        // The result intent carries either an error extra, a token extra, or no extra at all.
        val i1 = Intent()

        // state 검증
        val paramState = data.getQueryParameter("state")
        // A missing or empty state is treated like a mismatch, and the error parameter is read
        // only after the state has matched.
        if (TextUtils.isEmpty(paramState) || paramState != s2) {
            // State 불일치 시 security.error 리턴
            i1.putExtra("com.yandex.authsdk.EXTRA_ERROR", AuthError(arrayOf("security.error")))
        } else {
            // error 파라미터 확인
            val error = data.getQueryParameter("error")
            if (error != null) {
                i1.putExtra("com.yandex.authsdk.EXTRA_ERROR", AuthError(arrayOf(error)))
            } else {
                // 정상 토큰 데이터 추출
                val token = data.getQueryParameter("access_token")
                val expiresStr = data.getQueryParameter("expires_in")
                // A missing expires_in is taken as never expiring, while a non-numeric value
                // throws NumberFormatException out of this method.
                val expiresMs = expiresStr?.toLong() ?: Long.MAX_VALUE
                // With a matching state but neither error nor access_token present, the intent is
                // returned with no extras.
                if (token != null) {
                    i1.putExtra("com.yandex.authsdk.EXTRA_TOKEN", AuthToken(token, expiresMs))
                }
            }
        }
        return i1
    }

    /**
     * Releases the lock before closing the channel; an IOException is logged and dropped, and if
     * release itself throws, the channel close is skipped.
     */
    fun releaseLock() {
        var lock: FileLock? = null
        try {
            lock = secondary as FileLock
            lock.release()
            (primary as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * secondary maps each marker to a key and primary is keyed by that key, so both entries go;
     * for an unknown marker the key is null and primary.remove(null) runs.
     */
    fun removeMarker(marker: Marker) {
        @Suppress("UNCHECKED_CAST")
        val map = this.secondary as HashMap<Marker, Any?>
        val key = map.get(marker)
        map.remove(marker)
        (this.primary as HashMap<*, *>).remove(key)
    }

    /**
     * Narrows the 64-bit intValue to the declared width. Example: BYTE with intValue 200 becomes
     * byte -56, kept as UByteValue(-56), which stands for 200 when the unsigned flag is set, or as
     * ByteConstant(-56) otherwise.
     */
    fun resolveArgumentValue(type: TypeRef, arg: ValueProto, e: StringTable): Constant<*> {
        // 값 proto -> 상수 값 변환 로직
        val isUnsigned = FlagSet.IS_UNSIGNED.get(arg.flags)
        when (arg.type) {
            ValueType.BYTE -> {
                val byte = arg.intValue.toInt().toByte()
                return if (isUnsigned) UByteValue(byte) else ByteConstant(byte)
            }
            ValueType.CHAR -> {
                // Chars carry no unsigned variant; the code point comes from the low 16 bits of
                // intValue.
                return CharConstant(arg.intValue.toInt().toChar())
            }
            ValueType.SHORT -> {
                val short = arg.intValue.toInt().toShort()
                return if (isUnsigned) UShortValue(short) else ShortConstant(short)
            }
            ValueType.INT -> {
                val int = arg.intValue.toInt()
                return if (isUnsigned) UIntValue(int) else IntConstant(int)
            }
            ValueType.LONG -> {
                val long = arg.intValue
                return if (isUnsigned) ULongValue(long) else LongConstant(long)
            }
            ValueType.FLOAT -> return FloatValue(arg.floatValue)
            ValueType.DOUBLE -> return DoubleValue(arg.doubleValue)
            // Any nonzero intValue counts as true.
            ValueType.BOOLEAN -> return BooleanValue(arg.intValue != 0L)
            ValueType.STRING -> {
                // stringValue is an index into the string table, not the text itself.
                val str = e.getString(arg.stringValue)
                return StringConstant(str)
            }
            ValueType.CLASS -> {
                val cls = NameResolverUtilKt.getClassId(e, arg.classId)
                // The dimension count keeps array class literals apart; for example, a dimension
                // count of 1 denotes an array of the named class.
                return ClassConstant(cls, arg.arrayDimensionCount)
            }
            ValueType.ENUM -> {
                val cls = NameResolverUtilKt.getClassId(e, arg.classId)
                val sym = SimpleName.identifier(e.getString(arg.enumValueId))
                return EnumConstant(cls, sym)
            }
            ValueType.ANNOTATION -> {
                // The nested annotation is loaded by this same instance, so this branch needs the
                // Module and MissingClasses slots.
                val ann = loadAnnotation(arg.annotation, e)
                return AnnotationConstant(ann)
            }
            ValueType.ARRAY -> {
                val list = ArrayList<Constant<*>>(arg.arrayElementList.size)
                for (j in arg.arrayElementList) {
                    // Each element is resolved against the Any type; the array's own declared type
                    // is attached once at the end.
                    val expectedType = (this.primary as Module).builtIns.anyType
                    list.add(resolveArgumentValue(expectedType, j, e))
                }
                return TypedArrayConstant(list, type)
            }
            else -> throw IllegalStateException("Unsupported annotation argument type: ${arg.type} (expected $type)")
        }
    }

    /**
     * Resolves the annotation class across module dependencies, falling back to the missing-class
     * table. Arguments are read only when there are some and the class is a real annotation class
     * with a constructor; otherwise the map is empty but the descriptor is still built.
     */
    override fun loadAnnotation(g: AnnotationProto, e: StringTable): AnnotationDesc {
        val annotationClass = NameResolverUtilKt.getClassId(e, g.id)
        val annotationClassDescriptor = FindClassInModuleKt.findNonGenericClassAcrossDependencies(this.primary as Module, annotationClass, this.secondary as MissingClasses)
        val emptyMap = emptyMap<SimpleName, Constant<*>>()

        val argumentMap: Map<SimpleName, Constant<*>> = if (g.argumentList.size == 0 || ErrorTypes.isError(annotationClassDescriptor)) {
            emptyMap
        } else if (DescriptorKinds.isAnnotationClass(annotationClassDescriptor)) {
            // Only the first constructor's parameters are used to match argument names.
            val constructorDescriptor = annotationClassDescriptor.constructors.firstOrNull()
            if (constructorDescriptor != null) {
                val paramList = constructorDescriptor.valueParameters
                val paramMap = paramList.associateBy { it.name }

                // Arguments whose name matches no parameter are dropped through mapNotNull.
                val argEntries = g.argumentList.mapNotNull { nameIndex ->
                    val param = paramMap[SimpleName.identifier(e.getString(nameIndex.nameId))]
                    if (param != null) {
                        val name = SimpleName.identifier(e.getString(nameIndex.nameId))
                        val paramType = param.type
                        val value = resolveArgumentValue(paramType, nameIndex.value, e)

                        // A value of the wrong type is replaced by an error value carrying a
                        // message instead of failing the whole annotation.
                        val validatedValue = if (!isValidAnnotationArgument(value, paramType, nameIndex.value)) {
                            ErrorConstant.ErrorValueWithMessage("Unexpected argument value: actual type ${nameIndex.value.type} != expected type $paramType")
                        } else {
                            value
                        }
                        name to validatedValue
                    } else {
                        null
                    }
                }
                // If two arguments share a name, toMap keeps the later one.
                argEntries.toMap()
            } else {
                emptyMap
            }
        } else {
            emptyMap
        }
        // The type comes from the resolved descriptor, so an unresolved class still yields a
        // descriptor with its error type.
        val d = annotationClassDescriptor.defaultType
        return AnnotationDesc(d, argumentMap, Sources.NO_SOURCE)
    }

    /**
     * Checks a resolved constant against the expected parameter type, recursing into arrays
     * element by element against the array's element type.
     */
    fun isValidAnnotationArgument(g: Constant<*>, type: TypeRef, d: ValueProto): Boolean {
        val a = this.primary as Module
        when (d.type) {
            ValueType.CLASS -> {
                // When the expected type has no class descriptor, the value is accepted; otherwise
                // only a KClass parameter accepts a class literal.
                val classDescriptor = type.constructor.declarationDescriptor as? ClassDeclaration ?: return true
                return BuiltInChecks.isKClass(classDescriptor)
            }
            ValueType.ARRAY -> {
                if (g is ArrayConstant) {
                    val values = g.value as List<*>
                    // Sizes must match because elements are paired by index with the proto's
                    // element list.
                    if (values.size == d.arrayElementList.size) {
                        val elementType = a.builtIns.getArrayElementType(type)
                        for (i in 0 until values.size) {
                            val value = values[i] as Constant<*>
                            val generic = d.arrayElementList[i]
                            if (!isValidAnnotationArgument(value, elementType, generic)) {
                                return false
                            }
                        }
                        return true
                    }
                }
                // Reached when the constant is not an array value or its size differs from the
                // proto, so such an argument fails loudly rather than returning false.
                throw IllegalStateException("Deserialized ArrayValue should have the same number of elements as the original array value: " + g)
                return false
            }
            else -> return g.getType(a) == type
        }
    }

    /**
     * getAndSet makes only the first call start a thread; later calls do nothing, even after that
     * thread has ended.
     */
    fun startGcThread() {
        if (!(this.primary as AtomicBoolean).getAndSet(true)) {
        // The collector's own task class is not public: the thread runs the runnable this helper holds.
        val t2 = Thread(this.secondary as Runnable)
        t2.setName("GarbageCollector")
        // Priority 1 is Thread.MIN_PRIORITY.
        t2.setPriority(1)
        t2.start()}
    }

    /**
     * The first call resolves the lazy value from the view's context; later calls reuse the same
     * manager.
     */
    fun getInputMethodManager(): InputMethodManager {
        val h2 = this.secondary as Lazy<*>
        return h2.value as InputMethodManager
    }

    /**
     * A proto without the extension yields an empty list; each annotation is resolved with the
     * container's own name resolver.
     */
    override fun loadClassAnnotations(t: ClassContainer): ArrayList<Any?> {
        @Suppress("UNCHECKED_CAST")
        val g = t.classProto.getExtension((this.primary as ExtensionRegistry).classAnnotation) as List<AnnotationProto>? ?: emptyList()
        val list = ArrayList<Any?>(g.size)
        val count = g.size
        var i = 0
        while (i < count) {
            val g2 = g[i]
            list.add(deserializeAnnotation(g2, t.nameResolver))
            i++
        }
        return list
    }

    @Suppress("UNCHECKED_CAST")
    override fun loadCallableAnnotations(v: ProtoContainer, b: ProtoMessage, kind: AnnotatedCallableKind): List<Any?> {
        val n = this.primary as ExtensionRegistry
        val g: List<AnnotationProto> = when (b) {
            is ConstructorProto -> b.getExtension(n.constructorAnnotation) as List<AnnotationProto>? ?: emptyList()
            is FunctionProto -> b.getExtension(n.functionAnnotation) as List<AnnotationProto>? ?: emptyList()
            is PropertyProto -> {
                when (kind) {
                    AnnotatedCallableKind.PROPERTY -> b.getExtension(n.propertyAnnotation) as List<AnnotationProto>? ?: emptyList()
                    AnnotatedCallableKind.PROPERTY_GETTER -> b.getExtension(n.propertyGetterAnnotation) as List<AnnotationProto>? ?: emptyList()
                    AnnotatedCallableKind.PROPERTY_SETTER -> b.getExtension(n.propertySetterAnnotation) as List<AnnotationProto>? ?: emptyList()
                    else -> {
                        throw IllegalStateException("Unsupported callable kind with property proto")
                    }
                }
            }
            else -> {
                throw UnsupportedOperationException("Unknown message: " + b)
            }
        }
        val list = ArrayList<Any?>(g.size)
        val count = g.size
        var i = 0
        while (i < count) {
            val g2 = g[i]
            list.add(deserializeAnnotation(g2, v.nameResolver))
            i++
        }
        return list
    }

    /**
     * Removes the completion source from the pending collection whatever the task's outcome,
     * holding that collection's monitor as the lock.
     */
    override fun onComplete(task: Task<Any?>) {
        // The registry class is not public: primary holds its set of pending sources, which is also its lock.
        val q = this.primary as MutableCollection<*>
        val b = this.secondary as TaskCompletionSource<*>
        synchronized(q) {
            q.remove(b)
        }
    }

    /**
     * Requires primary to be a key selector and secondary an object-to-int map; the map is cleared
     * on each call so counts start fresh.
     */
    fun pruneEntries(p1: MutableOrderedScatterSet<Any?>) {
        val b = this.secondary as MutableObjectIntMap<Any?>
        b.clear()
        // The set's link words are internal to the library: its public removeIf walks the elements
        // instead. Counts elements per key and keeps only the first seven for each key. With nine
        // elements sharing one key, the eighth and ninth are removed.
        p1.removeIf { obj ->
            val p = (this.primary as KeySelector<Any?, Any?>).invoke(obj)
            // The count is read before it is incremented; a key already at 7 is removed without
            // being counted further.
            val i = b.getOrDefault(p, 0)
            if (i == 7) true else { b.put(p, i + 1); false }
        }
    }

    /**
     * Backing-field annotations are not stored here, so the list is always empty.
     */
    override fun loadPropertyBackingFieldAnnotations(v: ProtoContainer, g0: PropertyProto): List<Any?> {
        return ArrayList<Any?>(0)
    }

    /**
     * Default values are not loaded by this loader.
     */
    override fun loadAnnotationDefaultValue(v: ProtoContainer, g0: PropertyProto, w: TypeRef): Any? {
        return null
    }

    /**
     * Compares only the selected keys; for example, two distinct objects whose selector returns
     * the same id count as equivalent.
     */
    override fun equivalent(o: Any?, o1: Any?): Boolean {
        val p = this.primary as KeySelector<Any?, Any?>
        return p.invoke(o) == p.invoke(o1)
    }

    /**
     * Uses the container's name resolver, like the other per-declaration loaders.
     */
    override fun loadEnumEntryAnnotations(v: ProtoContainer, t: EnumEntryProto): List<Any?> {
        @Suppress("UNCHECKED_CAST")
        val g = t.getExtension((this.primary as ExtensionRegistry).enumEntryAnnotation) as List<AnnotationProto>? ?: emptyList()
        val list = ArrayList<Any?>(g.size)
        val count = g.size
        var i = 0
        while (i < count) {
            val g2 = g[i]
            list.add(deserializeAnnotation(g2, v.nameResolver))
            i++
        }
        return list
    }

    /**
     * Walks forward from boundary to boundary and tests the character starting at each one.
     * Example: if the iterator breaks between every character of "a  b", start 0 visits 1 and 2,
     * which are spaces, then returns 3. Reaching the text end returns -1.
     */
    fun skipWhitespaceForward(start: Int): Int {
        val text = this.primary as CharSequence
        var next = start
        while (true) {
            next = (this.secondary as TextBoundaries).following(next)
            if (next == -1 || next == text.length) {
                return -1
            }
            if (!Character.isWhitespace(text.get(next))) {
                return next
            }
        }
    }

    /**
     * Tests the character just before each boundary; reaching offset 0 or DONE returns -1.
     */
    fun skipWhitespaceBackward(start: Int): Int {
        var prev = start
        while (true) {
            prev = (this.secondary as TextBoundaries).preceding(prev)
            if (prev == -1 || prev == 0) {
                return -1
            }
            if (!Character.isWhitespace((this.primary as CharSequence).get(prev - 1))) {
                return prev
            }
        }
    }

    /**
     * Runs the action under the mutex at UserInput priority, so it is exclusive with other
     * mutations on the same mutex.
     */
    suspend fun collectUserInput(action: suspend (MixedHelper) -> Unit) {
        val r = this.secondary as PriorityMutex
        r.mutate(InputPriority.UserInput) { action(this@MixedHelper) }
    }

    /**
     * The compile-time value is an extension on the property proto; when it is absent the result
     * is null, otherwise the nested helper converts it to the expected type w.
     */
    override fun loadPropertyConstant(v: ProtoContainer, g0: PropertyProto, w: TypeRef): Any? {
        val dVar = ProtoBufUtilKt.getExtensionOrNull(g0, (this.primary as ExtensionRegistry).compileTimeValue)
        if (dVar != null) {
            return (this.secondary as MixedHelper).resolveArgumentValue(w, dVar, v.nameResolver)
        }
        return null
    }

    /**
     * Menu clicks go straight to the wrapped callback held in primary.
     */
    override fun onActionItemClicked(b: ActionModeHandle, item: MenuItem): Boolean {
        return (this.primary as ActionModeCallback).onActionItemClicked(b, item)
    }

    /**
     * Delegate-field annotations are not stored here, so the list is always empty.
     */
    override fun loadPropertyDelegateFieldAnnotations(v: ProtoContainer, g0: PropertyProto): List<Any?> {
        return ArrayList<Any?>(0)
    }

    /**
     * Unlike the container-based loaders, this one resolves names with the table passed in.
     */
    override fun loadTypeParameterAnnotations(v0: TypeParameterProto, e: StringTable): ArrayList<Any?> {
        @Suppress("UNCHECKED_CAST")
        val a = v0.getExtension((this.primary as ExtensionRegistry).typeParameterAnnotation) as List<AnnotationProto>? ?: emptyList()
        val list = ArrayList<Any?>(a.size)
        val count = a.size
        var i = 0
        while (i < count) {
            val g = a[i]
            list.add(deserializeAnnotation(g, e))
            i++
        }
        return list
    }

    /**
     * Resolves names with the table passed in, as loadTypeParameterAnnotations does.
     */
    override fun loadTypeAnnotations(q0: TypeProto, e: StringTable): ArrayList<Any?> {
        @Suppress("UNCHECKED_CAST")
        val a = q0.getExtension((this.primary as ExtensionRegistry).typeAnnotation) as List<AnnotationProto>? ?: emptyList()
        val list = ArrayList<Any?>(a.size)
        val count = a.size
        var i = 0
        while (i < count) {
            val g = a[i]
            list.add(deserializeAnnotation(g, e))
            i++
        }
        return list
    }

    /**
     * Menu creation is left entirely to the wrapped callback.
     */
    override fun onCreateActionMode(b: ActionModeHandle, menu: Menu): Boolean {
        return (this.primary as ActionModeCallback).onCreateActionMode(b, menu)
    }

    /**
     * Starts from primary's trace; when the slot writer has no current group (index below 0),
     * nothing is appended, otherwise the trace for that group and its parent follows.
     */
    fun mergeWithDefaults(integer: Int?): List<Any?> {
        val items = (this.primary as ItemSource).buildStackTrace(null)
        val d = this.secondary as SlotCursor
        val index = d.currentGroup
        if (index < 0) {
            return items
        }
        return items + d.buildTrace(integer, index, d.parent(index))
    }

    /**
     * Unlike skipWhitespaceBackward, this tests the character at the boundary itself and stops
     * only on DONE, so offset 0 can be returned when its character is not whitespace.
     */
    fun findPrevNonWhitespace(start: Int): Int {
        var prev = start
        while (true) {
            prev = (this.secondary as TextBoundaries).preceding(prev)
            if (prev == -1) {
                return -1
            }
            if (!Character.isWhitespace((this.primary as CharSequence).get(prev))) {
                return prev
            }
        }
    }

    /**
     * Insets are requested on the sub-decor before the wrapped callback prepares the menu.
     */
    override fun onPrepareActionMode(b: ActionModeHandle, menu: Menu): Boolean {
        val a0 = this.secondary as WindowDelegate
        val view = a0.subDecor
        view.requestApplyInsets()
        return (this.primary as ActionModeCallback).onPrepareActionMode(b, menu)
    }

    /**
     * Tests the character just before each boundary and stops only on DONE, so the text end can be
     * returned when the last character is not whitespace.
     */
    fun findNextNonWhitespace(start: Int): Int {
        var next = start
        while (true) {
            next = (this.secondary as TextBoundaries).following(next)
            if (next == -1) {
                return -1
            }
            if (!Character.isWhitespace((this.primary as CharSequence).get(next - 1))) {
                return next
            }
        }
    }

    /**
     * The wrapped callback runs first; then any pending popup show is removed, the mode view fades
     * to alpha 0, the host is told with the old mode before the field is cleared, and insets and
     * back handling are refreshed.
     */
    override fun onDestroyActionMode(b: ActionModeHandle) {
        (this.primary as ActionModeCallback).onDestroyActionMode(b)
        val a0 = this.secondary as WindowDelegate
        if (a0.actionModePopup != null) {
            a0.window.getDecorView().removeCallbacks(a0.showActionModePopup)
        }
        if (a0.actionModeView != null) {
            // Cancels any running fade so only the new animation updates the view.
            a0.fadeAnim?.cancel()
            val y0 = ViewSupport.animate(a0.actionModeView!!)
            y0.alpha(0.0f)
            a0.fadeAnim = y0
            y0.setListener(FadeListener(this, 2))
        }
        (a0.host as ActivityHost).onSupportActionModeFinished(a0.actionMode)
        a0.actionMode = null
        val view = a0.subDecor
        view.requestApplyInsets()
        a0.refreshBackHandling()
    }

    /**
     * The annotations come from the parameter proto's extension and are resolved with the
     * container's name resolver.
     */
    override fun loadValueParameterAnnotations(v: ProtoContainer, b: ProtoMessage, kind: AnnotatedCallableKind, i2: Int, y: ValueParameterProto): List<Any?> {
        @Suppress("UNCHECKED_CAST")
        val g = y.getExtension((this.primary as ExtensionRegistry).parameterAnnotation) as List<AnnotationProto>? ?: emptyList()
        val list = ArrayList<Any?>(g.size)
        val count = g.size
        var i = 0
        while (i < count) {
            val g2 = g[i]
            list.add(deserializeAnnotation(g2, v.nameResolver))
            i++
        }
        return list
    }

    override fun loadExtensionReceiverParameterAnnotations(v: ProtoContainer, b: ProtoMessage, kind: AnnotatedCallableKind): List<Any?> {
        when (b) {
            is FunctionProto -> {}
            is PropertyProto -> {
                val index = kind.ordinal
                // Property receivers are accepted only for the property, getter and setter kinds.
                // The error text names the kind by its 1-based position.
                if (kind != AnnotatedCallableKind.PROPERTY && kind != AnnotatedCallableKind.PROPERTY_GETTER && kind != AnnotatedCallableKind.PROPERTY_SETTER) {
                    // Example: FUNCTION has ordinal 0, so index + 1 is 1 and the text is FUNCTION.
                    val kindName = when (index + 1) {
                        1 -> "FUNCTION"
                        2 -> "PROPERTY"
                        3 -> "PROPERTY_GETTER"
                        4 -> "PROPERTY_SETTER"
                        else -> "null"
                    }
                    throw IllegalStateException("Unsupported callable kind with property proto for receiver annotations: $kindName")
                }
            }
            else -> {
                throw UnsupportedOperationException("Unknown message: " + b)
            }
        }
        return ArrayList<Any?>(0)
    }

    // Newer loader interface member: context parameters carry no stored annotations here, like receivers.
    override fun loadContextParameterAnnotations(v: ProtoContainer, b: ProtoMessage, kind: AnnotatedCallableKind, i2: Int, y: ValueParameterProto?): List<Any?> = ArrayList<Any?>(0)

    /**
     * Stores the new value in primary, so after each batch primary holds the latest editor value.
     */
    fun applyCommands(list: List<EditCommand>): EditorValue {
        // EditingBuffer's members are internal to Compose: the public EditProcessor held in secondary
        // applies the batch to its buffer, with the same error report and selection rules.
        val value = (this.secondary as EditProcessor).apply(list)
        this.primary = value
        return value
    }

    /**
     * A result of -1 is PackageManager.PERMISSION_DENIED; an empty array means both permissions
     * are granted.
     */
    fun missingPermissions(): Array<String> {
        val list = ArrayList<String>()
        @Suppress("UNCHECKED_CAST")
        for (permission in this.secondary as Array<String>) {
            if ((this.primary as Context).checkSelfPermission(permission) == -1) {
                list.add(permission)
            }
        }
        return list.toTypedArray()
    }

    /**
     * Builds a binding from the application context and the provider's value; if the provider
     * returns anything other than a BindingConfig, the cast throws.
     */
    override fun get(): Any? {
        val context = ((this.primary as ServiceModule).app as ContextHolder).context
        val o = (this.secondary as ValueProvider<*>).get()
        return ContextBinding(context, o as BindingConfig)
    }

    companion object {
        // The SDK's options on the class path carry no host; its default OAuth host is used.
        private const val OAUTH_HOST = "oauth.yandex.ru"

        // The JSON writer's escape table is private to the library: the same table, control characters,
        // quote and backslash, built here.
        private val REPLACEMENT_CHARS: Array<String?> = arrayOfNulls<String>(128).also { t ->
            for (i in 0..31) t[i] = String.format("\\u%04x", i)
            t['"'.code] = "\\\""; t['\\'.code] = "\\\\"; t['\t'.code] = "\\t"; t['\b'.code] = "\\b"
            // Entry 12 is form feed, written as \f.
            t['\n'.code] = "\\n"; t['\r'.code] = "\\r"; t[12] = "\\f"
        }

        /**
         * lock() blocks until no other process holds the file. On IOException, any Error or
         * OverlappingFileLockException, it logs, releases whatever was obtained and returns null;
         * any other throwable is rethrown.
         */
        @JvmStatic
        fun acquireCrossProcessLock(context: Context): MixedHelper? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            return try {
                val lockFile = File(context.getFilesDir(), "generatefid.lock")
                val fos = RandomAccessFile(lockFile, "rw")
                channel = fos.getChannel()
                lock = channel!!.lock()
                // The channel goes in primary and the lock in secondary, which is the order
                // releaseLock reads them.
                MixedHelper(channel, lock)
            } catch (e1: Throwable) {
                if (e1 !is IOException && e1 !is Error && e1 !is OverlappingFileLockException) {
                    throw e1
                }
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e1)
                try {
                    lock?.release()
                } catch (ignored: IOException) {
                }
                try {
                    channel?.close()
                } catch (ignored: IOException) {
                }
                null
            }
        }

        @JvmStatic
        fun ofJsonStrings(vararg args: String): MixedHelper? {
            return try {
                val byteStrings = arrayOfNulls<ByteString>(args.size)
                val buffer = Buffer()
                for (i in args.indices) {
                    val json = args[i]
                    val replacements = REPLACEMENT_CHARS

                    buffer.writeByte(34)
                    val length = json.length
                    var i3 = 0
                    for (i2 in 0 until length) {
                        val c = json[i2]
                        // i3 marks the start of the pending unescaped run; ASCII characters
                        // without a table entry just extend that run.
                        if (c < '\u0080') {
                            val replacement = replacements[c.code]
                            if (replacement != null) {
                                if (i3 < i2) {
                                    buffer.writeUtf8(json, i3, i2)
                                }
                                buffer.writeUtf8(replacement)
                                i3 = i2 + 1
                            }
                        } else if (c == '\u2028') {
                            if (i3 < i2) {
                                buffer.writeUtf8(json, i3, i2)
                            }
                            buffer.writeUtf8("\\u2028")
                            i3 = i2 + 1
                        } else if (c == '\u2029') {
                            if (i3 < i2) {
                                buffer.writeUtf8(json, i3, i2)
                            }
                            buffer.writeUtf8("\\u2029")
                            i3 = i2 + 1
                        }
                    }
                    // Flushes the trailing run after the last escaped character.
                    if (i3 < length) {
                        buffer.writeUtf8(json, i3, length)
                    }
                    buffer.writeByte(34)
                    buffer.readByte()
                    byteStrings[i] = buffer.readByteString()
                }
                @Suppress("UNCHECKED_CAST")
                val strings = byteStrings as Array<ByteString>
                // primary keeps a copy of the input strings, and secondary holds the options built
                // from the encoded forms.
                MixedHelper(args.clone(), Options.of(*strings))
            } catch (ex: IOException) {
                // Writing to and reading from an in-memory buffer is not expected to raise
                // IOException, so one is rethrown as an AssertionError.
                throw AssertionError(ex)
            }
        }
    }

}
