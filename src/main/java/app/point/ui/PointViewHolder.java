package app.point.ui;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.spay.FolderItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class PointViewHolder extends RecyclerView.ViewHolder {

   public final FolderItemBinding binding;

   public final PointFolderAdapter adapter;

   /**
    * The root view is binding.root. The adapter is kept so row clicks can be routed to it.
    */
   public PointViewHolder(PointFolderAdapter adapter, FolderItemBinding binding) {
      super((ConstraintLayout) binding.root);
      this.binding = binding;
      this.adapter = adapter;
   }
}
