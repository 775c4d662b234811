/*
 * Builds the page fragments for a tabbed pager from a list of AppTab entries. getItem reads the
 * tab at the requested position and switches on its type code to pick a fragment class. For most
 * types it passes the whole AppTab in the fragment's arguments under the key "data". getCount
 * reports the tab count given to the constructor, not the list's size.
 */
package adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import bo.AppTab;

import sellera.MyBaseFragment;

import fragments.TalkShowsFragment;

import java.util.ArrayList;

import newstructure.favorite.FavriotFragment;
import newstructure.home.HomeFragment;
import newstructure.home.HomeFragmentNew;
import newstructure.home.LatestFeedFragment;
import newstructure.webpages.WebPagesListingScreen;

public class TabsPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Tab type codes matched against AppTab.getType() in getItem; TYPE_FAV is -1 and the rest run
     * from 1 to 5, so a type such as 0 or 6 falls to the default branch.
     */
    public static final int TYPE_FAV=-1;
    public static final int TYPE_LATEST_FEED=1;
    public static final int TYPE_CHANNELS=2;
    public static final int SPECIAL_TYPE=3;
    public static final int TYPE_WEB_PAGES=4;
    public static final int TYPE_ALL_CHANNELS=5;
    // Count number of tabs
    int mNumOfTabs;
    Context mContext;
    ArrayList<AppTab> appTabArrayList;

    /**
     * NoofTabs must not exceed appTabArrayList.size(), because getItem calls get(position) for
     * each position below it, so a larger count fails with IndexOutOfBoundsException.
     */
    public TabsPagerAdapter(FragmentManager fm, int NoofTabs, ArrayList<AppTab> appTabArrayList, Context context) {
        super(fm);
        this.mNumOfTabs = NoofTabs;
        this.mContext=context;
        this.appTabArrayList=appTabArrayList;
    }

    @Override
    public Fragment getItem(int position) {
        MyBaseFragment myBaseFragment;
        // For example, tabs with types [1, 5] and NoofTabs 2 give LatestFeedFragment at position 0
        // and HomeFragmentNew at position 1, each holding its own AppTab.
        switch (appTabArrayList.get(position).getType())
        {
            case TYPE_FAV:
                return new FavriotFragment();
            case TYPE_LATEST_FEED:
                Fragment latestFeedFragment=new LatestFeedFragment();
                Bundle bundleNew=new Bundle();
                // Putting the tab in the arguments Bundle lets the fragment read it back after the
                // state adapter destroys and recreates it.
                bundleNew.putSerializable("data",appTabArrayList.get(position));
                latestFeedFragment.setArguments(bundleNew);
                return latestFeedFragment;
            case TYPE_CHANNELS:
                 myBaseFragment=new HomeFragment();
                Bundle bundle=new Bundle();
                bundle.putSerializable("data",appTabArrayList.get(position));
                myBaseFragment.setArguments(bundle);
                return  myBaseFragment;
            case SPECIAL_TYPE:

                TalkShowsFragment talkShowsFragment = new TalkShowsFragment();
                Bundle bundle2=new Bundle();
                bundle2.putSerializable("data",appTabArrayList.get(position));
                talkShowsFragment.setArguments(bundle2);

                return talkShowsFragment;
            case TYPE_WEB_PAGES:

                WebPagesListingScreen webPagesListingScreen=new WebPagesListingScreen();
                Bundle bundle3=new Bundle();
                bundle3.putSerializable("data",appTabArrayList.get(position));
                webPagesListingScreen.setArguments(bundle3);
                return webPagesListingScreen;
            case TYPE_ALL_CHANNELS:

                 Fragment allChannelsFragment=new HomeFragmentNew();
                Bundle allChannelsBundle=new Bundle();
                allChannelsBundle.putSerializable("data",appTabArrayList.get(position));
                allChannelsFragment.setArguments(allChannelsBundle);
                return  allChannelsFragment;

            // Unknown types get the same fragment as TYPE_FAV, with no arguments set.
            default:
                return new FavriotFragment();
        }

    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
