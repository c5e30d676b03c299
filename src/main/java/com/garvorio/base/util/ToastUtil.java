/*
 * Shows a short toast; any Throwable from building or showing it is swallowed, so the caller never
 * sees a failure.
 */
package com.garvorio.base.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(final Context con, final String msg) {
        try {
            Toast.makeText(con, msg, Toast.LENGTH_SHORT).show();
        } catch (Throwable e) {
        }
    }

}
