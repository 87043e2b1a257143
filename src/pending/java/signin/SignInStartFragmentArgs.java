package signin;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import androidx.navigation.NavArgs;

import app.log.Logger;

import kotlin.jvm.JvmStatic;

import ru.obtavia.domain.models.AuthType;
import ru.evtatia.sdk.auth.api.account.model.c_2;

/**
 * Navigation arguments with a non-null AuthType; the constructor throws on null.
 */
public final class SignInStartFragmentArgs implements NavArgs {
    public final AuthType accountUnion;

    public SignInStartFragmentArgs(AuthType accountUnion) {
        accountUnion.getClass();
        this.accountUnion = accountUnion;
    }

    @JvmStatic
    public static final SignInStartFragmentArgs fromBundle(Bundle bundle) {
        AuthType type;
        // A missing key defaults to AuthType.NONE. A key present with a null value logs and
        // returns null instead of throwing.
        if (c_2.x(bundle, SignInStartFragmentArgs.class, "accountUnion")) {
            // AuthType is read via bundle.get only if it is Parcelable or Serializable; otherwise
            // the error is reported and null returned.
            if (Parcelable.class.isAssignableFrom(AuthType.class) || Serializable.class.isAssignableFrom(AuthType.class)) {
                type = (AuthType) bundle.get("accountUnion");
                if (type == null) {
                    Logger.error("Argument \"accountUnion\" is marked as non-null but was passed a null value.");
                    return null;
                }
            } else {
                okhttp3.internal.http2.a_2.i(AuthType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                return null;
            }
        } else {
            type = AuthType.NONE;
        }
        return new SignInStartFragmentArgs(type);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SignInStartFragmentArgs)) {
                return false;
            }
            SignInStartFragmentArgs signInStartFragmentArgs = (SignInStartFragmentArgs) obj;
            AuthType type = this.accountUnion;
            AuthType type2 = signInStartFragmentArgs.accountUnion;
            // Compares by reference, so equal args must hold the same AuthType instance.
            return type == type2;
        }
        return true;
    }

    public final int hashCode() {
        return this.accountUnion.hashCode();
    }

    public final String toString() {
        return "SignInStartFragmentArgs(accountUnion=" + this.accountUnion + ")";
    }
}
