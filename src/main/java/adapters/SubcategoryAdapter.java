/*
 * Subclass that only forwards its constructor to AppsAdapter and adds no behaviour of its own.
 */
package adapters;

import android.content.Context;

import bo.SubCategory;

import java.util.ArrayList;

import newstructure.adapter.AppsAdapter;

/**
 * The same grid cells as AppsAdapter, under the name the older screens use.
 */
public class SubcategoryAdapter extends AppsAdapter {

    public SubcategoryAdapter(Context context, ArrayList<SubCategory> items) {
        super(context, items);
    }
}
