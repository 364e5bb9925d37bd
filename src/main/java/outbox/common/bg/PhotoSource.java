package outbox.common.bg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An image to show, read from a stream and decoded at about the size it is shown at.
 */
abstract class PhotoSource {
    final int width;
    final int height;
    final Context context;

    PhotoSource(int width, int height, Context context) {
        this.width = width;
        this.height = height;
        this.context = context;
    }

    abstract InputStream openStream() throws IOException;

    /**
     * Decodes the image, sampled down by the largest power of 2 that keeps both sides at least
     * width and height, so a large photo is never decoded whole. For example a 4000x3000 photo for
     * 900x700 is decoded at 1000x750. Returns null when the image cannot be read.
     */
    final Bitmap loadBitmap() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= Math.max(1, width)
                && options.outHeight / (sampleSize * 2) >= Math.max(1, height)) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return decode(options);
    }

    private Bitmap decode(BitmapFactory.Options options) {
        try (InputStream in = openStream()) {
            if (in == null) {
                return null;
            }
            // Read through a buffer, so the decoder always reads the stream itself and a stream
            // that fails on reading counts as unreadable (Robolectric's decoder would otherwise
            // make up a bitmap for a content uri it cannot open).
            return BitmapFactory.decodeStream(new BufferedInputStream(in), null, options);
        } catch (IOException | RuntimeException e) {
            // Missing file, revoked permission (SecurityException) and the like.
            return null;
        }
    }
}
