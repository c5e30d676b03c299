/*
 * Shows text toasts through one Toast cached behind a SoftReference and built on the application
 * context; when no toast is available, the message is only logged.
 */
package com.garvorio.base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.lang.ref.SoftReference;

public final class TToast {

  public static SoftReference<Toast> sToast;

  @SuppressLint("ShowToast") public static Toast getToast(Context context) {
    // A null context reuses the cache, which is null if nothing was built yet or the reference was
    // cleared.
    if (context == null) {
      return sToast != null ? sToast.get() : null;
    }
    sToast = new SoftReference<>(Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT));
    return sToast.get();
  }

  public static void reset() {
    sToast = null;
  }

  public static void show(Context context, String msg) {
    show(context, msg, Toast.LENGTH_SHORT);
  }

  public static void show(Context context, String msg, int duration) {
    Toast toast = getToast(context);
    if (toast != null) {
      toast.setDuration(duration);
      // String.valueOf shows a null msg as the text null.
      toast.setText(String.valueOf(msg));
      toast.show();
    } else {
      Log.i("TToast", "toast msg: " + msg);
    }
  }
}
