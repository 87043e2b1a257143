/*
 * Resolves one reason code for a work spec. The monitor's matches flow is wrapped in a
 * CoroutineStep with a SecurityCheckCoroutine block, then in a FlowTask in state 0, and the first
 * value it yields is read.
 */
package app.check

import app.pipeline.CoroutineStep
import app.pipeline.SettingsRepository

import workruntime.DataConverter

import app.work.constraints.ConstraintsNotMet

import app.data.WorkSpec

import app.monitor.MultiPurposeHolder

object ConstraintWorkerRunner {
    val TAG = DataConverter.tag("ConstraintTrkngWrkr")

    suspend fun executeWork(
        monitor: MultiPurposeHolder,
        workSpec: WorkSpec,
    ): Int {
        val flow = monitor.composeMatches(workSpec)
        val block = SecurityCheckCoroutine(workSpec, null, 0)
        val mapped = CoroutineStep(flow, block, 2)

        val flow2 = FlowTask(mapped, 0)
        val result = SettingsRepository.first(flow2)
        // The first value must be a ConstraintsNotMet, otherwise this cast throws
        // ClassCastException.
        return (result as ConstraintsNotMet).reason
    }
}
