package outbox.common.bg;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

final class AssetPhotoSource extends PhotoSource {
    private String path;

    AssetPhotoSource(String path, int width, int height, Context context) {
        super(width, height, context);
        this.path = path;
    }

    @Override
    final InputStream openStream() throws IOException {
        return context.getAssets().open(path);
    }
}
