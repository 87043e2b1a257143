// Stand-in for the sign-in SDK's missing state-machine layer (ru.evtatia.sdk.march), which the tree does not hold.
// A store's output under construction, as the view-model factories build their start with it: h_2(state), then
// addSource { ... } (a command whose result is the store's next action), then i_2(builder.b, builder.a)
// (the auth *ViewModelFactory files, kassa.payments.metrics.g_2, two_fa RunEffectAction).
package ru.evtatia.sdk.march

class h_2(
    /** The state this output shows. */
    @JvmField val a: Any?,
) {
    /** The commands added so far; each yields the store's next action, or null. */
    @JvmField val b: MutableList<suspend () -> Any?> = mutableListOf()

    /** [a] under the name some factories give it. */
    val state: Any? get() = a

    /** [a] under the name two_fa's commands give it (ValueHolder.value). */
    val value: Any? get() = a

    /** [b] under the name some factories give it. */
    val commands: MutableList<suspend () -> Any?> get() = b
}

/** Adds a command whose result is the store's next action. */
fun h_2.addSource(command: suspend () -> Any?) {
    b += command
}

/** The same, with the builder as the first argument (as the Java-shaped callers pass it). */
@JvmName("addSourceTo")
fun addSource(builder: h_2, command: suspend () -> Any?) = builder.addSource(command)
