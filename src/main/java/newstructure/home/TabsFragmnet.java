/*
 * Builds the home screen's tab strip and pager from the remote configuration, shows an optional
 * promotional banner, and may prompt for an app update. initViews drives all of it. It binds
 * views, loads the configuration into the remoteConfig field and turns its tabs into pager pages.
 * Then it calls checkVersion and bannerHandling, which both read that configuration. The update
 * prompt is throttled by a saved "time_version" timestamp, which only the dialog's Cancel button
 * writes. onDestroyView releases the view bindings made in initViews.
 */
package newstructure.home;

import adapters.TabsPagerAdapter;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import bo.AppTab;
import bo.RemoteConfig;
import bo.VersionBo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.prirenix.youtubeandroidapiintegrationtutorial.ParentActivity;

import sellera.MyBaseFragment;

import http.PrefrenceUtil;

import java.util.ArrayList;

import newstructure.models.HomeBanner;
import newstructure.notification.DeepLinkingType;

import pk.drasanix.pknews.BuildConfig;
import pk.drasanix.pknews.R;

import transformer.ZoomOutTransformation;

import utils.CommonMethods;
import utils.Constants;

public class TabsFragmnet extends MyBaseFragment {


    /**
     * Holds the ButterKnife binding made in initViews so onDestroyView can clear it.
     */
    Unbinder unbinder;
    @BindView(R.id.img_action)
    ImageView imgAction;
    @BindView(R.id.tv_description)
    TextView tvDescreption;
    @BindView(R.id.tv_action)
    TextView tvAction;
    @BindView(R.id.lay_banner_main)
    RelativeLayout layBannerMain;



