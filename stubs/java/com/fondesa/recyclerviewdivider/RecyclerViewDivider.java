// Stands in for com.fondesa.recyclerviewdivider.RecyclerViewDivider of RecyclerViewDivider 1.x (not
// served by the registries): the builder with(ctx).color().size().hideLastDivider().build() and
// addTo(recyclerView), an ItemDecoration that leaves room for and draws a divider after each group
// of a linear or grid list (and between the items of a grid row). It runs on the library's own
// parts kept in src/main/java/com/fondesa/recyclerviewdivider (providers, visibility managers,
// layout-manager extensions).
package com.fondesa.recyclerviewdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fondesa.recyclerviewdivider.extension.RecyclerViewKtKt;
import com.fondesa.recyclerviewdivider.extension.ViewKtKt;
import com.fondesa.recyclerviewdivider.manager.drawable.DrawableProvider;
import com.fondesa.recyclerviewdivider.manager.drawable.FixedDrawableProvider;
import com.fondesa.recyclerviewdivider.manager.drawablesize.DrawableSizeProvider;
import com.fondesa.recyclerviewdivider.manager.drawablesize.IntrinsicSizeProvider;
import com.fondesa.recyclerviewdivider.manager.size.FixedSizeProvider;
import com.fondesa.recyclerviewdivider.manager.size.SizeProvider;
import com.fondesa.recyclerviewdivider.manager.visibility.AlwaysVisibleManager;
import com.fondesa.recyclerviewdivider.manager.visibility.LastItemVisibilityManager;
import com.fondesa.recyclerviewdivider.manager.visibility.VisibilityManager;

