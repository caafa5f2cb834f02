// Stand-in for ChipsLayoutManager (not served here): chips in wrapping, centred rows via the served flexbox FlexboxLayoutManager.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

/**
 * Extends FlexboxLayoutManager, where the library's class extends RecyclerView.LayoutManager
 * directly, so flexbox methods are reachable only here.
 */
public class ChipsLayoutManager extends FlexboxLayoutManager {

    private final boolean scrollingEnabled;

    private ChipsLayoutManager(Context context, boolean scrollingEnabled) {
        super(context, FlexDirection.ROW, FlexWrap.WRAP);
        // Every row is centred here. In the library, rows start at the leading edge unless the
        // builder's row strategy asks for centring.
        setJustifyContent(JustifyContent.CENTER);
        this.scrollingEnabled = scrollingEnabled;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** Flexbox needs its own params on every child, also on views not inflated against the list. */
    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof ViewGroup.MarginLayoutParams
                ? new FlexboxLayoutManager.LayoutParams((ViewGroup.MarginLayoutParams) lp)
                : new FlexboxLayoutManager.LayoutParams(lp);
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollingEnabled && super.canScrollHorizontally();
    }

    /**
     * Only the scrolling flag changes the layout; gravity, orientation, row strategy and last-row
     * settings are accepted for compatibility, and rows are always wrapped and centred.
     */
    public static final class Builder {

        private final Context context;
        private boolean scrollingEnabled = true;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setChildGravity(int gravity) {
            return this;
        }

        public Builder setScrollingEnabled(boolean enabled) {
            this.scrollingEnabled = enabled;
            return this;
        }

        public Builder setGravityResolver(IChildGravityResolver resolver) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setRowStrategy(int rowStrategy) {
            return this;
        }

        public Builder withLastRow(boolean withLastRow) {
            return this;
        }

        public ChipsLayoutManager build() {
            return new ChipsLayoutManager(context, scrollingEnabled);
        }
    }
}
