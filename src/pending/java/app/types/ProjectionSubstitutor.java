/*
 * Substitution that maps captured type constructors back to their projections.
 */
package app.types;

import app.capture.CapturedTypeConstructor;

import app.typemodel.CaptureException;
import app.typemodel.ErrorResult;
import app.typemodel.ParamStoreHolder;
import app.typemodel.PaymentStep;
import app.typemodel.TrackContinuation;

public final class ProjectionSubstitutor extends ErrorResult {
    @Override
    public final PaymentStep toProjection(ParamStoreHolder paramStoreHolder) {
        // A null argument throws; any constructor that is not a captured one yields null.
        paramStoreHolder.getClass();
        CapturedTypeConstructor captured = paramStoreHolder instanceof CapturedTypeConstructor ? (CapturedTypeConstructor) paramStoreHolder : null;
        if (captured == null) {
            return null;
        }
        // A star projection is replaced by a projection of its type with out variance; any other
        // projection is returned as is.
        if (captured.getProjection().isStarProjection()) {
            return new CaptureException(captured.getProjection().getType(), TrackContinuation.OUT_VARIANCE);
        }
        return captured.getProjection();
    }
}
