/*
 * Adapts a zero-argument provider into a one-argument function chosen by caseId: case 0 and the
 * default null-check the argument with getClass() and return the provider's result, while case 1
 * ignores its argument and casts the result to v1.a_2.
 */
package app.tasks2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProviderFunction implements Function1 {
    public final int caseId;
    public final Function0 provider;

    public ProviderFunction(int caseId, Function0 provider) {
        this.caseId = caseId;
        this.provider = provider;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                ((e7.a_2) obj).getClass();
                return this.provider.invoke();
            case 1:
                m3.c_2 density = (m3.c_2) obj;
                return (v1.a_2) this.provider.invoke();
            default:
                Object obj2 = (Object) obj;
                obj2.getClass();
                return this.provider.invoke();
        }
    }
}
