/*
 * DiffUtil callback comparing two AdaptersState snapshots, each a flat data list paired with a
 * list of adapters. For a position, findAdapterPosition gives the index of the adapter that owns
 * it. Items count as the same when those adapters' convertToInt ids are equal, and contents as the
 * same when the data objects are equal.
 */
package app.spay;

import androidx.recyclerview.widget.DiffUtil;

public final class PairDiffCallback extends DiffUtil.Callback {
    public final AdaptersState oldList;
    public final AdaptersState newList;

    public PairDiffCallback(AdaptersState adaptersState, AdaptersState adaptersState2) {
        super();
        this.oldList = adaptersState;
        this.newList = adaptersState2;
    }

    @Override
    public final boolean areContentsTheSame(int i, int i2) {
        AdaptersState adaptersState = this.oldList;
        BaseAdapter baseAdapter = (BaseAdapter) adaptersState.adapters.get(adaptersState.findAdapterPosition(i));
        Object obj = adaptersState.data.get(i);
        // getClass() only forces a NullPointerException when no adapter is found. Beyond that,
        // contents are judged by equals on the two items alone.
        baseAdapter.getClass();
        AdaptersState adaptersState2 = this.newList;
        BaseAdapter baseAdapter2 = (BaseAdapter) adaptersState2.adapters.get(adaptersState2.findAdapterPosition(i2));
        Object obj2 = adaptersState2.data.get(i2);
        baseAdapter2.getClass();
        return obj.equals(obj2);
    }

    @Override
    public final boolean areItemsTheSame(int i, int i2) {
        AdaptersState adaptersState = this.oldList;
        BaseAdapter baseAdapter = (BaseAdapter) adaptersState.adapters.get(adaptersState.findAdapterPosition(i));
        Object obj = adaptersState.data.get(i);
        baseAdapter.getClass();
        Integer numConvertToInt = baseAdapter.convertToInt(obj);
        AdaptersState adaptersState2 = this.newList;
        BaseAdapter baseAdapter2 = (BaseAdapter) adaptersState2.adapters.get(adaptersState2.findAdapterPosition(i2));
        Object obj2 = adaptersState2.data.get(i2);
        baseAdapter2.getClass();
        // Both ids must be non-null Integers. Ids 7 and 7 mark the same item even when the data
        // objects differ, and DiffUtil then asks areContentsTheSame.
        return numConvertToInt.equals(baseAdapter2.convertToInt(obj2));
    }

    @Override
    public final int getNewListSize() {
        return this.newList.data.size();
    }

    @Override
    public final int getOldListSize() {
        return this.oldList.data.size();
    }
}
