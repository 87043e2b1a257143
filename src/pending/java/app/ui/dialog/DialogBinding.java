/*
 * One function object whose kind chooses among thirteen unrelated zero-argument actions on target.
 * These include inflating and binding the delete-account, disclaimer and rating-details layouts,
 * reading an isAccountUnion flag from four sign-in fragments, and several small side effects. Each
 * case casts target to the type it expects, so the kind given to the constructor must match the
 * target's type or invoke throws ClassCastException. Binding cases check the required child views
 * in order; on the first null one they pass its resource name to g_2.e and then return null.
 * Side-effect cases return the shared unit b0_2.a.
 */
package app.ui.dialog;

import app.tasks.a0_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import databinding.ContentBinding;
import databinding.DialogDeleteAccountBinding;
import databinding.DialogDisclaimerBinding;
import databinding.DialogRatingDetailsBinding;
import databinding.LastNewsBinding;

import fl.c_2;

import app.obroro.ObroRoAdapter;

import n4.g_2;

import app.shared.t_2;

import rating.RatingDialog;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.signin.OAuthGoogleFragment;
import ru.obtavia.app.ui.fragments.signin.SignInAppleFragment;
import ru.obtavia.app.ui.fragments.signin.SignInGoogleFragment;
import ru.obtavia.app.ui.fragments.signin.SignInPhoneFragment;
import ru.obtavia.app.ui.view.CommentRatingBar;

import sf.b0_2;

import signin.OAuthGoogleFragmentArgs;
import signin.SignInAppleFragmentArgs;
import signin.SignInGoogleFragmentArgs;
import signin.SignInPhoneFragmentArgs;

import app.scheme2.o1_2;
import app.scheme2.w0_2;

public final class DialogBinding implements hg.a_2 {
    /**
     * Selects the branch in invoke; any value outside 0 to 11 clears an ObroRoAdapter's items.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on; the type it must have differs for each kind.
     */
    public final Object target;

