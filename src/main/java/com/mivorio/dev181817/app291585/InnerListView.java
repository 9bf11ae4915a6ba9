package com.mivorio.dev181817.app291585;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

/**
 * Simple delegation sub-class of ListView that allows us to override
 * setEmptyView to keep the proxied ListView up-to-date.
 */
final class InnerListView extends ListView implements EmptyViewSetter {
    final PullToRefreshListView owner;

    public InnerListView(PullToRefreshListView owner, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.owner = owner;
    }

    @Override
    public final void applyEmptyView(View emptyView) {
        // Calls parent's implementation
        super.setEmptyView(emptyView);
    }

    @Override
    public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return super.getContextMenuInfo();
    }

    @Override public final void setEmptyView(View emptyView) {
        // Delegates to the owning PullToRefreshListView
        owner.setEmptyView(emptyView);
    }
}
