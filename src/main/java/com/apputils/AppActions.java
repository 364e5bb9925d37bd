package com.apputils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import jalravia.lockscreen.StringIds;

public final class AppActions {
    private AppActions() {
    }

    public static void rateApp(Context context) {
        openMarket(context.getPackageName(), context);
    }

    public static void openMarket(String packageName, Context context) {
        try {
            start(context, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            start(context, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void shareApp(Context context, String message) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, message);
        start(context, Intent.createChooser(send, null));
    }

    public static void sendFeedback(Context context) {
        Intent mail = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + context.getString(StringIds.feedback_email)));
        mail.putExtra(Intent.EXTRA_SUBJECT, context.getString(StringIds.app_name));
        start(context, mail);
    }

    public static void showMessage(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
