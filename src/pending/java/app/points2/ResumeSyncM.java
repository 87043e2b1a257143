/*
 * Resume object for SchemeStore.saveUserScheme. It keeps a SchemeStore, a UserScheme and a
 * SchemeDaoHolder between suspensions in fields whose names do not match their types. On resume it
 * stores the result, flags state and calls saveUserScheme(null, this).
 */
package app.points2;

import app.models.UserScheme;
import app.db.schemes.SchemeDaoHolder;

public final class ResumeSyncM extends yf.c_2 {
    public SchemeStore region;
    public UserScheme track;
    public Object result;
    public int state;
    public SchemeDaoHolder point;
    public final SchemeStore owner;

    public ResumeSyncM(SchemeStore schemeStore, yf.c_2 continuation) {
        super(continuation);
        this.owner = schemeStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.saveUserScheme(null, this);
    }
}
