/*
 * A centered progress dialog that shows an animated image and a text line. Static factories build
 * it with the custom style and layout, center it and dim what lies behind it by half. They store
 * the dialog in a shared static reference, and the instance methods work through that reference.
 * The animation starts on window focus changes, and onStart and onStop claim and release the
 * reference.
 */
package com.melteren.watermeter.customView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melteren.watermeter.R;

public class ProgressDialog extends Dialog {
    public ProgressDialog(Context context) {
        super(context);

    }

    /**
     * This static field is shared. Each create call replaces it, and the instance methods act on
     * the latest dialog created, not on this one. It is cleared while that dialog is stopped.
     */
    private static ProgressDialog instance = null;

    /**
     * 创建进度，通过这个函数去调用这个progressDialog的各种函数
     */
    public static ProgressDialog createProgressDialog(Context context) {
        instance = new ProgressDialog(context, R.style.Custom_Progress);
        instance.setContentView(R.layout.custom_progress);
        instance.getWindow().getAttributes().gravity= Gravity.CENTER;
        // getAttributes hands back the same params whose gravity was just set, so this one
        // setAttributes call applies both the centering and the 0.5 dim.
        WindowManager.LayoutParams lp=instance.getWindow().getAttributes();
        lp.dimAmount=0.5f;
        instance.getWindow().setAttributes(lp);
        return instance;
    }

    public ProgressDialog(Context context, int theme) {
        super(context, theme);
    }
    public static ProgressDialog createCancelableProgressDialog(Context context, boolean cancelable) {
        instance = new ProgressDialog(context, R.style.Custom_Progress);
        instance.setContentView(R.layout.custom_progress);
        instance.getWindow().getAttributes().gravity= Gravity.CENTER;
        WindowManager.LayoutParams lp=instance.getWindow().getAttributes();
        lp.dimAmount=0.5f;
        instance.getWindow().setAttributes(lp);
        // The same build as createProgressDialog. Passing false stops the back key and outside
        // taps from dismissing it.
        instance.setCancelable(cancelable);
        return instance;
    }
    public ProgressDialog withMessage(String info) {
        return instance;
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (instance == null) {
            return;
        }
        ImageView imageView = (ImageView) instance.findViewById(R.id.custom_img);
        // The cast needs an AnimationDrawable as the custom_img background in the layout.
        AnimationDrawable draw= (AnimationDrawable) imageView.getBackground();
        draw.start();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // A dialog made with a public constructor registers itself only while no other dialog
        // holds the reference.
        if (instance == null) {
            instance = this;
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        if (instance == this) {
            instance = null;
        }
    }
    public ProgressDialog setInfoText(String info){
        TextView tv = (TextView) instance.findViewById(R.id.custom_info);
        // If the layout has no custom_info view, the text is skipped and the dialog is returned
        // unchanged.
        if (tv==null) {
            return instance;
        }else {
            tv.setText(info);
        }
        return instance;
    }
}
