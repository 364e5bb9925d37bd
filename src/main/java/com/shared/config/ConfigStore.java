package com.shared.config;

import android.content.Context;

import org.json.JSONObject;

import com.util.io.Streams;

public final class ConfigStore {
    private static final String CONFIG_ASSET = "config.json";

    private ConfigStore() {
    }

    /** The value of key in object section of assets/config.json as text, or null if absent. */
    public static String getString(String section, String key, Context context) {
        try {
            JSONObject config = new JSONObject(Streams.readText(context.getAssets().open(CONFIG_ASSET)));
            JSONObject part = config.optJSONObject(section);
            if (part == null || !part.has(key) || part.isNull(key)) {
                return null;
            }
            return part.get(key).toString();
        } catch (Exception e) {
            return null;
        }
    }
}
