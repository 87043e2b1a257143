/*
 * Zero-argument action whose behavior depends on mode: mode 0 sends PaymentStep.INSTANCE to the
 * owner's callback if one is set and returns Unit, and any other mode returns whether the owner is
 * not done.
 */
package app.actions;

import app.events.ResultCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewStateAction implements Function0 {
	public final WorkInfoState owner;
	public final int mode;

	public ViewStateAction(WorkInfoState owner, int mode) {
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public final Object invoke() {
        switch (mode) {
            case 0: {
                ResultCallback callback = owner.callback;
                if (callback != null)
                {
                    callback.send(PaymentStep.INSTANCE);
                }
                return Unit.INSTANCE;
            }
            default: {
                return !owner.isDone();
            }
        }

	}

}
