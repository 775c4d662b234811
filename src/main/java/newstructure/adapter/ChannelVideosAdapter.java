/*
 * Binds ChannelVideo rows for a RecyclerView and forwards every tap on the thumbnail or one of the
 * four action buttons to the AdapterItemClickListener, which tells the actions apart by the view
 * it receives. Favourite icons come from FavUtil on each bind, so after a caller changes a
 * favourite it must notify the adapter for the icon to follow.
 */
package newstructure.adapter;

import adapters.AdapterItemClickListener;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bo.ChannelVideo;

import java.util.ArrayList;

import pk.drasanix.pknews.R;

import utils.CommonMethods;
import utils.FavUtil;

/**
 * Channel video rows with thumbnail, title, age and four actions (favourite, report, share, like).
 * A tap on the thumbnail or an action reports that view and the adapter position. The caller's
 * list is kept by reference, so add() and getmItems() act on that same list.
 */
public class ChannelVideosAdapter extends RecyclerView.Adapter<ChannelVideosAdapter.ViewHolder> {
    private Activity mContext;
    private ArrayList<ChannelVideo> mItems;
    /**
     * May be null, in which case taps are ignored.
     */
    private AdapterItemClickListener clickListener;

    public ChannelVideosAdapter(Activity context, ArrayList<ChannelVideo> items, AdapterItemClickListener listener) {
        mContext = context;
        mItems = items;
        clickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_channel_video, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Appends to the same list the caller passed in, then rebinds every row, which also refreshes
     * all favourite icons.
     */
    public void add(ArrayList<ChannelVideo> items) {
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChannelVideo video = mItems.get(position);
        CommonMethods.loadImageLargeAndOrginal(mContext, video, holder.thumbnail);
        holder.title.setText(video.getTitle());
        holder.time.setText(PlayerVideosAdapter.getTimeAgo(video.getCreated_at(), mContext));
        // Set on every bind, so a full refresh shows the stored favourite state.
        holder.btnFav.setImageResource(FavUtil.checkInFav(mContext, video)
                ? R.drawable.ic_favorite_black_player__filed_15dp
                : R.drawable.ic_favorite_border_black_15dp);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list, such as -1.
     */
    public ChannelVideo getItem(int position) {
        return mItems.get(position);
    }

    public ArrayList<ChannelVideo> getmItems() {
        return mItems;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView thumbnail;
        TextView title, time;
        ImageView btnFav;

        ViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imageView_thumbnail);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            btnFav = itemView.findViewById(R.id.btn_fav);
            // Only these five views get the click listener; taps on the title or elsewhere in the
            // row are not reported.
            thumbnail.setOnClickListener(this);
            btnFav.setOnClickListener(this);
            itemView.findViewById(R.id.btn_report).setOnClickListener(this);
            itemView.findViewById(R.id.btn_share).setOnClickListener(this);
            itemView.findViewById(R.id.btn_feedback).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed or awaiting layout, and it is passed on unchecked, so the listener must
            // allow for -1.
            if (clickListener != null)
                clickListener.onItemClickListener(v, getAdapterPosition());
        }
    }
}
