package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.media.R;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import bo.YouTubeVideo;

import com.squareup.picasso.Picasso;
import com.prirenix.youtubeandroidapiintegrationtutorial.VideoPlayerActivity;

import java.util.ArrayList;

/**
 * Pages are ready-made views matched by index with videoObjects. videoObjects must hold at least
 * as many entries as views.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private ArrayList<View> views = new ArrayList<View>();
    RelativeLayout.LayoutParams params;
    Context mContext;
    private ArrayList<YouTubeVideo> videoObjects=new ArrayList<>();

    // Canstructor of the class
    public ViewPagerAdapter(Context mContext,ArrayList<View> views,ArrayList<YouTubeVideo> videoObjects) {
        // Keeps the caller's lists rather than copies, so later changes to them reach the pager.
        this.mContext=mContext;
        this.views=views;
        this.videoObjects=videoObjects;


    }

    // returns whether the object associated with the page is a view
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so reference identity is the match.
        return view==object;
    }

    // Returns the index of the item, or POSITION_NONE (-2) when it is no longer present
    @Override
    public int getItemPosition(Object object) {
        int index = views.indexOf (object);
        if (index == -1)
            return POSITION_NONE;
        else
            return index;
    }

    // Binds the video to the page view, adds it to the container and returns it
    @Override
    public Object instantiateItem(ViewGroup container, final int position ) {

        final View myView = views.get(position);
        ImageView imageView=myView.findViewById(R.id.icon);
        TextView textView=myView.findViewById(pk.drasanix.pknews.R.id.tv_title);

        final YouTubeVideo video=videoObjects.get(position);
        textView.setText(video.getTitle());

        // The thumbnail is fetched by video id. If loading fails, the launcher icon is shown
        // instead.
        Picasso.with(mContext)
                .load("http://img.youtube.com/vi/" + video.getVideoId() +"/hqdefault.jpg")
                .error(pk.drasanix.pknews.R.mipmap.ic_launcher)
                .into(imageView);

        container.addView(myView);

        // A tap opens the player and passes the video id as the "id" extra.
        myView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, VideoPlayerActivity.class);
                intent.putExtra("id",video.getVideoId());
                mContext.startActivity(intent);
            }
        });
        return myView;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    public int addView (View v) {
        // Appends after the last page. The pager only sees it after notifyDataSetChanged.
        return addView (v, views.size());
    }

    // Add "view" at "position" to adapter.
    public int addView (View v, int position) {
        // position runs from 0 to size(). Views at or after it shift up by one.
        views.add(position, v);
        return position;
    }

    // Removes "view" from adapter
    public int removeView (ViewPager pager, View v) {
        // If v is not in the adapter, indexOf gives -1 and the removal throws
        // IndexOutOfBoundsException.
        return removeView (pager, views.indexOf(v));
    }

    // Removes a view at "position" from a collection
    public int removeView (ViewPager pager, int position) {
        // Detaching and reattaching the adapter makes the pager drop and rebuild every page, so no
        // view stays at its old, shifted position.
        pager.setAdapter(null);
        views.remove(position);
        pager.setAdapter(this);

        return position;
    }

    // Returns the view from a given "position"
    public View getView (int position) {
        return views.get(position);
    }

}
