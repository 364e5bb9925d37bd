/*
 * Edits the battery display from a dialog anchored to the battery view. A checkbox turns it on or
 * off, hold buttons change its size through BatterySizeListener, and a button clears its saved
 * position. Turning it on may create the battery view and panel inside EditorActivity. In that
 * case anchorView is pointed at the new view, because the dialog may have been built while no view
 * existed.
 */
package jalravia.lockscreen.editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.GestureDetector;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.util.ViewUtils;

import jalravia.lockscreen.IdResources;
import jalravia.lockscreen.LayoutIds;
import jalravia.lockscreen.SettingsActivity;

import outbox.common.battery.BatteryView;

public final class BatteryDialog extends AnchoredDialog implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    public BatteryDialog(Context context, View view) {
        super(context, view);
    }

    @Override
    protected final View createContentView() {
        View contentView = View.inflate(getContext(), LayoutIds.edit_battery, null);

        CheckBox showBattery = (CheckBox) contentView.findViewById(IdResources.show_battery);
        boolean show = PrefUtils.isShowBattery(getContext());
        showBattery.setChecked(show);
        showBattery.setOnCheckedChangeListener(this);

        // The main section is shown only while battery display is on, and onCheckedChanged toggles
        // it the same way.
        ViewUtils.setShown(contentView.findViewById(IdResources.main), show);

        // Battery display scale
        View.OnTouchListener l = new BatterySizeListener(this);
        contentView.findViewById(IdResources.dec).setOnTouchListener(l);
        contentView.findViewById(IdResources.inc).setOnTouchListener(l);
        contentView.findViewById(IdResources.reset_position).setOnClickListener(this);

        return contentView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == IdResources.show_battery) {
            final EditorActivity activity = (EditorActivity) getOwnerActivity();
            PrefUtils.savePreference(activity, "show_battery", isChecked);
            ViewUtils.setShown(findViewById(IdResources.main), isChecked);
            BatteryView view = activity.getBatteryView();
            if (isChecked) {
                boolean createdView = false;
                // First enable after onCreate skipped the battery. Build the view and panel, and
                // attach the same drag and tap listeners onCreate would have attached.
                if (view == null) {
                    createdView = true;
                    activity.batteryMonitor = EditorActivity.createBatteryView((RelativeLayout) activity
                            .findViewById(IdResources.root));
                    view = activity.getBatteryView();
                    view.setOnTouchListener(
                            new DragTouchListener(activity,
                                    new GestureDetector(activity, new TapGestureListener(activity, 60323)),
                                    new BatteryDragListener(activity)));
                }
                else {
                    view.setVisibility(View.VISIBLE);
                }
                // The monitor is started in both branches, so the level updates while the editor
                // is open.
                activity.batteryMonitor.start();
                // Point the dialog at the new view, so BatterySizeListener and the reset button
                // act on it instead of the earlier null anchor.
                if (createdView) {
                    anchorView = activity.getBatteryView();
                }
            }
            else {
                // Disabling hides the view and stops monitoring but keeps the panel. A later
                // enable only makes the view visible again.
                view.setVisibility(View.GONE);
                activity.batteryMonitor.stop();
            }
        }
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == IdResources.reset_position) {
            SharedPreferences.Editor ui = SettingsActivity.getUiPreferences(getContext()).edit();
            // With both keys gone, createBatteryView falls back to x 0 and bottom alignment on the
            // next load. The live view is moved the same way here.
            ui.remove("battery_x");
            ui.remove("battery_y");
            ui.commit();
            BatteryView view = (BatteryView) anchorView;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            params.leftMargin = 0;
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            view.setLayoutParams(params);
        }
    }
}
