/*
 * Edits the date/time block from a dialog anchored to it. Buttons centre the block and store that
 * choice, and hold buttons resize time or date text through TextSizeListener. The time format
 * checkbox and the date format spinner update activity.dateTimeUpdater at once and save their choice.
 * The colour buttons open a ColorPickerDialog seeded with the current text colour. Every change goes to the live
 * views in EditorActivity and to preferences that buildClockPanel reads on the next load.
 */
package jalravia.lockscreen.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import jalravia.lockscreen.IdResources;
import jalravia.lockscreen.LayoutIds;
import jalravia.lockscreen.SettingsActivity;
import jalravia.lockscreen.StringIds;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

import outbox.common.utils.DateText;

public final class DateTimeDialog extends AnchoredDialog implements View.OnClickListener,
        AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Typed as EditorActivity so the listeners can reach its views and dateTimeUpdater.
     */
    EditorActivity activity;

    public DateTimeDialog(EditorActivity activity, View view) {
        super(activity, view);
        this.activity = activity;
    }

    @Override
    protected final View createContentView() {
        View contentView = View.inflate(activity, LayoutIds.edit_date_time, null);

        contentView.findViewById(IdResources.dt_center_h).setOnClickListener(this);
        contentView.findViewById(IdResources.dt_center_v).setOnClickListener(this);
        contentView.findViewById(IdResources.time_color).setOnClickListener(this);
        contentView.findViewById(IdResources.date_color).setOnClickListener(this);
        // One TextSizeListener serves all four size buttons and picks the target text from the
        // pressed button's id.
        View.OnTouchListener l = new TextSizeListener(this);
        contentView.findViewById(IdResources.time_dec).setOnTouchListener(l);
        contentView.findViewById(IdResources.time_inc).setOnTouchListener(l);
        contentView.findViewById(IdResources.date_dec).setOnTouchListener(l);
        contentView.findViewById(IdResources.date_inc).setOnTouchListener(l);

        CheckBox format = (CheckBox) contentView.findViewById(IdResources.time_format);
        format.setChecked(PrefUtils.isTwentyFourHour(activity));
        format.setOnCheckedChangeListener(this);

        Spinner dateFormat = (Spinner) contentView.findViewById(IdResources.date_format);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_spinner_item, DateText.getDateFormats(activity));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dateFormat.setAdapter(adapter);
        // The saved format is an index string into DateText.getDateFormats. An index past the
        // list, such as 5 with four formats, leaves the spinner on its default row.
        int selected = Integer.parseInt(PrefUtils.getDateFormat(activity));
        if (selected < adapter.getCount()) {
            dateFormat.setSelection(selected);
        }
        dateFormat.setOnItemSelectedListener(this);
        return contentView;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // Horizontal centring removes dt_x, because buildClockPanel centres only when no x is
        // saved; dt_h is stored beside it as a flag.
        if (id == IdResources.dt_center_h) {
            View p = activity.findViewById(IdResources.dt);
            // Center
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) p.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            p.setLayoutParams(params);
            // Remember
            SharedPreferences.Editor ui = SettingsActivity.getUiPreferences(activity).edit();
            ui.putBoolean("dt_h", true);
            ui.remove("dt_x");
            ui.commit();
        }
        else if (id == IdResources.dt_center_v) {
            View p = activity.findViewById(IdResources.dt);
            // Center
            PrefUtils.centerVertical(p);
            // Remember
            SharedPreferences.Editor ui = SettingsActivity.getUiPreferences(activity).edit();
            ui.putBoolean("dt_v", true);
            ui.remove("dt_y");
            ui.commit();
        }
        else if (id == IdResources.time_color) {
            final TextView time = (TextView) activity.findViewById(IdResources.time);
            // Opens a ColorPickerDialog with the time view's current colour and the time colour title.
            // TimeColorListener, set as its listener, applies and saves the colour passed to it.
            ColorPickerDialog picker = new ColorPickerDialog(activity,
                    time.getCurrentTextColor(), activity.getString(StringIds.time_color));
            picker.setOnColorChangedListener(new TimeColorListener(this, time));
            picker.show();
        }
        else if (id == IdResources.date_color) {
            final TextView date = (TextView) activity.findViewById(IdResources.date);
            // Same flow for the date view, with DateColorListener as the listener.
            ColorPickerDialog picker = new ColorPickerDialog(activity,
                    date.getCurrentTextColor(), activity.getString(StringIds.date_color));
            picker.setOnColorChangedListener(new DateColorListener(this, date));
            picker.show();
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == IdResources.time_format) {
            // The checkbox state goes to the running clock first and is then saved under
            // time_format for the next buildClockPanel.
            activity.dateTimeUpdater.setTwentyFourHour(isChecked);
            PrefUtils.savePreference(activity, "time_format", isChecked);
        }
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == IdResources.date_format) {
            // The row is stored as a string to match the Integer.parseInt read in
            // createContentView; row 2, for example, saves "2".
            String fmt = "" + position;
            activity.dateTimeUpdater.setDateFormat(fmt);
            PrefUtils.savePreference(activity, "date_format2", fmt);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
