package outbox.common.bg;

import android.graphics.Matrix;

final class PhotoZoomState {
    float offset;
    Matrix matrix;
    final float scale;
    float initialOffset;
    final float overflow;
    final boolean wider;

    final PhotoView photoView;

    PhotoZoomState(PhotoView photoView) {
        this.photoView = photoView;
        offset = 0.0F;
        matrix = new Matrix();
        float vWidth = photoView.getWidth();
        float vHeight = photoView.getHeight();
        float bitmapWidth = photoView.bitmap.getWidth();
        float bitmapHeight = photoView.bitmap.getHeight();
        this.wider = bitmapWidth / bitmapHeight > vWidth / vHeight;
        if (wider) {
            this.scale = vHeight / bitmapHeight;
            this.overflow = this.scale * bitmapWidth - vWidth;
        } else {
            this.scale = vWidth / bitmapWidth;
            this.overflow = this.scale * bitmapHeight - vHeight;
        }
        initialOffset = -overflow * 0.5F;
    }
}
