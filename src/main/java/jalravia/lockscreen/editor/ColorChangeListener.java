package jalravia.lockscreen.editor;

import net.margaritov.preference.colorpicker.d;

final class ColorChangeListener implements d {

    final SliderEditDialog dialog;

    ColorChangeListener(SliderEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void a(final int cl) {
        dialog.sliderText.setTextColor(cl);
        PrefUtils.savePreference(dialog.activity, "slider_color", cl);
    }
}
