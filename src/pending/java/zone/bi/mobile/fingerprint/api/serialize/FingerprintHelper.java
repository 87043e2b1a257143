/*
 * Hosts a separate child composition inside a Compose call site, and separately offers a hex
 * HMAC-SHA256 helper. attachComposeView reads the current View, density and layout direction,
 * remembers a SliderViewHolder whose own composition renders the newest content lambda, and
 * attaches that holder to this call site through a DisposableEffect and a SideEffect. Remembered
 * values are positional, so the sequence of rememberedValue and changed calls must stay the same
 * on every run. hmacSha256Hex does not touch the Compose code and returns an empty string on any
 * failure.
 */
package zone.bi.mobile.fingerprint.api.serialize;

import kotlinx.coroutines.CoroutineScope;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.fragment.app.p_2;

import app.device.DeviceUtils;

import app.scheme2.PaymentOptionsViewModel;

import slider.ComposeViewOwner;
import app.ui.slider.DefaultValueFactory;
import slider.SliderCallback;
import slider.SliderComposition;
import slider.SliderViewHolder;

import androidx.compose.ui.platform.CompositionLocalsKt;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionContext;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui3.ParamLambda;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.saveable.RememberSaveableKt;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import holders.LambdaHolder;

import java.util.Locale;
import java.util.UUID;

public abstract class FingerprintHelper {
    public static final void attachComposeView(final Function0 exitOnBiometry, final ComposeViewOwner viewModel, final PaymentOptionsViewModel confirmMethod, final Function2 content, final Composer composable, final int i) {
        final Composer composer = (Composer) composable;
        composer.startRestartGroup(1254951810);
        int changed;
        // Each parameter has a two-bit slot in i (6 for exitOnBiometry, 48 for viewModel, 384 for
        // confirmMethod, 3072 for content); when the caller left a slot at zero the composer is
        // asked, writing the higher value for changed and the lower for unchanged, here 4 or 2.
        if ((i & 6) == 0) {
            changed = (composer.changedInstance(exitOnBiometry) ? 4 : 2) | i;
        } else {
            changed = i;
        }
        if ((i & 48) == 0) {
            changed |= composer.changed(viewModel) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            // Bit 512 of i picks an identity check (changedInstance) over an equals check
            // (changed) for confirmMethod.
            changed |= ((i & 512) == 0 ? composer.changed(confirmMethod) : composer.changedInstance(confirmMethod)) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            changed |= composer.changedInstance(content) ? 2048 : 1024;
        }
        // 1170 is 1024+128+16+2, the unchanged value in every slot, and the mask 1171 adds bit 0;
        // the body is skipped only when all four parameters report unchanged, bit 0 is clear and
        // the composer allows skipping.
        if ((changed & 1171) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            View view = (View)composer.consume(AndroidCompositionLocals_androidKt.getLocalView());
            Density density = (Density)composer.consume(CompositionLocalsKt.getLocalDensity());
            final LayoutDirection layoutDirection_ = (LayoutDirection)composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            CompositionContext compositionContext = ComposablesKt.rememberCompositionContext(composer, 0);
            // Holding content in updated state lets the child composition read the newest lambda
            // through LambdaHolder without rebuilding the holder.
            final State lambdaHolder = SnapshotStateKt.rememberUpdatedState(content, composer, 0);
            // With no inputs the UUID stays the same across recompositions and saved-state
            // restoration; its first value comes from DefaultValueFactory.UUID_INIT.
            final UUID _uuid = (UUID)RememberSaveableKt.rememberSaveable(new Object [0], null, null, DefaultValueFactory.UUID_INIT, composer, 3072, 6);
            Object scopeHolder = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The empty sentinel marks a slot never written, so the scope is created once and read
            // back from the slot on later runs.
            if(scopeHolder == empty) {
                scopeHolder = new CompositionScopedCoroutineScopeCanceller(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer));
                composer.updateRememberedValue(scopeHolder);
            }
            CoroutineScope scope = ((CompositionScopedCoroutineScopeCanceller) scopeHolder).getCoroutineScope();
            // The non-short-circuit | makes both changed calls run every time; each consumes a
            // composer slot, and skipping one would shift every slot read after it.
            boolean failOnPending = composer.changed(view) | composer.changed(density);
            Object next = composer.rememberedValue();
            SliderViewHolder composeViewHolder;
            // The holder is reused only when view and density are unchanged and a holder was
            // stored; changes to the other arguments or to layoutDirection alone never rebuild it.
            if (!failOnPending && (next != empty)) {
                composeViewHolder = (SliderViewHolder)next;
            } else {
                SliderViewHolder composeViewHolder_1 = new SliderViewHolder(exitOnBiometry, viewModel, view, layoutDirection_, density, _uuid, confirmMethod, scope);
                Function2 composeContent = ComposableLambdaKt.composableLambdaInstance(-1560960657, true, new LambdaHolder(lambdaHolder, 1));
                SliderComposition composeView = composeViewHolder_1.composeView;
                // The parent context and the content are set before createComposition runs, so the
                // new composition starts as a child of this one with the lambda already installed.
                composeView.setParentCompositionContext(compositionContext);
                composeView.content.setValue(composeContent);
                composeView.shouldCreateComposition = true;
                composeView.createComposition();
                composer.updateRememberedValue(composeViewHolder_1);
                composeViewHolder = composeViewHolder_1;
            }
            // Rebuilding the callback whenever the holder instance changes keeps it bound to the
            // current holder; because DisposableEffect is keyed on the holder, a new holder
            // disposes the old effect and runs the new callback.
            boolean holderChanged = composer.changedInstance(composeViewHolder);
            Object callback = composer.rememberedValue();
            if (holderChanged || (callback == empty)) {
                callback = new SliderCallback(composeViewHolder, 1);
                composer.updateRememberedValue(callback);
            }
            EffectsKt.DisposableEffect(composeViewHolder, (Function1)callback, composer, 0);
            // (changed & 14) == 4 and (changed & 112) == 32 are the changed values of the
            // exitOnBiometry and viewModel slots; either, a new holder or a new layout direction
            // forces a fresh p_2 object.
            boolean viewChanged = composer.changedInstance(composeViewHolder) | (changed & 14) == 4 | ((changed & 112) == 32) | composer.changed(layoutDirection_);
            Object next_1 = composer.rememberedValue();
            if (viewChanged || (next_1 == empty)) {
                next_1 = new p_2(composeViewHolder, exitOnBiometry, viewModel, layoutDirection_, 4);
                composer.updateRememberedValue(next_1);
            }
            // SideEffect invokes the remembered Function0 after each successful composition of
            // this group, so the same instance keeps running on recompositions where none of its
            // keys changed.
            EffectsKt.SideEffect((Function0)next_1, composer, 0);
        }
        // endRestartGroup returns null when nothing in the group can trigger a restart; otherwise
        // the ParamLambda lets the runtime call this function again with the same arguments and
        // flags.
        ScopeUpdateScope scopeUpdateScope = composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope(new ParamLambda(exitOnBiometry, viewModel, confirmMethod, content, i, 1));
        }
    }

