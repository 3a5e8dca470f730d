// Stand-in for the ad network SDK (no registry serves it): what its ads share, the later answer on
// the main thread and the plain solid view with a word on it that stands where an ad would be.
package com.mob4399.adunion;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

final class Placeholder {

    private Placeholder() {}

    static void later(Runnable answer, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, delayMillis);
    }

    static TextView view(Context context, String word, int color) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        view.setMinimumHeight(150);
        view.setMinimumWidth(600);
        return view;
    }

    static Dialog dialog(Activity activity, String word, int color, DialogInterface.OnDismissListener onDismiss) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view(activity, word, color));
        dialog.setOnDismissListener(onDismiss);
        dialog.show();
        return dialog;
    }
}
