/*
 * Runs the pay-online request using the repository, storage, reducer, feature settings and
 * fraud-monitoring handler the use case is built with. process switches to a context derived from
 * the caller's scope and a new job, and runs PayOnlineCall there. Equality, hashing and printing
 * all go by these six dependencies.
 */
package app.spay;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;

public final class GetPayOnlineUseCase extends PaymentUtils {

    /**
     * Mutable and left out of equals, hashCode and toString, so two use cases with different
     * counters still compare equal.
     */
    public int counter;
    public final SPayRepository sPayRepository;
    public final SPayContract sPayDataContract;
    public final SdkMarker sPayStorage;
    public final PaymentScope sPaySdkReducer;
    public final FeatureSettings featuresHandler;
    public final SpayHelper fraudMonResultHandler;

    public GetPayOnlineUseCase(SPayRepository sPayRepository, SPayContract sPayDataContract, SdkMarker sPayStorage, PaymentScope sPaySdkReducer, FeatureSettings featuresHandler, SpayHelper fraudMonResultHandler) {
        this.sPayRepository = sPayRepository;
        this.sPayDataContract = sPayDataContract;
        this.sPayStorage = sPayStorage;
        this.sPaySdkReducer = sPaySdkReducer;
        this.featuresHandler = featuresHandler;
        this.fraudMonResultHandler = fraudMonResultHandler;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof GetPayOnlineUseCase) {
                GetPayOnlineUseCase other = (GetPayOnlineUseCase) o;
                // Each dependency is compared with its own equals, so a null dependency throws
                // NullPointerException.
                if (sPayRepository.equals(other.sPayRepository) && sPayDataContract.equals(other.sPayDataContract)
                        && sPayStorage.equals(other.sPayStorage) && sPaySdkReducer.equals(other.sPaySdkReducer)
                        && featuresHandler.equals(other.featuresHandler)
                        && fraudMonResultHandler.equals(other.fraudMonResultHandler)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final Object process(Object request, CoroutineScope scope, Continuation completion) {
        // The request must be an OnlineRequest; any other type fails this cast.
        OnlineRequest onlineRequest = (OnlineRequest) request;
        aj.x1_2 job = aj.d0_2.c();
        // withContext runs PayOnlineCall in the combined context and returns either its value or
        // the suspension marker.
        Object result = BuildersKt.withContext(dc.b_2.H(scope, job), new PayOnlineCall(this, onlineRequest, scope, null), completion);
        // Returning the marker lets the caller suspend. Once the call completes, its value is
        // dropped and Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final int hashCode() {
        // Folds the six hashes as ((((a*31+b)*31+c)*31+d)*31+e)*31+f, wrapping on int overflow, in
        // the same field order that equals uses.
        int hash = sPayRepository.hashCode() * 31;
        int hash1 = (sPayDataContract.hashCode() + hash) * 31;
        int hash2 = (sPayStorage.hashCode() + hash1) * 31;
        int hash3 = (sPaySdkReducer.hashCode() + hash2) * 31;
        int hash4 = (featuresHandler.hashCode() + hash3) * 31;
        return fraudMonResultHandler.hashCode() + hash4;
    }

    @Override
    public final String toString() {
        return "GetPayOnlineUseCase(sPayRepository=" + sPayRepository + ", sPayDataContract=" + sPayDataContract
                + ", sPayStorage=" + sPayStorage + ", sPaySdkReducer=" + sPaySdkReducer + ", featuresHandler="
                + featuresHandler + ", fraudMonResultHandler=" + fraudMonResultHandler + ")";
    }
}
