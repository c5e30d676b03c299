/*
 * Turns a failed network call into a toast for the user. When the error carries an HTTP response,
 * the server's JSON error body is parsed into an ErrorCode and its message is shown.
 */
package com.garvorio.base.api;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

import java.io.IOException;
import java.nio.charset.Charset;

public class ApiHandleUtil {


    /**
     * Only HttpException errors get their body read; any other throwable is just printed.
     */
    public static void httpException(Throwable ex, Context context, boolean showToast){
        ex.printStackTrace();
        if (ex instanceof HttpException) {
            HttpException httpError = (HttpException) ex;
            ResponseBody body = httpError.response().errorBody();
            try {
                Gson gson = new Gson();
                // Reads the whole error body as UTF-8 text.
                String msg = body.source().readString(Charset.forName("utf-8"));
                // Only text wrapped in braces reaches Gson, so an empty or plain-text body shows
                // no toast.
                if(!TextUtils.isEmpty(msg) && msg.startsWith("{") && msg.endsWith("}")){
                    ErrorCode errorCode = gson.fromJson(msg, ErrorCode.class);
                    Toast.makeText(context, errorCode.getMessage(),Toast.LENGTH_LONG).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // The connection toast appears only when reading the body fails and showToast is
                // true.
                if (showToast){
                    Toast.makeText(context, "请求失败，请检查是否联网", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
