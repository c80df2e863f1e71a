// Stands in for WaveSideBar of the wavesidebar module (com.xp.wavesidebar, not served): a column of index letters; touching or
// sliding over it reports the letter under the finger, and the letters near the finger bulge out to the left.
package com.xp.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws 27 index labels in equal rows over the padded height and, while a finger is down, maps its
 * y to a row clamped to the first or last, calls the listener only when the row changes, keeps the
 * parent from taking the gesture and shifts labels within three rows left by a cosine bump of at
 * most 24dp; lifting or cancelling clears the choice.
 */
public class WaveSideBar extends View {

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }

    /** "#" first: the brand screens put their hot-brand "#" group at the top of the list. */
    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    /** How far, in pixels, the touched letter moves out; its neighbours move less. */
    private final float waveHeight;
    private OnTouchLetterChangeListener listener;
    private int choose = -1;
    private float touchY;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        waveHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            float centerY = getPaddingTop() + itemHeight * (i + 0.5f);
            float shift = 0f;
            if (choose >= 0) {
                // cosine bump over three letters each side of the finger
                float distance = Math.abs(centerY - touchY) / (itemHeight * 3f);
                if (distance < 1f) {
                    shift = waveHeight * (float) (1 + Math.cos(Math.PI * distance)) / 2f;
                }
            }
            paint.setColor(i == choose ? Color.WHITE : Color.argb(160, 255, 255, 255));
            paint.setFakeBoldText(i == choose);
            canvas.drawText(LETTERS[i], centerX - shift, centerY - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touchY = event.getY();
                float itemHeight = itemHeight();
                int index = itemHeight <= 0f ? -1 : (int) ((touchY - getPaddingTop()) / itemHeight);
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                if (index != choose) {
                    choose = index;
                    if (listener != null) {
                        listener.onLetterChange(LETTERS[index]);
                    }
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
