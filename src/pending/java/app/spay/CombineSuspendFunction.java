package app.spay;

/**
 * Takes two ParsedStringData values and returns one of them. Both variants give the same result.
 */
public final class CombineSuspendFunction extends yf.j implements hg.q_2 {

    public ParsedStringData first;

    public ParsedStringData second;

    public final int variant;

    public CombineSuspendFunction(int i, wf.c_2 continuation, int i2) {
        super(i, continuation);
        this.variant = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                CombineSuspendFunction combineSuspendFunction = new CombineSuspendFunction(3, (wf.c_2) obj3, 0);
                combineSuspendFunction.first = (ParsedStringData) obj;
                combineSuspendFunction.second = (ParsedStringData) obj2;
                return combineSuspendFunction.invokeSuspend(sf.b0_2.a);
            default:
                CombineSuspendFunction combineSuspendFunction2 = new CombineSuspendFunction(3, (wf.c_2) obj3, 1);
                combineSuspendFunction2.first = (ParsedStringData) obj;
                combineSuspendFunction2.second = (ParsedStringData) obj2;
                return combineSuspendFunction2.invokeSuspend(sf.b0_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                sf.a_2.f(obj);
                ParsedStringData parsedStringData = this.first;
                ParsedStringData parsedStringData2 = this.second;
                // first wins. second is returned only when first is null, and the result is null
                // when both are null.
                return parsedStringData == null ? parsedStringData2 : parsedStringData;
            default:
                sf.a_2.f(obj);
                ParsedStringData parsedStringData3 = this.first;
                ParsedStringData parsedStringData4 = this.second;
                return parsedStringData3 == null ? parsedStringData4 : parsedStringData3;
        }
    }
}
