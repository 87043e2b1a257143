/*
 * Packs many unrelated one-argument functions into one class. The selector fixed at construction
 * picks a branch of invoke, which casts the argument to the type that branch expects and returns a
 * value built from it. A wrong argument type fails at the cast with ClassCastException, so each
 * instance must only be given the argument its selector expects. Selectors 17 and 20 register
 * dependency bindings on the object passed in. Selectors 23 to 28 turn the cursor offset in the
 * low 32 bits of a field into a pair of distances before and after it. Any selector without a
 * branch falls to the list-reading else.
 */
package app.compose

import api.DapApi
import app.callbacks.FactoryDispatcher
import app.data.DataCache
import app.data.DataMapper
import app.data.DataSource
import app.data.PaletteRepository
import app.data.Repository
import app.network.ApiClient
import app.network.AuthRepository
import app.network.AuthorizedApiClient
import app.network.BackupDependencies
import app.network.BearerApiService
import app.network.ColorMapper
import app.network.LocalRepositoryHelper
import app.network.PointRepository
import app.network.RemoteRepository
import app.network.RepositoryHolder
import app.network.RequestRouter
import app.network.RouteStore
import app.network.SyncSource
import app.session.SessionStore
import app.storage.KeyStoreCipher
import app.storage.MapSettings
import app.storage.SecureTokenStorage
import location.RouteRepository
import network.ServiceDefinitions
import okhttp3.OkHttpClient
import java.io.File

/**
 * selector is read on every call and never changes, so one instance always runs the same branch.
 */
class ActionHandler(val selector: Int) : Function1<Any?, Any?> {

    /**
     * Ignores its argument and always builds the selector-16 variant, the one that renders a value
     * as "*" or with an "in"/"out" prefix.
     */
    constructor(typeReference: kotlin.jvm.internal.f0_2) : this(16)

    /**
     * Ignores both arguments and always uses selector 6, whose branch only checks the argument
     * type and returns Unit.
     */
    constructor(index: Int, owner: h0.q_2) : this(6)

