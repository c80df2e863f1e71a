/*
 * Draws a water meter: a scaled dial image, a display image over it, a five-digit reading placed
 * glyph by glyph across the display, and a remaining-amount line below. onSizeChanged loads the
 * bitmaps and computes every size, scale, offset and text position from the view size. draw only
 * translates the canvas and paints with those values, so it depends on onSizeChanged having run.
 * The two setters replace the shown strings and request a redraw.
 */
package com.melteren.watermeter.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.melteren.watermeter.R;
import com.melteren.watermeter.util.DensityUtil2;

import java.text.DecimalFormat;

public class WaterMeterView extends View {

    private DecimalFormat decimalFormat;
    private static final String DEFAULT_DIGITS = "0000";
    /**
     * Drawn one character per slot, and the five slots built in draw match this five-character
     * default.
     */
    private String meterDegree = "00000";
    private String remainNum = "0";
    private Context context;
    private Bitmap meterBitmap;
    private Bitmap displayBitmap;
    private Matrix meterMatrix;
    private Matrix displayMatrix;
    private float displayWidth;
    private float displayHeight;
    private float meterWidth;
    private float meterHeight;
    /**
     * 水表显示屏的坐标以及位置
     */
    private float digitStartX;
    /**
     * Baseline of the reading, measured from the meter's top-left corner after the canvas offset.
     */
    private float digitY;
    /**
     * Horizontal step between digits, equal to one fifth of the display width. It is also used as
     * the text size.
     */
    private float digitSpacing;
    private Rect textBounds;
    private float remainX;
    private float remainY;
    private String remainText;
    private Paint textPaint;
    private Paint bitmapPaint;
    private Paint unusedPaint;
    /**
     * Set so that the square meter is centred in the view.
     */
    private float offsetX;
    private float offsetY;
    private DisplayMetrics displayMetrics;

    public WaterMeterView(Context context) {
        this(context, null);
    }

    public WaterMeterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaterMeterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        decimalFormat = new DecimalFormat("0000");
        bitmapPaint = new Paint();
        bitmapPaint.setColor(0xff53bbf7);
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setAntiAlias(true);
        displayMetrics = context.getResources().getDisplayMetrics();
        float remainTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, displayMetrics);
        bitmapPaint.setTextSize(remainTextSize);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setFakeBoldText(true);
        textPaint.setColor(0xff333333);

        remainText = getResources().getString(R.string.remainNum, remainNum);

        meterMatrix = new Matrix();
        displayMatrix = new Matrix();
        textBounds = new Rect();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Every coordinate drawn below is relative to the meter's top-left corner.
        canvas.translate(offsetX, offsetY);
        canvas.drawBitmap(meterBitmap, meterMatrix, bitmapPaint);
        canvas.drawBitmap(displayBitmap, displayMatrix, bitmapPaint);

        // 手动计算出每个字符的坐标，使用drawPosText()方法绘制。
        float[] digitPsoX = {
                digitStartX,
                digitY,
                digitStartX + digitSpacing,
                digitY,
                digitStartX + digitSpacing * 2,
                digitY,
                digitStartX + digitSpacing * 3,
                digitY,
                digitStartX + digitSpacing * 4,
                digitY
        };

        // drawPosText takes one x,y pair per character, so the reading should be no longer than
        // the five positions above.
        canvas.drawPosText(meterDegree, digitPsoX, textPaint);

        canvas.drawText(remainText, remainX, remainY, bitmapPaint);
    }

    public String getMeterDegree() {
        return meterDegree;
    }

    public String getRemainNum() {
        return remainNum;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The shorter side is used so that the square meter fits. The 90% size is kept only when
        // the size exceeds 260dp and 90% of it still exceeds 260dp. For example, with size 800px
        // and dp2px results of 780 and 30, 720 is less than 780, so the meter becomes 800 - 60 =
        // 740px.
        float size = Math.min(w, h);
        meterWidth = meterHeight = size * 0.9f;

        float maxWidth = DensityUtil2.dp2px(getContext(), 260.0f);
        float minWidth = DensityUtil2.dp2px(getContext(), 10.0f);
        // 控件较小时，改为四周各留出10dp的边距
        if (size > maxWidth) {
            if (meterWidth < maxWidth) {
                meterWidth = meterHeight = size - minWidth * 2;
            }
        } else {
            meterWidth = meterHeight = size - minWidth * 2;
        }

        offsetX = (w - meterWidth) / 2;
        offsetY = (h - meterHeight) / 2;
        // The bitmaps are decoded again on every size change.
        meterBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.water_meter);
        displayBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.water_meter_display);

        // Scaled uniformly from the width so the dial keeps its aspect ratio. The display then
        // takes 59% of the meter width.
        float meterScale = meterWidth / meterBitmap.getWidth();
        meterMatrix.setScale(meterScale, meterScale);

        displayWidth = meterWidth * 0.59f;

        float displayScale = displayWidth / displayBitmap.getWidth();
        displayHeight = displayBitmap.getHeight() * displayScale;

        // Five equal slots across the display. Using the slot width as the text size makes each
        // digit roughly fill its slot.
        digitSpacing = displayWidth / 5f;
        textPaint.setTextSize(digitSpacing);
        //因为设置了字体大小，所以这里的第一个数字的坐标计算方法需要在setTextSize()方法执行后再计算，不然影响绘制坐标

        Paint.FontMetrics fontMatrics = textPaint.getFontMetrics();

        // Places the baseline so that the text's top-to-bottom box is centred on the meter's
        // middle. This solves centre = baseline + (top + bottom) / 2 for the baseline.
        digitY = meterHeight / 2 + (fontMatrics.bottom - fontMatrics.top) / 2 - fontMatrics.bottom;

        //以数字8的宽度估算字符中心，再减去2dp的偏差
        digitStartX = meterWidth * 0.205f + textPaint.measureText("8") / 2 - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics);

        displayMatrix.setScale(displayScale, displayScale);
        // Scale first, then translate, so the offset is in view pixels. The display's left edge
        // sits at 20.5% of the meter width, where the digit positions also start, and the display
        // is centred vertically.
        displayMatrix.postTranslate(meterWidth * 0.205f, meterHeight / 2 - displayHeight / 2);

        remainX = meterWidth / 2 - bitmapPaint.measureText(remainText) / 2;

        bitmapPaint.getTextBounds(remainText, 0, remainText.length(), textBounds);

        // Puts the remaining-amount text about three quarters of the way down, raised by half its
        // measured height.
        remainY = meterHeight * 3 / 4 - textBounds.height() / 2;
    }

    /**
     * 更改表数
     */
    public void setMeterDegree(String meterDegree) {
        this.meterDegree = meterDegree;
        invalidate();
    }

    /**
     * 更改剩余金额
     */
    public void setRemainNum(String remainNum) {
        this.remainNum = remainNum;
        // The text width changes with the amount, so the centring x is recomputed. The y from
        // onSizeChanged is reused.
        remainText = getResources().getString(R.string.remainNum, remainNum);
        remainX = meterWidth / 2 - bitmapPaint.measureText(remainText) / 2;
        invalidate();
    }
}
