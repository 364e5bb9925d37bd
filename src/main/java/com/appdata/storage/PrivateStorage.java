package com.appdata.storage;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import com.util.io.Streams;

public final class PrivateStorage {
    private PrivateStorage() {
    }

    public static File getFile(String name, Context context) {
        return new File(context.getFilesDir(), name);
    }

    /** Returns the file's text, or null when the file does not exist. */
    public static String readString(String name, Context context) throws IOException {
        File file = getFile(name, context);
        if (!file.exists()) {
            return null;
        }
        return Streams.readText(new FileInputStream(file));
    }

    public static void writeString(String value, String name, Context context) throws IOException {
        OutputStream out = new FileOutputStream(getFile(name, context));
        try {
            out.write(value.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }

    public static void delete(String name, Context context) {
        getFile(name, context).delete();
    }
}
