/*
 * Changes the battery view's size while a size button is held. The start size is read from
 * preferences on press. Each repeat steps it by 8 within 24 to 72 and applies it to the dialog's
 * anchor view, and the final value is saved on release.
 */
package jalravia.lockscreen.editor;

import android.view.View;

import com.util.MathUtils;

import jalravia.lockscreen.IdResources;

import outbox.common.battery.BatteryView;

final class BatterySizeListener extends RepeatingTouchListener {
    final BatteryDialog batteryEditor;

    BatterySizeListener(BatteryDialog batteryEditor) {
        this.batteryEditor = batteryEditor;
    }

    /**
     * Working size for the current press. It is set by onPress and used until onRelease.
     */
    private float batterySize;

    @Override
    protected final void onPress(View v) {
        batterySize = PrefUtils.getBatterySize(batteryEditor.getContext());
    }

    @Override
    protected final void onRepeat(View v) {
        // Any id other than inc counts as a decrease. Example: 64 plus 8 gives 72, and another
        // step stays at 72; from 24, dec stays at 24.
        if (v.getId() == IdResources.inc) {
            batterySize = MathUtils.clamp(batterySize + 8.0F, 24.0F, 72.0F);
        }
        else {
            batterySize = MathUtils.clamp(batterySize - 8.0F, 24.0F, 72.0F);
        }

        ((BatteryView) batteryEditor.anchorView).setBatterySize(batterySize);
    }

    @Override
    protected final void onRelease(View v) {
        PrefUtils.savePreference(batteryEditor.getContext(), "battery_size", batterySize);
    }
}
