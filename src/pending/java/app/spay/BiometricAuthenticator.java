/*
 * Runs a device biometric prompt from a RedirectActivity and suspends the calling coroutine until
 * the prompt reports back. canAuthenticate asks the device whether biometric authentication is
 * available. authenticate first builds a cancellable continuation and registers a ResumeCallback
 * holding it on the activity's BiometricViewModel. It then checks the prompt texts, finds or adds
 * the headless BiometricFragment, starts the prompt, and sends a start metric through eventSink.
 * Invalid texts, or a missing fragment manager or activity, end the call early with null.
 */
package app.spay;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import java.util.concurrent.Executor;

import ru.obtavia.R;

import spay.sdk.RedirectActivity;

import androidx.biometric.BiometricFragment;
import app.biometric.BiometricRunnable;
import androidx.biometric.BiometricViewModel;
import androidx.core.content.ContextCompat;
import kotlin.coroutines.Continuation;
import app.device.CellInfoCollector;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import app.logging.Logger;
import app.misc.DispatchHolder;
import app.tasks.TaskContinuation;
import app.ui.IconItemKt;
import androidx.fragment.app.FragmentTransaction;

public final class BiometricAuthenticator implements RedirectHandler {
    public int pendingCount;
    public final ViewFlags host;
    public final BaseViewModelScope eventSink;

    public BiometricAuthenticator(ViewFlags host, BaseViewModelScope eventSink) {
        this.host = host;
        this.eventSink = eventSink;
    }

    @Override
    public final boolean canAuthenticate(RedirectActivity redirectActivity) {
        // A result of 0 means authentication can proceed; any other code means it cannot.
        return new DispatchHolder(new CellInfoCollector(redirectActivity, 3)).canAuthenticate() == 0;
    }

    @Override
    public final Object authenticate(RedirectActivity redirectActivity, int i, Continuation continuation) {
        TaskContinuation taskContinuation = new TaskContinuation(1, IntrinsicsKt.intercepted(continuation));
        taskContinuation.initCancellability();
        Executor mainExecutor = ContextCompat.getMainExecutor(redirectActivity);
        // The callback receives the continuation and this authenticator, and the view model below
        // invokes it on the main executor.
        ResumeCallback callback = new ResumeCallback(taskContinuation, this);
        if (redirectActivity == null) {
            Logger.fail("FragmentActivity must not be null.");
            return null;
        }
        FragmentManager supportFragmentManager = redirectActivity.getSupportFragmentManager();
        // The view model is scoped to the activity, so the fragment found or added below shares it
        // and sees the executor and callback set here.
        BiometricViewModel biometricViewModel = new ViewModelProvider(redirectActivity).get(BiometricViewModel.class);
        if (biometricViewModel != null) {
            biometricViewModel.clientExecutor = mainExecutor;
            biometricViewModel.clientCallback = callback;
        }
        Context baseContext = redirectActivity.getBaseContext();
        String string = baseContext.getString(R.string.spay_full_emission_biometric_title);
        String string2 = baseContext.getString(R.string.spay_full_emission_biometric_subtitle);
        String string3 = baseContext.getString(R.string.spay_full_emission_biometric_negative);
        if (TextUtils.isEmpty(string)) {
            Logger.fail("Title must be set and non-empty.");
            return null;
        }
        // Negative text and device-credential fallback exclude each other: exactly one must be
        // present, or the call logs and returns null.
        boolean credentialAllowed = IconItemKt.isDeviceCredentialAllowed(255);
        if (TextUtils.isEmpty(string3) && !credentialAllowed) {
            Logger.fail("Negative text must be set and non-empty.");
            return null;
        } else if (!TextUtils.isEmpty(string3) && credentialAllowed) {
            Logger.fail("Negative text must not be set if device credential authentication is allowed.");
            return null;
        }
        DispatchHolder promptInfo = new DispatchHolder(string, string2, string3);
        // These two branches log and return null without starting a prompt or suspending.
        if (supportFragmentManager == null) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.");
            return null;
        } else if (supportFragmentManager.isStateSaved()) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState().");
            return null;
        } else {
            // Reusing the tagged fragment keeps a single prompt host per activity across calls.
            BiometricFragment fragment = (BiometricFragment) supportFragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment");
            if (fragment == null) {
                fragment = new BiometricFragment();
                FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                fragmentTransaction.add(fragment, "androidx.biometric.BiometricFragment");
                fragmentTransaction.commitAllowingStateLoss();
                // Runs the commit at once, so the new fragment is attached and getActivity below
                // returns the host activity.
                supportFragmentManager.executePendingTransactions();
            }
            FragmentActivity activity = fragment.getActivity();
            if (activity == null) {
                Log.e("BiometricFragment", "Not launching prompt. Client activity was null.");
                return null;
            } else {
                fragment.viewModel.promptInfo = promptInfo;
                // With a device-credential fallback the negative button gets a fixed password
                // label; otherwise the field is cleared so that the promptInfo text is used.
                boolean usesCredential = fragment.usesDeviceCredential();
                BiometricViewModel fragmentViewModel = fragment.viewModel;
                if (usesCredential) {
                    fragmentViewModel.negativeText = fragment.getString(R.string.confirm_device_credential_password);
                } else {
                    fragmentViewModel.negativeText = null;
                }
                // When credentials are allowed but the biometric check returns non-zero, the
                // device credential screen is launched in place of the biometric prompt.
                if (fragment.usesDeviceCredential() && new DispatchHolder(new CellInfoCollector(activity, 3)).canAuthenticate() != 0) {
                    fragment.viewModel.authenticating = true;
                    fragment.launchDeviceCredential();
                } else if (fragment.viewModel.delayingPrompt) {
                    // A prompt that must be delayed is shown 600 ms later through the fragment's
                    // handler.
                    fragment.handler.postDelayed(new BiometricRunnable(fragment), 600L);
                } else {
                    fragment.showPrompt();
                }
            }
        }
        // The start metric is sent on every path that gets this far, once a prompt has been
        // started.
        this.eventSink.send(new MetricEvent(LifecycleEvent.LC_BIO_AUTH_START, 4, 12, null, null, null, null, 120));
        // The caller receives its outcome through the continuation held by ResumeCallback, not
        // through the code above.
        return taskContinuation.getResult();
    }
}
