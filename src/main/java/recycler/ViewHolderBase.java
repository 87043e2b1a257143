package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of a ListAdapterBase list. */
public class ViewHolderBase extends RecyclerView.ViewHolder {

    public ViewHolderBase(View itemView) {
        super(itemView);
    }
}
