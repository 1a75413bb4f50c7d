/*
 * Gives every RecyclerView item a uniform margin on all four sides.
 */
package com.dtk.lib_view.rv;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts space px on every side of every item. includeEdge is taken for the callers' sake; the
 * outer items get the same space as the inner ones.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration{

    private final int space;

    public SpacesItemDecoration(int space, boolean includeEdge){
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state){
        // With space 8, two neighbours sit 16 px apart, while the outer items are 8 px from the
        // edge.
        outRect.set(space, space, space, space);
    }
}
