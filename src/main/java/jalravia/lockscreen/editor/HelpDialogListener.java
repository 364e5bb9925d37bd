/*
 * Saves edit_help_shown as true when the help dialog's button is pressed. This stops
 * EditorActivity.onCreate from opening the help on later starts.
 */
package jalravia.lockscreen.editor;

import android.content.DialogInterface;

final class HelpDialogListener implements DialogInterface.OnClickListener {
    final EditorActivity activity;

    HelpDialogListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Mark shown
        PrefUtils.savePreference(activity, "edit_help_shown", true);
    }
}
