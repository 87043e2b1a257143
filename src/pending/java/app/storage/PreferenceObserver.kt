package app.storage

import android.content.SharedPreferences
import app.di.factories.CallbackFlowBlock
import app.errors.Failures
import cj.u_2

// Sends the stored value of one preference, then each later change, until the channel is closed.
// The variant picks the key, its default and the listener.
class PreferenceObserver(
    val preferences: SharedPreferences,
    completion: kotlin.coroutines.Continuation<Any?>?,
    val variant: Int
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    // 0 before the first run, 1 once waiting for the channel to close
    var label: Int = 0
    var scope: Any? = null

    /**
     * Builds a fresh instance for each run, carrying over preferences and variant, so concurrent
     * collectors never share label or scope. The value passed in becomes scope, which
     * invokeSuspend reads as the sink at label 0.
     */
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<Any?>): kotlin.coroutines.Continuation<Any?> {
        val pref = PreferenceObserver(this.preferences, completion, this.variant)
        pref.scope = value
        return pref
    }

    /**
     * Casts to u_2 and kotlin.coroutines.Continuation<Any?> without checking, so other argument types fail here with
     * ClassCastException. Each call starts a new instance at label 0, so the read, send and
     * register steps run once per invocation.
     */
    override fun invoke(sinkValue: Any?, completionValue: Any?): Any? {
        val sink = sinkValue as u_2
        val completion = completionValue as kotlin.coroutines.Continuation<Any?>
        return (this.create(sink, completion) as PreferenceObserver).invokeSuspend(Unit)
    }

    /**
     * Each branch is a two-state machine. Label 0 reads, sends, registers and then hands off.
     * Label 1 is the resume after the hand-off and only returns Unit. Any other label throws
     * IllegalStateException.
     */
    override fun invokeSuspend(result: Any?): Any? {
        // The variant picks the branch. Variants 0 to 16 pass their own number to
        // PrefChangeListener, and every other value, negatives included, lands in the else branch,
        // which observes scale_grid and passes 17. The callback is CallbackFlowBlock(variant + 23)
        // for 0 to 5 and DeferredAction(variant - 5) from 6 on; for example, variant 9 gives
        // DeferredAction(4).
        when (this.variant) {
            0 -> {
                val defaultInt = 0

                val sink = this.scope as u_2?
                val state = this.label
                // A resume reaches this point with label 1 and does no further work. Re-reading or
                // re-registering here would add a second listener on the same preferences.
                if (state != 0) {
                    if (state != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    sf.a_2.f(result)
                } else {
                    sf.a_2.f(result)
                    // getInt returns defaultInt when the key is absent and throws
                    // ClassCastException when the stored value is not an Int. This holds for every
                    // typed getter below.
                    val checker = this.preferences.getInt("azimuth_sensor_type", defaultInt)

                    // The current value is sent before the listener exists, so a collector always
                    // gets the stored value or the default first. The !! throws when invokeSuspend
                    // runs on an instance whose scope was never set through create.
                    sink!!.r(checker)

                    // The third argument has to match this branch's variant. It tells the listener
                    // which key and type to forward to the same sink.
                    val preferenceListener = PrefChangeListener(sink, preferences, 0)

                    // SharedPreferences holds listeners weakly, so the registration lasts only
                    // while something else still references this instance. The same instance is
                    // handed to the callback on the next line.
                    preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
                    // Built with the same preferences and listener that were just registered.
                    // Unregistering matches the listener by identity, so a new instance here would
                    // leave this one attached.
                    val callback = CallbackFlowBlock(23, preferences, preferenceListener)
                    // Cleared before the hand-off so the suspended block no longer references the
                    // sink. The label 1 path never reads scope again.
                    this.scope = null
                    // Set before the call, because a later resume enters invokeSuspend through
                    // this label and must skip the label 0 work.
                    this.label = 1
                    val outcome = dc.b_2.p(sink, callback, this)
                    // When the call yields COROUTINE_SUSPENDED, that value is passed up unchanged
                    // and the block continues later with label 1. Any other result falls through
                    // to Unit right away.
                    if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                }

                return Unit
            }

            1 -> {
                val defaultString = ""

                val sink = this.scope as u_2?
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    sf.a_2.f(result)
                } else {
                    sf.a_2.f(result)
                    // getString takes a non-null default, so a missing key sends an empty string.
                    val checker = preferences.getString("backup_last_status", defaultString)

                    // On null, NullPointerException is thrown before anything is sent or
                    // registered, so the sink gets no value and no listener. The same holds in the
                    // other string branches.
                    if (checker == null) {
                        throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                        return null
                    }

                    sink!!.r(checker)

                    val preferenceListener = PrefChangeListener(sink, preferences, 1)

                    preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
                    val callback = CallbackFlowBlock(24, preferences, preferenceListener)
                    this.scope = null
                    this.label = 1
                    val outcome = dc.b_2.p(sink, callback, this)
                    if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                }

                return Unit
            }

            2 -> {
                val defaultInt = 0

                // In this branch preferenceListener holds the sink taken from scope, not a
                // listener. The listener is preferencesListener below.
                val preferenceListener = this.scope as u_2?
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    sf.a_2.f(result)
                } else {
                    sf.a_2.f(result)
                    val checker = preferences.getInt("circle_ruler_type", defaultInt)

                    preferenceListener!!.r(checker)

                    val preferencesListener = PrefChangeListener(preferenceListener, preferences, 2)

                    preferences.registerOnSharedPreferenceChangeListener(preferencesListener)
                    val callback = CallbackFlowBlock(25, preferences, preferencesListener)
                    this.scope = null
                    this.label = 1
                    val outcome = dc.b_2.p(preferenceListener, callback, this)
                    if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                }

                return Unit
            }

            3 -> {
                // A missing palette key sends "standard", not an empty string.
                val defaultString = "standard"

                val sink = this.scope as u_2?
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    sf.a_2.f(result)
                } else {
                    sf.a_2.f(result)
                    val checker = preferences.getString("current_palette", defaultString)

                    if (checker == null) {
                        throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                        return null
                    }

                    sink!!.r(checker)

                    val preferencesListener = PrefChangeListener(sink, preferences, 3)

                    preferences.registerOnSharedPreferenceChangeListener(preferencesListener)
                    val callback = CallbackFlowBlock(26, preferences, preferencesListener)
                    this.scope = null
                    this.label = 1
                    val outcome = dc.b_2.p(sink, callback, this)
                    if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                }

                return Unit
            }

            4 -> {
                val defaultInt = 0

                val sink = this.scope as u_2?
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    sf.a_2.f(result)
                } else {
                    sf.a_2.f(result)
                    val checker = preferences.getInt("drive_type", defaultInt)

                    sink!!.r(checker)

                    val preferencesListener = PrefChangeListener(sink, preferences, 4)

                    preferences.registerOnSharedPreferenceChangeListener(preferencesListener)
                    val callback = CallbackFlowBlock(27, preferences, preferencesListener)
                    this.scope = null
                    this.label = 1
                    val outcome = dc.b_2.p(sink, callback, this)
                    if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                }

                return Unit
            }

            5 -> {
                val defaultBool = true

                val pref = this.scope as u_2?
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    sf.a_2.f(result)
                } else {
                    sf.a_2.f(result)
                    // Unlike most boolean keys here, keep_screen_on defaults to true when absent,
                    // as do is_screen_fixed, azimuth_enabled and key_osd_default_colors.
                    val boolean = preferences.getBoolean("keep_screen_on", defaultBool)

                    pref!!.r(boolean)

                    val preferenceListener = PrefChangeListener(pref, preferences, 5)

                    preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
                    val callback = CallbackFlowBlock(28, preferences, preferenceListener)
                    this.scope = null
                    this.label = 1
                    val outcome = dc.b_2.p(pref, callback, this)
                    if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                }

                return Unit
            }

            6 -> {
                val default = ""

                val pref = this.scope as u_2?
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    sf.a_2.f(result)
                } else {
                    sf.a_2.f(result)
                    val string = preferences.getString("KEY_CAMERA_ROTATION_STATE_STRING", default)

                    if (string == null) {
                        throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                        return null
                    }

                    pref!!.r(string)

                    val preferenceListener = PrefChangeListener(pref, preferences, 6)

                    preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
                    // From variant 6 on, the callback type switches to DeferredAction, starting at
                    // id 1. The ids stay contiguous up to 12 in the else branch.
                    val callback = DeferredAction(1, preferences, preferenceListener)
                    this.scope = null
                    this.label = 1
                    val outcome = dc.b_2.p(pref, callback, this)
                    if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                }

                return Unit
            }

            7 -> {
                val default = true

                val observer = this.scope as u_2?
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    sf.a_2.f(result)
                } else {
                    sf.a_2.f(result)
                    val boolean = preferences.getBoolean("is_screen_fixed", default)

                    observer!!.r(boolean)

                    val preferenceListener = PrefChangeListener(observer, preferences, 7)

                    preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
                    val callback = DeferredAction(2, preferences, preferenceListener)
                    this.scope = null
                    this.label = 1
                    val outcome = dc.b_2.p(observer, callback, this)
                    if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                }

                return Unit
            }

            8 -> {
                // A zoom that was never stored is sent as -1.0f. getFloat throws
                // ClassCastException if the key holds another type.
                val default = -1.0f

                val sink = this.scope as u_2?
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    sf.a_2.f(result)
                } else {
                    sf.a_2.f(result)
                    val float = preferences.getFloat("zoom", default)

                    sink!!.r(float)

                    val preferenceListener = PrefChangeListener(sink, preferences, 8)

                    preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
                    val callback = DeferredAction(3, preferences, preferenceListener)
                    this.scope = null
                    this.label = 1
                    val outcome = dc.b_2.p(sink, callback, this)
                    if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                }

                return Unit
            }

            9 -> {
                // map_type is the only int key whose absent value is 4 rather than 0.
                val defaultInt = 4

                val preferenceListener = this.scope as u_2?
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    sf.a_2.f(result)
                } else {
                    sf.a_2.f(result)
                    val checker = preferences.getInt("map_type", defaultInt)

                    preferenceListener!!.r(checker)

                    val preferencesListener = PrefChangeListener(preferenceListener, preferences, 9)

                    preferences.registerOnSharedPreferenceChangeListener(preferencesListener)
                    val callback = DeferredAction(4, preferences, preferencesListener)
                    this.scope = null
                    this.label = 1
                    val outcome = dc.b_2.p(preferenceListener, callback, this)
                    if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                }

                return Unit
            }

            10 -> {
                val defaultInt = 0

                val pref = this.scope as u_2?
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    sf.a_2.f(result)
                } else {
                    sf.a_2.f(result)
                    val int = preferences.getInt("marker_position_id", defaultInt)

                    pref!!.r(int)

                    val preferencesListener = PrefChangeListener(pref, preferences, 10)

                    preferences.registerOnSharedPreferenceChangeListener(preferencesListener)
                    val callback = DeferredAction(5, preferences, preferencesListener)
                    this.scope = null
                    this.label = 1
                    val outcome = dc.b_2.p(pref, callback, this)
                    if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                }

                return Unit
            }

            11 -> {
                val defaultInt = 0

                val pref = this.scope as u_2?
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    sf.a_2.f(result)
                } else {
                    sf.a_2.f(result)
                    val int = preferences.getInt("marker_type_id", defaultInt)

                    pref!!.r(int)

                    val preferencesListener = PrefChangeListener(pref, preferences, 11)

                    preferences.registerOnSharedPreferenceChangeListener(preferencesListener)
                    val callback = DeferredAction(6, preferences, preferencesListener)
                    this.scope = null
                    this.label = 1
                    val outcome = dc.b_2.p(pref, callback, this)
                    if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                }

                return Unit
            }

            12 -> {
                val defaultInt = 0

                val sink = this.scope as u_2?
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    sf.a_2.f(result)
                } else {
                    sf.a_2.f(result)
                    val checker = preferences.getInt("quick_action_id", defaultInt)

                    sink!!.r(checker)

                    val preferenceListener = PrefChangeListener(sink, preferences, 12)

                    preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
                    val callback = DeferredAction(7, preferences, preferenceListener)
                    this.scope = null
                    this.label = 1
                    val outcome = dc.b_2.p(sink, callback, this)
                    if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                }

                return Unit
            }

            13 -> {
                val default = true

                val coordinate = this.scope as u_2?
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    sf.a_2.f(result)
                } else {
                    sf.a_2.f(result)
                    val boolean = preferences.getBoolean("azimuth_enabled", default)

                    coordinate!!.r(boolean)

                    val prefsListener = PrefChangeListener(coordinate, preferences, 13)

                    preferences.registerOnSharedPreferenceChangeListener(prefsListener)
                    val callback = DeferredAction(8, preferences, prefsListener)
                    this.scope = null
                    this.label = 1
                    val outcome = dc.b_2.p(coordinate, callback, this)
                    if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                }

                return Unit
            }

            14 -> {
                val default = false

                val observer = this.scope as u_2?
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    sf.a_2.f(result)
                } else {
                    sf.a_2.f(result)
                    val boolean = preferences.getBoolean("clustering_enabled", default)

                    observer!!.r(boolean)

                    val preferenceListener = PrefChangeListener(observer, preferences, 14)

                    preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
                    val callback = DeferredAction(9, preferences, preferenceListener)
                    this.scope = null
                    this.label = 1
                    val outcome = dc.b_2.p(observer, callback, this)
                    if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                }

                return Unit
            }

            15 -> {
                val default = false

                val checker = this.scope as u_2?
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    sf.a_2.f(result)
                } else {
                    sf.a_2.f(result)
                    val boolean = preferences.getBoolean("gesture_rotation_enabled", default)

                    checker!!.r(boolean)

                    val preferenceListener = PrefChangeListener(checker, preferences, 15)

                    preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
                    val callback = DeferredAction(10, preferences, preferenceListener)
                    this.scope = null
                    this.label = 1
                    val outcome = dc.b_2.p(checker, callback, this)
                    if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                }

                return Unit
            }

            16 -> {
                val default = true

                val pref = this.scope as u_2?
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    sf.a_2.f(result)
                } else {
                    sf.a_2.f(result)
                    val boolean = preferences.getBoolean("key_osd_default_colors", default)

                    pref!!.r(boolean)

                    val preferenceListener = PrefChangeListener(pref, preferences, 16)

                    preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
                    val callback = DeferredAction(11, preferences, preferenceListener)
                    this.scope = null
                    this.label = 1
                    val outcome = dc.b_2.p(pref, callback, this)
                    if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                }

                return Unit
            }

            else -> {
                // This branch catches every variant not matched above, so all unknown variants
                // observe the same key.
                val defaultBool = false

                val coordinate = this.scope as u_2?
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    sf.a_2.f(result)
                } else {
                    sf.a_2.f(result)
                    val boolean = preferences.getBoolean("scale_grid", defaultBool)

                    coordinate!!.r(boolean)

                    // The listener gets 17 here, not this.variant. A variant of 20, say, still
                    // registers the scale_grid listener.
                    val preferencesListener = PrefChangeListener(coordinate, preferences, 17)

                    preferences.registerOnSharedPreferenceChangeListener(preferencesListener)
                    val callback = DeferredAction(12, preferences, preferencesListener)
                    this.scope = null
                    this.label = 1
                    val outcome = dc.b_2.p(coordinate, callback, this)
                    if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                }

                return Unit
            }
        }
    }
}
