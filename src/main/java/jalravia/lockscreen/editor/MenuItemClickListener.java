/*
 * Forwards popup menu clicks to the editor activity's onMenuItemSelected and always reports the
 * click as handled.
 */
package jalravia.lockscreen.editor;

import android.annotation.SuppressLint;
import android.view.MenuItem;
import android.widget.PopupMenu;

@SuppressLint("NewApi")
final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    final EditorActivity activity;

    MenuItemClickListener(final EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        activity.onMenuItemSelected(item);
        return true;
    }
}
