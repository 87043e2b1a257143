/*
 * Shows folders, each a FolderWithPointsCount, as rows in a RecyclerView list. onCreateViewHolder
 * inflates item_point_folder into a PointViewHolder that holds this adapter. onBindViewHolder
 * writes the folder name, picks the icon from the folder's icon name and wires a row click to the
 * PointFragmentCallback given at construction, which receives the Folder.
 */
package app.point.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.helpers.CallbackClickListener;
import app.map.overlay2.IconType;
import app.models.Folder;
import app.models.FolderWithPointsCount;
import app.tracks.TrackDiffCallback;

import androidx.core.content.ContextCompat;

import com.google.android.material.textview.MaterialTextView;

import app.spay.FolderItemBinding;

import ru.obtavia.R;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

public final class PointFolderAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {

   public static final TrackDiffCallback DIFF_CALLBACK = new TrackDiffCallback(4);
   public final PointFragmentCallback onItemClick;

   public PointFolderAdapter(PointFragmentCallback listener) {
      super(DIFF_CALLBACK);
      this.onItemClick = listener;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      PointViewHolder viewHolder = (PointViewHolder) holder;
      // Throws NullPointerException for a null item. Every item is cast to FolderWithPointsCount,
      // so the list must hold nothing else.
      Object item = this.getItem(position);
      item.getClass();
      FolderWithPointsCount folderWithPointsCount = (FolderWithPointsCount) item;
      FolderItemBinding binding = viewHolder.binding;
      PointFolderAdapter adapter = viewHolder.adapter;
      Folder folder = folderWithPointsCount.folder;
      ((MaterialTextView) binding.secondView).setText(folder.getName());
      ImageView icon = (ImageView) binding.firstView;
      ConstraintLayout constraintLayout = (ConstraintLayout) binding.root;
      Context context = constraintLayout.getContext();
      String iconName = folder.getIcon();
      IconType.Companion.getClass();
      // A null icon name throws here rather than falling back to the default icon.
      iconName.getClass();
      int iconRes = R.drawable.ic_map_point;
      try {
         // IconType.valueOf matches the constant name exactly, so the case must agree.
         iconRes = IconType.valueOf(iconName).getIconRes();
      } catch (IllegalArgumentException e) {
         // unknown icon names keep the default map point icon
      }
      icon.setImageDrawable(ContextCompat.getDrawable(context, iconRes));
      // The click passes the whole Folder, which is the type PointFragmentCallback kind 0 casts
      // its argument to.
      constraintLayout.setOnClickListener(new CallbackClickListener(adapter.onItemClick, folderWithPointsCount.folder));
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater from = LayoutInflater.from(parent.getContext());
      return new PointViewHolder(
         this,
         FolderItemBinding.bindFolderItem(from.inflate(R.layout.item_point_folder, parent, false))
      );
   }
}
