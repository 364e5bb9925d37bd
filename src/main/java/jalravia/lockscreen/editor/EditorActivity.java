/*
 * Runs the lock screen layout editor. onCreate builds the clock, date and message views from saved
 * UI preferences and may add a battery view. Each of these gets a DragTouchListener, whose tap id
 * opens an editing dialog and whose position listener saves where the view was dragged. The
 * settings button opens a menu whose items open the same dialogs through showDialog, and
 * onCreateDialog maps each id to its dialog. The dateTimeUpdater and batteryMonitor fields are shared
 * with the dialogs, which read and replace them. onResume and onPause start and stop both panels.
 */
package jalravia.lockscreen.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.util.DisplayUtils;

import jalravia.lockscreen.IdResources;
import jalravia.lockscreen.LayoutIds;
import jalravia.lockscreen.MenuIds;
import jalravia.lockscreen.SettingsActivity;

import outbox.common.ThemeHelper;
import outbox.common.battery.BatteryMonitor;
import outbox.common.battery.BatteryView;
import outbox.common.bg.BackgroundActivity;
import outbox.common.bg.PhotoView;
import outbox.common.utils.DateTimeUpdater;

public class EditorActivity extends Activity implements View.OnClickListener {
    /**
     * Built in onCreate and used by DateTimeDialog to apply time and date format changes to the
     * running clock at once.
     */
    DateTimeUpdater dateTimeUpdater;
    /**
     * Null while battery display is off. BatteryDialog assigns it when the user turns the battery
     * on, so every use checks for null first.
     */
    BatteryMonitor batteryMonitor;
    int moveDistance = 0;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyStatusBarVisibility(this);
        setContentView(LayoutIds.editor);

        RelativeLayout root = (RelativeLayout) findViewById(IdResources.root);

        dateTimeUpdater = buildClockPanel(root);

        // The id given to TapGestureListener is the same one as the DateTimeDialog case in
        // onCreateDialog and the dt menu item, so both routes reach one managed dialog.
        root.findViewById(IdResources.dt).setOnTouchListener(
                new DragTouchListener(this,
                        new GestureDetector(this, new TapGestureListener(this, 601241)),
                        new DateTimeDragListener(this)));

        // PositionSaver receives the message view's drag result; its tap id matches the
        // SliderEditDialog case.
        root.findViewById(IdResources.slider).setOnTouchListener(
                new DragTouchListener(this,
                        new GestureDetector(this, new TapGestureListener(this, 601242)),
                        new PositionSaver(this)));

        // Views may be null for some values
        batteryMonitor = getBatteryPanel(root);
        // A listener is attached only when the panel exists. If it does not, BatteryDialog
        // attaches the same listener set when it creates the view later.
        if (batteryMonitor != null) {
            batteryMonitor.view.setOnTouchListener(
                    new DragTouchListener(this,
                            new GestureDetector(this, new TapGestureListener(this, 60323)),
                            new BatteryDragListener(this)));
        }

        root.findViewById(IdResources.settings).setOnClickListener(this);

        final PhotoView bg = (PhotoView) root.findViewById(IdResources.background);
        BackgroundActivity.loadBackground(bg);

