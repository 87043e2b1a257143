/*
 * Runs block as a coroutine body whose first argument is a w1_2 built from holder and the scope's
 * o() value. invoke gets a fresh instance through create, which copies block, holder and
 * completion and stores the incoming scope, then starts it with invokeSuspend. invokeSuspend is a
 * two-state machine driven by label, and both fieldCount branches take the same steps.
 */
package app.ui2

import app.ui2.g1_2
import app.ui2.w1_2

public class ScopedSuspendLambda(
    @JvmField
    public val block: hg.p_2,
    @JvmField
    public val holder: g1_2,
    completion: wf.c_2?,
    @JvmField
    public val fieldCount: Int
) : yf.j(2, completion), hg.p_2 {
    /**
     * 0 before block has been started, 1 after; any other value makes invokeSuspend report through
     * ae.c_2.u and return null.
     */
    @JvmField
    public var label: Int = 0

    @JvmField
    public var scope: Any? = null

    public override fun create(value: Any?, completion: wf.c_2): wf.c_2 {
        when (fieldCount) {
            0 -> {
                val lambda = ScopedSuspendLambda(block, holder, completion, 0)
                lambda.scope = value
                return lambda
            }
            else -> {
                // Any fieldCount other than 0 becomes 1 in the copy.
                val lambda = ScopedSuspendLambda(block, holder, completion, 1)
                lambda.scope = value
                return lambda
            }
        }
    }

    public override fun invoke(p1: Any?, p2: Any?): Any? {
        val variant = this.fieldCount
        val coroutineScope = p1 as aj.a0_2
        val completion = p2 as wf.c_2
        when (variant) {
            0 -> return (create(coroutineScope, completion) as ScopedSuspendLambda).invokeSuspend(sf.b0_2.a)
            else -> return (create(coroutineScope, completion) as ScopedSuspendLambda).invokeSuspend(sf.b0_2.a)
        }
    }

    public override fun invokeSuspend(p1: Any?): Any? {
        when (fieldCount) {
            0 -> {
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        ae.c_2.u("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    sf.a_2.f(p1)
                } else {
                    sf.a_2.f(p1)
                    val coroutineScope = scope as aj.a0_2
                    val producer = w1_2(holder, coroutineScope.o())
                    // label is set to 1 before block runs, so when the suspended call later
                    // resumes this object, invokeSuspend takes the state 1 branch and returns
                    // sf.b0_2.a instead of starting block again.
                    label = 1
                    val result = block.invoke(producer, this)
                    val suspended = xf.a_2.COROUTINE_SUSPENDED
                    // If block suspended, the marker is passed up unchanged; otherwise block
                    // finished without suspending and the branch completes at once.
                    if (result === suspended) {
                        return suspended
                    }
                }
                return sf.b0_2.a
            }
            else -> {
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        ae.c_2.u("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    sf.a_2.f(p1)
                } else {
                    sf.a_2.f(p1)
                    val coroutineScope = scope as aj.a0_2
                    val producer = w1_2(holder, coroutineScope.o())
                    label = 1
                    val result = block.invoke(producer, this)
                    val suspended = xf.a_2.COROUTINE_SUSPENDED
                    if (result === suspended) {
                        return suspended
                    }
                }
                return sf.b0_2.a
            }
        }
    }
}
