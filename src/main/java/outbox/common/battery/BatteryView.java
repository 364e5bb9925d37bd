package outbox.common.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import jalravia.lockscreen.DrawableResources;

/**
 * Shows the battery level: the battery icon, with a bolt over it while charging, and the level in
 * percent beside it. The icon is a square of the size given in dp; the text is half as high.
 * BatteryMonitor sets the level and charging state.
 */
public class BatteryView extends View {
    private final Drawable battery;
    private final Drawable bolt;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Icon size in pixels. */
    private int iconSize;
    /** Level in percent, or -1 until the first update. */
    private int percent = -1;
    private boolean charging;

    @SuppressWarnings("deprecation")
    public BatteryView(Context context) {
        super(context);
        battery = context.getResources().getDrawable(DrawableResources.battery);
        bolt = context.getResources().getDrawable(DrawableResources.bolt);
        textPaint.setColor(Color.WHITE);
        textPaint.setShadowLayer(2.0F, 1.0F, 1.0F, Color.BLACK);
        setBatterySize(48.0F);
    }

    /**
     * Sets the icon size in dp, e.g. 48.
     */
    public void setBatterySize(float dp) {
        iconSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics()));
        textPaint.setTextSize(iconSize * 0.5F);
        requestLayout();
        invalidate();
    }

    /**
     * Called by BatteryMonitor with the level in percent and whether the battery is charging.
     */
    void setState(int percent, boolean charging) {
        if (percent != this.percent || charging != this.charging) {
            this.percent = percent;
            this.charging = charging;
            invalidate();
        }
    }

    private int getTextGap() {
        return iconSize / 8;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width allows for "100%", so the view keeps its size while the level changes.
        int width = getPaddingLeft() + iconSize + getTextGap()
                + (int) Math.ceil(textPaint.measureText("100%")) + getPaddingRight();
        int height = getPaddingTop() + iconSize + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        fit(battery, left, top, iconSize);
        battery.draw(canvas);
        if (charging) {
            fit(bolt, left, top, iconSize);
            bolt.draw(canvas);
        }
        if (percent >= 0) {
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float baseline = top + (iconSize - metrics.ascent - metrics.descent) / 2.0F;
            canvas.drawText(percent + "%", left + iconSize + getTextGap(), baseline, textPaint);
        }
    }

    /**
     * Places the drawable centred in the square at left, top, as large as it fits while keeping
     * its proportions.
     */
    private static void fit(Drawable drawable, int left, int top, int size) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            width = size;
            height = size;
        }
        float scale = Math.min((float) size / width, (float) size / height);
        int w = Math.round(width * scale);
        int h = Math.round(height * scale);
        int l = left + (size - w) / 2;
        int t = top + (size - h) / 2;
        drawable.setBounds(l, t, l + w, t + h);
    }
}
