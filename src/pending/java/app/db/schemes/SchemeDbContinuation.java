/*
 * Holds the state of a MessageDrainer.drain call between suspensions: the resumed result, the
 * label, and slots for a list and a drainer. When resumed, it calls drain again with itself as the
 * continuation.
 */
package app.db.schemes;

import continuations.ContinuationImpl;

import java.util.ArrayList;

public final class SchemeDbContinuation extends ContinuationImpl {

    public final MessageDrainer dao;

    public Object result;
    public ArrayList items;
    public int label;
    public MessageDrainer delegate;

    public SchemeDbContinuation(MessageDrainer dao, ContinuationImpl continuation) {
        super(continuation);
        this.dao = dao;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The result must be stored before drain is re-entered, because drain reads it from this
        // object rather than receiving it as an argument.
        this.result = result;
        // Старший бит метки отмечает повторный вход в приостановленную функцию
        this.label |= 0x80000000;
        return MessageDrainer.drain(this.dao, null, this);
    }
}
