/*
 * Holds the label, share bar and count views of one rating-star row, and finds them in an already
 * inflated row through bind. bind checks each child in turn and fails on the first one absent. The
 * root is the row view itself, cast to LinearLayout, so bind must be given the row's own root and
 * not a parent holding it.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import ru.obtavia.R;

/** View binding of layout/item_rating_stars_row: one star level of the rating sheet (its label, share bar and count). */
public final class LastNewsBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialTextView label;
    public final LinearProgressIndicator progressBar;
    public final MaterialTextView count;

    public LastNewsBinding(LinearLayout root, MaterialTextView label, LinearProgressIndicator progressBar, MaterialTextView count) {
        this.root = root;
        this.label = label;
        this.progressBar = progressBar;
        this.count = count;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * id is reassigned before each lookup, so when a lookup returns null the exception names the
     * view that failed; for example, a row with a label but no bar reports the progressBar
     * resource name.
     */
    public static LastNewsBinding bind(View view) {
        int id = R.id.label;
        MaterialTextView label = (MaterialTextView) ViewBindings.findChildViewById(view, id);
        if (label != null) {
            id = R.id.progressBar;
            LinearProgressIndicator progressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
                id = R.id.count;
                MaterialTextView count = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                if (count != null) {
                    return new LastNewsBinding((LinearLayout) view, label, progressBar, count);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
