/*
 * Packs the arguments of one of six composable calls into a single Function2 and replays that call
 * when it is invoked with a composer and a changed value. kind chooses the target. first and
 * second hold its two object arguments, flag its boolean and mask its stored bit flags. invoke
 * casts these back to the types that target expects. Kinds 0, 1 and 3 forward the incoming changed
 * value to their helper, while kind 2, kind 4 and every other value ignore it and derive the flags
 * from mask.
 */
package ru.evtatia.sdk.auth.email.enter.presentation;

import app.uiutil.CommonUtils;
import app.uiutil.SqlExec;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import k3.ScreenState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import rk.Coroutines;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.password.create.presentation.PasswordCreateScreenKt;
import ru.evtatia.sdk.two_fa.confirmationHelp.presentation.ui.ConfirmationHelpControllerKt;
import ru.evtatia.sdk.two_fa.domain.SessionType;

import w0.LaunchBlock;

// Restart lambda shared by several composables; kind selects which one is re-invoked.
public final class EmailEnterComposable implements Function2 {
    /**
     * Values 0 to 4 pick a case; any other value, including the 5 set by the first constructor,
     * falls to the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public final boolean flag;

    public final int mask;

    /**
     * Fixes kind at 5, so invoke always takes the default branch and re-runs the state composable
     * with these arguments.
     */
    public EmailEnterComposable(
            boolean flag,
            ScreenState _closeService,
            LaunchBlock onBlock,
            int i
    ) {
        this.kind = 5;
        this.flag = flag;
        this.first = _closeService;
        this.second = onBlock;
        this.mask = i;
    }

    /**
     * The caller must pair kind with objects of the types that case casts to, since a mismatch
     * only shows up as a ClassCastException inside invoke.
     */
    public EmailEnterComposable(Object _first, Object _second, boolean _flag, int i, int kind) {
        this.kind = kind;
        this.first = _first;
        this.second = _second;
        this.flag = _flag;
        this.mask = i;
    }

    /**
     * Stores onAction in second, where cases 1 and 3 read it back as a Function0.
     */
    public EmailEnterComposable(Enum _value, boolean _flag, Function0 _onAction, int i, int kind) {
        this.kind = kind;
        this.first = _value;
        this.flag = _flag;
        this.second = _onAction;
        this.mask = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Config _config = (Config) this.first;
                RemoteConfig _remoteConfig = (RemoteConfig) this.second;
                // The caller's changed value is passed through beside mask rather than recomputed
                // here, as in cases 1 and 3.
                return EmailEnterScreenKt.showTitleBlock(_config, _remoteConfig, this.flag, this.mask, (Composer) composerArg, (Integer) changedArg);
            case 1:
                Config.ProductType _product = (Config.ProductType) this.first;
                Function0 _onFinish = (Function0) this.second;
                return PasswordCreateScreenKt.recomposeGeneratePassword(_product, this.flag, _onFinish, this.mask, (Composer) composerArg, (Integer) changedArg);
            case 2:
                String _value = (String) this.first;
                String _icon = (String) this.second;
                // ORs in the lowest bit before updateChangedFlags, so a mask of 6 becomes 7; the
                // incoming changedArg is ignored on this path.
                CommonUtils.TextInputError(_value, _icon, this.flag, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.mask | 1));
                return Unit.INSTANCE;
            case 3:
                SessionType _sessionType = (SessionType) this.first;
                Function0 _onClose = (Function0) this.second;
                return ConfirmationHelpControllerKt.restartConfirmationHelpController(_sessionType, this.flag, _onClose, this.mask, (Composer) composerArg, (Integer) changedArg);
            case 4:
                Modifier _color = (Modifier) this.first;
                Function0 _onColorClick = (Function0) this.second;
                Coroutines.composeColor(_color, _onColorClick, this.flag, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.mask | 1));
                return Unit.INSTANCE;
            default:
                // Reached for kind 5 and for any value outside 0 to 4; the casts expect the
                // argument order of the first constructor.
                ScreenState _closeService = (ScreenState) this.first;
                LaunchBlock _onBlock = (LaunchBlock) this.second;
                SqlExec.composeState(this.flag, _closeService, _onBlock, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.mask | 1));
                return Unit.INSTANCE;
        }
    }
}
