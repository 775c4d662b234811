/*
 * Shows a list of Data entries as title-and-image cells and reports taps on the image to an
 * AdapterItemClickListener. The adapter keeps the list object it is given instead of copying it,
 * so add() and getmItems() both act on the caller's list. Each bind reads one entry by position
 * and fills a recycled ViewHolder, whose click handler passes the adapter position back to the
 * listener.
 */
package newstructure.webpages;

import adapters.AdapterItemClickListener;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import pk.drasanix.pknews.R;

import utils.CommonMethods;

public class WebPagesAdapter extends RecyclerView.Adapter<WebPagesAdapter.ViewHolder> {

    /**
     * This is the same list object the constructor receives, so changes made through add() are
     * visible to whoever passed it in.
     */
    List<Data> mItems;
    LayoutInflater inflater;
    AdapterItemClickListener clickListener;
    private Activity mContext;

    public WebPagesAdapter(Activity mContext, List<Data> mItems, AdapterItemClickListener clickListener) {
        this.mContext = mContext;
        this.mItems = mItems;
        this.clickListener = clickListener;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_main_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Appends every entry, then redraws the whole list, because notifyDataSetChanged reports no
     * per-row range.
     */
    public void add(ArrayList<Data> items) {
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Data page = mItems.get(position);
        holder.tvTitle.setText(page.getTitle());
        CommonMethods.loadImage(mContext, page.getImage(), holder.imageView);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public Data getItem(int position) {
        return mItems.get(position);
    }

    public List<Data> getmItems() {
        return mItems;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTitle;
        ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.labelname);
            imageView = itemView.findViewById(R.id.img);
            // Only the image gets a listener, so taps on the title reach no one.
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With a null listener, taps are ignored.
            if (clickListener != null)
                clickListener.onItemClickListener(v, getAdapterPosition());
        }
    }
}
