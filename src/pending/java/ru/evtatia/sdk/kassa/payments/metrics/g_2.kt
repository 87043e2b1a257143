/*
 * A single function object whose selector a picks one of many unrelated jobs to apply to its one
 * argument. These jobs are passing a value through after a type check, mapping one set of
 * sealed-type values onto another, building a result from a builder, wrapping a processing failure
 * in Result.failure, looking up kotlinx serializers, registering Koin definitions, or stepping an
 * SQLite statement. The selector is fixed at construction, so one instance always does the same
 * job. Callers must pass the argument type that its branch expects. The secondary constructor pins
 * the selector to the branch that ends in a throw.
 */
package ru.evtatia.sdk.kassa.payments.metrics

import app.di.factory.DefinitionFactory
import app.points2.FolderRepository
import palette.ColorLoader
import app.points2.PaletteRepository
import app.points2.PointsRepository
import app.region.RegionRepository
import ru.obtavia.db.points.PointsDatabase
import ru.obtavia.db.schemes.SchemesDatabase
import ru.obtavia.db.waterways.WaterwaysDatabase
import ru.evtatia.sdk.auth.passport.presentation.f_2
import ru.evtatia.sdk.core_api.ProcessApiResponseBody
import ru.evtatia.sdk.two_fa.TwoFaNavHostKt
import ru.evtatia.sdk.two_fa.confirmationHelp.impl.ConfirmationHelpViewModelFactory
import ru.evtatia.sdk.two_fa.exception.ProcessingRequestFailure
import schemes.SchemesRepository
import tracks.TrackRepository
import viewmodel.FoldersViewModel
import viewmodel.MainViewModel
import app.backup3.MapViewModel
import app.binding.PaletteViewModel
import viewmodel.PointsViewModel
import app.binding.RegionViewModel
import app.schemes.SchemesViewModel
import app.points2.SyncCoordinator
import app.tracks.TracksViewModel
import viewmodel.WaterwaysViewModel
import waterways.WaterwaysRepository
import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.serializerOrNull

// a selects which of the functions below invoke runs
class g_2(@JvmField val a: Int) : (Any?) -> Any? {


    /**
     * The source argument is not kept; only the selector value 28 is stored.
     */
    constructor(source: t6.b0_2) : this(28)