    /**
     * Every branch returns Any?, so callers must cast the result to what their selector yields,
     * for example String for 2 and 15 and Double for 12.
     */
    override fun invoke(arg: Any?): Any? = when (selector) {

        // Never returns normally: the Throwable that m6.a_2.h builds from arg is thrown.
        0 -> throw m6.a_2.h(arg)

        1 -> {
            arg as File
            // The file is resolved to its canonical path first, so two File objects that name the
            // same file through relative segments or links give g5.e1_2 the same string.
            g5.e1_2(arg.canonicalFile.absolutePath)
        }

        2 -> {
            arg as Pair<*, *>
            // Only the first element is read, and it must be a String; a null or non-String first
            // element fails the cast.
            arg.first as String
        }

        3 -> {
            arg as x5.c_2
            // The argument only has its type checked; the result does not depend on it.
            g6.f_2.a_2()
        }

        4 -> {
            // Any Int gives null, but a non-Int argument still fails the cast.
            arg as Int
            null
        }

        5 -> {
            arg as List<*>
            // Only the first two elements are read, as Numbers truncated to Int, so [3.7, 2]
            // passes 3 and 2; a list shorter than two throws IndexOutOfBoundsException.
            h0.y_2(
                (arg[0] as Number).toInt(),
                (arg[1] as Number).toInt()
            )
        }

        6 -> {
            arg as i0.i0_2
            Unit
        }

        7 -> {
            arg as x5.c_2
            h6.b_2(androidx.lifecycle.e1_2.d(arg))
        }

        8 -> {
            arg as c6.n0_2
            // Mutates the argument in place, so the flag is seen by every holder of that object.
            arg.c = true
            Unit
        }

        9 -> {
            // Yields arg.c only when its g.b equals arg.b.c, and null otherwise; a null c also
            // gives null without running the check.
            arg as c6.c0_2
            (arg.c?.takeIf {
                it.g.b == arg.b.c
            })
        }

        10 -> {
            // Same check and result as selector 9, reached under a second selector.
            arg as c6.c0_2
            (arg.c?.takeIf {
                it.g.b == arg.b.c
            })
        }

        11 -> {
            arg as c6.c0_2
            arg.b.c
        }

        12 -> {
            arg as Int
            // The Int is ignored; every call returns Double.MAX_VALUE.
            Double.MAX_VALUE
        }

        13 -> {
            arg as Int
            // Each call returns a new empty list, so no two callers share one instance.
            arrayListOf<Any>()
        }

        14 -> {
            arg as Int
            arrayListOf<Any?>()
        }

        15 -> {
            // Builds one indented line of the form "  name = value", taking the name from the
            // key's a field.
            arg as Map.Entry<*, *>
            // A ByteArray is joined element by element because its toString shows only type and
            // hash, not contents; bytes 1 and 2 give "1, 2".
            val string: String = when (val value = arg.value) {
                is ByteArray -> value.joinToString(separator = ", ")

                else -> arg.value.toString()
            }
            "  ${(arg.key as k5.d_2).a} = $string"
        }

        16 -> {
            arg as og.t_2
            // A null a is rendered as "*"; otherwise b is formatted and prefixed by a's ordinal: 0
            // gives no prefix, 1 gives "in ", and 2 gives "out ".
            when (val classifier = arg.a) {
                null -> "*"

                else -> {
                    // An f0_2 value is formatted with d(true) instead of its toString.
                    val string: String = when (val type = arg.b) {
                        is kotlin.jvm.internal.f0_2 -> type.d(true)

                        else -> type.toString()
                    }
                    when (classifier.ordinal) {
                        0 -> string

                        1 -> "in $string"

                        2 -> "out $string"

                        else -> {
                            // Any ordinal above 2 calls n4.g_2.d() and makes the branch yield
                            // null.
                            n4.g_2.d()
                            null
                        }
                    }
                }
            }
        }

        17 -> {
            // Registers bindings on arg. Each binding pairs a class, an optional qualifier and a
            // ServiceDefinitions or FactoryDispatcher instance built with a number. Factory kinds
            // are wrapped by fl.a_2 and singleton kinds by fl.d_2, and the wrapper must match the
            // dl.b_2 kind given.
            arg as hl.b_2
            // factory bindings
            arg.a(
                fl.a_2(
                    dl.a_2(
                        ll.a_2.e,
                        MapSettings::class,
                        null,
                        ServiceDefinitions(1),
                        dl.b_2.Factory,
                    )
                )
            )

            arg.a(
                fl.a_2(
                    dl.a_2(
                        ll.a_2.e,
                        PointRepository::class,
                        null,
                        FactoryDispatcher(23),
                        dl.b_2.Factory,
                    )
                )
            )

            arg.a(
                fl.a_2(
                    dl.a_2(
                        ll.a_2.e,
                        LocalRepositoryHelper::class,
                        null,
                        FactoryDispatcher(28),
                        dl.b_2.Factory,
                    )
                )
            )

            arg.a(
                fl.a_2(
                    dl.a_2(
                        ll.a_2.e,
                        RequestRouter::class,
                        null,
                        FactoryDispatcher(29),
                        dl.b_2.Factory,
                    )
                )
            )

            arg.a(
                fl.a_2(
                    dl.a_2(
                        ll.a_2.e,
                        PaletteRepository::class,
                        null,
                        ServiceDefinitions(0),
                        dl.b_2.Factory,
                    )
                )
            )

            arg.a(
                fl.a_2(
                    dl.a_2(
                        ll.a_2.e,
                        DataSource::class,
                        null,
                        ServiceDefinitions(2),
                        dl.b_2.Factory,
                    )
                )
            )

            arg.a(
                fl.a_2(
                    dl.a_2(
                        ll.a_2.e,
                        ApiClient::class,
                        null,
                        ServiceDefinitions(3),
                        dl.b_2.Factory,
                    )
                )
            )

            arg.a(
                fl.a_2(
                    dl.a_2(
                        ll.a_2.e,
                        RemoteRepository::class,
                        null,
                        ServiceDefinitions(4),
                        dl.b_2.Factory,
                    )
                )
            )

            arg.a(
                fl.a_2(
                    dl.a_2(
                        ll.a_2.e,
                        BackupDependencies::class,
                        null,
                        ServiceDefinitions(5),
                        dl.b_2.Factory,
                    )
                )
            )

            arg.a(
                fl.a_2(
                    dl.a_2(
                        ll.a_2.e,
                        SyncSource::class,
                        null,
                        ServiceDefinitions(6),
                        dl.b_2.Factory,
                    )
                )
            )

            arg.a(
                fl.a_2(
                    dl.a_2(
                        ll.a_2.e,
                        Repository::class,
                        null,
                        ServiceDefinitions(7),
                        dl.b_2.Factory,
                    )
                )
            )

            arg.a(
                fl.a_2(
                    dl.a_2(
                        ll.a_2.e,
                        AuthorizedApiClient::class,
                        null,
                        ServiceDefinitions(8),
                        dl.b_2.Factory,
                    )
                )
            )

            arg.a(
                fl.a_2(
                    dl.a_2(
                        ll.a_2.e,
                        RepositoryHolder::class,
                        null,
                        ServiceDefinitions(9),
                        dl.b_2.Factory,
                    )
                )
            )

            arg.a(
                fl.a_2(
                    dl.a_2(
                        ll.a_2.e,
                        DataMapper::class,
                        null,
                        ServiceDefinitions(10),
                        dl.b_2.Factory,
                    )
                )
            )

            arg.a(
                fl.a_2(
                    dl.a_2(
                        ll.a_2.e,
                        ColorMapper::class,
                        null,
                        ServiceDefinitions(11),
                        dl.b_2.Factory,
                    )
                )
            )

            arg.a(
                fl.a_2(
                    dl.a_2(
                        ll.a_2.e,
                        BearerApiService::class,
                        null,
                        ServiceDefinitions(12),
                        dl.b_2.Factory,
                    )
                )
            )

            arg.a(
                fl.a_2(
                    dl.a_2(
                        ll.a_2.e,
                        RouteStore::class,
                        null,
                        ServiceDefinitions(13),
                        dl.b_2.Factory,
                    )
                )
            )

            // RouteRepository is registered twice, and the two bindings are told apart only by the
            // kl.b_2 qualifier string and by the definition object.
            arg.a(
                fl.a_2(
                    dl.a_2(
                        ll.a_2.e,
                        RouteRepository::class,
                        kl.b_2("GOOGLE_DRIVE"),
                        ServiceDefinitions(14),
                        dl.b_2.Factory,
                    )
                )
            )

            arg.a(
                fl.a_2(
                    dl.a_2(
                        ll.a_2.e,
                        RouteRepository::class,
                        kl.b_2("YANDEX_DRIVE"),
                        FactoryDispatcher(21),
                        dl.b_2.Factory,
                    )
                )
            )

            // singleton bindings
            arg.a(
                fl.d_2(
                    dl.a_2(
                        ll.a_2.e,
                        DataCache::class,
                        null,
                        FactoryDispatcher(22),
                        dl.b_2.Singleton,
                    )
                )
            )

            arg.a(
                fl.d_2(
                    dl.a_2(
                        ll.a_2.e,
                        AuthRepository::class,
                        null,
                        FactoryDispatcher(24),
                        dl.b_2.Singleton,
                    )
                )
            )

            arg.a(
                fl.d_2(
                    dl.a_2(
                        ll.a_2.e,
                        KeyStoreCipher::class,
                        null,
                        FactoryDispatcher(25),
                        dl.b_2.Singleton,
                    )
                )
            )

            // This is the only singleton in this group with a qualifier, the string passed to
            // kl.b_2.
            arg.a(
                fl.d_2(
                    dl.a_2(
                        ll.a_2.e,
                        g5.g_2::class,
                        kl.b_2("user_datastore.preferences_pb"),
                        FactoryDispatcher(26),
                        dl.b_2.Singleton,
                    )
                )
            )

            arg.a(
                fl.d_2(
                    dl.a_2(
                        ll.a_2.e,
                        SecureTokenStorage::class,
                        null,
                        FactoryDispatcher(27),
                        dl.b_2.Singleton,
                    )
                )
            )

            // The branch runs only for its registration side effects, so Unit is returned.
            Unit
        }

        18 -> {
            arg as g5.b_2
            kc.c_2.a().b(arg)
            k5.a_2(true)
        }

        19 -> {
            arg as xj.g_2
            arg.b = true
            Unit
        }

        20 -> {
            // Registers three singletons in the order OkHttpClient, SessionStore, DapApi. They use
            // ServiceDefinitions 15 to 17, following the 0 to 14 used by selector 17.
            arg as hl.b_2
            arg.a(
                fl.d_2(
                    dl.a_2(
                        ll.a_2.e,
                        OkHttpClient::class,
                        null,
                        ServiceDefinitions(15),
                        dl.b_2.Singleton,
                    )
                )
            )

            arg.a(
                fl.d_2(
                    dl.a_2(
                        ll.a_2.e,
                        SessionStore::class,
                        null,
                        ServiceDefinitions(16),
                        dl.b_2.Singleton,
                    )
                )
            )

            arg.a(
                fl.d_2(
                    dl.a_2(
                        ll.a_2.e,
                        DapApi::class,
                        null,
                        ServiceDefinitions(17),
                        dl.b_2.Singleton,
                    )
                )
            )

            Unit
        }

        21 -> {
            arg as z2.q0_2
            Unit
        }

        22 -> {
            arg as e3.x_2
            Unit
        }

        23 -> {
            arg as w0.h0_2

            // The cursor is the low 32 bits of f. For f = 0x0000000300000007 the cursor is 7, and
            // the high half, 3, is dropped.
            val string = arg.g.b
            val f = arg.f
            val end = (f and 0xffffffffL).toInt()
            // offset of the code point before the cursor, or -1 at the start
            val start = if (end > 0) {
                // The boundary from l0.w0_2.t() is used when one is available. If t() is null or
                // reports a negative offset, the code steps back one code point so a surrogate
                // pair is not split: with a pair at 5..6 and the cursor at 7, start is 5.
                val breaker = l0.w0_2.t()
                val previous = breaker?.b(end - 1, string) ?: -1
                if (previous < 0) Character.offsetByCodePoints(string, end, -1) else previous
            } else -1
            // The result is the distance back to start, followed by 0; start 5 with cursor 7 gives
            // (2, 0). At offset 0 there is nothing before the cursor, so the result is null.
            if (start != -1) {
                e3.e_2((arg.f and 0xffffffffL).toInt() - start, 0)
            } else null
        }

        24 -> {
            arg as w0.h0_2
            val string = arg.g.b
            val f = arg.f
            // l0.w0_2.p returns -1 when there is no offset after the cursor, which makes the
            // result null. Otherwise the result is (0, next - cursor), so cursor 7 with next 9
            // gives (0, 2).
            val next = l0.w0_2.p((f and 0xffffffffL).toInt(), string)
            when (next) {
                -1 -> null
                else -> e3.e_2(0, next - (arg.f and 0xffffffffL).toInt())
            }
        }

        25 -> {
            arg as w0.h0_2
            // Selectors 25 to 28 share one pattern. Odd selectors put cursor minus the e() or c()
            // value first, and even ones put the d() or b() value minus the cursor second. A null
            // from the accessor gives null; cursor 10 with e() = 4 gives (6, 0).
            arg.e()?.let {
                e3.e_2((arg.f and 0xffffffffL).toInt() - it.toInt(), 0)
            }
        }

        26 -> {
            arg as w0.h0_2
            arg.d()?.let {
                e3.e_2(0, it.toInt() - (arg.f and 0xffffffffL).toInt())
            }
        }

        27 -> {
            arg as w0.h0_2
            arg.c()?.let {
                e3.e_2((arg.f and 0xffffffffL).toInt() - it.toInt(), 0)
            }
        }

        28 -> {
            arg as w0.h0_2
            arg.b()?.let {
                e3.e_2(0, it.toInt() - (arg.f and 0xffffffffL).toInt())
            }
        }

        else -> {
            // Every selector without a branch reaches this, including negative ones and those
            // above 28. Element 1 must be a Boolean, where true picks Vertical, and element 0 must
            // be a boxed Float, so a Double fails the cast, unlike selector 5's Number conversion.
            arg as List<*>
            val orientation = if (arg[1] as Boolean) c0.c1_2.Vertical else c0.c1_2.Horizontal
            l0.v1_2(orientation, arg[0] as Float)
        }

    }

}
