/*
 * Text input that shows a clear icon at its right edge while it has focus and holds text, and
 * empties itself when that icon is tapped. It registers itself as its own focus and text listener,
 * so the icon's visibility follows every focus change and edit. A static helper builds a
 * horizontal shake animation, and shakeAnimation attaches one to the field.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.melteren.watermeter.R;

/**
 * 带删除按钮的输入框
 */
public class ClearEditText extends EditText implements
        View.OnFocusChangeListener, TextWatcher {
    /**
     * 删除按钮的引用
     */
    private Drawable clearIcon;


    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initClearIcon();
    }

    /**
     * 初始化按钮
     */
    private void initClearIcon() {
        // Index 2 of the compound drawables is the right-hand one. An icon set in the layout is
        // reused, and the bundled drawable is the fallback.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.emotionstore_progresscancelbtn);
        }
        // setCompoundDrawables draws with the drawable's current bounds, so the icon needs
        // explicit bounds of its intrinsic size or it would not show.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // Starts hidden; the icon appears only after the field gains focus with text or text is
        // typed.
        setClearIconVisible(false);
        // The view is its own focus listener, so an outside setOnFocusChangeListener call replaces
        // this one and stops the icon from hiding on focus loss.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /**
     * 设置抖动动画
     */
    public void shakeAnimation() {
        // Five cycles over 1000 ms gives one left-right swing every 200 ms.
        Animation shakeAnimation = createShakeAnimation(5);
        this.setAnimation(shakeAnimation);
    }

    /**
     * 左右抖动的动画
     */
    public static Animation createShakeAnimation(int counts) {
        // With CycleInterpolator following a sine, the offset swings between 10 px right and 10 px
        // left of the rest position.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Gaining focus shows the icon only when text is already present; losing focus always
            // hides it.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // Any edit, including programmatic setText, re-evaluates the icon. Clearing the text
        // therefore hides it.
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right drawable is non-null only while the clear icon is shown, so taps there clear
        // text only when the icon is visible.
        if (getCompoundDrawables()[2] != null) {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The hit zone is the icon's width just inside the right padding. For example,
                // with width 600, right padding 20 and a 40 px icon, an up event clears only for
                // 540 < x < 580.
                boolean touchable = event.getX() > (getWidth()
                        - getPaddingRight() - clearIcon
                        .getIntrinsicWidth())
                        && (event.getX() < ((getWidth() - getPaddingRight())));

                if (touchable) {
                    // Emptying the text triggers onTextChanged, which hides the icon.
                    this.setText("");
                }
            }
        }

        // The event still reaches EditText, so focus and cursor handling work even after a clear.
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }



    /**
     * 是否显示删除按钮
     */
    protected void setClearIconVisible(boolean visible) {
        // Only the right drawable changes; the left, top and bottom ones are passed back as they
        // were.
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right,
                getCompoundDrawables()[3]);
    }



}