    public DialogBinding(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int selector = this.kind;
        // Starts at expand_line because that is the first view case 3 checks; each later check
        // moves it on, so the error names the view that failed.
        int errorId = R.id.expand_line;
        b0_2 unit = b0_2.a;
        // Stays null when a binding case fails, and that null is what invoke then returns; case 2
        // sets it only on success.
        Object result = null;
        Object target = this.target;
        switch (selector) {
            case 0: {
                // Inflated with no parent and not attached; the dialog attaches the root itself
                // later.
                View view = ((DeleteAccountDialog) target).getLayoutInflater().inflate(R.layout.dialog_delete_account, null, false);
                // Updated before each lookup, so when the chain stops, missingId is the first
                // absent view; for example, if btn_cancel is absent, the message names btn_cancel.
                int missingId = R.id.btn_action;
                MaterialButton btnAction = (MaterialButton) c_2.H(view, R.id.btn_action);
                if (btnAction != null) {
                    missingId = R.id.btn_cancel;
                    MaterialButton btnCancel = (MaterialButton) c_2.H(view, R.id.btn_cancel);
                    if (btnCancel != null) {
                        missingId = R.id.exclamation;
                        // The exclamation image must be present but is not kept in the binding.
                        if ((ImageView) c_2.H(view, R.id.exclamation) != null) {
                            missingId = R.id.tv_subtitle;
                            MaterialTextView subtitle = (MaterialTextView) c_2.H(view, R.id.tv_subtitle);
                            if (subtitle != null) {
                                missingId = R.id.tv_subtitle_subscribe;
                                MaterialTextView subtitleSubscribe = (MaterialTextView) c_2.H(view, R.id.tv_subtitle_subscribe);
                                if (subtitleSubscribe != null) {
                                    missingId = R.id.tv_text;
                                    MaterialTextView text = (MaterialTextView) c_2.H(view, R.id.tv_text);
                                    if (text != null) {
                                        missingId = R.id.tv_title;
                                        MaterialTextView title = (MaterialTextView) c_2.H(view, R.id.tv_title);
                                        if (title != null) {
                                            // The layout's root is cast to ConstraintLayout, so
                                            // the root must be of that type.
                                            return new DialogDeleteAccountBinding((ConstraintLayout) view, btnAction, btnCancel, subtitle, subtitleSubscribe, text, title);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the checks above found a null view; the name is
                // resolved through the inflated view's own Resources.
                g_2.e("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                return result;
            }
            case 1:
                // Returns the target unchanged.
                return target;
            case 2: {
                View view = ((RatingDialog) target).getLayoutInflater().inflate(R.layout.dialog_disclaimer, null, false);
                // The disclaimer binding keeps only the root; expand_line is checked for presence
                // and then dropped.
                if (c_2.H(view, R.id.expand_line) != null) {
                    result = new DialogDisclaimerBinding((LinearLayout) view);
                } else {
                    g_2.e("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.expand_line)));
                }
                return result;
            }
            case 3: {
                View view = ((RatingDialog) target).getLayoutInflater().inflate(R.layout.dialog_rating_details, null, false);
                if (c_2.H(view, R.id.expand_line) != null) {
                    errorId = R.id.ratingAverage;
                    MaterialTextView ratingAverage = (MaterialTextView) c_2.H(view, R.id.ratingAverage);
                    if (ratingAverage != null) {
                        errorId = R.id.ratingBar;
                        CommentRatingBar bar = (CommentRatingBar) c_2.H(view, R.id.ratingBar);
                        if (bar != null) {
                            errorId = R.id.stars1;
                            View stars1View = c_2.H(view, R.id.stars1);
                            if (stars1View != null) {
                                // Each starsN view is bound with LastNewsBinding.bind, giving five
                                // bindings of one type, one per row.
                                LastNewsBinding stars1 = LastNewsBinding.bind(stars1View);
                                errorId = R.id.stars2;
                                View stars2View = c_2.H(view, R.id.stars2);
                                if (stars2View != null) {
                                    LastNewsBinding stars2 = LastNewsBinding.bind(stars2View);
                                    errorId = R.id.stars3;
                                    View stars3View = c_2.H(view, R.id.stars3);
                                    if (stars3View != null) {
                                        LastNewsBinding stars3 = LastNewsBinding.bind(stars3View);
                                        errorId = R.id.stars4;
                                        View stars4View = c_2.H(view, R.id.stars4);
                                        if (stars4View != null) {
                                            LastNewsBinding stars4 = LastNewsBinding.bind(stars4View);
                                            errorId = R.id.stars5;
                                            View stars5View = c_2.H(view, R.id.stars5);
                                            if (stars5View != null) {
                                                LastNewsBinding stars5 = LastNewsBinding.bind(stars5View);
                                                errorId = R.id.titleText;
                                                // titleText is required but, like expand_line, is
                                                // not kept in the binding.
                                                if ((MaterialTextView) c_2.H(view, R.id.titleText) != null) {
                                                    return new DialogRatingDetailsBinding((ConstraintLayout) view, ratingAverage, bar, stars1, stars2, stars3, stars4, stars5);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                g_2.e("Missing required view with ID: ".concat(view.getResources().getResourceName(errorId)));
                return result;
            }
            case 4:
                // Cases 4 to 7 differ only in fragment type: each reads isAccountUnion from the
                // fragment's viewModel value, cast to that fragment's Args type, and passes it to
                // t_2.l0.
                return t_2.l0(((OAuthGoogleFragmentArgs) ((OAuthGoogleFragment) target).viewModel.getValue()).isAccountUnion);
            case 5:
                return t_2.l0(((SignInAppleFragmentArgs) ((SignInAppleFragment) target).viewModel.getValue()).isAccountUnion);
            case 6:
                return t_2.l0(((SignInGoogleFragmentArgs) ((SignInGoogleFragment) target).viewModel.getValue()).isAccountUnion);
            case 7:
                return t_2.l0(((SignInPhoneFragmentArgs) ((SignInPhoneFragment) target).viewModel.getValue()).isAccountUnion);
            case 8:
                ((ContentBinding) target).contentView.setVisibility(4);
                return unit;
            case 9:
                return y.c_2.k(((a0_2) target).o());
            case 10: {
                w0_2 executor = (w0_2) target;
                o1_2 factory = executor.f;
                // Stores the factory's l value as a long in executor.g, or 0 when f is null; for
                // example, l holding 5000 sets g to 5000L.
                executor.g = factory != null ? ((Number) factory.l.getValue()).longValue() : 0L;
                return unit;
            }
            case 11: {
                // The target must be a z6.i_2, which is used here as a LifecycleOwner.
                LifecycleOwner lifecycleOwner = (z6.i_2) target;
                lifecycleOwner.getLifecycle().a(new z6.a_2(lifecycleOwner, 0));
                return unit;
            }
            default:
                ((ObroRoAdapter) target).items.clear();
                return unit;
        }
    }
}
