/*
 * Collecting wraps the caller's collector in a collector chosen by kind and collects the upstream
 * flow into it, so every emission passes through that wrapper before reaching the caller. Kinds 0,
 * 1, 3, 4 and 5 to 14 use MappingCollector with a fixed code. Kinds 15 to 19 pass the collector
 * and a code to app.spay.ss and collect into its result, and the remaining kinds use
 * ForwardingCollector. Kind 2 instead collects through LimitingCollector and can end early through
 * an abort.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui3

import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import flow.LimitingCollector
import forwarding.ForwardingCollector
import app.check.MappingCollector

public class LaunchedFlow(public val upstream: Flow<kotlin.Any?>, public val kind: Int) : Flow<kotlin.Any?> {
    override suspend fun collect(collector: FlowCollector<kotlin.Any?>) {
        when (kind) {
            0 -> upstream.collect(MappingCollector(collector, 1))
            1 -> upstream.collect(MappingCollector(collector, 2))
            2 -> {
                // Only the abort raised for this collection's own marker ends it quietly.
                val marker = Any()
                // A fresh counter and marker are made on every collect call, so repeated or
                // concurrent collections of the same LaunchedFlow share no state.
                val counter = kotlin.jvm.internal.Ref.IntRef()
                try {
                    upstream.collect(LimitingCollector(counter, collector, marker, 1))
                } catch (abort: AbortFlowException) {
                    // The check compares identity with the marker. An abort owned by any other
                    // collector, such as an enclosing operator, is rethrown so that it stops that
                    // operator instead of being swallowed here.
                    if (abort.owner !== marker) {
                        throw abort
                    }
                }
            }
            3 -> upstream.collect(MappingCollector(collector, 3))
            4 -> upstream.collect(MappingCollector(collector, 4))
            5 -> upstream.collect(MappingCollector(collector, 10))
            6 -> upstream.collect(MappingCollector(collector, 11))
            7 -> upstream.collect(MappingCollector(collector, 12))
            8 -> upstream.collect(MappingCollector(collector, 13))
            9 -> upstream.collect(MappingCollector(collector, 14))
            10 -> upstream.collect(MappingCollector(collector, 15))
            11 -> upstream.collect(MappingCollector(collector, 16))
            12 -> upstream.collect(MappingCollector(collector, 17))
            13 -> upstream.collect(MappingCollector(collector, 18))
            14 -> upstream.collect(MappingCollector(collector, 19))
            15 -> upstream.collect(app.spay.ss(collector, 3))
            16 -> upstream.collect(app.spay.ss(collector, 4))
            17 -> upstream.collect(app.spay.ss(collector, 5))
            18 -> upstream.collect(app.spay.ss(collector, 21))
            19 -> upstream.collect(app.spay.ss(collector, 22))
            // Kind 20 uses code 0. Any other unmatched kind, including negative values and those
            // above 20, falls through to code 1.
            20 -> upstream.collect(ForwardingCollector(collector, 0))
            else -> upstream.collect(ForwardingCollector(collector, 1))
        }
    }
}
