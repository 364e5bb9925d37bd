package outbox.common.bg;

import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;

final class UriPhotoSource extends PhotoSource {
    private Uri uri;

    UriPhotoSource(Uri uri, int width, int height, Context context) {
        super(width, height, context);
        this.uri = uri;
    }

    @Override
    final InputStream openStream() throws FileNotFoundException {
        return context.getContentResolver().openInputStream(uri);
    }
}
