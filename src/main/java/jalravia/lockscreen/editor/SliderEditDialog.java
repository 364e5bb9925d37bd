/*
 * Anchored editor for the lock screen's slider message, covering its text, color, horizontal or
 * vertical centering and size through SizeAdjustListener. Each change is applied straight to the
 * preview TextView in the activity and written to the UI preferences, so there is no save step on
 * dismissal.
 */
package jalravia.lockscreen.editor;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jalravia.lockscreen.R;
import jalravia.lockscreen.SettingsActivity;
import net.margaritov.preference.colorpicker.ColorPickerDialog;

public final class SliderEditDialog extends AnchoredDialog implements View.OnClickListener, TextView.OnEditorActionListener {

    EditorActivity activity;
    TextView sliderText;

    public SliderEditDialog(EditorActivity activity, View anchorView) {
        super(activity, anchorView);
        this.activity = activity;
        // The preview TextView lives in the activity layout, not in this dialog's content, even
        // though the content reuses the same id for its EditText.
        sliderText = (TextView) activity.findViewById(R.id.slider);
        // Resizes the window for the soft keyboard and keeps the keyboard hidden when the dialog
        // opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected final View createContentView() {
        View v = View.inflate(activity, R.layout.edit_slider, null);
        // set content
        EditText msgEdit = (EditText) v.findViewById(R.id.slider);
        if (SettingsActivity.isGestureEnabled(activity)) {
            // The hint shows the default message that applies while the field is empty.
            msgEdit.setHint(R.string.default_slider_message_gesture);
        } else {
            msgEdit.setHint(R.string.default_slider_message_slide);
        }
        // A null message leaves the field empty, so the hint is visible.
        msgEdit.setText(PrefUtils.getSliderMessage(activity));
        msgEdit.setOnEditorActionListener(this);
        // set onclick listeners
        v.findViewById(R.id.msg_color).setOnClickListener(this);
        v.findViewById(R.id.msg_center_h).setOnClickListener(this);
        v.findViewById(R.id.msg_center_v).setOnClickListener(this);
        SizeAdjustListener l = new SizeAdjustListener(this);
        v.findViewById(R.id.msg_dec).setOnTouchListener(l);
        v.findViewById(R.id.msg_inc).setOnTouchListener(l);

        return v;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Saves the text even when it is empty, and getSliderMessageOrDefault then shows the
            // default in the preview.
            PrefUtils.savePreference(activity, "slider_message", v.getText().toString());
            sliderText.setText(PrefUtils.getSliderMessageOrDefault(activity));
        }
        // Returning false lets the framework's default handling of the action run as well.
        return false;
    }

    @Override
    public final void onClick(final View v) {
        int id = v.getId();
        if (id == R.id.msg_color) {
            ColorPickerDialog cpd = new ColorPickerDialog(activity, sliderText.getCurrentTextColor(), activity.getString(R.string.slider_color));
            cpd.setOnColorChangedListener(new ColorChangeListener(this));
            cpd.show();
        } else if (id == R.id.msg_center_h) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sliderText.getLayoutParams();
            // Only the rule changes here. msg_h is set and msg_x removed, the reverse of
            // PositionSaver, so centering replaces a dragged horizontal position.
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            sliderText.setLayoutParams(lp);
            SharedPreferences.Editor editor = SettingsActivity.getUiPreferences(activity).edit();
            editor.putBoolean("msg_h", true);
            editor.remove("msg_x");
            editor.commit();
        } else if (id == R.id.msg_center_v) {
            // Also clears bottom alignment, and msg_y is removed in favour of the msg_v flag.
            PrefUtils.centerVertical(sliderText);
            SharedPreferences.Editor editor = SettingsActivity.getUiPreferences(activity).edit();
            editor.putBoolean("msg_v", true);
            editor.remove("msg_y");
            editor.commit();
        }
    }
}
