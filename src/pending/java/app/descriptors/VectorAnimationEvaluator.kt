/*
 * Holds four untyped slots whose meaning depends on which constructor ran. For vector animation,
 * first holds per-dimension float specs or a decay adapter, while second, third and fourth lazily
 * cache the value, velocity and end-velocity vectors that each call overwrites and returns. The
 * storage-manager constructor instead puts memoized descriptor loaders in third and fourth, and
 * resolveClass calls fourth. The no-argument constructor prepares the edge map in second that map
 * walks for a dependency ordering. A method called on an instance whose slot holds another kind of
 * object fails with ClassCastException.
 */
package app.descriptors

import android.content.Context
import animation.AnimVector
import animation.DecaySpec
import animation.FloatSpecs
import animation.VectorSpec
import caching.CachedProvider
import collection.SimpleMap
import decay.DecayAdapter
import di.AppContextProvider
import di.ServiceProvider
import fling.FlingSpline
import impl.LazyClassDescriptor
import java.util.ArrayList
import java.util.HashSet
import metadata.names.ClassRelativeId
import app.spay.PaymentClient
import app.spay.PaymentSettings
import physics.FlingCalculator
import pool.ObjectPool
import providers.Providers
import storage.MemoizedFunction
import storage.StorageManager

class VectorAnimationEvaluator : VectorSpec {

    /**
     * Set by every constructor; the animation methods read it as FloatSpecs or as a DecayAdapter.
     */
    @JvmField
    val first: Any?

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    @JvmField
    var fourth: Any? = null

    /**
     * Both memoized functions receive this evaluator through a DescriptorLoader, differing only in
     * the index 0 or 1.
     */
    constructor(storageManager: StorageManager, module: ModuleInfo) {
        this.first = storageManager
        this.second = module
        this.third = storageManager.createMemoizedFunction(DescriptorLoader(this, 0))
        this.fourth = storageManager.createMemoizedFunction(DescriptorLoader(this, 1))
    }

    constructor(context: Context, client: PaymentClient, settings: PaymentSettings) {
        first = AppContextProvider(context)
        fourth = CachedProvider.of(Providers.wrap(ServiceProvider(this, 1))) as CachedProvider
        this.second = client
        this.third = settings
    }

    /**
     * Only first is set; the other slots stay null until an animation method fills its cache.
     */
    constructor(delegate: Any?) {
        first = delegate
    }

    /**
     * second becomes the node-to-edges map that map reads.
     */
    constructor() {
        first = ObjectPool(10)
        second = SimpleMap(0)
        third = ArrayList<Any?>()
        fourth = HashSet<Any?>()
    }

    /**
     * Wraps the decay spec so getDecayVelocityFromNanos can read it back from first as a
     * DecayAdapter.
     */
    constructor(decaySpec: DecaySpec) : this(DecayAdapter(decaySpec))

