/*
 * Turns one SharedPreferences entry, chosen by variant, into values pushed into a ProducerScope
 * channel. It reads the current value, sends it, registers a change listener, then waits in
 * awaitCloseIn with a callback that unregisters that listener. invoke copies the receiver through
 * create, which stores the sink in scope, and then runs invokeSuspend on the copy. Progress is
 * kept in label and scope, so the first invokeSuspend must see label 0 and a non-null scope, and
 * any later resume must see label 1. The element type depends on the branch (Int, String, Boolean
 * or Float), so every value is sent as Any?. The Suppress names let this file extend the internal
 * SuspendLambda base class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.storage

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope

// Sends the stored value of one preference, then each later change, until the channel is closed.
// The variant picks the key, its default and the listener.
class PreferenceObserver(
    val preferences: SharedPreferences,
    completion: kotlin.coroutines.Continuation<Any?>?,
    val variant: Int
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    // 0 before the first run, 1 once waiting for the channel to close
    var label: Int = 0
    /**
     * Holds the ProducerScope handed to create, typed Any? and cast back in each branch. It is
     * read once at the start of invokeSuspend and set to null before the hand-off, so a resumed
     * run finds null here.
     */
    var scope: Any? = null

    /**
     * Builds the instance that actually runs. The receiver only supplies preferences and variant,
     * and the new object starts with label 0.
     */
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        // The cast from Continuation<*> to Continuation<Any?> is unchecked, and because of erasure
        // it cannot fail at run time.
        val pref = PreferenceObserver(this.preferences, completion as kotlin.coroutines.Continuation<Any?>, this.variant)
        // Storing the sink here is what lets invokeSuspend find it. Without this line, every
        // branch would reach the !! on a null scope and throw NullPointerException.
        pref.scope = value
        return pref
    }

    /**
     * Casts to ProducerScope and kotlin.coroutines.Continuation<Any?> without checking, so other argument types fail here with
     * ClassCastException. Each call starts a new instance at label 0, so the read, send and
     * register steps run once per invocation.
     */
    override fun invoke(sinkValue: Any?, completionValue: Any?): Any? {
        // Fails with ClassCastException if the first argument is not a ProducerScope, before any
        // preference is read.
        val sink = sinkValue as ProducerScope<Any?>
        val completion = completionValue as kotlin.coroutines.Continuation<Any?>
        // The cast back to PreferenceObserver holds because create builds one. Passing
        // success(Unit) makes the first getOrThrow a no-op. The value returned is
        // COROUTINE_SUSPENDED while awaitCloseIn waits, or Unit if it finished at once.
        return (this.create(sink, completion) as PreferenceObserver).invokeSuspend(Result.success(Unit))
    }

    /**
     * Each branch is a two-state machine. Label 0 reads, sends, registers and then hands off.
     * Label 1 is the resume after the hand-off and only returns Unit. Any other label throws
     * IllegalStateException.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The variant picks the branch. Variants 0 to 16 pass their own number to
        // PrefChangeListener, and every other value, negatives included, lands in the else branch,
        // which observes scale_grid and passes 17. The callback unregisters that listener.
        when (this.variant) {
            // Int branch for azimuth_sensor_type. It sends 0 when the key is absent, and otherwise
            // the stored Int.
            0 -> {
                val defaultInt = 0

                // On the first run this is the sink set by create. On a resume it is null because
                // of the clearing before the hand-off, and this path does not use it.
                val sink = this.scope as ProducerScope<Any?>?
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Resume path. A failure carried by the resumed Result is rethrown here to the
                    // caller of invokeSuspend. A success falls through to return Unit with no
                    // second read or send.
                    result.getOrThrow()
                } else {
                    // Reached from invoke with success(Unit), so this neither throws nor produces
                    // a value that is used.
                    result.getOrThrow()
                    // SharedPreferences.getInt throws ClassCastException if the key holds a value
                    // of another type. That happens before anything is sent or registered.
                    val checker = this.preferences.getInt("azimuth_sensor_type", defaultInt)

                    // trySend does not suspend, and its ChannelResult is not checked. If the
                    // channel cannot take the value, for example because it is closed, the value
                    // is dropped and the branch still goes on to register the listener.
                    sink!!.trySend(checker)

                    // Built only after the first value is queued. A write made between the read
                    // above and the registration below does not reach this listener.
                    val preferenceListener = PrefChangeListener(sink, preferences, 0)

                    // Registration uses this exact object, and unregistering removes it by
                    // reference, so the callback below must hold the same instance.
                    preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
                    // The lambda captures preferenceListener, which keeps that object reachable
                    // for as long as the callback is held. SharedPreferences itself does not keep
                    // registered listeners strongly. The unregister runs only if awaitCloseIn
                    // invokes this callback.
                    val callback = { preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener) }
                    // Drops this object's reference to the sink while suspended, because the sink
                    // is passed to awaitCloseIn directly.
                    this.scope = null
                    // Must be set before the hand-off, because awaitCloseIn receives this object
                    // as its continuation. With label still 0, a resume would read and send again
                    // and register a second listener. Since scope is now null, the sink!! would in
                    // fact throw NullPointerException first.
                    this.label = 1
                    // Gets the sink, the unregister callback and this object. Its result decides
                    // whether this call returns suspended or finishes now.
                    val outcome = awaitCloseIn(sink, callback, this)
                    // COROUTINE_SUSPENDED means a later resume will re-enter at label 1. Any other
                    // result means the wait has already ended, so the code falls through to Unit.
                    if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                }

                // Completes the coroutine. It is reached either on the label 1 resume or when
                // awaitCloseIn returned without suspending.
                return Unit
            }

            1 -> {
                val defaultString = ""

                val sink = this.scope as ProducerScope<Any?>?
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // String branch for backup_last_status. The value returned by getString is
                    // sent as a String element.
                    val checker = preferences.getString("backup_last_status", defaultString)

                    // On null, NullPointerException is thrown before anything is sent or
                    // registered, so the sink gets no value and no listener. The same holds in the
                    // other string branches.
                    if (checker == null) {
                        throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                        return null
                    }

                    // Reached only with a non-null String, because of the null check above.
                    sink!!.trySend(checker)

                    // The listener gets the same sink that received the first value, together with
                    // this branch's number.
                    val preferenceListener = PrefChangeListener(sink, preferences, 1)

                    preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
                    val callback = { preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener) }
                    this.scope = null
                    this.label = 1
                    val outcome = awaitCloseIn(sink, callback, this)
                    if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                }

                return Unit
            }

            // Int branch for circle_ruler_type with default 0. It follows the same steps as
            // variant 0.
            2 -> {
                val defaultInt = 0

                // Here the sink is held in a variable named preferenceListener, and the listener
                // object below is preferencesListener. The two must not be confused when editing.
                val preferenceListener = this.scope as ProducerScope<Any?>?
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // A key with a non-Int value makes getInt throw ClassCastException before the
                    // send.
                    val checker = preferences.getInt("circle_ruler_type", defaultInt)

                    preferenceListener!!.trySend(checker)

                    val preferencesListener = PrefChangeListener(preferenceListener, preferences, 2)

                    preferences.registerOnSharedPreferenceChangeListener(preferencesListener)
                    val callback = { preferences.unregisterOnSharedPreferenceChangeListener(preferencesListener) }
                    this.scope = null
                    this.label = 1
                    // The first argument is the ProducerScope, not the listener built above.
                    val outcome = awaitCloseIn(preferenceListener, callback, this)
                    if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                }

                return Unit
            }

            // String branch for current_palette.
            3 -> {
                val defaultString = "standard"

                val sink = this.scope as ProducerScope<Any?>?
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Worked case: if current_palette was never written, getString returns
                    // "standard" and that string is the first element sent. If it was written, the
                    // stored String is sent instead.
                    val checker = preferences.getString("current_palette", defaultString)

                    if (checker == null) {
                        throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                        return null
                    }

                    // Sends only after the null check, so a null read never reaches the channel.
                    sink!!.trySend(checker)

                    val preferencesListener = PrefChangeListener(sink, preferences, 3)

                    preferences.registerOnSharedPreferenceChangeListener(preferencesListener)
                    val callback = { preferences.unregisterOnSharedPreferenceChangeListener(preferencesListener) }
                    this.scope = null
                    this.label = 1
                    val outcome = awaitCloseIn(sink, callback, this)
                    if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                }

                return Unit
            }

            // Int branch for drive_type, with default 0 when the key is absent.
            4 -> {
                val defaultInt = 0

                val sink = this.scope as ProducerScope<Any?>?
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // getInt requires an Int under drive_type. A Long or String stored there
                    // throws ClassCastException instead of converting.
                    val checker = preferences.getInt("drive_type", defaultInt)

                    sink!!.trySend(checker)

                    val preferencesListener = PrefChangeListener(sink, preferences, 4)

                    preferences.registerOnSharedPreferenceChangeListener(preferencesListener)
                    val callback = { preferences.unregisterOnSharedPreferenceChangeListener(preferencesListener) }
                    this.scope = null
                    this.label = 1
                    // Same hand-off as variant 0: label is already 1 and scope is already cleared
                    // at this point.
                    val outcome = awaitCloseIn(sink, callback, this)
                    if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                }

                return Unit
            }

            // Boolean branch for keep_screen_on.
            5 -> {
                val defaultBool = true

                val pref = this.scope as ProducerScope<Any?>?
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Worked case: with keep_screen_on absent, true is sent first. Storing false
                    // later is a change the listener sees, but the first element stays true.
                    val boolean = preferences.getBoolean("keep_screen_on", defaultBool)

                    pref!!.trySend(boolean)

                    val preferenceListener = PrefChangeListener(pref, preferences, 5)

                    preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
                    val callback = { preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener) }
                    this.scope = null
                    this.label = 1
                    // The sink is in pref. The callback unregisters only preferenceListener from
                    // this branch.
                    val outcome = awaitCloseIn(pref, callback, this)
                    if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                }

                return Unit
            }

            // String branch for KEY_CAMERA_ROTATION_STATE_STRING.
            6 -> {
                val default = ""

                val pref = this.scope as ProducerScope<Any?>?
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Keys are matched exactly, including case, so the writer must use this same
                    // literal.
                    val string = preferences.getString("KEY_CAMERA_ROTATION_STATE_STRING", default)

                    if (string == null) {
                        throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                        return null
                    }

                    // Sent as a String once the null check has passed.
                    pref!!.trySend(string)

                    val preferenceListener = PrefChangeListener(pref, preferences, 6)

                    preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
                    val callback = { preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener) }
                    this.scope = null
                    this.label = 1
                    val outcome = awaitCloseIn(pref, callback, this)
                    if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                }

                return Unit
            }

            // Boolean branch for is_screen_fixed, with default true.
            7 -> {
                val default = true

                val observer = this.scope as ProducerScope<Any?>?
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // getBoolean throws ClassCastException if is_screen_fixed holds a non-Boolean
                    // value. In that case nothing is sent.
                    val boolean = preferences.getBoolean("is_screen_fixed", default)

                    observer!!.trySend(boolean)

                    val preferenceListener = PrefChangeListener(observer, preferences, 7)

                    preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
                    val callback = { preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener) }
                    this.scope = null
                    this.label = 1
                    // Suspends with the sink held in observer. The resume re-enters at label 1 and
                    // returns Unit.
                    val outcome = awaitCloseIn(observer, callback, this)
                    if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                }

                return Unit
            }

            // Float branch for zoom, the only Float in this class.
            8 -> {
                val default = -1.0f

                val sink = this.scope as ProducerScope<Any?>?
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Worked case: if zoom is absent, -1.0f is sent as a Float. If zoom was
                    // written as an Int, getFloat throws ClassCastException rather than converting
                    // it.
                    val float = preferences.getFloat("zoom", default)

                    // Consumers receive a Float boxed as Any? and must cast it to Float, not to
                    // Int or Double.
                    sink!!.trySend(float)

                    val preferenceListener = PrefChangeListener(sink, preferences, 8)

                    preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
                    val callback = { preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener) }
                    this.scope = null
                    this.label = 1
                    val outcome = awaitCloseIn(sink, callback, this)
                    if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                }

                return Unit
            }

            // Int branch for map_type. Unlike the other Int branches, its default is 4.
            9 -> {
                val defaultInt = 4

                val preferenceListener = this.scope as ProducerScope<Any?>?
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Worked case: with map_type never written, getInt returns 4 and 4 is the
                    // first element. With map_type stored as 2, 2 is sent.
                    val checker = preferences.getInt("map_type", defaultInt)

                    preferenceListener!!.trySend(checker)

                    val preferencesListener = PrefChangeListener(preferenceListener, preferences, 9)

                    preferences.registerOnSharedPreferenceChangeListener(preferencesListener)
                    val callback = { preferences.unregisterOnSharedPreferenceChangeListener(preferencesListener) }
                    this.scope = null
                    this.label = 1
                    // Here too the ProducerScope is the variable named preferenceListener.
                    val outcome = awaitCloseIn(preferenceListener, callback, this)
                    if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                }

                return Unit
            }

            // Int branch for marker_position_id, with default 0.
            10 -> {
                val defaultInt = 0

                val pref = this.scope as ProducerScope<Any?>?
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // An absent key and a stored 0 both send 0, so the first element cannot tell
                    // the two apart.
                    val int = preferences.getInt("marker_position_id", defaultInt)

                    pref!!.trySend(int)

                    val preferencesListener = PrefChangeListener(pref, preferences, 10)

                    preferences.registerOnSharedPreferenceChangeListener(preferencesListener)
                    val callback = { preferences.unregisterOnSharedPreferenceChangeListener(preferencesListener) }
                    this.scope = null
                    this.label = 1
                    val outcome = awaitCloseIn(pref, callback, this)
                    if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                }

                return Unit
            }

            // Int branch for marker_type_id, with default 0.
            11 -> {
                val defaultInt = 0

                val pref = this.scope as ProducerScope<Any?>?
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // As in variant 10, a stored 0 and a missing key both send 0.
                    val int = preferences.getInt("marker_type_id", defaultInt)

                    pref!!.trySend(int)

                    val preferencesListener = PrefChangeListener(pref, preferences, 11)

                    preferences.registerOnSharedPreferenceChangeListener(preferencesListener)
                    val callback = { preferences.unregisterOnSharedPreferenceChangeListener(preferencesListener) }
                    this.scope = null
                    this.label = 1
                    // The wait ends through awaitCloseIn, and only that call can cause the
                    // listener to be unregistered.
                    val outcome = awaitCloseIn(pref, callback, this)
                    if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                }

                return Unit
            }

            // Int branch for quick_action_id, with default 0.
            12 -> {
                val defaultInt = 0

                val sink = this.scope as ProducerScope<Any?>?
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // A value of another type under quick_action_id throws ClassCastException
                    // here, before the channel gets anything.
                    val checker = preferences.getInt("quick_action_id", defaultInt)

                    sink!!.trySend(checker)

                    val preferenceListener = PrefChangeListener(sink, preferences, 12)

                    preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
                    val callback = { preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener) }
                    this.scope = null
                    this.label = 1
                    val outcome = awaitCloseIn(sink, callback, this)
                    if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                }

                return Unit
            }

            // Boolean branch for azimuth_enabled, with default true. The sink is held in a
            // variable named coordinate.
            13 -> {
                val default = true

                val coordinate = this.scope as ProducerScope<Any?>?
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Worked case: with azimuth_enabled absent, true is sent. With it stored as
                    // false, false is sent.
                    val boolean = preferences.getBoolean("azimuth_enabled", default)

                    coordinate!!.trySend(boolean)

                    val prefsListener = PrefChangeListener(coordinate, preferences, 13)

                    preferences.registerOnSharedPreferenceChangeListener(prefsListener)
                    val callback = { preferences.unregisterOnSharedPreferenceChangeListener(prefsListener) }
                    this.scope = null
                    this.label = 1
                    val outcome = awaitCloseIn(coordinate, callback, this)
                    if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                }

                return Unit
            }

            // Boolean branch for clustering_enabled, with default false.
            14 -> {
                val default = false

                val observer = this.scope as ProducerScope<Any?>?
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // With clustering_enabled absent, false is the first element.
                    val boolean = preferences.getBoolean("clustering_enabled", default)

                    observer!!.trySend(boolean)

                    val preferenceListener = PrefChangeListener(observer, preferences, 14)

                    preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
                    val callback = { preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener) }
                    this.scope = null
                    this.label = 1
                    val outcome = awaitCloseIn(observer, callback, this)
                    if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                }

                return Unit
            }

            // Boolean branch for gesture_rotation_enabled, with default false. The sink is held in
            // a variable named checker.
            15 -> {
                val default = false

                val checker = this.scope as ProducerScope<Any?>?
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // A missing key and a stored false both send false.
                    val boolean = preferences.getBoolean("gesture_rotation_enabled", default)

                    checker!!.trySend(boolean)

                    val preferenceListener = PrefChangeListener(checker, preferences, 15)

                    preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
                    val callback = { preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener) }
                    this.scope = null
                    this.label = 1
                    // The sink passed here is checker, the same object that received the first
                    // value.
                    val outcome = awaitCloseIn(checker, callback, this)
                    if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                }

                return Unit
            }

            // Boolean branch for key_osd_default_colors, with default true.
            16 -> {
                val default = true

                val pref = this.scope as ProducerScope<Any?>?
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // With the key absent, true is sent first.
                    val boolean = preferences.getBoolean("key_osd_default_colors", default)

                    pref!!.trySend(boolean)

                    val preferenceListener = PrefChangeListener(pref, preferences, 16)

                    preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
                    val callback = { preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener) }
                    this.scope = null
                    this.label = 1
                    // Suspends until awaitCloseIn ends. The label 1 resume only checks the Result
                    // and returns Unit.
                    val outcome = awaitCloseIn(pref, callback, this)
                    if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                }

                return Unit
            }

            else -> {
                // Catch-all Boolean branch for scale_grid, with default false. Worked case:
                // variant 17, 30 or -2 all end up here.
                val defaultBool = false

                val coordinate = this.scope as ProducerScope<Any?>?
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // With scale_grid absent, false is sent first.
                    val boolean = preferences.getBoolean("scale_grid", defaultBool)

                    coordinate!!.trySend(boolean)

                    // The number passed does not depend on variant. Variant 40 and variant 17
                    // therefore build the listener with the same arguments.
                    val preferencesListener = PrefChangeListener(coordinate, preferences, 17)

                    preferences.registerOnSharedPreferenceChangeListener(preferencesListener)
                    val callback = { preferences.unregisterOnSharedPreferenceChangeListener(preferencesListener) }
                    this.scope = null
                    this.label = 1
                    // Same hand-off as the other branches: label is 1 and scope is null before
                    // this call.
                    val outcome = awaitCloseIn(coordinate, callback, this)
                    if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                }

                // Ends the catch-all branch the same way as the numbered branches, whether after a
                // resume or an immediate return from awaitCloseIn.
                return Unit
            }
        }
    }
}