        // The help opens on every start until its OK button runs HelpDialogListener, which stores
        // edit_help_shown as true.
        if (!SettingsActivity.getUiPreferences(this).getBoolean("edit_help_shown", false)) {
            showDialog(60128);
        }
    }

    /**
     * Static and takes any root, so it only needs a view tree holding the time, date, dt and
     * slider ids. It applies saved colours and sizes and places both blocks from saved margins or
     * fallback rules. It returns an updater that EditorActivity refreshes in onResume and stops in
     * onPause.
     */
    public static DateTimeUpdater buildClockPanel(View root) {
        Context context = root.getContext();

        // Set font color & size
        TextView time = (TextView) root.findViewById(IdResources.time);
        time.setTextColor(SettingsActivity.getUiPreferences(context).getInt("time_color", Color.WHITE));
        time.setTextSize(TypedValue.COMPLEX_UNIT_SP, PrefUtils.getTimeSize(context));

        final TextView date = (TextView) root.findViewById(IdResources.date);
        date.setTextColor(SettingsActivity.getUiPreferences(context).getInt("date_color", Color.WHITE));
        date.setTextSize(TypedValue.COMPLEX_UNIT_SP, PrefUtils.getDateSize(context));

        // Position date/time
        View dt = root.findViewById(IdResources.dt);
        // Run on both views before their left and top margins are set below.
        clearRightMarginCompat(dt);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dt.getLayoutParams();
        SharedPreferences ui = SettingsActivity.getUiPreferences(dt.getContext());
        // A saved x wins; without one the block is centred horizontally. For y the order is dt_y,
        // then the dt_v flag for vertical centring, then a top margin of 80 passed through
        // DisplayUtils.dpToPx.
        if (ui.contains("dt_x")) {
            params.leftMargin = ui.getInt("dt_x", 0);
        }
        else {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        if (ui.contains("dt_y")) {
            params.topMargin = ui.getInt("dt_y", 0);
        }
        else if (ui.contains("dt_v")) {
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        else {
            params.topMargin = (int) DisplayUtils.dpToPx(80, dt.getContext());
        }

        // The message uses the same scheme with msg_x, msg_y and msg_v. Its last fallback differs:
        // it pins the message to the bottom edge with an 80 bottom margin.
        TextView msg = (TextView) root.findViewById(IdResources.slider);
        msg.setText(PrefUtils.getSliderMessageOrDefault(context));

        msg.setTextColor(SettingsActivity.getUiPreferences(context).getInt("slider_color", Color.WHITE));
        msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, PrefUtils.getSliderSize(context));

        // Position message
        clearRightMarginCompat(msg);
        params = (RelativeLayout.LayoutParams) msg.getLayoutParams();
        if (ui.contains("msg_x")) {
            params.leftMargin = ui.getInt("msg_x", 0);
        }
        else {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        if (ui.contains("msg_y")) {
            params.topMargin = ui.getInt("msg_y", 0);
        }
        else if (ui.contains("msg_v")) {
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        else {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.bottomMargin = (int) DisplayUtils.dpToPx(80, msg.getContext());
        }

        return new DateTimeUpdater(time, PrefUtils.isTwentyFourHour(context), date, PrefUtils.getDateFormat(context));
    }

    /**
     * Sets the right margin to Integer.MIN_VALUE and writes the params back to the view.
     */
    private static void clearRightMarginCompat(View view) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.rightMargin = Integer.MIN_VALUE;
        view.setLayoutParams(params);
    }

    /**
     * @return Null if battery display is disabled.
     */
    public static BatteryMonitor getBatteryPanel(RelativeLayout root) {
        // Reads the show-battery preference on every call, so the result follows the setting at
        // the moment onCreate runs.
        if (PrefUtils.isShowBattery(root.getContext())) {
            return createBatteryView(root);
        }
        else {
            return null;
        }
    }

    /**
     * Inserts a new BatteryView at child index 1 of root, so it is drawn after the first child and
     * before the rest. Its x comes from battery_x with 0 as the default. It takes battery_y as its
     * top margin, or is pinned to the bottom edge when no y is saved. Package visible so
     * BatteryDialog can build the view after the user turns it on.
     */
    static BatteryMonitor createBatteryView(RelativeLayout root) {
        BatteryView battery = new BatteryView(root.getContext());
        int padding = (int) DisplayUtils.dpToPx(8, root.getContext());
        battery.setPadding(padding, padding, padding, padding);
        root.addView(battery, 1);

        // Position the battery view
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) battery.getLayoutParams();
        SharedPreferences ui = SettingsActivity.getUiPreferences(battery.getContext());
        params.leftMargin = ui.getInt("battery_x", 0);

        if (ui.contains("battery_y")) {
            params.topMargin = ui.getInt("battery_y", 0);
        }
        else {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }

        // Set battery size
        battery.setBatterySize(PrefUtils.getBatterySize(battery.getContext()));

        return new BatteryMonitor(battery);
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        if (v.getId() == IdResources.settings) {
            // PopupMenu needs Honeycomb. Older versions open the options menu instead, and
            // onCreateOptionsMenu fills it with the same editor menu.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                PopupMenu uiOptionsMenu = new PopupMenu(this, v);
                getMenuInflater().inflate(MenuIds.editor, uiOptionsMenu.getMenu());
                uiOptionsMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        onMenuItemSelected(item);
                        return true;
                    }
                });
                uiOptionsMenu.show();
            }
            else {
                openOptionsMenu();
            }
        }
    }

    /**
     * Menu item ids are view ids, and each maps to the dialog id its tap listener uses. Unknown
     * ids are ignored.
     */
    void onMenuItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == IdResources.dt) {
            showDialog(601241);
        }
        else if (id == IdResources.slider) {
            showDialog(601242);
        }
        else if (id == IdResources.battery) {
            showDialog(60323);
        }
        else if (id == IdResources.help) {
            showDialog(60128);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean handled;
        // The editor menu goes into the options menu only before Honeycomb. Newer versions show it
        // as a popup from onClick, so the options menu stays as the superclass builds it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            super.onCreateOptionsMenu(menu);
            getMenuInflater().inflate(MenuIds.editor, menu);
            handled = true;
        }
        else {
            handled = super.onCreateOptionsMenu(menu);
        }

        return handled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onMenuItemSelected(item);
        return true;
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog.Builder builder;
        Dialog dialog = null;
        switch (id) {
            case 601241:
                dialog = new DateTimeDialog(this, findViewById(IdResources.dt));
                break;
            case 601242:
                dialog = new SliderEditDialog(this, findViewById(IdResources.slider));
                break;
            case 60323:
                dialog = new BatteryDialog(this, getBatteryView());
                break;
            case 60128:
                builder = new AlertDialog.Builder(this);
                View view = View.inflate(this, LayoutIds.edit_help, null);
                TextView msg = (TextView) view.findViewById(IdResources.msg);
                msg.setText(Html.fromHtml(
                        "<b><font color='red'>Drag to move</font></b> date, time, message, battery"
                                + "<br/><b><font color='red'>Tap item to show</font></b> settings panel"
                                + "<br/><b><font color='red'>Drag to move</font></b> settings panel"));

                builder.setView(view);
                // Only this button records the help as seen. Cancelling the dialog leaves it to
                // open again on the next onCreate.
                builder.setPositiveButton("OK, got it", new HelpDialogListener(this));
                dialog = builder.create();
                break;
            default:
                break;
        }
        return dialog;
    }

    public final BatteryView getBatteryView() {
        // Null whenever batteryMonitor is null.
        return batteryMonitor != null ? batteryMonitor.view : null;
    }

    @Override
    protected void onResume() {
        // Time and date are refreshed on every resume. The battery monitor runs only while its
        // view is visible, the same check onPause uses before stopping it.
        dateTimeUpdater.refresh();
        if (isBatteryShown()) {
            batteryMonitor.start();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        dateTimeUpdater.stop();
        if (isBatteryShown()) {
            batteryMonitor.stop();
        }
    }

    private boolean isBatteryShown() {
        // A panel that exists but was hidden through BatteryDialog counts as not shown, so it is
        // neither started nor stopped here.
        return batteryMonitor != null && batteryMonitor.view.getVisibility() == View.VISIBLE;
    }
}
