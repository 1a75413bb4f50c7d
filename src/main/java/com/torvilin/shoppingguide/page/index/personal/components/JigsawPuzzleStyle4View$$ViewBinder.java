/*
 * Fills root and the four image fields of JigsawPuzzleStyle4View from its inflated layout, and
 * nulls them again on unbind. The view's initView calls ButterKnife.bind, which reaches this
 * binder, so the fields are ready once construction ends.
 */
package com.torvilin.shoppingguide.page.index.personal.components;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1394169.R;

/**
 * Binds root and the four image slots using the app's R ids. Any id missing from the inflated
 * layout makes findRequiredView fail.
 */
public class JigsawPuzzleStyle4View$$ViewBinder<T extends JigsawPuzzleStyle4View> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source){
        // castView casts the found view to the field's declared type. The quoted field name only
        // labels the error when the id is absent.
        target.root = finder.castView(finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
        target.img1 = finder
                .castView(finder.findRequiredView(source, R.id.img1, "field 'img1'"),
                        R.id.img1, "field 'img1'");
        target.img2 = finder
                .castView(finder.findRequiredView(source, R.id.img2, "field 'img2'"),
                        R.id.img2, "field 'img2'");
        target.img3 = finder
                .castView(finder.findRequiredView(source, R.id.img3, "field 'img3'"),
                        R.id.img3, "field 'img3'");
        target.img4 = finder
                .castView(finder.findRequiredView(source, R.id.img4, "field 'img4'"),
                        R.id.img4, "field 'img4'");
    }

    @Override
    public void unbind(T target){
        // Once these are null, calling setBackgroundColor or bindData on the view throws
        // NullPointerException.
        target.root = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.img4 = null;
    }
}
