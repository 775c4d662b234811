/*
 * Binds a list of channels into RecyclerView grid cells, each showing the display part of the
 * channel name and its image loaded through CommonMethods. A tap travels from the ViewHolder's
 * click handler to the listener given at construction, along with the row's current adapter
 * position. The receiver can then call getItem with that position to get the channel.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bo.Channel;
import bo.SubCategory;

import java.util.ArrayList;

import pk.drasanix.pknews.R;

import utils.CommonMethods;

/**
 * Channel cells (image and display name) for a grid. A tap on a cell reports the cell view and
 * its adapter position.
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ViewHolder> {
    private Activity mContext;
    /**
     * The caller's list, held by reference rather than copied; changes to it show only after the
     * caller notifies the adapter.
     */
    private ArrayList<Channel> mItems;
    private AdapterItemClickListener clickListener;

    public ChannelAdapter(Activity context, ArrayList<Channel> items, AdapterItemClickListener listener) {
        mContext = context;
        mItems = items;
        clickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_channel, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Channel channel = mItems.get(position);
        // SubCategory.getName keeps only the text before the first '|', so a name "Geo|abc" shows
        // as "Geo" and "Geo" shows unchanged.
        holder.tvName.setText(SubCategory.getName(channel.getName()));
        CommonMethods.loadImage(mContext, channel.getImage(), holder.imgChannel);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public Channel getItem(int position) {
        return mItems.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgChannel;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            imgChannel = itemView.findViewById(R.id.img_channel);
            tvName = itemView.findViewById(R.id.tv_channel_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // When no listener was given, taps are ignored. getAdapterPosition returns
            // RecyclerView.NO_POSITION (-1) if the row was removed before the click was handled,
            // so receivers should check for it before calling getItem.
            if (clickListener != null)
                clickListener.onItemClickListener(v, getAdapterPosition());
        }
    }
}
