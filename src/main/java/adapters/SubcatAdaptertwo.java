/*
 * Grid cells for channels backed by ArrayAdapter's storage, reusing recycled views and showing
 * each channel's display name and image.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import bo.Channel;
import bo.SubCategory;

import java.util.ArrayList;

import pk.drasanix.pknews.R;

import utils.CommonMethods;

/**
 * Channel cells for a grid view. The adapter works on the caller's list, so addAll appends into
 * that same list.
 */
public class SubcatAdaptertwo extends ArrayAdapter<Channel> {
    private Activity mContext;

    public SubcatAdaptertwo(Activity context, ArrayList<Channel> items) {
        // Handing the caller's list to ArrayAdapter means later add or clear calls on the adapter
        // change that list too.
        super(context, R.layout.row_channel, items);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.row_channel, parent, false);
        }
        // Reads from ArrayAdapter's list, so channels added through the adapter show up here.
        Channel channel = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_channel_name)).setText(SubCategory.getName(channel.getName()));
        CommonMethods.loadImage(mContext, channel.getImage(), convertView.findViewById(R.id.img_channel));
        return convertView;
    }
}
