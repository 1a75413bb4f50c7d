package com.torvilin.shoppingguide.page.index.personal.components;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1394169.R;

/**
 * Binds root and recyclerView using the app's R ids. findRequiredView fails if either view is
 * absent from the layout.
 */
public class JigsawPuzzleStyle2View$$ViewBinder<T extends JigsawPuzzleStyle2View> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source){
        target.root = finder.castView(finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
        target.recyclerView = finder.castView(finder.findRequiredView(source,
                R.id.recycerview, "field 'recyclerView'"),
                R.id.recycerview, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target){
        // Clears both fields so the target holds no view references after unbinding.
        target.root = null;
        target.recyclerView = null;
    }
}
