/*
 * Draws alphabetical group headers into a RecyclerView of brands, reading each row's letter from
 * the list given to the constructor. getItemOffsets reserves a band of headerHeight above the
 * first row and above each row whose letter differs from the previous row's. onDraw paints the
 * letter into that band, and onDrawOver paints a pinned copy of the first visible row's header at
 * the top of the list. The list is held by reference and indexed by adapter position, so it must
 * match the adapter's data in order and size. A "#" group flagged as main brand is labelled with a
 * fixed Chinese title instead of the letter.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xp.wavesidebar.BrandListBean;

import java.util.List;

public class LetterHeaderDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "TitleItemDecoration";
    /**
     * Zero alpha, so the header band leaves the list's own background visible behind the text.
     */
    private static int headerBgColor = Color.parseColor("#00000000");
    private static int headerTextColor = Color.parseColor("#80ffffff"); //透明度50%的白色

    private static int titleTextSize;
    private List<BrandListBean> brands;
    private Paint paint;
    private Rect textBounds;
    private int headerHeight;

    public LetterHeaderDecoration(Context context, List<BrandListBean> brands) {
        this.brands = brands;
        this.paint = new Paint();
        this.textBounds = new Rect();

        // Converts 30dp and 16sp to pixels for the current screen density; for example, 30dp
        // becomes 90px at a density of 3.
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        titleTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics());

        paint.setTextSize(titleTextSize);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The layout position can be -1 (NO_POSITION) for a child being removed, and such
            // children get no header.
            int position = params.getViewLayoutPosition();
            if (position > -1) {
                if (position == 0) {
                    drawHeader(c, left, right, child, params, position);
                } else {
                    // Rows with no letter get no header. The comparison calls equals on the
                    // current row's letter, so a null letter on the previous row still counts as a
                    // change.
                    if (brands.get(position).getLetters() == null) {
                        continue;
                    }
                    if (!brands.get(position).getLetters().equals(brands.get(position - 1).getLetters())) {
                        drawHeader(c, left, right, child, params, position);
                    }
                }
            }
        }

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // -1 means no rows are laid out, so there is nothing to pin.
        int pos = layoutManager.findFirstVisibleItemPosition();
        if (pos == -1) {
            return;
        }
        String tag = brands.get(pos).getLetters();
        String titleTag = brands.get(pos).getLetters();
        if (titleTag == null) {
            return;
        }
        if ("#".equals(titleTag) && brands.get(pos).isMainBrand()) {
            titleTag = "主流品牌";
        }

        View child = parent.findViewHolderForLayoutPosition(pos).itemView;
        boolean flag = false;
        // 下一组即将顶上来时，把当前悬停标题向上推
        if (pos + 1 < brands.size() && tag != null && !tag.equals(brands.get(pos + 1).getLetters())) {
            if (child.getHeight() + child.getTop() < headerHeight) {
                // save and restore are paired through flag, so the translation affects only this
                // header and not later drawing on the canvas.
                c.save();
                flag = true;
                c.translate(0, child.getHeight() + child.getTop() - headerHeight);
            }
        }

        paint.setColor(headerBgColor);
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(),
                parent.getPaddingTop() + headerHeight, paint);
        paint.setColor(headerTextColor);
        paint.getTextBounds(titleTag, 0, titleTag.length(), textBounds);
        // The baseline sits half the text height below the band's centre. With headerHeight 90 and
        // a text height of 40, that is 90 - (45 - 20) = 65 below the top padding, which roughly
        // centres the glyphs.
        c.drawText(titleTag, child.getPaddingLeft(), parent.getPaddingTop() + headerHeight - (headerHeight / 2 - textBounds.height() / 2), paint);

        if (flag) {
            c.restore();
        }
    }

    private void drawHeader(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, int position) {
        String tag = brands.get(position).getLetters();
        if (tag == null) {
            return;
        }
        if ("#".equals(tag) && brands.get(position).isMainBrand()) {
            tag = "主流品牌";
        }

        paint.setColor(headerBgColor);
        // The band spans from headerHeight above the child's top margin down to that margin, which
        // is the space reserved in getItemOffsets.
        c.drawRect(left, child.getTop() - params.topMargin - headerHeight, right, child.getTop() - params.topMargin, paint);
        paint.setColor(headerTextColor);
        paint.getTextBounds(tag, 0, tag.length(), textBounds);
        c.drawText(tag, child.getPaddingLeft(), child.getTop() - params.topMargin - (headerHeight / 2 - textBounds.height() / 2), paint);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = params.getViewLayoutPosition();
        if (position > -1) {
            if (position == 0) {
                // Must follow the same rule as onDraw, so every header that is painted has space
                // reserved for it and no empty gaps appear.
                outRect.set(0, headerHeight, 0, 0);
            } else {
                if (brands.get(position).getLetters() == null) {
                    outRect.set(0, 0, 0, 0);
                    return;
                }
                if (!brands.get(position).getLetters().equals(brands.get(position - 1).getLetters())) {
                    outRect.set(0, headerHeight, 0, 0);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        }
    }
}
