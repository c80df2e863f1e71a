package com.melteren.watermeter.family.device.activity.product.curtain.foldview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shows its child (a curtain panel) folded like an accordion. The fold factor runs from 0 (flat,
 * full width) to 1 (folded away): the child is cut into numberOfFolds strips of equal width, each
 * drawn narrowed to (1 - factor) of its width, packed towards the anchor (anchor factor 0 is the
 * left edge, 1 the right edge), every other strip shaded darker the further it is folded. The
 * FoldStateListener hears onFold when folding starts from flat and onUnfold when it is flat again.
 */
public class FoldingLayout extends FrameLayout {

    private int numberOfFolds = 1;
    private float anchorFactor;
    private float foldFactor;
    private FoldStateListener foldListener;
    private final Paint shadePaint = new Paint();

    public FoldingLayout(Context context) {
        super(context);
    }

    public FoldingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FoldingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFoldListener(FoldStateListener listener) {
        this.foldListener = listener;
    }

    public void setNumberOfFolds(int numberOfFolds) {
        this.numberOfFolds = Math.max(1, numberOfFolds);
        invalidate();
    }

    /**
     * Where the folded strips gather: 0 the left edge, 1 the right edge.
     */
    public void setAnchorFactor(float anchorFactor) {
        this.anchorFactor = Math.max(0f, Math.min(1f, anchorFactor));
        invalidate();
    }

    /**
     * How far it is folded, 0 (flat) to 1.
     */
    public void setFoldFactor(float foldFactor) {
        float factor = Math.max(0f, Math.min(1f, foldFactor));
        if (factor == this.foldFactor) {
            return;
        }
        boolean wasFlat = this.foldFactor == 0f;
        this.foldFactor = factor;
        if (foldListener != null) {
            if (wasFlat && factor > 0f) {
                foldListener.onFold();
            } else if (!wasFlat && factor == 0f) {
                foldListener.onUnfold();
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (foldFactor == 0f || getWidth() == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        float width = getWidth();
        float height = getHeight();
        float stripWidth = width / numberOfFolds;
        float scale = 1f - foldFactor;
        float foldedWidth = width * scale;
        float left = anchorFactor * (width - foldedWidth);
        shadePaint.setColor(Color.BLACK);
        shadePaint.setAlpha((int) (120 * foldFactor));
        for (int i = 0; i < numberOfFolds; i++) {
            float dstLeft = left + i * stripWidth * scale;
            float dstRight = dstLeft + stripWidth * scale;
            int save = canvas.save();
            canvas.clipRect(dstLeft, 0, dstRight, height);
            canvas.translate(dstLeft, 0);
            canvas.scale(scale, 1f);
            canvas.translate(-i * stripWidth, 0);
            super.dispatchDraw(canvas);
            canvas.restoreToCount(save);
            if (i % 2 == 1) {
                canvas.drawRect(dstLeft, 0, dstRight, height, shadePaint);
            }
        }
    }
}
