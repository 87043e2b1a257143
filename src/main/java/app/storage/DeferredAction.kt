/*
 * Bundles many small callbacks into one function object. The constructor fixes an id plus an
 * untyped receiver and argument, and each invoke picks its branch by id, casts the two values to
 * the types that branch needs, and runs it. The branches unregister preference listeners, resolve
 * a declared method or constructor by its JVM signature, read a type's projections, and get view
 * models through a factory or through Koin. Other branches format an annotation as text or return
 * built-in JVM types. The fields are read-only, so invoking the same instance again repeats the
 * same work.
 */
package app.storage

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider as YooKassaViewModelProvider
import ru.obtavia.app.ui.fragments.backup.BackupFragment
import ru.obtavia.app.ui.fragments.settings.AboutFragment
import ru.obtavia.app.ui.fragments.settings.AccountManagementFragment
import ru.obtavia.app.ui.fragments.settings.AccountUnionFragment
import ru.obtavia.app.ui.fragments.settings.SettingsFragment
import ru.obtavia.app.ui.fragments.settings.SubscriptionManagementFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.ui6.ToggleViewModel
import app.backup2.DriveTypeSyncManager
import app.binding2.AccountManagementViewModel
import app.binding2.AuthTypeViewModel
import settings.SettingsViewModel
import settings.SubscriptionViewModel as SubscriptionManagementViewModel
import kotlin.reflect.full.createType
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import org.koin.core.annotation.KoinInternalApi
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel

/**
 * Runs one of several deferred callbacks, selected by [id], on [receiver] and [argument].
 */
