/*
 * Decodes the bundled logo drawable into a new bitmap on every call; nothing is cached between
 * calls.
 */
package com.fenvanor.android.demo.baseuiframe.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenvanor.android.demo.baseuiframe.R;

public class JsonString {

    /**
     * The logo shown on the 我的 page.
     */
    public static Bitmap getBitmap(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.app_logo);
    }
}