/**
 * Computes the HMAC-SHA256 of data under key and returns it as lowercase hex, 32 MAC bytes giving
 * 64 characters.
 */
public static String hmacSha256Hex(String data, String key) {
    try {
        // getBytes uses the platform default charset, so non-ASCII strings can give different MACs
        // on devices whose default differs; a null argument throws here and ends in the catch
        // below.
        byte[] keyBytes = key.getBytes();
        byte[] dataBytes = data.getBytes();

        javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
        javax.crypto.spec.SecretKeySpec secretKey = new javax.crypto.spec.SecretKeySpec(keyBytes, "HmacSHA256");
        mac.init(secretKey);

        byte[] hmacBytes = mac.doFinal(dataBytes);

        if (hmacBytes != null) {
            int length = hmacBytes.length;
            String hex;
            if (hmacBytes.length <= 0) {
                hex = "";
            } else {
                if (length > hmacBytes.length) {
                    length = hmacBytes.length;
                }
                // two hex digits per byte, high nibble first
                StringBuilder builder = new StringBuilder(length * 2);
                for (int index = 0; index < length; index++) {
                    byte b = hmacBytes[index];
                    char[] digits = DeviceUtils.HEX_DIGITS;
                    // The 0xff mask matters because bytes are signed: 0xA3 is -93, and without the
                    // mask the shift would see the sign-extended int and index far outside the
                    // table; with it, 0xA3 gives indexes 10 and 3.
                    builder.append(digits[(b & 0xff) >>> 4]);
                    builder.append(digits[b & 0xf]);
                }
                hex = builder.toString();
            }
            // Lowercasing with Locale.ROOT makes the case independent of the DeviceUtils table and
            // of the device locale.
            return hex.toLowerCase(Locale.ROOT);
        }

        return "";
    } catch (Exception e) {
        return "";
    }
}
}
