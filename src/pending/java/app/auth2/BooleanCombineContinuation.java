package app.auth2;

/**
 * Combines two boolean inputs. Kind 0 gives OR, and any other kind gives AND.
 */
public final class BooleanCombineContinuation extends yf.j implements hg.q_2 {
    public boolean Z$0;
    public boolean Z$1;
    public final int kind;

    public BooleanCombineContinuation(int arity, wf.c_2 continuation, int kind) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each call builds a fresh instance with the same kind. This instance's Z$0 and Z$1 are
        // never overwritten by invoke.
        switch (this.kind) {
            case 0: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                boolean booleanValue2 = ((Boolean) obj2).booleanValue();
                wf.c_2 p3 = (wf.c_2) obj3;
                BooleanCombineContinuation booleanCombineContinuation = new BooleanCombineContinuation(3, p3, 0);
                booleanCombineContinuation.Z$0 = booleanValue;
                booleanCombineContinuation.Z$1 = booleanValue2;
                return booleanCombineContinuation.invokeSuspend(sf.b0_2.a);
            }
            default: {
                boolean booleanValue3 = ((Boolean) obj).booleanValue();
                boolean booleanValue4 = ((Boolean) obj2).booleanValue();
                wf.c_2 p32 = (wf.c_2) obj3;
                BooleanCombineContinuation booleanCombineContinuation2 = new BooleanCombineContinuation(3, p32, 1);
                booleanCombineContinuation2.Z$0 = booleanValue3;
                booleanCombineContinuation2.Z$1 = booleanValue4;
                return booleanCombineContinuation2.invokeSuspend(sf.b0_2.a);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The result is computed only from the two stored flags, for example true and false give
        // true for kind 0 and false otherwise.
        switch (this.kind) {
            case 0: {
                boolean it = this.Z$0;
                boolean other = this.Z$1;
                sf.a_2.f(obj);
                return Boolean.valueOf(it || other);
            }
            default: {
                sf.a_2.f(obj);
                boolean it2 = this.Z$0;
                boolean other2 = this.Z$1;
                return Boolean.valueOf(it2 && other2);
            }
        }
    }
}