@OptIn(KoinInternalApi::class)
class DeferredAction(val id: Int, val receiver: Any?, val argument: Any?) : () -> Any? {
    /**
     * The caller must pair each id with matching receiver and argument types; a mismatch shows up
     * as a ClassCastException from the branch's cast, not as a wrong result.
     */
    override fun invoke(): Any? {
        return when (id) {
            // Ids 0 to 12 each detach the argument from the SharedPreferences given as receiver
            // and return Unit. Only id 0 expects a LocationPrefsListener; the rest expect a
            // PrefChangeListener.
            0 -> (receiver as SharedPreferences).unregisterOnSharedPreferenceChangeListener(argument as LocationPrefsListener)
            1 -> (receiver as SharedPreferences).unregisterOnSharedPreferenceChangeListener(argument as PrefChangeListener)
            2 -> (receiver as SharedPreferences).unregisterOnSharedPreferenceChangeListener(argument as PrefChangeListener)
            3 -> (receiver as SharedPreferences).unregisterOnSharedPreferenceChangeListener(argument as PrefChangeListener)
            4 -> (receiver as SharedPreferences).unregisterOnSharedPreferenceChangeListener(argument as PrefChangeListener)
            5 -> (receiver as SharedPreferences).unregisterOnSharedPreferenceChangeListener(argument as PrefChangeListener)
            6 -> (receiver as SharedPreferences).unregisterOnSharedPreferenceChangeListener(argument as PrefChangeListener)
            7 -> (receiver as SharedPreferences).unregisterOnSharedPreferenceChangeListener(argument as PrefChangeListener)
            8 -> (receiver as SharedPreferences).unregisterOnSharedPreferenceChangeListener(argument as PrefChangeListener)
            9 -> (receiver as SharedPreferences).unregisterOnSharedPreferenceChangeListener(argument as PrefChangeListener)
            10 -> (receiver as SharedPreferences).unregisterOnSharedPreferenceChangeListener(argument as PrefChangeListener)
            11 -> (receiver as SharedPreferences).unregisterOnSharedPreferenceChangeListener(argument as PrefChangeListener)
            12 -> (receiver as SharedPreferences).unregisterOnSharedPreferenceChangeListener(argument as PrefChangeListener)
            // Resolves exactly one member whose JVM signature string equals the given one. The name "<init>"
            // selects constructors.
            13 -> {
                // kotlin-reflect's container lookup is internal; here the receiver is the (container class, JVM
                // signature) pair and the members are matched through java reflection, with the same errors.
                val (container, signature) = receiver as Pair<*, *>
                // In this branch the argument is the bare member name, and the receiver pair
                // carries the declaring Class and the full signature to compare against.
                val name = argument as String
                // Only members the class declares itself are searched, so an inherited method
                // never matches. For "<init>", every declared constructor is a candidate whatever
                // its visibility.
                val members: List<java.lang.reflect.Executable> = if (name == "<init>") (container as Class<*>).declaredConstructors.toList()
                    else (container as Class<*>).declaredMethods.filter { it.name == name }
                // Each candidate is turned into text by jvmSignature and compared as a whole
                // string, so both parameter and return types must agree: "size()I" won't match
                // "size()J".
                val matching = members.filter { jvmSignature(it) == signature }
                // No match and more than one match are both errors. The message lists every
                // same-named candidate, one signature per line, or says no members were found.
                if (matching.size != 1) {
                    val described = members.joinToString("\n") { jvmSignature(it) }
                    val message = "Function '$name' (JVM signature: $signature) not resolved in $container:" +
                        (if (described.isEmpty()) " no members found" else "\n$described")
                    throw KotlinReflectionInternalError(message)
                }
                // The result is a java.lang.reflect.Method or Constructor, returned as Any?.
                matching.single()
            }
            // One KTypeProjection per type argument (kotlin-reflect's internals are not public: KType.arguments
            // builds the same projections). Star projections become STAR, and an empty argument list gives an empty list.
            14 -> (receiver as kotlin.reflect.KType).arguments
            15 -> {
                // Ids 15 to 19 differ only in the key. ViewModelProvider.get returns the view
                // model already held in this store under that key, and asks the factory to create
                // one only when there is none.
                val viewModelStore = (receiver as ViewModelStoreOwner).viewModelStore
                // The factory lambda runs on every call, even when the store already holds the
                // view model and the factory goes unused.
                val factory = (argument as Function0<*>).invoke() as YooKassaViewModelProvider.Factory
                YooKassaViewModelProvider(viewModelStore, factory)
                    .get("SberPayConfirmationViewModel", ViewModel::class.java)
            }
            16 -> {
                val viewModelStore = (receiver as ViewModelStoreOwner).viewModelStore
                val factory = (argument as Function0<*>).invoke() as YooKassaViewModelProvider.Factory
                YooKassaViewModelProvider(viewModelStore, factory)
                    .get("CONTRACT", ViewModel::class.java)
            }
            17 -> {
                val viewModelStore = (receiver as ViewModelStoreOwner).viewModelStore
                val factory = (argument as Function0<*>).invoke() as YooKassaViewModelProvider.Factory
                YooKassaViewModelProvider(viewModelStore, factory)
                    .get("PaymentOptionList", ViewModel::class.java)
            }
            18 -> {
                val viewModelStore = (receiver as ViewModelStoreOwner).viewModelStore
                val factory = (argument as Function0<*>).invoke() as YooKassaViewModelProvider.Factory
                YooKassaViewModelProvider(viewModelStore, factory)
                    .get("TOKENIZE", ViewModel::class.java)
            }
            19 -> {
                val viewModelStore = (receiver as ViewModelStoreOwner).viewModelStore
                val factory = (argument as Function0<*>).invoke() as YooKassaViewModelProvider.Factory
                YooKassaViewModelProvider(viewModelStore, factory)
                    .get("MoneyAuth", ViewModel::class.java)
            }
            // Always appends the parentheses, even with no entries. An empty map gives
            // "@pkg.Name()", and two entries give "@pkg.Name(a, b)", each formatted as name=value.
            20 -> {
                // The receiver must be the annotation's Class. canonicalName writes nested types
                // with dots, so a nested annotation prints as @pkg.Outer.Inner.
                val annotationClass = receiver as Class<*>
                val values = argument as Map<*, *>
                val builder = StringBuilder()
                builder.append('@')
                builder.append(annotationClass.canonicalName)
                // Entries appear in the map's own iteration order. An Array value prints by
                // content, so arrayOf(1, 2) gives x=[1, 2] rather than an identity string.
                values.entries.joinTo(builder, ", ", "(", ")", transform = { (k, v) -> "$k=" + if (v is Array<*>) v.contentToString() else v.toString() })
                builder.toString()
            }
            21 -> {
                // Ids 21 to 26 share one shape. The view model store comes from the fragment the
                // argument lambda returns, while the creation extras and Koin scope come from the
                // receiver fragment, so these may be two different fragments.
                val fragment = receiver as BackupFragment
                // The cast requires the lambda to return the same fragment type as the receiver;
                // any other object fails here, before resolution starts.
                val viewModelStore = ((argument as Function0<*>).invoke() as BackupFragment).viewModelStore
                val extras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                // Key, qualifier and parameters are passed as null, so the view model is resolved
                // by its class alone within the receiver's Koin scope.
                resolveViewModel(DriveTypeSyncManager::class, viewModelStore, null, extras, null, scope, null)
            }
            22 -> {
                val fragment = receiver as AboutFragment
                val viewModelStore = ((argument as Function0<*>).invoke() as AboutFragment).viewModelStore
                val extras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(ToggleViewModel::class, viewModelStore, null, extras, null, scope, null)
            }
            23 -> {
                val fragment = receiver as AccountManagementFragment
                val viewModelStore = ((argument as Function0<*>).invoke() as AccountManagementFragment).viewModelStore
                val extras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(AccountManagementViewModel::class, viewModelStore, null, extras, null, scope, null)
            }
            24 -> {
                val fragment = receiver as AccountUnionFragment
                val viewModelStore = ((argument as Function0<*>).invoke() as AccountUnionFragment).viewModelStore
                val extras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(AuthTypeViewModel::class, viewModelStore, null, extras, null, scope, null)
            }
            25 -> {
                val fragment = receiver as SettingsFragment
                val viewModelStore = ((argument as Function0<*>).invoke() as SettingsFragment).viewModelStore
                val extras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(SettingsViewModel::class, viewModelStore, null, extras, null, scope, null)
            }
            26 -> {
                val fragment = receiver as SubscriptionManagementFragment
                val viewModelStore = ((argument as Function0<*>).invoke() as SubscriptionManagementFragment).viewModelStore
                val extras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(SubscriptionManagementViewModel::class, viewModelStore, null, extras, null, scope, null)
            }
            // kotlin-reflect's JVM built-ins customizer (its abstract Serializable interface, the customizer itself, the
            // Cloneable type) is internal: the public class objects and type stand in for its descriptors.
            27 -> java.io.Serializable::class
            // Unlike id 27, this returns both class objects in a list, with Serializable first.
            28 -> listOf(java.io.Serializable::class, Cloneable::class)
            else -> Cloneable::class.createType()
        }
    }

    // The JVM signature of a method or constructor, as kotlin-reflect writes it ("name(I)V", "<init>(I)V").
    private fun jvmSignature(m: java.lang.reflect.Executable): String {
        // Builds a descriptor recursively. Each array level adds "[", and a reference type becomes
        // L, then its binary name with slashes, then ";". A primitive becomes the letter at the
        // same index as its name, so int[] gives "[I" and String gives "Ljava/lang/String;".
        fun d(c: Class<*>): String = if (c.isArray) "[" + d(c.componentType) else if (!c.isPrimitive) "L" + c.name.replace('.', '/') + ";"
            else "ZBCSIJFDV"[listOf("boolean", "byte", "char", "short", "int", "long", "float", "double", "void").indexOf(c.name)].toString()
        // A constructor has no return type of its own, so its signature always ends in V, the same
        // as a void method.
        val ret = if (m is java.lang.reflect.Method) d(m.returnType) else "V"
        // Parameter descriptors are joined without separators, so foo(int, String) returning long
        // gives "foo(ILjava/lang/String;)J".
        return (if (m is java.lang.reflect.Method) m.name else "<init>") + m.parameterTypes.joinToString("", "(", ")") { d(it) } + ret
    }
}
