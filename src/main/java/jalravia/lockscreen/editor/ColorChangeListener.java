/*
 * Applies each color picked to the slider preview text at once and stores it under slider_color,
 * so every change persists without a confirm step.
 */
package jalravia.lockscreen.editor;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

final class ColorChangeListener implements ColorPickerDialog.OnColorChangedListener {

    final SliderEditDialog dialog;

    ColorChangeListener(SliderEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onColorChanged(final int color) {
        dialog.sliderText.setTextColor(color);
        PrefUtils.savePreference(dialog.activity, "slider_color", color);
    }
}
