package com.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static View inflate(int layout, Context context) {
        return LayoutInflater.from(context).inflate(layout, null);
    }

    public static void setShown(View view, boolean shown) {
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
