/*
 * Stateless predicate that is true when a type's constructor is a captured type constructor.
 */
package app.types;

import app.capture.CapturedTypeConstructor;
import app.functions.Function1;

import app.typemodel.KotlinType;
import app.typemodel.ServiceStateTask;

public final class CapturedTypeFilter implements Function1 {
    public static final CapturedTypeFilter INSTANCE = new CapturedTypeFilter();

    @Override
    public final Object invoke(Object obj) {
        // A null argument throws, and a value that is not a KotlinType fails the cast.
        ServiceStateTask serviceStateTask = (ServiceStateTask) obj;
        serviceStateTask.getClass();
        return ((KotlinType) serviceStateTask).getConstructor() instanceof CapturedTypeConstructor;
    }
}
