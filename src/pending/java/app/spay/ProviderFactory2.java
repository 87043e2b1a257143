/*
 * Dagger factory that builds a PageTitleFetcher from a PageTitleSource and a PaymentScope. The
 * kind field chooses the integer passed to the fetcher and which constructor form is used. Both
 * inputs come from their providers again on each get call, so a fetcher is built per call.
 */
package app.spay;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProviderFactory2 implements Factory {
    public final SourceProvider source;
    public final Provider dependency;
    public final int kind;

    public ProviderFactory2(SourceProvider sourceProvider, Provider contextProviderFactory, int i) {
        this.kind = i;
        this.source = sourceProvider;
        this.dependency = contextProviderFactory;
    }

    @Override
    public final Object get() {
        // Kind 0 passes 0 and kind 3 passes 3 through the three-argument constructor. Kind 1
        // passes 2, kind 2 passes 1, and every other kind passes 4, all through the four-argument
        // form with false.
        switch (this.kind) {
            case 0:
                PageTitleSource pageTitleSource = (PageTitleSource) this.source.get();
                return new PageTitleFetcher(pageTitleSource, (PaymentScope) this.dependency.get(), 0);
            case 1:
                PageTitleSource pageTitleSource2 = (PageTitleSource) this.source.get();
                PaymentScope paymentScope = (PaymentScope) this.dependency.get();
                // getClass throws NullPointerException here if the provider returned null, before
                // the fetcher is built; kinds 0 and 3 do no such check.
                paymentScope.getClass();
                return new PageTitleFetcher(pageTitleSource2, paymentScope, 2, false);
            case 2:
                PageTitleSource pageTitleSource3 = (PageTitleSource) this.source.get();
                PaymentScope paymentScope2 = (PaymentScope) this.dependency.get();
                paymentScope2.getClass();
                return new PageTitleFetcher(pageTitleSource3, paymentScope2, 1, false);
            case 3:
                PageTitleSource pageTitleSource4 = (PageTitleSource) this.source.get();
                return new PageTitleFetcher(pageTitleSource4, (PaymentScope) this.dependency.get(), 3);
            default:
                PageTitleSource pageTitleSource5 = (PageTitleSource) this.source.get();
                PaymentScope paymentScope3 = (PaymentScope) this.dependency.get();
                paymentScope3.getClass();
                return new PageTitleFetcher(pageTitleSource5, paymentScope3, 4, false);
        }
    }
}
