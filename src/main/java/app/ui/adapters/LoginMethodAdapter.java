/*
 * Shows the user's login methods as list rows, one per LoginMethod. onCreateViewHolder inflates
 * the row layout, looks up four required child views and wraps them in a ListItemBinding held by a
 * LoginMethodViewHolder. onBindViewHolder reads the LoginMethod at a position and sets the row's
 * icon by auth type, its label, its click handler and its highlight for the current method. A tap
 * on a row without a login passes that LoginMethod to the function given to the constructor. The
 * static diffCallback decides which rows changed when a new list is submitted.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.helpers.CallbackClickListener;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.models.LoginMethod;
import kotlin.jvm.functions.Function1;
import app.tracks.TrackDiffCallback;

import androidx.core.content.ContextCompat;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;


import ru.obtavia.R;
import ru.obtavia.domain.models.AuthType;
import ru.evtatia.sdk.kassa.payments.databinding.ListItemBinding;

public final class LoginMethodAdapter extends ListAdapter {
    /**
     * One callback instance is shared by all adapters of this class; the list adapter asks it
     * which items are the same or changed.
     */
    public static final TrackDiffCallback diffCallback = new TrackDiffCallback(8);
    /**
     * Receives the LoginMethod of a tapped row, and is only attached to rows whose login is null.
     */
    public final Function1 clickListener;

    public LoginMethodAdapter(Function1 dispatchFunction) {
        super(diffCallback);
        this.clickListener = dispatchFunction;
    }

    @Override // recycler.BaseListAdapter
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the holder's view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_login_method, viewGroup, false);
        // i2 always holds the ID of the view being looked up, so the exception below names the
        // first one that is missing.
        int i2 = R.id.loginMethodIcon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.loginMethodIcon);
        if (imageView != null) {
            i2 = R.id.loginMethodIconBg;
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.loginMethodIconBg);
            if (shapeableImageView != null) {
                i2 = R.id.loginMethodIconSelected;
                ShapeableImageView shapeableImageView2 = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.loginMethodIconSelected);
                if (shapeableImageView2 != null) {
                    i2 = R.id.loginMethodValue;
                    MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.loginMethodValue);
                    if (materialTextView != null) {
                        // The inflated root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        return new LoginMethodViewHolder(this, new ListItemBinding(constraintLayout, imageView, shapeableImageView, shapeableImageView2, materialTextView, constraintLayout));
                    }
                }
            }
        }
        // Reached when any of the four lookups returns null; for example, if loginMethodIconBg is
        // missing, i2 holds that ID and its resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    @Override // recycler.BaseListAdapter
    public final void onBindViewHolder(ViewHolder baseViewHolder, int i) {
        LoginMethodViewHolder loginMethodViewHolder = (LoginMethodViewHolder) baseViewHolder;
        Object item = getItem(i);
        // getClass() throws a NullPointerException for a null item, so a null in the submitted
        // list fails here.
        item.getClass();
        LoginMethod loginMethod = (LoginMethod) item;
        boolean z = loginMethod.isCurrent();
        String str = loginMethod.getLogin();
        ListItemBinding listItemBinding = loginMethodViewHolder.binding;
        LoginMethodAdapter loginMethodAdapter = loginMethodViewHolder.adapter;
        AuthType authType = loginMethod.getType();
        // Stays null for NONE, which means the row shows no icon.
        Integer numValueOf = null;
        // NONE clears the icon, so a reused holder shows no image left from another row.
        // An unknown type returns before anything in the row is rebound.
        switch (authType) {
            case NONE:
                break;
            case PHONE:
                numValueOf = Integer.valueOf(R.drawable.ic_auth_phone_invert);
                break;
            case GOOGLE:
                numValueOf = Integer.valueOf(R.drawable.ic_auth_google);
                break;
            case APPLE:
                numValueOf = Integer.valueOf(R.drawable.ic_auth_apple);
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        // A drawable ID is set by resource; with no ID the drawable is set to null instead.
        if (numValueOf != null) {
            int iIntValue = numValueOf.intValue();
            ((ImageView) listItemBinding.divider).setImageResource(iIntValue);
        } else {
            ((ImageView) listItemBinding.divider).setImageDrawable(null);
        }
        MaterialTextView materialTextView = (MaterialTextView) listItemBinding.primaryText;
        ImageView imageView = (ImageView) listItemBinding.divider;
        ConstraintLayout constraintLayout = (ConstraintLayout) listItemBinding.secondaryText;
        // The login itself is the label when present; only a row with no login gets an "add"
        // prompt chosen by its type.
        String label = str;
        if (str == null) {
            Context context = constraintLayout.getContext();
            context.getClass();
            switch (authType) {
                case NONE:
                    // NONE has no prompt, so the row shows empty text.
                    label = "";
                    break;
                case PHONE:
                    label = context.getString(R.string.account_union_add_phone);
                    // getString is checked for null here so a missing string fails at once.
                    label.getClass();
                    break;
                case GOOGLE:
                    label = context.getString(R.string.account_union_add_google);
                    label.getClass();
                    break;
                case APPLE:
                    label = context.getString(R.string.account_union_add_apple);
                    label.getClass();
                    break;
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
        }
        materialTextView.setText(label);
        MaterialTextView materialTextView2 = (MaterialTextView) listItemBinding.primaryText;
        // Clearing the listener on rows that have a login matters because holders are reused: a
        // holder bound earlier to an unlinked method would otherwise keep calling back with that
        // old LoginMethod.
        if (str == null) {
            materialTextView2.setOnClickListener(new CallbackClickListener(loginMethodAdapter.clickListener, loginMethod));
        } else {
            materialTextView2.setOnClickListener(null);
        }
        ShapeableImageView shapeableImageView = (ShapeableImageView) listItemBinding.options;
        // For the current method the icon background takes the primary color and the icon is
        // tinted with -1, the ARGB int for opaque white; SRC_IN keeps the icon's shape and
        // replaces its pixels with that color.
        if (z) {
            shapeableImageView.setBackgroundColor(ContextCompat.getColor(constraintLayout.getContext(), R.color.colorPrimary));
            imageView.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
        } else {
            // A color of 0 is fully transparent, and clearColorFilter restores the icon's own
            // colors, undoing both steps of the current-method branch.
            shapeableImageView.setBackgroundColor(0);
            imageView.clearColorFilter();
        }
        ((ShapeableImageView) listItemBinding.image).setVisibility(z ? 0 : 8);
    }
}
