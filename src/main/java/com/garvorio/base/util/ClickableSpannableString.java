/*
 * Wraps text in one span covering all of it, drawn in the given colour without an underline, that
 * forwards clicks to the listener.
 */
package com.garvorio.base.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ClickableSpannableString extends SpannableString {
    public interface OnSpanClickListener{
        void onSpanClick();
    }
    public ClickableSpannableString(CharSequence text, int color, OnSpanClickListener onSpanClickListener) {
        super(text);
        // The base span's onClick does nothing, so this anonymous subclass supplies the
        // forwarding. The listener is called on every click, so it must not be null by then.
        setSpan(new MyClickableSpan(color) {
            @Override
            public void onClick(View widget) {
                onSpanClickListener.onSpanClick();
            }

        },0,text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static class MyClickableSpan extends ClickableSpan {
        public int color;
        public MyClickableSpan(int color){
            this.color = color;
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
        }
    }
}
