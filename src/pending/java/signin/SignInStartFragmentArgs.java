package signin;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import androidx.navigation.NavArgs;

import app.log.Logger;

import kotlin.jvm.JvmStatic;

import ru.obtavia.domain.models.AuthType;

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
        // A missing key defaults to AuthType.NONE. A key present with a null value
        // throws IllegalArgumentException.
        bundle.setClassLoader(SignInStartFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("accountUnion")) {
            // AuthType is read via bundle.get only if it is Parcelable or Serializable; otherwise
            // it throws UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(AuthType.class) || Serializable.class.isAssignableFrom(AuthType.class)) {
                type = (AuthType) bundle.get("accountUnion");
                if (type == null) {
                    throw new IllegalArgumentException("Argument \"accountUnion\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(AuthType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
