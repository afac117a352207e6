/*
 * Shows short toasts through the application context, so callers need no Activity.
 */
package com.example.bookmanagementsyetem.utils;

import android.widget.Toast;

public class ToastUtil {

    //短时间提示
    public static void showShort(String msg) {
        Toast.makeText(AppContext.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
