/*
 * Resume frame for SchemeStore.saveScheme. It keeps a SchemeStore, a StoreScheme and a
 * SchemeDaoHolder between suspensions in fields whose names do not match their types. On resume it
 * stores the result, flags state and calls saveScheme(null, this).
 */
package app.points2;

import app.models.StoreScheme;
import app.db.schemes.SchemeDaoHolder;

public final class ResumeSyncL extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SchemeStore region;
    public StoreScheme track;
    public Object result;
    public int state;
    public SchemeDaoHolder point;
    public final SchemeStore owner;

    public ResumeSyncL(SchemeStore schemeStore, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = schemeStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.saveScheme(null, this);
    }
}
