/*
 * Binds ChannelLatestVideos rows, each pairing a channel header (name via SubCategory.getName,
 * plus image) with one ChannelVideo. Taps on the header, the thumbnail and the share, favourite
 * and like areas go to the AdapterItemClickListener with the view and the position. Some rows also
 * show a com.facebook.ads banner inside the row; showsAd decides which. Favourite icons are read
 * from FavUtil on each bind.
 */
package newstructure.adapter;

import adapters.AdapterItemClickListener;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bo.ChannelVideo;
import bo.SubCategory;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

import newstructure.models.ChannelLatestVideos;

import pk.drasanix.pknews.R;

import utils.CommonMethods;
import utils.FavUtil;

/**
 * Latest videos, each under its channel header, with share, favourite and like actions. Taps on
 * the header, thumbnail and actions report that view and the adapter position.
 * <p>
 * When listAdItems is above zero, every listAdItems-th row also shows a banner inside the row
 * (not for the paid build). The banner does not add rows, so positions and getItemCount match
 * the item list.
 */
public class LatestFeedAdapter extends RecyclerView.Adapter<LatestFeedAdapter.ViewHolder> {
    private Activity mContext;
    private ArrayList<ChannelLatestVideos> mItems;
    /**
     * Row interval for banners; zero or less turns them off.
     */
    private int listAdItems;
    private AdapterItemClickListener clickListener;

    public LatestFeedAdapter(Activity context, ArrayList<ChannelLatestVideos> items, int listAdItems, AdapterItemClickListener listener) {
        mContext = context;
        mItems = items;
        this.listAdItems = listAdItems;
        clickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_latest_feed, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Appends to the caller's list and rebinds every row.
     */
    public void add(ArrayList<ChannelLatestVideos> items) {
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChannelLatestVideos item = mItems.get(position);
        ChannelVideo video = item.getChannelVideo();
        holder.channelName.setText(SubCategory.getName(item.getChannel().getName()));
        CommonMethods.loadImage(mContext, item.getChannel().getImage(), holder.channelImage);
        CommonMethods.loadImageLargeAndOrginal(mContext, video, holder.thumbnail);
        holder.title.setText(video.getTitle());
        holder.time.setText(PlayerVideosAdapter.getTimeAgo(video.getCreated_at(), mContext));
        // Set on every bind, so a full refresh shows the stored favourite state.
        holder.imgFav.setImageResource(FavUtil.checkInFav(mContext, video)
                ? R.drawable.ic_favorite_black_player__filed_15dp
                : R.drawable.ic_favorite_border_black_15dp);

        if (showsAd(position)) {
            // A holder gets its AdView once and keeps it when recycled, so a reused holder neither
            // stacks a second banner nor reloads one; rows that show no banner just hide it.
            if (holder.layAd.getChildCount() == 0) {
                // The placement id is read from the fb_banner_id string resource, and the size is
                // the fixed 320 by 50 banner.
                AdView adView = new AdView(mContext, mContext.getString(R.string.fb_banner_id), AdSize.BANNER_320_50);
                holder.layAd.addView(adView);
                adView.loadAd();
            }
            holder.layAd.setVisibility(View.VISIBLE);
        } else {
            holder.layAd.setVisibility(View.GONE);
        }
    }

    private boolean showsAd(int position) {
        // listAdItems > 0 is tested first, so the modulo never divides by zero; with 5, positions
        // 4, 9 and 14 match, which are the 5th, 10th and 15th rows.
        return listAdItems > 0
                && position % listAdItems == listAdItems - 1
                && !mContext.getString(R.string.is_paid).equalsIgnoreCase("paid");
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public ChannelLatestVideos getItem(int position) {
        return mItems.get(position);
    }

    public ArrayList<ChannelLatestVideos> getmItems() {
        return mItems;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView channelImage, thumbnail, imgFav;
        TextView channelName, title, time;
        /**
         * Banner slot inside the row; its first child is the AdView once one has been added.
         */
        FrameLayout layAd;

        ViewHolder(View itemView) {
            super(itemView);
            channelImage = itemView.findViewById(R.id.img_channel);
            channelName = itemView.findViewById(R.id.tv_channel_name);
            thumbnail = itemView.findViewById(R.id.imageView_thumbnail);
            title = itemView.findViewById(R.id.tv_title);
            time = itemView.findViewById(R.id.tv_time);
            imgFav = itemView.findViewById(R.id.img_fav);
            layAd = itemView.findViewById(R.id.lay_ad);
            thumbnail.setOnClickListener(this);
            itemView.findViewById(R.id.lay_header).setOnClickListener(this);
            itemView.findViewById(R.id.lay_share).setOnClickListener(this);
            itemView.findViewById(R.id.lay_fav).setOnClickListener(this);
            itemView.findViewById(R.id.lay_like).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition may be NO_POSITION (-1) during removal or before layout, and it
            // is passed on as is.
            if (clickListener != null)
                clickListener.onItemClickListener(v, getAdapterPosition());
        }
    }
}