    override fun getEndVelocity(
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector {
        // Created once from initialVelocity and then reused, so the returned vector is overwritten
        // by the next call.
        if (fourth as AnimVector? == null) {
            fourth = initialVelocity.newVector()
        }
        val endVelocityVector = fourth as AnimVector?
            ?: throw UninitializedPropertyAccessException("lateinit property endVelocityVector has not been initialized")
        val size = endVelocityVector.size()
        for (i in 0 until size) {
            endVelocityVector.set(
                i, (first as FloatSpecs).get(i).getEndVelocity(
                    initialValue.get(i),
                    targetValue.get(i),
                    initialVelocity.get(i)
                )
            )
        }
        return endVelocityVector
    }

    /**
     * Depth-first visit that appends [node] after everything it depends on; fails on cycles.
     */
    fun map(node: Any?, visitedOrder: ArrayList<Any?>, visited: HashSet<Any?>) {
        // Nodes already placed are skipped, so a shared dependency appears only once.
        if (visitedOrder.contains(node)) {
            return
        }
        // visited holds only the nodes on the current recursion path; each is removed again on the
        // way out.
        if (!visited.contains(node)) {
            visited.add(node)
            val edges = (second as SimpleMap).get(node) as ArrayList<*>?
            if (edges != null) {
                val size = edges.size
                for (i in 0 until size) {
                    map(edges[i], visitedOrder, visited)
                }
            }
            visited.remove(node)
            // Appending after the recursion puts every dependency before its dependents: edges a
            // to b and b to c give the order c, b, a.
            visitedOrder.add(node)
            return
        }
        // Reached when node is still on the current path, meaning its edges lead back to it.
        com.google.gson.internal.c_2.i("This graph contains cyclic dependencies")
    }

    override fun getDurationNanos(initial: AnimVector, target: AnimVector, initialVelocity: AnimVector): Long {
        val size = initial.size()
        // The result is the longest dimension: durations of 3e8 and 5e8 ns give 5e8, and zero
        // dimensions give 0.
        var duration = 0L
        for (index in 0 until size) {
            duration = Math.max(
                duration, (first as FloatSpecs).get(index).getDurationNanos(
                    initial.get(index),
                    target.get(index),
                    initialVelocity.get(index)
                )
            )
        }
        return duration
    }

    fun resolveClass(classId: ClassRelativeId, typeParametersCount: List<*>): LazyClassDescriptor {
        // ClassRequest is a data class, so an equal id and parameter list form an equal key.
        return (fourth as MemoizedFunction).invoke(ClassRequest(classId, typeParametersCount)) as LazyClassDescriptor
    }

    fun getDecayVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector {
        // Shares the third slot with getVelocityFromNanos, so both methods return the same vector
        // object.
        if (third as AnimVector? == null) {
            third = initialValue.newVector()
        }
        val velocityVector = third as AnimVector?
            ?: throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
        val size = velocityVector.size()
        for (i in 0 until size) {
            val adapter = first as DecayAdapter
            val velocity = initialVelocity.get(i)
            // Integer division truncates to whole milliseconds: 250,400,000 ns becomes 250 ms.
            val playTimeMillis = playTimeNanos / 1000000L
            val flingInfo = (adapter.spec as FlingCalculator).flingInfo(velocity)
            val duration = flingInfo.duration
            // The spline is sampled at elapsed over duration, so 250 ms of a 500 ms fling gives
            // 0.5; a non-positive duration samples 1.0.
            val coefficient = FlingSpline.motionAt(
                if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0F
            ).velocityCoefficient
            // Coefficient times distance over duration is a per-millisecond rate that times 1000
            // becomes per second: 0.6 × 100 / 500 × 1000 = 120, signed like the fling's initial
            // velocity.
            velocityVector.set(
                i,
                Math.signum(flingInfo.initialVelocity) * coefficient * flingInfo.distance / duration * 1000.0F
            )
        }
        return velocityVector
    }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector {
        if (second as AnimVector? == null) {
            second = initialValue.newVector()
        }
        val valueVector = second as AnimVector?
            ?: throw UninitializedPropertyAccessException("lateinit property valueVector has not been initialized")
        val size = valueVector.size()
        for (i in 0 until size) {
            valueVector.set(
                i, (first as FloatSpecs).get(i).getValueFromNanos(
                    playTimeNanos,
                    initialValue.get(i),
                    targetValue.get(i),
                    initialVelocity.get(i)
                )
            )
        }
        return valueVector
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector {
        // Sized here from initialVelocity but from initialValue in getDecayVelocityFromNanos, so
        // whichever method runs first fixes the size.
        if (third as AnimVector? == null) {
            third = initialVelocity.newVector()
        }
        val velocityVector = third as AnimVector?
            ?: throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
        val size = velocityVector.size()
        for (i in 0 until size) {
            // Calculates each dimension of velocity
            velocityVector.set(
                i, (first as FloatSpecs).get(i).getVelocityFromNanos(
                    playTimeNanos,
                    initialValue.get(i),
                    targetValue.get(i),
                    initialVelocity.get(i)
                )
            )
        }
        return velocityVector
    }
}
