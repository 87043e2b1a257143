/*
 * Holds the suspended state of RegionRepository.syncRegions: the repository and region-with-points
 * values, the last resume result and the label, and re-enters syncRegions each time the coroutine
 * resumes.
 */
package app.region;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RegionSuspendContinuation extends ContinuationImpl {
    public RegionRepository L$0;
    public RegionWithPointsEntity L$1;
    public Object result;
    public int label;
    public final RegionRepository this$0;

    public RegionSuspendContinuation(RegionRepository regionRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = regionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label while keeping its lower bits as they were.
        this.label |= Integer.MIN_VALUE;
        return RegionRepository.syncRegions(this.this$0, null, this);
    }
}
