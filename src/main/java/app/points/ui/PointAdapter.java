/*
 * Binds a list of points, each with its folder name, into item_point rows for a RecyclerView. The
 * adapter keeps three PointsCallback handlers, and PointClickListener sends row taps and
 * edit-button taps to the first two. A full bind fills in the name, the date in Russian format,
 * the folder, the tinted icon and the background, then hands visibility and selection to the
 * holder. Binds that carry payloads redraw only visibility or only selection. Selection
 * highlighting works only once selectedIds has been assigned, because the holder skips it while
 * the tracker is null.
 */
package app.points.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.models.PointWithFolderName;
import app.points.PointsCallback;
import app.tracks.TrackDiffCallback;
import androidx.recyclerview.widget.DiffUtil;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import androidx.recyclerview.selection.SelectionTracker;

import ru.obtavia.R;
import ru.obtavia.domain.models.Point;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import databinding.ItemPointBinding;

import util.UiUtils;
import app.map.overlay2.MapColor;
import app.graphics.DrawableTint;
import androidx.core.content.ContextCompat;


import app.map.overlay2.IconType;

import kotlin.text.StringsKt;

public final class PointAdapter extends ListAdapter<PointWithFolderName, ViewHolder> {
    public final PointsCallback onPointClick;
    public final PointsCallback onEditClick;
    public final PointsCallback onVisibilityToggle;
    /**
     * Shared by every adapter instance; the diffing rules come from TrackDiffCallback.
     */
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new TrackDiffCallback(6);
    /**
     * Assigned from outside after construction; while it is null, bindSelection leaves the
     * background that the full bind set.
     */
    public SelectionTracker<String> selectedIds;

    public PointAdapter(PointsCallback pointsCallback, PointsCallback pointsCallback2, PointsCallback pointsCallback3) {
        super(DIFF_CALLBACK);
        this.onPointClick = pointsCallback;
        this.onEditClick = pointsCallback2;
        this.onVisibilityToggle = pointsCallback3;
    }

