/*
 * Forwards set notifications to an observer held only through a WeakReference, so this wrapper
 * does not keep it alive. Once the observer has been collected, the next notification passes this
 * wrapper to owner.b instead.
 */
package app.tasks2;

import java.lang.ref.WeakReference;
import java.util.Set;

public final class WeakSetListener extends k_2 {

    public final m_2 owner;

    public final WeakReference<k_2> underlying;

    public WeakSetListener(m_2 owner, rp.j0_2 observer) {
        super(observer.a);
        this.owner = owner;
        this.underlying = new WeakReference<>(observer);
    }

    @Override
    public final void a(Set set) {
        set.getClass();
        k_2 delegate = this.underlying.get();
        if (delegate != null) {
            delegate.a(set);
        } else {
            this.owner.b(this);
        }
    }
}
