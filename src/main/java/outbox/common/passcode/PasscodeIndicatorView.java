/*
 * Draws one row of circles, one per passcode digit, with the first progress circles opaque and the
 * rest faint. Circle size and gap come from the itemSize and itemGap attributes, falling back to
 * 12dp. The view measures itself to fit the row exactly. Stages change progress and length through
 * the setters, which redraw or relayout only when the value actually changes.
 */
package outbox.common.passcode;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class PasscodeIndicatorView extends View {

    private int progress;
    private int passcodeLength = 4;

    private float itemSize;
    private float itemGap;

    private Paint paint;

    public PasscodeIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.PasscodeIndicatorView, 0, 0);

            itemSize = ta.getDimension(StyleableIds.PasscodeIndicatorView_itemSize, -1);
            // A negative default marks a missing attribute, and the fallback is truncated to whole
            // pixels.
            if (itemSize < 0) itemSize = (int) getDefaultDimension();

            itemGap = ta.getDimension(StyleableIds.PasscodeIndicatorView_itemGap, -1);
            if (itemGap < 0) itemGap = (int) getDefaultDimension();

            ta.recycle();
        } else {
            itemSize = (int) getDefaultDimension();
            itemGap = (int) getDefaultDimension();
            // Layout previews show two filled dots so both shades are visible.
            progress = 2;
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
    }

    private float getDefaultDimension() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension((int) Math.ceil(getDrawWidth()),
                (int) Math.ceil(getDrawHeight()));
    }

    private float getDrawWidth() {
        // Example: 4 circles of 12 px with 12 px gaps give 4*12 + 3*12 = 84 px.
        return passcodeLength * itemSize + (passcodeLength - 1) * itemGap;
    }

    private float getDrawHeight() {
        return itemSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        if (width <= 0 || height <= 0) return;

        float y = 0.5f * height;
        // Centres the row in the view and adds one radius because circles are drawn from their
        // centre points.
        float x = 0.5f * (width - getDrawWidth()) + 0.5f * itemSize;

        float step = itemSize + itemGap;
        float radius = 0.5f * itemSize;

        paint.setAlpha(255);

        int i;

        // Filled dots first, up to progress; the remaining positions are drawn at quarter alpha.
        for (i = 0; i < progress; i++) {
            canvas.drawCircle(x + i * step, y, radius, paint);
        }

        paint.setAlpha(64);

        for (i = progress; i < passcodeLength; i++) {
            canvas.drawCircle(x + i * step, y, radius, paint);
        }
    }

    public void setProgress(int n) {
        // Skipping equal values avoids needless redraws on every key tap.
        if (progress == n) return;
        progress = n;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setPasscodeLength(int length) {
        if (passcodeLength == length) return;
        passcodeLength = length;
        // Length changes the measured width, so a new layout is needed rather than just a redraw.
        requestLayout();
    }

    public int getPasscodeLength() {
        return passcodeLength;
    }
}
