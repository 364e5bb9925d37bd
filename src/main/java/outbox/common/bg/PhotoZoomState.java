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
        float aWidth = photoView.bitmap.getWidth();
        float aHeight = photoView.bitmap.getHeight();
        this.wider = aWidth / aHeight > vWidth / vHeight;
        if (wider) {
            this.scale = vHeight / aHeight;
            this.overflow = this.scale * aWidth - vWidth;
        } else {
            this.scale = vWidth / aWidth;
            this.overflow = this.scale * aHeight - vHeight;
        }
        initialOffset = -overflow * 0.5F;
    }
}
