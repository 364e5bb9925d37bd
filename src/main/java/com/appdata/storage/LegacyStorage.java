package com.appdata.storage;

import android.content.Context;

import java.io.File;

public final class LegacyStorage {
    private LegacyStorage() {
    }

    /** The old location of a data file: external files dir if available, else the app data dir. */
    public static File getFile(String name, Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir().getParentFile();
        }
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return new File(dir, name);
    }
}