    /**
     * Configuration loaded in initViews and read again later by bannerHandling and the update
     * button, both of which check it for null.
     */
    RemoteConfig remoteConfig;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tabs;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        unbinder = ButterKnife.bind(this, view);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);

        remoteConfig=CommonMethods.getConfiguration(getLifecycleActivity());

        // A configuration with no tabs gets three built-in ones. A null configuration stays null,
        // so the strip ends up empty.
        if(remoteConfig==null||remoteConfig.getTabs()==null ||remoteConfig.getTabs().size()==0)
        {
            if(remoteConfig!=null)
            remoteConfig.setTabs(createStaticTabs());
        }

        ArrayList<AppTab> tabsList=new ArrayList<>();
        if(remoteConfig!=null && remoteConfig.getTabs()!=null)
        {
            // Only the five listed tab types become pages, and any other type is dropped. For
            // example, configured tabs of type latest feed, an unknown type and favorites give two
            // tabs. Each title and its tabsList entry are added together, so tab position i
            // matches page i.
            for(int i=0;i<remoteConfig.getTabs().size();i++)
            {
                if((remoteConfig.getTabs().get(i).getType()==TabsPagerAdapter.TYPE_LATEST_FEED)||(remoteConfig.getTabs().get(i).getType()==TabsPagerAdapter.TYPE_CHANNELS)||
                        (remoteConfig.getTabs().get(i).getType()==TabsPagerAdapter.SPECIAL_TYPE)||(remoteConfig.getTabs().get(i).getType()==TabsPagerAdapter.TYPE_FAV)||
                        (remoteConfig.getTabs().get(i).getType()==TabsPagerAdapter.TYPE_ALL_CHANNELS))
                {
                    tabLayout.addTab(tabLayout.newTab().setText(remoteConfig.getTabs().get(i).getTitle()));
                    tabsList.add(remoteConfig.getTabs().get(i));
                }
            }
        }

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);

        // Keeps two pages on each side of the current one alive, so nearby tabs are not rebuilt
        // when swiped to.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setPageTransformer(true, new ZoomOutTransformation());
        // The page count passed is the tab count, which equals the size of tabsList after the
        // loop.
        final TabsPagerAdapter adapter = new TabsPagerAdapter
                (getChildFragmentManager(), tabLayout.getTabCount(),tabsList,getLifecycleActivity());

        viewPager.setAdapter(adapter);
        // Two listeners keep both widgets in step: swipes move the tab indicator, and tab taps
        // move the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Both run after the pager is set up and rely on the configuration loaded above.
        checkVersion();
        bannerHandling();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, not only on first creation, so the host's banner is shown again
        // whenever this screen returns.
        getFragmentHelper().showHideBanner(View.VISIBLE);
    }

    /**
     * Fallback tabs What's New, Channels and Favorite, each carrying the category id saved under
     * "cat_id".
     */
    private ArrayList<AppTab> createStaticTabs()
    {
        ArrayList<AppTab> arrayList=new ArrayList<>();
        String catId=PrefrenceUtil.getPrefrence(getLifecycleActivity(),"cat_id");
        AppTab tab=new AppTab();
        tab.setCatId(catId);
        tab.setTitle("What's New");
        tab.setType(TabsPagerAdapter.TYPE_LATEST_FEED);
        arrayList.add(tab);

        AppTab tab1=new AppTab();
        tab1.setCatId(catId);
        tab1.setTitle("Channels");
        tab1.setType(TabsPagerAdapter.TYPE_CHANNELS);
        arrayList.add(tab1);

        AppTab tab2=new AppTab();
        tab2.setCatId(catId);
        tab2.setTitle("Favorite");
        tab2.setType(TabsPagerAdapter.TYPE_FAV);
        arrayList.add(tab2);

        return arrayList;
    }

    private void bannerHandling() {
        // With no configuration, the banner layout keeps whatever visibility the layout file gives
        // it.
        if (remoteConfig == null) {
            return;
        }
        if (remoteConfig.isShowBanner()) {
            layBannerMain.setVisibility(View.VISIBLE);
            HomeBanner homeBanner = remoteConfig.getHomeBanner();
            // A TextView must be selected for marquee scrolling to run, which lets a long
            // description scroll.
            tvDescreption.setSelected(true);
            tvDescreption.setText(homeBanner.getText_description());
            tvAction.setText(homeBanner.isActiontitle());

            // The image view is only ever made visible here; otherwise it stays as the layout
            // declares it.
            if (homeBanner.isShowNewImage()) {
                imgAction.setVisibility(View.VISIBLE);
                CommonMethods.loadImageThumbnail(getLifecycleActivity(), homeBanner.getImgUrl(), imgAction);
            }

            tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the banner from the field at click time and hands it to the deep-link
                    // router.
                    DeepLinkingType.startDeepLinkScreen((ParentActivity) getLifecycleActivity(), remoteConfig.getHomeBanner());
                }
            });
        } else {
            layBannerMain.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, so they must not be touched after this call.
        unbinder.unbind();
    }

    public void checkVersion() {
        // Skips the check until the stored "time_version" time is older than the configured hour
        // limit. Cancel in showDialog resets that time.
        if(!CommonMethods.timeExpired(getLifecycleActivity(), "time_version", Constants.EXPIRED_TIME_VERSION_HOURS))
            return;

        // Loads its own copy of the configuration rather than using the field.
        RemoteConfig remoteConfig= CommonMethods.getConfiguration(getLifecycleActivity());
        if(remoteConfig==null)
        {
            return;
        }

        VersionBo versionBo=remoteConfig.getVersionBo();

        // The server's code arrives as a string and is parsed to an int for the comparison below.
        int webVersionCode = CommonMethods.getintFromString(versionBo.versionCode);

        // The installed version is this build's. For example, with version 27 a server code of
        // "28" shows the dialog, and "27" does not.
        int appVersion=BuildConfig.VERSION_CODE;
        Log.d("","app version "+appVersion+" web verstion "+webVersionCode);

        if (appVersion < webVersionCode) {
            showDialog(versionBo.getTitle(), versionBo.message, versionBo.forceUpdate);
        }
    }

    /**
     * Builds a dialog that back presses and outside taps cannot dismiss. When isForceUpdate is 0 a
     * Cancel button is added; any other value leaves Update as the only way out.
     */
    public void showDialog(String title, CharSequence message, int isForceUpdate) {

        CommonMethods.setTracker("Version Update shown", "Update version shown");
        AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                CommonMethods.setTracker("update clicked", "Update button");
                String packageName = getLifecycleActivity().getPackageName();
                // Uses the configured share URL as the update link when there is one, else the
                // store app's market link. If no app can open the link, it falls back to the store
                // web page.
                try {
                    if(remoteConfig!=null&&remoteConfig.getVideoShareUrl()!=null)
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(remoteConfig.getVideoShareUrl())));
                    else
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }

                // The activity is closed after the user is sent away, whichever link was opened.
                getLifecycleActivity().finish();
            }
        });
        if (isForceUpdate == 0) {
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    CommonMethods.setTracker("update cancelled", "Update cancelled");
                    // Saving the current time as "time_version" makes checkVersion wait out the
                    // expiry period before asking again.
                    PrefrenceUtil.savePrefrence(getLifecycleActivity(), "time_version", "" + System.currentTimeMillis());
                }
            });
        }
        // Showing Alert Message
        builder.show();
    }
}
