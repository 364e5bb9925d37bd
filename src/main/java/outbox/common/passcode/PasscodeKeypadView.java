/*
 * Draws a 3 by 4 grid of keys cut from one image and turns touches into key characters for a
 * KeyTapListener. Digits 1 to 9 fill the top three rows and 0 sits in the middle of the bottom
 * row. The bottom corners are optional keys switched on by bits of the extraKeys attribute. A tap
 * counts only when the finger goes down and comes up on the same key without sliding off it.
 */
package outbox.common.passcode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class PasscodeKeypadView extends View {
    private float keySize;
    private float keyGap;
    /**
     * Bit 1 enables the bottom-left key and bit 2 the bottom-right key, so 3 enables both.
     */
    private final int extraKeys;

    private Bitmap keypadBitmap;
    private Rect sourceRect;
    private RectF destRect;

    private Paint paint;

    /**
     * Index of the key under the current touch, or -1 when no tap is pending.
     */
    private int pressedKey = -1;
    private KeyTapListener keyTapListener;

    public PasscodeKeypadView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.PasscodeKeypadView, 0, 0);

            keySize = ta.getDimension(StyleableIds.PasscodeKeypadView_keySize, 0);
            keyGap = ta.getDimension(StyleableIds.PasscodeKeypadView_keyGap, 0);
            extraKeys = ta.getInteger(StyleableIds.PasscodeKeypadView_extraKeys, 0);

            ta.recycle();
        } else {
            keySize = (int) dpToPx(72);
            keyGap = (int) dpToPx(24);
            // Previews show the left extra key only.
            extraKeys = 1;
        }

        keypadBitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.keypad);

        sourceRect = new Rect();
        destRect = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension((int) Math.ceil(getDrawWidth()),
                (int) Math.ceil(getDrawHeight()));
    }

    private float getDrawWidth() {
        // Three keys and two gaps across; the height uses four keys and three gaps.
        return 3 * keySize + 2 * keyGap;
    }

    private float getDrawHeight() {
        return 4 * keySize + 3 * keyGap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        if (width <= 0 || height <= 0) return;

        // The image is read as square cells three across, so cell rows line up with key rows.
        int cellSize = keypadBitmap.getWidth() / 3;

        float x = 0.5f * (width - getDrawWidth());
        float y = 0.5f * (height - getDrawHeight());
        float step = keySize + keyGap;

        for (int j = 0; j < 3; j++) {
            for (int i = 0; i < 3; i++) {
                drawKey(j, i, canvas, x, y, step, cellSize);
            }
        }

        // The zero key in the bottom middle is always drawn; the corner keys depend on extraKeys.
        drawKey(3, 1, canvas, x, y, step, cellSize);

        if (hasLeftKey()) drawKey(3, 0, canvas, x, y, step, cellSize);
        if (hasRightKey()) drawKey(3, 2, canvas, x, y, step, cellSize);
    }


    private void drawKey(int j, int i, Canvas canvas, float x, float y, float step, int cellSize) {
        // Source cell and destination key share row and column; for example, key (3,1) takes the
        // image cell whose top-left corner is at (cellSize, 3*cellSize).
        sourceRect.set(cellSize * i, cellSize * j, cellSize * (i + 1), cellSize * (j + 1));
        destRect.set(x + step * i, y + step * j, x + step * i + keySize, y + step * j + keySize);
        canvas.drawBitmap(keypadBitmap, sourceRect, destRect, paint);
    }

    private boolean hasLeftKey() {
        return (extraKeys & 1) != 0;
    }

    private boolean hasRightKey() {
        return (extraKeys & 2) != 0;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
                pressedKey = -1;
                break;
            case MotionEvent.ACTION_DOWN:
                pressedKey = keyIndexAt(event);
                // Returning false on a down outside any key declines the gesture, so no move or up
                // events follow for it.
                if (pressedKey == -1) return false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Sliding off the pressed key cancels the pending tap.
                if (pressedKey >= 0 && pressedKey != keyIndexAt(event)) pressedKey = -1;
                break;
            case MotionEvent.ACTION_UP:
                // Row-major indexes 9, 10 and 11 map to 'l', '0' and 'r', the left extra key, zero
                // and the right extra key.
                if (pressedKey >= 0 && pressedKey == keyIndexAt(event) && keyTapListener != null)
                    keyTapListener.onKeyTap("123456789l0r".charAt(pressedKey));

                break;
        }

        return true;
    }

    private int keyIndexAt(MotionEvent event) {
        float x0 = 0.5f * (getWidth() - getDrawWidth());
        float y0 = 0.5f * (getHeight() - getDrawHeight());

        float step = keySize + keyGap;

        float x = event.getX();
        float y = event.getY();

        if (x < x0) return -1;
        float col = (x - x0) / step;
        int i = (int) col;
        // The fractional part shows whether the touch is on a key or in the gap after it. Example:
        // keySize 72 and gap 24 give step 96 and a limit of 0.75. An offset of 150 gives 1.56, so
        // column 1; 170 gives 1.77, which falls in the gap.
        if (col - i > keySize / step) return -1;

        if (y < y0) return -1;
        float row = (y - y0) / step;
        int j = (int) row;
        if (row - j > keySize / step) return -1;

        // last row
        if (j == 3 && i == 0 && !hasLeftKey()) return -1;
        if (j == 3 && i == 2 && !hasRightKey()) return -1;

        // Row-major index; for example, row 2 column 1 gives 7, which the tap table maps to '8'.
        return j * 3 + i;
    }

    public void setOnKeyTapListener(KeyTapListener listener) {
        // Only one listener is kept, and null stops tap delivery.
        keyTapListener = listener;
    }
}
