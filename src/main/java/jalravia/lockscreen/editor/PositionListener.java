/*
 * Callback that receives a view once the user finishes dragging it.
 */
package jalravia.lockscreen.editor;

import android.view.View;

interface PositionListener {

    void onPositionChanged(final View v);
}
