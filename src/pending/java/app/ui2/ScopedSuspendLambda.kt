package app.ui2

import androidx.compose.runtime.MutableState
import app.ui2.w1_2

/**
 * A suspend lambda that runs block with a w1_2 built from holder. A fieldCount of 0 is kept, and
 * any other value becomes 1 in create.
 */
public class ScopedSuspendLambda(
    @JvmField
    public val block: Function2,
    @JvmField
    public val holder: MutableState<Any?>,
    completion: kotlin.coroutines.Continuation<Any?>?,
    @JvmField
    public val fieldCount: Int
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), Function2 {
    @JvmField
    public var label: Int = 0

    @JvmField
    public var scope: Any? = null

    public override fun create(value: Any?, completion: kotlin.coroutines.Continuation<Any?>): kotlin.coroutines.Continuation<Any?> {
        when (fieldCount) {
            0 -> {
                val lambda = ScopedSuspendLambda(block, holder, completion, 0)
                lambda.scope = value
                return lambda
            }
            else -> {
                val lambda = ScopedSuspendLambda(block, holder, completion, 1)
                lambda.scope = value
                return lambda
            }
        }
    }

    public override fun invoke(p1: Any?, p2: Any?): Any? {
        val variant = this.fieldCount
        val coroutineScope = p1 as kotlinx.coroutines.CoroutineScope
        val completion = p2 as kotlin.coroutines.Continuation<Any?>
        when (variant) {
            // invoke creates a fresh instance on every call, so label and scope are never shared
            // between runs.
            0 -> return (create(coroutineScope, completion) as ScopedSuspendLambda).invokeSuspend(Unit)
            else -> return (create(coroutineScope, completion) as ScopedSuspendLambda).invokeSuspend(Unit)
        }
    }

    public override fun invokeSuspend(p1: Any?): Any? {
        when (fieldCount) {
            0 -> {
                // Label 0 means a first run and label 1 means a resume after block suspended. Any
                // other label takes the error path and returns null.
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    sf.a_2.f(p1)
                } else {
                    sf.a_2.f(p1)
                    val coroutineScope = scope as kotlinx.coroutines.CoroutineScope
                    val producer = w1_2(holder, coroutineScope.o())
                    // label is set before block runs, so a resume after suspension takes the
                    // state-1 path and does not start block again.
                    label = 1
                    val result = block.invoke(producer, this)
                    val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                    if (result === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    sf.a_2.f(p1)
                } else {
                    sf.a_2.f(p1)
                    val coroutineScope = scope as kotlinx.coroutines.CoroutineScope
                    val producer = w1_2(holder, coroutineScope.o())
                    label = 1
                    val result = block.invoke(producer, this)
                    val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                    if (result === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
