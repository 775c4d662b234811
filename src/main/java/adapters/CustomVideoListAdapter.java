/*
 * Feeds channel videos to a ListView, recycling row views and loading each thumbnail through
 * CommonMethods from the whole video object. The thumbnail view of every newly inflated row is
 * recorded so that releaseLoaders can cancel Picasso requests still pending for those views. add
 * grows the shared list, and the caller must still notify the adapter before the list refreshes.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bo.ChannelVideo;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import pk.drasanix.pknews.R;

import utils.CommonMethods;

/**
 * Channel video rows (thumbnail and title) over the caller's list; add appends a page into that
 * same list.
 */
public class CustomVideoListAdapter extends BaseAdapter {
    private Activity mContext;
    private ArrayList<ChannelVideo> mItems;
    /**
     * The thumbnail views of the rows made so far, whose pending loads releaseLoaders cancels.
     */
    private ArrayList<ImageView> thumbnails = new ArrayList<>();

    public CustomVideoListAdapter(Activity context, ArrayList<ChannelVideo> items) {
        mContext = context;
        mItems = items;
    }

    /**
     * Does not call notifyDataSetChanged, so after adding a page the caller has to do that.
     */
    public void add(ArrayList<ChannelVideo> items) {
        mItems.addAll(items);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public ChannelVideo getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only fresh inflations are recorded, so thumbnails grows with the number of row views
        // ever created, not with the number of videos.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.row_video_list, parent, false);
            thumbnails.add(convertView.findViewById(R.id.img_thumb));
        }
        ChannelVideo video = mItems.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(video.getTitle());
        // Runs for recycled rows too, so a reused view is pointed at the new video's image instead
        // of keeping the old one.
        CommonMethods.loadImageLargeAndOrginal(mContext, video, convertView.findViewById(R.id.img_thumb));
        return convertView;
    }

    public void releaseLoaders() {
        // Cancels by view, which covers whatever request is currently aimed at that row's
        // thumbnail.
        for (ImageView imageView : thumbnails) {
            Picasso.with(mContext).cancelRequest(imageView);
        }
    }
}
