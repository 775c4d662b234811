/*
 * Shows sub-category videos in a ListView through ArrayAdapter. Recycled rows are rebound with
 * each video's title and thumbnail URL. The thumbnail views of freshly inflated rows are kept so
 * that releaseLoaders can cancel their outstanding Picasso loads.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bo.YouTubeVideo;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import pk.drasanix.pknews.R;

import utils.CommonMethods;

/**
 * Video rows (thumbnail and title) over the caller's list; addAll appends into that same list.
 */
public class VideoListAdapter extends ArrayAdapter<YouTubeVideo> {
    private Activity mContext;
    /**
     * The thumbnail views of the rows made so far, whose pending loads releaseLoaders cancels.
     */
    private ArrayList<ImageView> thumbnails = new ArrayList<>();

    public VideoListAdapter(Activity context, ArrayList<YouTubeVideo> items) {
        // The layout passed to the superclass is not used for rows, because the overridden getView
        // inflates its own.
        super(context, R.layout.row_video_list, items);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.row_video_list, parent, false);
            // Recorded only at inflation, so each thumbnail view appears once in the list however
            // often it is reused.
            thumbnails.add(convertView.findViewById(R.id.img_thumb));
        }
        YouTubeVideo video = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(video.getTitle());
        // Rebinding on reuse replaces the recycled view's previous image request with the one for
        // this video.
        CommonMethods.loadImage(mContext, video.getThumnailUrl(), convertView.findViewById(R.id.img_thumb));
        return convertView;
    }

    public void releaseLoaders() {
        for (ImageView imageView : thumbnails) {
            Picasso.with(mContext).cancelRequest(imageView);
        }
    }
}
