/*
 * A suspend lambda used as a preferences edit block that writes one encrypted value into a
 * MutablePreferences. invoke(editor, continuation) calls create, which builds a fresh instance
 * with the same source, key and kind and stores the editor in receiver. invokeSuspend on that copy
 * encrypts key through source.cipherKeys and writes it under the SecureTokenStorage key that kind
 * selects. Kinds 3 and 6 and the default branch accept a null key and remove the entry; the other
 * kinds always write a value.
 */
package app.storage;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.MutablePreferences;

public final class PrefsWriteLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The plaintext value to write; for kinds 3 and 6 and the default branch it may be null, and
     * null removes the entry.
     */
    public final String key;
    public final SecureTokenStorage source;
    /**
     * Selects which SecureTokenStorage key invokeSuspend writes: 0 to 7 each have their own
     * branch, and any other value uses the default branch, which create sets to 8.
     */
    public final int kind;

    /**
     * Set by create to the editor; invokeSuspend casts it back to MutablePreferences.
     */
    public Object receiver;

    @Override
    public final Object invoke(Object p1, Object p2) {
        // All branches make the same call; p1 must be a MutablePreferences and p2 a Continuation,
        // or the casts throw ClassCastException.
        switch (kind) {
            case 0:
                return invoke((MutablePreferences) p1, (Continuation) p2);
            case 1:
                return invoke((MutablePreferences) p1, (Continuation) p2);
            case 2:
                return invoke((MutablePreferences) p1, (Continuation) p2);
            case 3:
                return invoke((MutablePreferences) p1, (Continuation) p2);
            case 4:
                return invoke((MutablePreferences) p1, (Continuation) p2);
            case 5:
                return invoke((MutablePreferences) p1, (Continuation) p2);
            case 6:
                return invoke((MutablePreferences) p1, (Continuation) p2);
            case 7:
                return invoke((MutablePreferences) p1, (Continuation) p2);
            default:
                return invoke((MutablePreferences) p1, (Continuation) p2);
        }
    }

    private Object invoke(
            MutablePreferences editor,
            Continuation completion) {
        // A new instance runs instead of this one, so this object's receiver is never overwritten.
        // The write happens synchronously here, and Unit is returned without suspending.
        PrefsWriteLambda created = (PrefsWriteLambda)
                create(editor, completion);
        Unit unit = Unit.INSTANCE;
        created.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation c) {
        // Copies source, key and kind into the new lambda and attaches the editor. The default
        // branch stores kind 8, so a later create on that copy lands in the default branch again.
        // Cases 3 and 6 and the default branch call the (key, source) constructor, which assigns
        // the same fields.
        switch (this.kind) {
            case 0: {
                PrefsWriteLambda lambda = new PrefsWriteLambda(this.source, key, c, 0);
                lambda.receiver = value;
                return lambda;
            }
            case 1: {
                PrefsWriteLambda lambda = new PrefsWriteLambda(this.source, key, c, 1);
                lambda.receiver = value;
                return lambda;
            }
            case 2: {
                PrefsWriteLambda lambda = new PrefsWriteLambda(this.source, key, c, 2);
                lambda.receiver = value;
                return lambda;
            }
            case 3: {
                PrefsWriteLambda lambda = new PrefsWriteLambda(key, this.source, c, 3);
                lambda.receiver = value;
                return lambda;
            }
            case 4: {
                PrefsWriteLambda lambda = new PrefsWriteLambda(this.source, key, c, 4);
                lambda.receiver = value;
                return lambda;
            }
            case 5: {
                PrefsWriteLambda lambda = new PrefsWriteLambda(this.source, key, c, 5);
                lambda.receiver = value;
                return lambda;
            }
            case 6: {
                PrefsWriteLambda lambda = new PrefsWriteLambda(key, this.source, c, 6);
                lambda.receiver = value;
                return lambda;
            }
            case 7: {
                PrefsWriteLambda lambda = new PrefsWriteLambda(this.source, key, c, 7);
                lambda.receiver = value;
                return lambda;
            }
            default: {
                PrefsWriteLambda lambda = new PrefsWriteLambda(key, this.source, c, 8);
                lambda.receiver = value;
                return lambda;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (kind) {
            case 0:
                MutablePreferences editor = (MutablePreferences) receiver;
                // throwOnFailure rethrows when the lambda was resumed with a failed result, so
                // nothing is written in that case.
                ResultKt.throwOnFailure(result);
                // encryptOrFallback catches encryption failures, so the stored text is either the
                // base64 output or "plain_" plus the value; a null key in this branch is stored as
                // "plain_null".
                editor.set(
                        SecureTokenStorage.ACCESS_TOKEN_KEY,
                        source.cipherKeys.encryptOrFallback(key));
                return Unit.INSTANCE;
            case 1:
                editor = (MutablePreferences) receiver;
                ResultKt.throwOnFailure(result);
                editor.set(
                        SecureTokenStorage.ACCOUNT_KEY,
                        source.cipherKeys.encryptOrFallback(key));
                return Unit.INSTANCE;
            case 2:
                editor = (MutablePreferences) receiver;
                ResultKt.throwOnFailure(result);
                editor.set(
                        SecureTokenStorage.APPLE_ID_TOKEN_KEY,
                        source.cipherKeys.encryptOrFallback(key));
                return Unit.INSTANCE;
            case 3:
                editor = (MutablePreferences) receiver;
                ResultKt.throwOnFailure(result);
                String data = key;
                // A null value skips encryption, so setPreference removes GOOGLE_ID_TOKEN_KEY
                // instead of writing it; kind 6 and the default branch follow the same pattern.
                String encrypted =
                        data == null ? null : source.cipherKeys.encryptOrFallback(data);
                setPreference(editor, SecureTokenStorage.GOOGLE_ID_TOKEN_KEY, encrypted);
                return Unit.INSTANCE;
            case 4:
                editor = (MutablePreferences) receiver;
                ResultKt.throwOnFailure(result);
                editor.set(
                        SecureTokenStorage.REFRESH_TOKEN_KEY,
                        source.cipherKeys.encryptOrFallback(key));
                return Unit.INSTANCE;
            case 5:
                editor = (MutablePreferences) receiver;
                ResultKt.throwOnFailure(result);
                editor.set(
                        SecureTokenStorage.SCHEME_KEY,
                        source.cipherKeys.encryptOrFallback(key));
                return Unit.INSTANCE;
            case 6:
                editor = (MutablePreferences) receiver;
                ResultKt.throwOnFailure(result);
                data = key;
                encrypted =
                        data == null ? null : source.cipherKeys.encryptOrFallback(data);
                setPreference(editor, SecureTokenStorage.SUBSCRIPTION_DATA_KEY, encrypted);
                return Unit.INSTANCE;
            case 7:
                editor = (MutablePreferences) receiver;
                ResultKt.throwOnFailure(result);
                editor.set(
                        SecureTokenStorage.USER_ID_KEY,
                        source.cipherKeys.encryptOrFallback(key));
                return Unit.INSTANCE;
            default:
                editor = (MutablePreferences) receiver;
                ResultKt.throwOnFailure(result);
                data = key;
                encrypted =
                        data == null ? null : source.cipherKeys.encryptOrFallback(data);
                setPreference(editor, SecureTokenStorage.YANDEX_OAUTH_TOKEN_KEY, encrypted);
                return Unit.INSTANCE;
        }
    }

    // Stores the value, or removes the key when there is no value.
    private void setPreference(MutablePreferences editor, Preferences.Key<String> key, String value) {
        if (value != null) {
            editor.set(key, value);
        } else {
            editor.remove(key);
        }
    }

    public PrefsWriteLambda(SecureTokenStorage source, String key, Continuation completion, int kind) {
        // Arity 2 covers the editor and the continuation that Function2 passes in.
        super(2, completion);
        this.kind = kind;
        this.source = source;
        this.key = key;
    }

    /**
     * Assigns the same fields as the other constructor; only the parameter order differs.
     */
    public PrefsWriteLambda(String key, SecureTokenStorage source, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.source = source;
        this.key = key;
    }
}
