/*
 * Fills grid cells for a list of SubCategory items, showing each item's name run through
 * SubCategory.getName and its image loaded by utils.CommonMethods.loadImage.
 */
package newstructure.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bo.SubCategory;

import java.util.ArrayList;

import pk.drasanix.pknews.R;

import utils.CommonMethods;

/**
 * Grid cells for sub-category items: the image and the display name (the part of the name before
 * "|"). Built on the caller's list, so addAll appends into that list.
 */
public class AppsAdapter extends ArrayAdapter<SubCategory> {

    public AppsAdapter(Context context, ArrayList<SubCategory> items) {
        // The resource id 0 is never used, because getView inflates row_grid_item itself.
        super(context, 0, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is, with only its text and image replaced, so inflation
        // happens only for new cells.
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_grid_item, parent, false);
        SubCategory item = getItem(position);
        TextView name = convertView.findViewById(R.id.tv_item_name);
        ImageView image = convertView.findViewById(R.id.img_item);
        name.setText(SubCategory.getName(item.getName()));
        CommonMethods.loadImage(getContext(), item.getImage(), image);
        return convertView;
    }
}
