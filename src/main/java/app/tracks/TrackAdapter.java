/*
 * Shows tracks in a RecyclerView list. onCreateViewHolder inflates the item layout and checks that
 * each required child view exists. onBindViewHolder fills one row from a Track with its colour
 * bar, name, formatted creation date and visibility checkbox. Row taps, the options button and
 * checkbox changes go to listener objects that receive the adapter and the track, so they can
 * reach the three action callbacks stored here. ListAdapter keeps the item list and detects
 * changes through the shared diff callback.
 */
package app.tracks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.map.overlay2.MapColor;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.log.LoggerRegistry;
import app.models.Track;

import java.text.SimpleDateFormat;
import java.util.Locale;

import ru.obtavia.R;
import ru.evtatia.sdk.kassa.payments.databinding.ListItemBinding;

public final class TrackAdapter extends ListAdapter {
    /**
     * One static instance is shared by every adapter created in the process.
     */
    public static final TrackDiffCallback diffCallback = new TrackDiffCallback(0);
    public final TracksActionLambda onShowOnMap;
    public final TracksActionLambda onToggleVisibility;
    public final TracksActionLambda onOpenTrack;
    /**
     * Built once per adapter and reused for every row, and only used while binding;
     * SimpleDateFormat is not thread-safe. The ru-RU locale and the literal year abbreviation make
     * dates read in Russian whatever the device language.
     */
    public final SimpleDateFormat dateFormat;

    public TrackAdapter(TracksActionLambda onShowOnMap, TracksActionLambda onToggleVisibility, TracksActionLambda onOpenTrack) {
        super(diffCallback);
        this.onShowOnMap = onShowOnMap;
        this.onToggleVisibility = onToggleVisibility;
        this.onOpenTrack = onOpenTrack;
        dateFormat = new SimpleDateFormat("dd MMMM yyyy г. HH:mm", Locale.forLanguageTag("ru-RU"));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TracksViewHolder h = (TracksViewHolder) holder;
        Track track = (Track) getItem(position);
        //Получаем код выбранного цвета
        String colorHex = track.color;
        int colorRes;
        try {
            // An unrecognised colour string makes parse throw IllegalArgumentException; the row
            // then logs a warning and falls back to the white track colour instead of failing the
            // bind.
            colorRes = MapColor.parse(colorHex).getFillColorRes();
        } catch (IllegalArgumentException ex) {
            LoggerRegistry.rootLogger.warn(ex, "Нераспознанный цвет: " + colorHex);
            colorRes = R.color.track_color_white;
        }
        ListItemBinding binding = h.binding;
        // The holder keeps the adapter that created it, and that adapter's date format and
        // callbacks are used below.
        TrackAdapter adapter = h.handler;

        View divider = binding.divider;
        MaterialTextView name = (MaterialTextView) binding.primaryText;
        MaterialTextView date = (MaterialTextView) binding.image;
        View root = binding.root;
        CheckBox vt = (CheckBox) binding.secondaryText;
        //Задаем цвет
        divider.setBackgroundResource(colorRes);
        name.setText(track.name);
        date.setText(adapter.dateFormat.format(track.creationDate));
        // Mode 0 marks a tap on the whole row; the options button below uses mode 1.
        root.setOnClickListener(new TrackActionClickListener(adapter, track, 0));
        //Чекбокс
        boolean checked = track.isVisible;
        // The old listener is detached first because a recycled row still carries the listener of
        // its previous track; otherwise setChecked would report a change for that track.
        vt.setOnCheckedChangeListener(null);
        vt.setChecked(checked);
        vt.setOnCheckedChangeListener(new TrackVisibilityCheckListener(adapter, track));
        MaterialButton options = (MaterialButton) binding.options;
        options.setOnClickListener(new TrackActionClickListener(adapter, track, 1));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_track, parent, false);
        // missingId is moved forward before each lookup, so the exception names the first absent
        // view; for example, if the options button is found but the colour indicator is not, the
        // message names track_color_indicator.
        int missingId = R.id.btn_edit_track;
        MaterialButton options = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_edit_track);
        if (options != null) {
            missingId = R.id.track_color_indicator;
            View divider = ViewBindings.findChildViewById(view, R.id.track_color_indicator);
            if (divider != null) {
                missingId = R.id.tv_track_date;
                MaterialTextView date = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.tv_track_date);
                if (date != null) {
                    missingId = R.id.tv_track_name;
                    MaterialTextView name = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.tv_track_name);
                    if (name != null) {
                        missingId = R.id.visibility_toggle;
                        CheckBox vt = (CheckBox) ViewBindings.findChildViewById(view, R.id.visibility_toggle);
                        if (vt != null) {
                            // The inflated layout's root must be a ConstraintLayout, or this cast
                            // fails.
                            ConstraintLayout root = (ConstraintLayout) view;
                            ListItemBinding binding = new ListItemBinding(root, options, divider, date, name, vt, 2);
                            return new TracksViewHolder(this, binding);
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