    override fun invoke(p1: Any?): Any? {
        // Each branch first casts p1 to the one non-null type it accepts. A wrong or null argument
        // therefore throws before any other work, and any selector outside 0 to 28 ends in the
        // last branch.
        when(a) {
            // Returns p1 unchanged once it is confirmed to be a String.
            0 -> return p1 as String
            1 -> {
                // Each subtype is turned into its matching ui value, and its fields are copied
                // across. For s the order changes to b, a, c, and c must be a List. w_2 maps to
                // the shared p_2.a rather than a new object. Any subtype not listed throws
                // NoWhenBranchMatchedException.
                return when (val effect = p1 as ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.x_2) {
                    is ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.w_2 -> ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ui.p_2.a
                    is ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.r_2 -> ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ui.k_2(effect.a, effect.b)
                    is ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.u_2 -> ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ui.n_2(effect.a)
                    is ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.s -> ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ui.l_2(effect.b, effect.a, effect.c as List<*>)
                    is ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.t_2 -> ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ui.m_2(effect.a)
                    is ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.v_2 -> ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ui.o_2(effect.a, effect.b)

                    else -> throw NoWhenBranchMatchedException()
                }

            }
            2 -> {
                val input = p1 as ru.evtatia.sdk.march.k_2
                val state = ru.evtatia.sdk.kassa.payments.paymentAuth.t_2.a
                val builder = ru.evtatia.sdk.march.h_2(state)
                // j0 gets the builder together with a new k_2 holding input, the same builder,
                // null and 5. builder.b and builder.a are read only after j0 returns, so the
                // result reflects what j0 left in the builder.
                og.b0_2.j0(builder, ru.evtatia.sdk.kassa.payments.confirmation.sberpay.k_2(input, builder, null, 5))
                return ru.evtatia.sdk.march.i_2(builder.b, builder.a)
            }
            3 -> {
                return p1 as Long
            }
            4 -> {
                // t_2 maps to the shared i_2.a. Every other subtype becomes a new value carrying
                // one to three of its fields. An unlisted subtype throws.
                return when (val effect = p1 as ru.evtatia.sdk.kassa.payments.paymentAuth.a0_2) {
                    is ru.evtatia.sdk.kassa.payments.paymentAuth.t_2 -> ru.evtatia.sdk.kassa.payments.paymentAuth.i_2.a
                    is ru.evtatia.sdk.kassa.payments.paymentAuth.x_2 -> ru.evtatia.sdk.kassa.payments.paymentAuth.m_2(effect.a)
                    is ru.evtatia.sdk.kassa.payments.paymentAuth.n_2 -> ru.evtatia.sdk.kassa.payments.paymentAuth.c_2(effect.a)
                    is ru.evtatia.sdk.kassa.payments.paymentAuth.p_2 -> ru.evtatia.sdk.kassa.payments.paymentAuth.e_2(effect.a, effect.b)
                    is ru.evtatia.sdk.kassa.payments.paymentAuth.r_2 -> ru.evtatia.sdk.kassa.payments.paymentAuth.g_2(effect.a, effect.b)
                    is ru.evtatia.sdk.kassa.payments.paymentAuth.v_2 -> ru.evtatia.sdk.kassa.payments.paymentAuth.k_2(effect.a, effect.b)
                    is ru.evtatia.sdk.kassa.payments.paymentAuth.y_2 -> ru.evtatia.sdk.kassa.payments.paymentAuth.o_2(effect.a, effect.b, effect.c)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            5 -> {
                // Same steps as selector 2, except the starting state is q_2.a and k_2 gets 6
                // instead of 5.
                val input = p1 as ru.evtatia.sdk.march.k_2
                val state = ru.evtatia.sdk.kassa.payments.tokenize.q_2.a
                val builder = ru.evtatia.sdk.march.h_2(state)
                og.b0_2.j0(builder, ru.evtatia.sdk.kassa.payments.confirmation.sberpay.k_2(input, builder, null, 6))
                return ru.evtatia.sdk.march.i_2(builder.b, builder.a)
            }
            6 -> {
                val input = p1 as ru.evtatia.sdk.march.k_2
                // No builder is used here. The commands come straight from input.c and are paired
                // with a fixed state, with commands passed first to i_2.
                val commands = ru.evtatia.sdk.auth.api.account.model.c_2.s(input.c)
                val state = ru.evtatia.sdk.kassa.payments.unbind.k_2.a
                return ru.evtatia.sdk.march.i_2(commands, state)
            }
            7 -> {
                // i_2 and l_2 lead to the same e_2 type and differ only in the flag. For example,
                // l_2 with field a gives e_2(a, true).
                return when (val effect = p1 as ru.evtatia.sdk.kassa.payments.unbind.m_2) {
                    is ru.evtatia.sdk.kassa.payments.unbind.k_2 -> ru.evtatia.sdk.kassa.payments.unbind.ui.g_2.a
                    is ru.evtatia.sdk.kassa.payments.unbind.j -> ru.evtatia.sdk.kassa.payments.unbind.ui.f_2(effect.a)
                    is ru.evtatia.sdk.kassa.payments.unbind.i_2 -> ru.evtatia.sdk.kassa.payments.unbind.ui.e_2(effect.a, false)
                    is ru.evtatia.sdk.kassa.payments.unbind.l_2 -> ru.evtatia.sdk.kassa.payments.unbind.ui.e_2(effect.a, true)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            8 -> {
                p1 as Unit
                return Unit
            }
            9 -> {
                // The Throwable is only type-checked and then dropped, not rethrown, so the caller
                // always gets Unit.
                p1 as Throwable
                return Unit
            }
            10 -> {
                val input = p1 as ru.evtatia.sdk.march.k_2
                val state = ru.evtatia.sdk.kassa.payments.userAuth.s.c
                val commands = ru.evtatia.sdk.auth.api.account.model.c_2.s(input.c)
                return ru.evtatia.sdk.march.i_2(commands, state)
            }
            // Selectors 11 to 19 forward to a TwoFaNavHostKt function. The ones taking an Int
            // expect an Int argument, and the rest expect x.k_2.
            11 -> return TwoFaNavHostKt.g(p1 as Int)
            12 -> return TwoFaNavHostKt.d(p1 as x.k_2)
            13 -> return TwoFaNavHostKt.a(p1 as Int)
            14 -> return TwoFaNavHostKt.k(p1 as Int)
            15 -> return TwoFaNavHostKt.h(p1 as x.k_2)
            16 -> return TwoFaNavHostKt.c(p1 as x.k_2)
            17 -> return TwoFaNavHostKt.b(p1 as x.k_2)
            18 -> return TwoFaNavHostKt.i(p1 as Int)
            19 -> return TwoFaNavHostKt.e(p1 as x.k_2)
            20 -> return ConfirmationHelpViewModelFactory.a(p1 as ru.evtatia.sdk.march.k_2)
            21, 22, 23, 24 -> {
                // Four selectors share this path. They return, rather than throw, a failed Result
                // that keeps retryAfter from the body, so the caller must inspect the Result to
                // see the failure.
                val retryAfter = (p1 as ProcessApiResponseBody).retryAfter
                return Result.failure<Any>(ProcessingRequestFailure(retryAfter = retryAfter))
            }
            25 -> {
                val kClass = p1 as KClass<*>
                // The generated serializer is tried first. If none exists, an interface falls back
                // to a PolymorphicSerializer and any other class gives null. For example, an
                // interface without its own serializer gets a PolymorphicSerializer, while a class
                // without one gets null.
                val serializer = kClass.serializerOrNull() ?: if (kClass.java.isInterface) PolymorphicSerializer(kClass) else null
                return serializer
            }
            26 -> {
                val kClass = p1 as KClass<*>
                val serializer = kClass.serializerOrNull() ?: if (kClass.java.isInterface) PolymorphicSerializer(kClass) else null
                // Same lookup as selector 25, but a found serializer is wrapped to accept null
                // values; when no serializer is found the result stays null.
                return if (serializer != null) serializer.nullable else null
            }
            27 -> {
                val module = p1 as Module
                // Every definition below uses the root scope and a null qualifier, so each one is
                // found only by its class, and the class passed here is the type it is registered
                // under.
                val rootScope = ScopeRegistry.rootScopeQualifier
                val singleton = Kind.Singleton
                // Databases, repositories, ColorLoader and SyncCoordinator go into the root scope
                // as singletons wrapped by SingleInstanceFactory; the number given to f_2 picks each type's
                // builder.
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, PointsDatabase::class, null, f_2(20), singleton)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, SchemesDatabase::class, null, f_2(12), singleton)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, WaterwaysDatabase::class, null, f_2(14), singleton)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, PointsRepository::class, null, f_2(15), singleton)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, SchemesRepository::class, null, f_2(16), singleton)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, WaterwaysRepository::class, null, f_2(17), singleton)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, TrackRepository::class, null, f_2(18), singleton)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, FolderRepository::class, null, f_2(19), singleton)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, PaletteRepository::class, null, f_2(21), singleton)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, ColorLoader::class, null, f_2(22), singleton)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, RegionRepository::class, null, f_2(23), singleton)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, SyncCoordinator::class, null, f_2(24), singleton)))
                // View models use the Factory kind and the FactoryInstanceFactory wrapper, unlike the singletons
                // above.
                val factory = Kind.Factory
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, MainViewModel::class, null, f_2(25), factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, MapViewModel::class, null, f_2(26), factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, PointsViewModel::class, null, f_2(27), factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, SchemesViewModel::class, null, f_2(28), factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, WaterwaysViewModel::class, null, f_2(29), factory)))
                // TracksViewModel is the one definition built by DefinitionFactory(0) instead of
                // an f_2 selector.
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, TracksViewModel::class, null, DefinitionFactory(0), factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, FoldersViewModel::class, null, f_2(10), factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, PaletteViewModel::class, null, f_2(11), factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, RegionViewModel::class, null, f_2(13), factory)))
                return Unit
            }
            28 -> {
                p1 as t6.f_2
                // This branch never returns normally: after the type check it always throws the
                // value built by sf.j(0).
                throw sf.j(0)
            }
            else -> {
                // Reached by every selector not matched above. It returns whatever step gives for
                // the statement p1 and throws if p1 is not an SQLiteStatement.
                return (p1 as androidx.sqlite.SQLiteStatement).step()
            }
        }
    }
    
}
