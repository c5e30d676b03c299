package com.garvorio.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class BlurImageUtil {

    public static final float BITMAP_SCALE=1f;

    /**
     * Apply Gaussian Blur to bitmap
     *
     * @param bitmap
     * @return blurred bitmap
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius) {
        // Scale the bitmap we want to blur and create the output bitmap of the same size
        int width = Math.round(bitmap.getWidth() * BITMAP_SCALE);
        int height = Math.round(bitmap.getHeight() * BITMAP_SCALE);
        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        Bitmap outBitmap = Bitmap.createBitmap(bitmap);
        //Instantiate a new Renderscript
        RenderScript rs = RenderScript.create(context);
        //Create an Intrinsic Blur Script using the Renderscript
        ScriptIntrinsicBlur blurScr = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        //Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
        Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
        Allocation allOut = Allocation.createFromBitmap(rs, outBitmap);
        //Set the radius of the blur
        blurScr.setRadius(radius);
        //Perform the Renderscript
        blurScr.setInput(allIn);
        blurScr.forEach(allOut);
        //Copy the final bitmap created by the out Allocation to the outBitmap
        allOut.copyTo(outBitmap);
        //Destroy the native objects made for this blur
        allIn.destroy();
        allOut.destroy();
        blurScr.destroy();
        rs.destroy();
        return outBitmap;
    }

    /**
     * 网络读取图片
     */
    public static Bitmap getBitMBitmap(String urlpath) {
        Bitmap map = null;
        try {
            URL url = new URL(urlpath);
            URLConnection conn = url.openConnection();
            conn.connect();
            try (InputStream in = conn.getInputStream()) {
                map = BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

}
