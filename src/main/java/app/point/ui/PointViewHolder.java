package app.point.ui;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.spay.gn_2;

import app.holder.m1_2;

public final class PointViewHolder extends m1_2 {

   public final gn_2 binding;

   public final PointFolderAdapter adapter;

   /**
    * The root view is binding.b. The adapter is kept so row clicks can be routed to it.
    */
   public PointViewHolder(PointFolderAdapter adapter, gn_2 binding) {
      super((ConstraintLayout) binding.b);
      this.binding = binding;
      this.adapter = adapter;
   }
}
