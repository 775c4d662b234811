/*
 * Feeds a RecyclerView with ChannelVideo rows, each showing a thumbnail, a title and a relative
 * age. The adapter keeps the caller's list by reference, and add appends to that same list, so the
 * caller and the adapter always see the same items. Each row's card passes clicks, with the row's
 * adapter position, to the listener given at construction. getTimeAgo turns a creation timestamp
 * into text such as "5 minutes ago".
 */
package newstructure.adapter;

import adapters.AdapterItemClickListener;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import bo.ChannelVideo;

import java.util.ArrayList;

import pk.drasanix.pknews.R;

import utils.CommonMethods;

public class PlayerVideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    LayoutInflater inflater;
    /**
     * This is the list object passed to the constructor, not a copy, and getmItems returns the
     * same object.
     */
    public ArrayList<ChannelVideo> mItems;
    private Activity mContext;
    AdapterItemClickListener clickListener;

    public PlayerVideosAdapter(Activity context, ArrayList<ChannelVideo> items, AdapterItemClickListener listener) {
        mContext = context;
        mItems = items;
        clickListener = listener;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View convertView = inflater.inflate(R.layout.row_player_videos_new, parent, false);
        return new ItemViewHolder(convertView);

    }



    public void add(ArrayList<ChannelVideo> items) {
        mItems.addAll(items);
        // This is a full refresh, so every visible row rebinds after an append, not only the new
        // ones.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ChannelVideo channelVideo = mItems.get(position);
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above the thumbnail is clipped to the outline of its background. Older
            // devices draw it unclipped.
            itemViewHolder.videothumb.setClipToOutline(true);
        }

        CommonMethods.loadImageLargeAndOrginal(mContext, channelVideo, itemViewHolder.videothumb);
        itemViewHolder.description.setText(channelVideo.title);
        // getTimeAgo returns null for a future or non-positive timestamp, and the TextView then
        // shows no text.
        itemViewHolder.time.setText(getTimeAgo(channelVideo.getCreated_at(), mContext));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public ChannelVideo getItem(int pos) {
        return mItems.get(pos);
    }

    public ArrayList<ChannelVideo> getmItems() {
        return mItems;
    }

    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;

    public static String getTimeAgo(long time, Context ctx) {
        // Values below 10^12 are taken as seconds. For example, 1,700,000,000 becomes
        // 1,700,000,000,000 ms, while a value already in milliseconds passes unchanged.
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000;
        }

        long now = System.currentTimeMillis();
        // Future times and zero or negative times give null, not a string.
        if (time > now || time <= 0) {
            return null;
        }

        final long diff = now - time;
        if (diff < MINUTE_MILLIS) {
            return "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            return "a minute ago";
        } else if (diff < 50 * MINUTE_MILLIS) {
            // Integer division floors the result, so 49 min 59 s reads "49 minutes ago". From 50
            // to 89 minutes the next branch answers "an hour ago".
            return diff / MINUTE_MILLIS + " minutes ago";
        } else if (diff < 90 * MINUTE_MILLIS) {
            return "an hour ago";
        } else if (diff < 24 * HOUR_MILLIS) {
            // For example, a diff of 150 minutes is 9,000,000 ms, and 9,000,000 / 3,600,000 floors
            // to "2 hours ago".
            return diff / HOUR_MILLIS + " hours ago";
        } else if (diff < 48 * HOUR_MILLIS) {
            return "yesterday";
        } else {
            // A diff of 48 hours or more is floored to whole days. For example, 71 hours gives "2
            // days ago".
            return diff / DAY_MILLIS + " days ago";
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder created for one position is only
        // reused for that same position.
        return position;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        ImageView videothumb;
        TextView description, time;
        CardView cardView;

        ItemViewHolder(View view) {
            super(view);

            videothumb = view.findViewById(R.id.video_thumb);
            description = view.findViewById(R.id.description);
            cardView = view.findViewById(R.id.card_view);
            time = view.findViewById(R.id.time);
            // Only the card listens for clicks, so the view passed to the listener is always the
            // card.
            cardView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getAdapterPosition gives the row's current position, or NO_POSITION (-1) if the
                // row is no longer in the adapter's layout.
                clickListener.onItemClickListener(v, getAdapterPosition());
            }
        }
    }

}
