/*
 * Handles keyboard editor actions for several text fields, chosen by mode. Modes 0 and 1 close the
 * search on the tracks and points screens, and the other modes pass the event to BankCardView's
 * static handlers. The view and target fields are cast to the types each mode expects, so a
 * handler built with the wrong pair fails with ClassCastException on its first action.
 */
package app.tracks;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.text.StringsKt;

import ru.obtavia.app.ui.fragments.points.PointsFragment;
import ru.obtavia.app.ui.fragments.tracks.TracksFragment;
import ru.evtatia.sdk.kassa.payments.ui.view.BankCardView;
import ru.evtatia.sdk.kassa.payments.ui.view.CardEditorListener;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final int mode;
    public final View view;
    public final Object target;

    public EditorActionHandler(View view, Object target, int mode) {
        this.mode = mode;
        this.view = view;
        this.target = target;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        boolean isEnterPressed = false;
        switch (this.mode) {
            case 0:
                TextInputEditText trackListInputSearch = (TextInputEditText) this.view;
                TracksFragment tracksFragment = (TracksFragment) this.target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Editable query = trackListInputSearch.getText();
                    // Only the search action with non-blank text closes the search; for example, a
                    // query of three spaces is blank under StringsKt.isBlank, so the search stays
                    // open.
                    isEnterPressed = query != null && !StringsKt.isBlank(query);
                }
                if (isEnterPressed) {
                    tracksFragment.setSearchMode(false);
                }
                // True is returned for every action, including non-search ones, so the default
                // editor action handling never runs for this field.
                return true;
            case 1:
                TextInputEditText trackListInputSearch2 = (TextInputEditText) this.view;
                PointsFragment pointsFragment = (PointsFragment) this.target;
                // The same rule as mode 0, applied to the points screen.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Editable query2 = trackListInputSearch2.getText();
                    isEnterPressed = query2 != null && !StringsKt.isBlank(query2);
                }
                if (isEnterPressed) {
                    pointsFragment.setSearchVisible(false);
                }
                return true;
            case 2:
                return BankCardView.handleEditTextAction((EditText) this.view, (BankCardView) this.target, textView, actionId, event);
            default:
                return BankCardView.handleCardEditorAction((BankCardView) this.view, (CardEditorListener) this.target, textView, actionId, event);
        }
    }
}
