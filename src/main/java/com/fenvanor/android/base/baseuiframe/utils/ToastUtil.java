package com.fenvanor.android.base.baseuiframe.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts on the application context, which the app hands over once at start.
 */
public class ToastUtil {

    private static Context context;

    public static void init(Context context) {
        ToastUtil.context = context.getApplicationContext();
    }

    public static void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