    /**
     * Full bind for position i; the payload overload also falls back to it when no payloads are
     * given.
     */
    @Override
    public final void onBindViewHolder(ViewHolder baseViewHolder, int i) {
        PointViewHolder pointViewHolder = (PointViewHolder) baseViewHolder;
        Object objG = getItem(i);
        // Calling getClass() on the item, the date and the formatted string throws a
        // NullPointerException here if any of them is null.
        objG.getClass();
        PointWithFolderName pointWithFolderName = (PointWithFolderName) objG;
        Point point = pointWithFolderName.point;
        ItemPointBinding itemPointBinding = pointViewHolder.binding;
        View view = itemPointBinding.root;
        itemPointBinding.tvPointName.setText(point.name);
        Date dateB = point.creationDate;
        dateB.getClass();
        TextView textView = itemPointBinding.tvPointDate;
        // Dates always use the Russian locale and day-month-year order, whatever the device
        // locale; a new formatter is built on each bind.
        String format = new SimpleDateFormat("d MMM yyyy", Locale.forLanguageTag("ru-RU")).format(dateB);
        format.getClass();
        textView.setText(format);
        String str = pointWithFolderName.folderName;
        // A blank folder name, empty or whitespace only, hides the whole folder group with GONE
        // instead of showing empty text.
        if (StringsKt.isBlank(str)) {
            itemPointBinding.folderInfo.setVisibility(8);
        } else {
            itemPointBinding.folderInfo.setVisibility(0);
            itemPointBinding.tvPointFolder.setText(str);
        }
        ImageView iconView = itemPointBinding.ivPointIcon;
        Context context = view.getContext();
        context.getClass();
        String str2 = point.icon;
        // The default marker is assigned first so it is still in place when valueOf rejects the
        // stored icon name.
        int iconRes = R.drawable.ic_point_marker;
        try {
            iconRes = IconType.valueOf(str2).getIconRes();
        } catch (IllegalArgumentException e) {
            // unknown icon names fall back to the default marker
        }
        String color = point.color;
        MapColor mapColor = MapColor.parse(color);
        // NO (transparent) leaves the icon untinted, as the map's point markers do.
        iconView.setImageDrawable(mapColor == MapColor.NO ? ContextCompat.getDrawable(context, iconRes) : DrawableTint.tinted(context, iconRes, ContextCompat.getColor(context, mapColor.getFillColorRes())));
        // The background is reset to the plain colour before bindVisibility runs bindSelection, so
        // a recycled row does not keep another row's highlight; selected rows are repainted
        // afterwards.
        itemPointBinding.pointContainer.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.colorBackground));
        pointViewHolder.bindVisibility(pointWithFolderName);
        PointAdapter pointAdapter = pointViewHolder.adapter;
        // Both listeners capture this bind's point: type 0 sends row taps to onPointClick, and
        // type 1 sends edit-button taps to onEditClick.
        view.setOnClickListener(new PointClickListener(pointAdapter, point, 0));
        itemPointBinding.btnEditPoint.setOnClickListener(new PointClickListener(pointAdapter, point, 1));
    }

    /**
     * Only the first payload is checked. A Boolean redraws visibility, and selection along with
     * it; any other payload redraws selection only; an empty list falls back to a full bind.
     */
    @Override
    public final void onBindViewHolder(ViewHolder baseViewHolder, int i, List list) {
        PointViewHolder pointViewHolder = (PointViewHolder) baseViewHolder;
        list.getClass();
        if (list.isEmpty()) {
            onBindViewHolder(pointViewHolder, i);
        } else {
            if (list.get(0) instanceof Boolean) {
                Object objG = getItem(i);
                objG.getClass();
                pointViewHolder.bindVisibility((PointWithFolderName) objG);
                return;
            }
            Object objG2 = getItem(i);
            objG2.getClass();
            pointViewHolder.bindSelection((PointWithFolderName) objG2);
        }
    }

    /**
     * Inflates item_point without attaching it to the parent, then looks up each child the binding
     * needs; the nesting stops at the first lookup that returns null.
     */
    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(viewGroup.getContext());
        View viewInflate = layoutInflaterFrom.inflate(R.layout.item_point, viewGroup, false);
        // i2 always holds the id currently being looked up, so the exception for a missing view
        // names that id.
        int i2 = R.id.btn_edit_point;
        MaterialButton materialButton = (MaterialButton) UiUtils.findChildViewById(viewInflate, R.id.btn_edit_point);
        if (materialButton != null) {
            i2 = R.id.folder_info;
            Group group = (Group) UiUtils.findChildViewById(viewInflate, R.id.folder_info);
            if (group != null) {
                i2 = R.id.iv_chevron;
                ImageView imageView = (ImageView) UiUtils.findChildViewById(viewInflate, R.id.iv_chevron);
                if (imageView != null) {
                    i2 = R.id.iv_point_icon;
                    ImageView imageView2 = (ImageView) UiUtils.findChildViewById(viewInflate, R.id.iv_point_icon);
                    if (imageView2 != null) {
                        // The root is cast to ConstraintLayout and passed to the binding twice,
                        // filling the first slot and a later one with the same view.
                        ConstraintLayout constraintLayout = (ConstraintLayout) viewInflate;
                        i2 = R.id.text_divider;
                        View viewF = UiUtils.findChildViewById(viewInflate, R.id.text_divider);
                        if (viewF != null) {
                            i2 = R.id.tv_point_date;
                            MaterialTextView materialTextView = (MaterialTextView) UiUtils.findChildViewById(viewInflate, R.id.tv_point_date);
                            if (materialTextView != null) {
                                i2 = R.id.tv_point_folder;
                                MaterialTextView materialTextView2 = (MaterialTextView) UiUtils.findChildViewById(viewInflate, R.id.tv_point_folder);
                                if (materialTextView2 != null) {
                                    i2 = R.id.tv_point_name;
                                    MaterialTextView materialTextView3 = (MaterialTextView) UiUtils.findChildViewById(viewInflate, R.id.tv_point_name);
                                    if (materialTextView3 != null) {
                                        i2 = R.id.visibility_toggle;
                                        CheckBox checkBox = (CheckBox) UiUtils.findChildViewById(viewInflate, R.id.visibility_toggle);
                                        if (checkBox != null) {
                                            return new PointViewHolder(this, new ItemPointBinding(constraintLayout, materialButton, group, imageView, imageView2, constraintLayout, viewF, materialTextView, materialTextView2, materialTextView3, checkBox));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name for the message.
        String strConcat = "Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i2));
        throw new NullPointerException(strConcat);
    }
}
