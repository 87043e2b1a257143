package actions

/**
 * A callback that captures nothing, chosen by [kind]. Kind 27, the point screen's photo delete,
 * has nothing left to do: the photo picker clears its own photo before it calls back.
 */
class StaticCallback(@JvmField val kind: Int) : () -> Unit {
    override fun invoke() {}
}
