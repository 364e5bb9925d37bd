package outbox.common.bg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.IOException;
import java.util.Arrays;

import outbox.common.Dimens;
import outbox.common.Drawables;
import outbox.common.Ids;
import outbox.common.Layouts;

/**
 * Chooses the lock screen background: a built-in one from assets/backgrounds or an image picked
 * from the system, and its crop, dragged on the preview. The set button saves both in the "ui"
 * preferences as background_asset or background_uri, and background_crop.
 */
public class BackgroundActivity extends Activity implements View.OnClickListener {
    private static final String ASSET_DIR = "backgrounds";
    private static final int PICK_IMAGE = 1;

    private PhotoView photoView;
    /** Asset path (no scheme) or uri string (with a scheme) of the background shown. */
    private String choice;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.background);

        photoView = (PhotoView) findViewById(Ids.background);
        photoView.setOnTouchListener(
                new PhotoTouchListener(photoView, new GestureDetector.SimpleOnGestureListener()));
        choice = showSaved(photoView);

        // Built-in backgrounds, then the button that picks an image.
        LinearLayout row = (LinearLayout) findViewById(Ids.backgrounds);
        int size = getResources().getDimensionPixelSize(Dimens.bg_thumbnail_size);
        for (String path : listAssets(this)) {
            ImageView thumbnail = addThumbnail(row, size);
            thumbnail.setImageBitmap(new AssetPhotoSource(path, size, size, this).loadBitmap());
            thumbnail.setTag(path);
        }
        addThumbnail(row, size).setImageResource(Drawables.pick_image);

        findViewById(Ids.set_background).setOnClickListener(this);
    }

    private ImageView addThumbnail(LinearLayout row, int size) {
        ImageView thumbnail = new ImageView(this);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbnail.setOnClickListener(this);
        row.addView(thumbnail, new LinearLayout.LayoutParams(size, size));
        return thumbnail;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == Ids.set_background) {
            save();
            finish();
        } else if (v.getTag() instanceof String) {
            select((String) v.getTag());
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null
                && data.getData() != null) {
            select(data.getData().toString());
        }
    }

    /**
     * Shows the given asset path or uri string, centred. One that cannot be read leaves the
     * current background.
     */
    private void select(String choice) {
        Bitmap bitmap = getSource(photoView, choice).loadBitmap();
        if (bitmap == null) {
            Toast.makeText(this, "Cannot open this image", Toast.LENGTH_SHORT).show();
            return;
        }
        this.choice = choice;
        photoView.setBitmap(bitmap, 0.5F);
    }

    private void save() {
        SharedPreferences.Editor editor = getSharedPreferences("ui", Context.MODE_PRIVATE).edit();
        if (choice != null) {
            boolean asset = isAsset(choice);
            editor.putString(asset ? "background_asset" : "background_uri", choice);
            editor.remove(asset ? "background_uri" : "background_asset");
        }
        editor.putFloat("background_crop", photoView.getCrop());
        editor.commit();
    }

    /**
     * Shows the saved background with its crop, or the first built-in one when none is saved.
     */
    public static void loadBackground(PhotoView view) {
        showSaved(view);
    }

    /**
     * Shows the saved background and returns its asset path or uri string. When nothing is saved,
     * or the saved image can no longer be read, the first built-in background is shown, centred.
     */
    private static String showSaved(PhotoView view) {
        SharedPreferences ui = view.getContext().getSharedPreferences("ui", Context.MODE_PRIVATE);
        float crop = ui.getFloat("background_crop", 0.5F);
        String choice = ui.getString("background_uri", ui.getString("background_asset", null));
        Bitmap bitmap = choice != null ? getSource(view, choice).loadBitmap() : null;
        if (bitmap == null) {
            String[] assets = listAssets(view.getContext());
            choice = assets.length > 0 ? assets[0] : null;
            bitmap = choice != null ? getSource(view, choice).loadBitmap() : null;
            crop = 0.5F;
        }
        view.setBitmap(bitmap, crop);
        return choice;
    }

    /**
     * Returns a source of about screen size; the view may not be laid out yet.
     */
    private static PhotoSource getSource(View view, String choice) {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        if (isAsset(choice)) {
            return new AssetPhotoSource(choice, metrics.widthPixels, metrics.heightPixels,
                    view.getContext());
        }
        return new UriPhotoSource(Uri.parse(choice), metrics.widthPixels, metrics.heightPixels,
                view.getContext());
    }

    /**
     * Asset paths such as "backgrounds/bg1.jpg" have no scheme; picked images are content or file
     * uris.
     */
    private static boolean isAsset(String choice) {
        return Uri.parse(choice).getScheme() == null;
    }

    /**
     * Returns the paths of the built-in backgrounds, sorted, e.g. "backgrounds/bg1.jpg".
     */
    private static String[] listAssets(Context context) {
        String[] names;
        try {
            names = context.getAssets().list(ASSET_DIR);
        } catch (IOException e) {
            names = null;
        }
        if (names == null) {
            return new String[0];
        }
        Arrays.sort(names);
        String[] paths = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            paths[i] = ASSET_DIR + "/" + names[i];
        }
        return paths;
    }
}