/**
 * Both getItemOffsets and onDraw run ItemInfo.compute for each child, which gives nothing when
 * there is no layout manager, adapter position or item, or when the visibility manager hides the
 * group. Otherwise the divider after the group takes size and the one between items of a grid row
 * or column takes sideSize. onDraw paints them inside the space the offsets reserved, shifted by
 * the child's translation, and shortens the inner divider so it stops short of the group divider.
 * In right-to-left layouts, dividers on the right edge move to the left edge.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private final DrawableProvider drawableProvider;
    /** Set when a size was given; otherwise the drawable's own size is used. */
    private final SizeProvider sizeProvider;
    private final DrawableSizeProvider drawableSizeProvider;
    private final VisibilityManager visibilityManager;
    private final Rect bounds = new Rect();

    private RecyclerViewDivider(DrawableProvider drawableProvider, SizeProvider sizeProvider,
                                DrawableSizeProvider drawableSizeProvider, VisibilityManager visibilityManager) {
        this.drawableProvider = drawableProvider;
        this.sizeProvider = sizeProvider;
        this.drawableSizeProvider = drawableSizeProvider;
        this.visibilityManager = visibilityManager;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** Adds the divider to the RecyclerView, replacing it if it was added before. */
    public void addTo(RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(this);
        recyclerView.addItemDecoration(this);
    }

    /** What one item needs: its group, the dividers shown and their sizes. */
    private final class ItemInfo {
        int groupCount;
        int groupIndex;
        int orientation;
        long visibility;
        Drawable drawable;
        int size;
        int sideSize;
        boolean lastInGroup;

        boolean compute(View view, RecyclerView parent, RecyclerView.State state) {
            RecyclerView.LayoutManager manager = parent.getLayoutManager();
            int position = parent.getChildAdapterPosition(view);
            // Adapter positions go with the adapter's count (the state's count is the old one
            // during a pre-layout).
            RecyclerView.Adapter<?> adapter = parent.getAdapter();
            int itemCount = adapter == null ? 0 : adapter.getItemCount();
            if (manager == null || position == RecyclerView.NO_POSITION || itemCount == 0) {
                return false;
            }
            orientation = RecyclerViewKtKt.getOrientation(manager);
            groupIndex = RecyclerViewKtKt.spanIndexAt(manager, position);
            groupCount = RecyclerViewKtKt.spanIndexAt(manager, itemCount - 1) + 1;
            visibility = visibilityManager.itemVisibility(groupCount, groupIndex);
            if (visibility == VisibilityManager.HIDE) {
                return false;
            }
            drawable = drawableProvider.drawableAt(groupCount, groupIndex);
            if (sizeProvider != null) {
                size = sizeProvider.sizeAt(groupCount, groupIndex);
                sideSize = sizeProvider.endSizeAt(groupCount, groupIndex);
            } else {
                size = drawableSizeProvider.sizeOf(drawable, orientation, groupCount, groupIndex);
                sideSize = size;
            }
            int spanCount = RecyclerViewKtKt.getSpanCount(manager);
            lastInGroup = true;
            if (spanCount > 1 && manager instanceof GridLayoutManager) {
                GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) manager).getSpanSizeLookup();
                int spanIndex = lookup.getSpanIndex(position, spanCount);
                lastInGroup = spanIndex + RecyclerViewKtKt.spanSizeAt(manager, position) >= spanCount;
            }
            return true;
        }

        /** The divider after the group, along the list. */
        boolean showsAfter() {
            return (visibility & VisibilityManager.SHOW_LAST) != 0;
        }

        /** The divider after the item inside its group (grid rows or columns). */
        boolean showsSide() {
            return (visibility & VisibilityManager.SHOW_FIRST) != 0 && !lastInGroup;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        ItemInfo info = new ItemInfo();
        if (!info.compute(view, parent, state)) {
            return;
        }
        boolean rtl = ViewKtKt.isRtl(parent);
        boolean vertical = info.orientation == RecyclerView.VERTICAL;
        if (info.showsAfter()) {
            if (vertical) {
                outRect.bottom = info.size;
            } else if (rtl) {
                outRect.left = info.size;
            } else {
                outRect.right = info.size;
            }
        }
        if (info.showsSide()) {
            if (!vertical) {
                outRect.bottom = info.sideSize;
            } else if (rtl) {
                outRect.left = info.sideSize;
            } else {
                outRect.right = info.sideSize;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        boolean rtl = ViewKtKt.isRtl(parent);
        ItemInfo info = new ItemInfo();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!info.compute(child, parent, state)) {
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, bounds);
            int dx = Math.round(child.getTranslationX());
            int dy = Math.round(child.getTranslationY());
            bounds.offset(dx, dy);
            boolean vertical = info.orientation == RecyclerView.VERTICAL;
            if (info.showsAfter() && info.size > 0) {
                if (vertical) {
                    draw(canvas, info.drawable, bounds.left, bounds.bottom - info.size, bounds.right, bounds.bottom);
                } else if (rtl) {
                    draw(canvas, info.drawable, bounds.left, bounds.top, bounds.left + info.size, bounds.bottom);
                } else {
                    draw(canvas, info.drawable, bounds.right - info.size, bounds.top, bounds.right, bounds.bottom);
                }
            }
            if (info.showsSide() && info.sideSize > 0) {
                int after = info.showsAfter() ? info.size : 0;
                if (!vertical) {
                    int right = rtl ? bounds.right : bounds.right - after;
                    int left = rtl ? bounds.left + after : bounds.left;
                    draw(canvas, info.drawable, left, bounds.bottom - info.sideSize, right, bounds.bottom);
                } else if (rtl) {
                    draw(canvas, info.drawable, bounds.left, bounds.top, bounds.left + info.sideSize, bounds.bottom - after);
                } else {
                    draw(canvas, info.drawable, bounds.right - info.sideSize, bounds.top, bounds.right, bounds.bottom - after);
                }
            }
        }
    }

    private static void draw(Canvas canvas, Drawable drawable, int left, int top, int right, int bottom) {
        drawable.setBounds(left, top, right, bottom);
        drawable.draw(canvas);
    }

    public static class Builder {
        private final Context context;
        private DrawableProvider drawableProvider;
        private SizeProvider sizeProvider;
        private VisibilityManager visibilityManager;

        Builder(Context context) {
            this.context = context;
        }

        /** Divider colour. */
        public Builder color(int color) {
            this.drawableProvider = new FixedDrawableProvider(color);
            return this;
        }

        /** Divider thickness in pixels. */
        public Builder size(int size) {
            this.sizeProvider = new FixedSizeProvider(size, size);
            return this;
        }

        /** No divider after the last group. */
        public Builder hideLastDivider() {
            this.visibilityManager = new LastItemVisibilityManager();
            return this;
        }

        public RecyclerViewDivider build() {
            return new RecyclerViewDivider(
                    drawableProvider != null ? drawableProvider : new FixedDrawableProvider(),
                    sizeProvider,
                    new IntrinsicSizeProvider(context),
                    visibilityManager != null ? visibilityManager : new AlwaysVisibleManager());
        }
    }
}
