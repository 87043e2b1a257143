package recycler;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

/** The list adapters written in Java: an androidx ListAdapter over untyped items and ViewHolderBase rows. */
public abstract class ListAdapterBase extends ListAdapter<Object, ViewHolderBase> {

    protected ListAdapterBase(DiffUtil.ItemCallback<Object> diffCallback) {
        super(diffCallback);
    }
}
