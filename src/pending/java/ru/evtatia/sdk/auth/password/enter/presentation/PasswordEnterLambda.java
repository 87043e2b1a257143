/*
 * Wraps the arguments of one of six composable renderers in a Function2, so Compose can call it
 * again with a Composer and an Integer when a recompose scope restarts. The variant value picks
 * the renderer: 0 is the password enter controller, 1 a themed item, 2 a tag item, 3 an icon item,
 * 4 the payment auth screen, and any other value the notice. The generic fields hold positional
 * arguments whose types differ per variant, and invoke casts them back. Each variant must
 * therefore be built with objects in the matching slots, or invoke throws ClassCastException.
 */
package ru.evtatia.sdk.auth.password.enter.presentation;

import app.uiutil.TagItemKt;

import uiutil.DataConverter;

import androidx.lifecycle.ViewModelProvider.Factory;

import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import app.shared.PrimitiveDecoder;

import app.tasks2.CloseableKt;

import ru.evtatia.sdk.guiCompose.views.tags.TagStyle;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.router.AuthRoute;
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions;
import ru.evtatia.sdk.auth.utils.ResourceMapper;
import ru.evtatia.sdk.guiCompose.theme.ThemeVariant;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount;
import ru.evtatia.sdk.kassa.payments.errorFormatter.ErrorMessageFormatter;
import ru.evtatia.sdk.kassa.payments.model.SetUtils;
import ru.evtatia.sdk.march.ServiceStateListener;
import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ItemStyle;
import ru.evtatia.sdk.guiCompose.views.notice.NoticeController;

import kotlin.Unit;

import androidx.compose.foundation.layout.ColumnScope;
import layout.ContentLayout;

/* Restart lambda shared by several composables; variant selects which one is invoked. */
public final class PasswordEnterLambda implements Function2 {

    /**
     * Chooses the branch in invoke; any value other than 0 to 4 falls through to the notice
     * renderer.
     */
    public final int variant;

    public final Object firstArg;

    /**
     * The single boolean argument of every renderer; its position in the call differs per variant.
     */
    public final boolean flag;
    public final Object config;

    /**
     * Variant 0 passes this mask on as it is, with the Integer; every other variant sets bit 1 and
     * runs it through updateChangedFlags first, so for example 6 becomes 7.
     */
    public final int changedFlags;

    public final Object secondArg;
    public final Object route;
    public final Object lastArg;

    /**
     * Stores the same fields as the next constructor; the two differ only in whether flag comes
     * before or after route in the parameter list, and the caller supplies the variant.
     */
    public PasswordEnterLambda(Object firstArg, Object secondArg, Object config, boolean flag, Object route, Object lastArg, int changedFlags, int variant) {
        this.variant = variant;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.config = config;
        this.flag = flag;
        this.route = route;
        this.lastArg = lastArg;
        this.changedFlags = changedFlags;
    }

    public PasswordEnterLambda(Object firstArg, Object secondArg, Object config, Object route, boolean flag, Object lastArg, int changedFlags, int variant) {
        this.variant = variant;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.config = config;
        this.route = route;
        this.flag = flag;
        this.lastArg = lastArg;
        this.changedFlags = changedFlags;
    }

    /**
     * Always variant 4: the formatter, amount and owner go into firstArg, secondArg and config,
     * and the two callbacks go into route and lastArg, in the order PaymentAuthScreen expects
     * them.
     */
    public PasswordEnterLambda(ErrorMessageFormatter errorFormatter, boolean flag, Amount amount, Factory owner, Function0 function0, Function0 function02, int changedFlags) {
        this.variant = 4;
        this.firstArg = errorFormatter;
        this.flag = flag;
        this.secondArg = amount;
        this.config = owner;
        this.route = function0;
        this.lastArg = function02;
        this.changedFlags = changedFlags;
    }

    /**
     * Always variant 5, which invoke handles in its default branch; the column scope is kept in
     * route and the notice controller in lastArg.
     */
    public PasswordEnterLambda(SetUtils setUtils, Function0 function0, Function1 function1, ColumnScope columnScope, NoticeController noticeController, boolean flag, int changedFlags) {
        this.variant = 5;
        this.firstArg = setUtils;
        this.secondArg = function0;
        this.config = function1;
        this.route = columnScope;
        this.lastArg = noticeController;
        this.flag = flag;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is passed on as the Composer. obj2 must be a non-null Integer, or the cast or
        // unboxing throws.
        switch (this.variant) {
            case 0:
                // Only this branch returns the renderer's own result; the other branches return
                // Unit.INSTANCE after the call.
                return PasswordEnterControllerKt.renderPasswordEnterController((ServiceStateListener) this.firstArg, (AuthRoute.PasswordEnter) this.secondArg, (Config) this.config, this.flag, (ResourceMapper) this.route, (DefaultNavigationActions) this.lastArg, this.changedFlags, (Composer) obj, (Integer) obj2);
            case 1:
                // Setting the lowest bit before updateChangedFlags is repeated in every branch
                // below, each time on its own local copy.
                int themedFlags = this.changedFlags | 1;
                ((Integer) obj2).intValue();
                // Here config holds a ContentLayout and route holds a ThemeVariant, so the field
                // names do not describe their contents in this branch.
                CloseableKt.renderThemedItem((String) this.firstArg, (Modifier) this.secondArg, (ContentLayout) this.config, this.flag, (ThemeVariant) this.route, (Function0) this.lastArg, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(themedFlags));
                return Unit.INSTANCE;
            case 2:
                int tagFlags = this.changedFlags | 1;
                ((Integer) obj2).intValue();
                // Both Strings come from config and route, and the boolean goes fifth.
                TagItemKt.TagItem((Modifier) this.firstArg, (Painter) this.secondArg, (String) this.config, (String) this.route, this.flag, (TagStyle) this.lastArg, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(tagFlags));
                return Unit.INSTANCE;
            case 3:
                int iconFlags = this.changedFlags | 1;
                ((Integer) obj2).intValue();
                CloseableKt.renderIconItem((String) this.firstArg, (Modifier) this.secondArg, (ItemStyle) this.config, (Painter) this.route, this.flag, (IconShapeType) this.lastArg, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(iconFlags));
                return Unit.INSTANCE;
            case 4:
                int paymentFlags = this.changedFlags | 1;
                ((Integer) obj2).intValue();
                // The boolean goes second here, right after the formatter.
                PrimitiveDecoder.PaymentAuthScreen((ErrorMessageFormatter) this.firstArg, this.flag, (Amount) this.secondArg, (Factory) this.config, (Function0) this.route, (Function0) this.lastArg, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(paymentFlags));
                return Unit.INSTANCE;
            // Reached for variant 5 and for any unexpected variant value.
            default:
                int noticeFlags = this.changedFlags | 1;
                ((Integer) obj2).intValue();
                DataConverter.renderNotice((SetUtils) this.firstArg, (Function0) this.secondArg, (Function1) this.config, (ColumnScope) this.route, (NoticeController) this.lastArg, this.flag, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(noticeFlags));
                return Unit.INSTANCE;
        }
    }
}
