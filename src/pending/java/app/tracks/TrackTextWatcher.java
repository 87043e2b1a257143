/*
 * One TextWatcher shared by three screens, where kind picks the target: the tracks search field,
 * the points search field, or the comment editor. Only onTextChanged acts. For kinds 0 and 1,
 * extra is the watched TextInputEditText; for any other kind it is the comment's CommentBinding.
 * In each case target is cast to the matching fragment.
 */
package app.tracks;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import app.ui6.BindingFragment;
import bindings.CommentBinding;
import comments.CommentViewModel;
import models.TrackSearchState;
import app.pipeline.MutableStateFlow;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.comments.CommentFragment;
import ru.obtavia.app.ui.fragments.points.PointsFragment;
import ru.obtavia.app.ui.fragments.tracks.TracksFragment;

public final class TrackTextWatcher implements TextWatcher {
    public final int kind;
    public final BindingFragment target;

    public TrackTextWatcher(BindingFragment bindingFragment, Object obj, int i) {
        this.kind = i;
        this.target = bindingFragment;
        this.extra = obj;
    }

    private final void handleBeforeChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handleEditable(Editable editable) {
    }

    private final void handleEditableChange(Editable editable) {
    }

    private final void handleEditableUpdate(Editable editable) {
    }

    private final void handleTextEvent(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handleTextUpdate(int i, int i2, int i3, CharSequence charSequence) {
    }

    public final Object extra;

    @Override
    public final void afterTextChanged(Editable editable) {
        int i = this.kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.kind;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.kind;
        BindingFragment bindingFragment = this.target;
        Object obj = this.extra;
        switch (i4) {
            case 0: {
                // Each change replaces the search state with a new TrackSearchState holding the
                // full text. The compareAndSet loop retries until the write lands, and the new
                // value never depends on the old one.
                TrackListViewModel viewModel = ((TracksFragment) bindingFragment).getViewModel();
                // String.valueOf turns a null text into the string "null".
                String valueOf = String.valueOf(((TextInputEditText) obj).getText());
                MutableStateFlow mutableStateFlow = viewModel.sessionState;
                Object value;
                do {
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, new TrackSearchState(valueOf)));
                return;
            }
            case 1:
                ((PointsFragment) bindingFragment).getViewModel().setQuery(String.valueOf(((TextInputEditText) obj).getText()));
                return;
            default: {
                CommentBinding commentBinding = (CommentBinding) obj;
                CommentFragment commentFragment = (CommentFragment) bindingFragment;
                CommentViewModel viewModel2 = commentFragment.getViewModel();
                String valueOf2 = String.valueOf(charSequence);
                // The text is stored in commentText before updateCanSend runs. A null sequence
                // stores the string "null" and leaves the title unchanged.
                viewModel2.commentText = valueOf2;
                viewModel2.updateCanSend();
                if (charSequence != null) {
                    // The title receives the current length as its format argument; for example,
                    // typing "hi" passes 2 and makes the title visible.
                    commentBinding.titleText.setText(commentFragment.getString(R.string.new_comment_text_title_with_char_limit, Integer.valueOf(charSequence.length())));
                    int length = charSequence.length();
                    View textView = commentBinding.titleText;
                    if (length > 0) {
                        textView.setVisibility(0);
                    } else {
                        // 4 is View.INVISIBLE, so an empty comment hides the title but keeps its
                        // space in the layout.
                        textView.setVisibility(4);
                    }
                }
                return;
            }
        }
    }
}
