package app.storage

import android.content.SharedPreferences
import androidx.lifecycle.YooKassaViewModelProvider
import ru.obtavia.app.ui.fragments.backup.BackupFragment
import ru.obtavia.app.ui.fragments.settings.AboutFragment
import ru.obtavia.app.ui.fragments.settings.AccountManagementFragment
import ru.obtavia.app.ui.fragments.settings.AccountUnionFragment
import ru.obtavia.app.ui.fragments.settings.SettingsFragment
import ru.obtavia.app.ui.fragments.settings.SubscriptionManagementFragment
import ru.evtatia.sdk.kassa.payments.paymentOptionList.y_2
import app.ui6.ToggleViewModel
import app.backup2.DriveTypeSyncManager
import app.binding2.AccountManagementViewModel
import app.binding2.AuthTypeViewModel
import app.binding2.SettingsViewModel
import app.binding2.SubscriptionManagementViewModel
import app.descriptors.c0_2
import app.descriptors.s
import app.descriptors.w_2
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel

/**
 * Runs one of several deferred callbacks, selected by [id], on [receiver] and [argument].
 */
class DeferredAction(val id: Int, val receiver: Any?, val argument: Any?) : () -> Any? {
    /**
     * Each id expects specific runtime types for receiver and argument, and a mismatch throws
     * ClassCastException. Any id above 28, or below 0, falls to the else branch.
     */
    override fun invoke(): Any? {
        return when (id) {
            // Ids 0 to 12 all unregister a listener. Id 0 expects a LocationPrefsListener, and ids
            // 1 to 12 expect a PrefChangeListener.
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
            // Resolves exactly one member of function.g whose JVM signature string equals
            // function.h. The name "<init>" selects constructors.
            13 -> {
                val function = receiver as rg.i0_2
                val name = argument as String
                val container = function.g
                val signature = function.h
                val members: Iterable<*>
                val matching: ArrayList<Any?>
                if (name == "<init>") {
                    members = container.u().toList()
                    matching = ArrayList()
                    for (member in members) {
                        val descriptor = member as xg.i_2
                        val memberSignature: String
                        if (descriptor.n()) {
                            val owner = descriptor.d()
                            if (yh.g_2.c(owner)) {
                                val jvmSignature = rg.z1_2.c(descriptor).m()
                                // In this branch the signature must have the form
                                // "constructor-impl(...)V". Anything else makes the whole invoke
                                // return null instead of throwing.
                                if (!jvmSignature.startsWith("constructor-impl") || !jvmSignature.endsWith(")V")) {
                                    okhttp3.internal.http2.a_2.k("Invalid signature of ", descriptor, ": ", jvmSignature)
                                    return null
                                }
                                // Only the trailing "V" is dropped. For example,
                                // "constructor-impl(I)V" becomes "constructor-impl(I)" followed by
                                // uh.b_2.b of the owner's class id.
                                val withoutReturnType = jvmSignature.removeSuffix("V")
                                val classId = ci.e_2.f(descriptor.d())!!
                                memberSignature = withoutReturnType + uh.b_2.b(classId.b())
                            } else {
                                memberSignature = rg.z1_2.c(descriptor).m()
                            }
                        } else {
                            memberSignature = rg.z1_2.c(descriptor).m()
                        }
                        if (memberSignature == signature) {
                            matching.add(member)
                        }
                    }
                } else {
                    members = container.v(vh.f_2.e(name))
                    matching = ArrayList()
                    for (member in members) {
                        if (rg.z1_2.c(member as s).m() == signature) {
                            matching.add(member)
                        }
                    }
                }
                // Both zero matches and several matches throw. The message lists every candidate,
                // or says "no members found" when there are none.
                if (matching.size != 1) {
                    val described = members.joinToString("\n", transform = rg.b_2.j)
                    val message = "Function '$name' (JVM signature: $signature) not resolved in $container:" +
                        (if (described.isEmpty()) " no members found" else "\n$described")
                    throw rg.t1_2(message)
                }
                matching.single() as s
            }
            // Builds one KTypeProjection per type argument. Star projections become STAR, and an
            // empty argument list gives an empty list.
            14 -> {
                val type = receiver as rg.q1_2
                val computeJavaType = argument as Function0<*>?
                val arguments = type.a_4.f0()
                if (arguments.isEmpty()) {
                    emptyList<KTypeProjection>()
                } else {
                    // PUBLICATION mode may compute the value more than once under contention, but
                    // one shared result is published for all indices. It is passed on only when
                    // computeJavaType is non-null.
                    val parameterizedTypeArguments = lazy(LazyThreadSafetyMode.PUBLICATION, rg.p1_2(type, 1))
                    arguments.mapIndexed { index, projection ->
                        if (projection.c()) {
                            KTypeProjection.STAR
                        } else {
                            val projectionType = rg.q1_2(
                                projection.b()!!,
                                if (computeJavaType == null) null else hi.p_2(type, index, parameterizedTypeArguments)
                            )
                            // The mapping relies on ordinal order: 0 is invariant, 1 is IN, 2 is
                            // OUT. Reordering that enum would silently swap variances.
                            when (projection.a().ordinal) {
                                0 -> KTypeProjection.invariant(projectionType)
                                1 -> KTypeProjection(KVariance.IN, projectionType)
                                2 -> KTypeProjection(KVariance.OUT, projectionType)
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                    }
                }
            }
            // Ids 15 to 19 fetch a view model from the receiver's ViewModelStore. The factory
            // comes from invoking the argument, and each id uses its own fixed string key.
            15 -> {
                val viewModelStore = (receiver as ru.evtatia.sdk.kassa.payments.confirmation.sberpay.b_2).viewModelStore
                val factory = (argument as ru.evtatia.sdk.kassa.payments.confirmation.sberpay.a_2).invoke() as androidx.lifecycle.p1_2
                YooKassaViewModelProvider(viewModelStore, factory)
                    .get("SberPayConfirmationViewModel", ru.evtatia.sdk.march.j::class.java)
            }
            16 -> {
                val viewModelStore = (receiver as ru.evtatia.sdk.kassa.payments.contract.m_2).viewModelStore
                val factory = (argument as ru.evtatia.sdk.kassa.payments.contract.g_2).invoke() as androidx.lifecycle.p1_2
                YooKassaViewModelProvider(viewModelStore, factory)
                    .get("CONTRACT", ru.evtatia.sdk.march.j::class.java)
            }
            17 -> {
                val viewModelStore = (receiver as ru.evtatia.sdk.kassa.payments.paymentOptionList.i0_2).viewModelStore
                val factory = (argument as y_2).invoke() as androidx.lifecycle.p1_2
                YooKassaViewModelProvider(viewModelStore, factory)
                    .get("PaymentOptionList", ru.evtatia.sdk.march.j::class.java)
            }
            18 -> {
                val viewModelStore = (receiver as ru.evtatia.sdk.kassa.payments.tokenize.ui.d_2).viewModelStore
                val factory = (argument as ru.evtatia.sdk.kassa.payments.tokenize.ui.a_2).invoke() as androidx.lifecycle.p1_2
                YooKassaViewModelProvider(viewModelStore, factory)
                    .get("TOKENIZE", ru.evtatia.sdk.march.j::class.java)
            }
            19 -> {
                val viewModelStore = (receiver as ru.evtatia.sdk.kassa.payments.userAuth.f_2).viewModelStore
                val factory = (argument as ru.evtatia.sdk.kassa.payments.userAuth.d_2).invoke() as androidx.lifecycle.p1_2
                YooKassaViewModelProvider(viewModelStore, factory)
                    .get("MoneyAuth", ru.evtatia.sdk.march.j::class.java)
            }
            // Always appends the parentheses, even with no entries. An empty map gives
            // "@pkg.Name()", and two entries give "@pkg.Name(a, b)", each formatted by sg.e_2.a.
            20 -> {
                val annotationClass = receiver as Class<*>
                val values = argument as Map<*, *>
                val builder = StringBuilder()
                builder.append('@')
                builder.append(annotationClass.canonicalName)
                values.entries.joinTo(builder, ", ", "(", ")", transform = sg.e_2.a)
                builder.toString()
            }
            // Ids 21 to 26 share one shape. The ViewModelStore comes from the fragment wrapped in
            // the argument. Creation extras and scope come from the receiver fragment, and the two
            // remaining arguments are null.
            21 -> {
                val fragment = receiver as BackupFragment
                val viewModelStore = ((argument as rg.l0_2).b as BackupFragment).viewModelStore
                val extras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(DriveTypeSyncManager::class, viewModelStore, null, extras, null, scope, null)
            }
            22 -> {
                val fragment = receiver as AboutFragment
                val viewModelStore = ((argument as rg.l0_2).b as AboutFragment).viewModelStore
                val extras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(ToggleViewModel::class, viewModelStore, null, extras, null, scope, null)
            }
            23 -> {
                val fragment = receiver as AccountManagementFragment
                val viewModelStore = ((argument as rg.l0_2).b as AccountManagementFragment).viewModelStore
                val extras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(AccountManagementViewModel::class, viewModelStore, null, extras, null, scope, null)
            }
            24 -> {
                val fragment = receiver as AccountUnionFragment
                val viewModelStore = ((argument as rg.l0_2).b as AccountUnionFragment).viewModelStore
                val extras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(AuthTypeViewModel::class, viewModelStore, null, extras, null, scope, null)
            }
            25 -> {
                val fragment = receiver as SettingsFragment
                val viewModelStore = ((argument as rg.l0_2).b as SettingsFragment).viewModelStore
                val extras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(SettingsViewModel::class, viewModelStore, null, extras, null, scope, null)
            }
            26 -> {
                val fragment = receiver as SubscriptionManagementFragment
                val viewModelStore = ((argument as rg.l0_2).b as SubscriptionManagementFragment).viewModelStore
                val extras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(SubscriptionManagementViewModel::class, viewModelStore, null, extras, null, scope, null)
            }
            // Builds an abstract interface descriptor named wg.g_2.g. It is placed in the
            // declaration computed from the factory's module, with that module's single supertype.
            27 -> {
                val factory = receiver as wg.g_2
                val storageManager = argument as ki.k_2
                val computeContainingDeclaration = factory.b
                val module = factory.a
                val containingDeclaration = computeContainingDeclaration.invoke(module) as xg.j
                val name = wg.g_2.g
                val supertypes = listOf(module.e.e())
                val classDescriptor = ah.o_2(
                    containingDeclaration,
                    name,
                    w_2.ABSTRACT,
                    xg.e_2.INTERFACE,
                    supertypes,
                    storageManager
                )
                classDescriptor.v0(wg.a_2(storageManager, classDescriptor), emptySet(), null)
                classDescriptor
            }
            28 -> {
                val module = receiver as wg.i_2
                val storageManager = argument as ki.k_2
                // The !! throws NullPointerException if module.k() returns null.
                wg.n_2(module.k()!!, storageManager, rg.l0_2(module, 14))
            }
            else -> {
                // Reached by every id not listed above, not only by 29.
                val settings = receiver as wg.n_2
                val storageManager = argument as ki.k_2
                val module = settings.g().a
                val classId = wg.g_2.h
                val ownerModule = settings.g().a
                xg.u_2.e(module, classId, c0_2(storageManager, ownerModule)).R()
            }
        }
    }
}
