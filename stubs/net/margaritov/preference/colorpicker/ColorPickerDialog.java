// Stand-in for the colour picker preference library (net.margaritov.preference.colorpicker),
// written from the app's callers: a plain dialog with a few swatches and a hex field, built in
// code, that tells its listener of the chosen colour. Local only; no network.
package net.margaritov.preference.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.view.View;

public class ColorPickerDialog extends AlertDialog {
    /** Told of the chosen colour. */
    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private static final int[] SWATCHES = {
            Color.WHITE, Color.BLACK, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW };

    private OnColorChangedListener listener;
    private final EditText hexField;

    public ColorPickerDialog(Context context, int initialColor, String title) {
        super(context);
        setTitle(title);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout swatchRow = new LinearLayout(context);
        swatchRow.setOrientation(LinearLayout.HORIZONTAL);
        for (final int color : SWATCHES) {
            Button swatch = new Button(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hexField.setText(toHex(color));
                }
            });
            swatchRow.addView(swatch, new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        }
        root.addView(swatchRow);

        hexField = new EditText(context);
        hexField.setSingleLine(true);
        hexField.setText(toHex(initialColor));
        root.addView(hexField);

        setView(root);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        apply();
                    }
                });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel),
                (DialogInterface.OnClickListener) null);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    private void apply() {
        String text = hexField.getText().toString().trim();
        if (text.startsWith("#")) {
            text = text.substring(1);
        }
        int color;
        try {
            color = Color.parseColor("#" + text);
        } catch (IllegalArgumentException e) {
            return;
        }
        if (listener != null) {
            listener.onColorChanged(color);
        }
    }

    private static String toHex(int color) {
        return String.format("%08X", color);
    }
}
