package outbox.common.bg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a photo scaled to fill the view and cropped along its longer side. The crop is a
 * fraction of the part that does not fit: 0 shows the start (left or top), 1 the end, 0.5 the
 * middle. PhotoTouchListener moves it by setting zoomState.offset.
 */
public class PhotoView extends View {
    Bitmap bitmap;
    /** Made once both the bitmap and the view size are known; dropped when either changes. */
    PhotoZoomState zoomState;
    /** Crop to apply when the zoom state is made. */
    private float crop = 0.5F;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows bitmap (null shows nothing) with the given crop fraction.
     */
    void setBitmap(Bitmap bitmap, float crop) {
        this.bitmap = bitmap;
        this.crop = crop >= 0.0F && crop <= 1.0F ? crop : 0.5F;
        zoomState = null;
        makeZoomState();
        invalidate();
    }

    /**
     * Returns the crop fraction shown now, 0.5 when the photo fits exactly.
     */
    float getCrop() {
        if (zoomState == null) {
            return crop;
        }
        if (zoomState.overflow <= 0.0F) {
            return 0.5F;
        }
        return -clampOffset(zoomState.initialOffset + zoomState.offset) / zoomState.overflow;
    }

    private void makeZoomState() {
        if (zoomState == null && bitmap != null && getWidth() > 0 && getHeight() > 0) {
            zoomState = new PhotoZoomState(this);
            zoomState.initialOffset = -zoomState.overflow * crop;
        }
    }

    private float clampOffset(float offset) {
        return Math.max(-zoomState.overflow, Math.min(0.0F, offset));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keep the crop the user chose for the new size.
        crop = getCrop();
        zoomState = null;
        makeZoomState();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        makeZoomState();
        if (zoomState == null) {
            return;
        }
        zoomState.initialOffset = clampOffset(zoomState.initialOffset + zoomState.offset);
        zoomState.offset = 0.0F;
        zoomState.matrix.setScale(zoomState.scale, zoomState.scale);
        if (zoomState.wider) {
            zoomState.matrix.postTranslate(zoomState.initialOffset, 0.0F);
        } else {
            zoomState.matrix.postTranslate(0.0F, zoomState.initialOffset);
        }
        canvas.drawBitmap(bitmap, zoomState.matrix, paint);
    }
}
