/*
 * Hosts the app's main screen: a tabbed home fragment with a side drawer, a title header, a login
 * label, a banner and full-screen ads. initViews binds views, loads the stored remote config, sets
 * up ads, sends the messaging token and follows any notification deep link. A static click counter
 * is raised by drawer taps and compared with a config-driven threshold in two places: when the
 * screen resumes and when a local show_ads_intent broadcast arrives. Either path resets the
 * counter when it shows an ad. Drawer items open fragments, with profile, watch list and favorites
 * requiring login, and the login label switches between login and a confirmed logout.
 */
package com.prirenix.youtubeandroidapiintegrationtutorial;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import bo.RemoteConfig;

import butterknife.ButterKnife;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

import drawer.DrawerHandler;
import drawer.DrawerItemClickListner;

import sellera.MyBaseFragment;
import sellera.ParentFragmentActivity;

import fragments.AppsFragment;
import fragments.BasicApplication;
import fragments.FeedBackFragment;
import fragments.UpdateProfileFragment;

import newstructure.favorite.FavriotFragment;
import newstructure.home.TabsFragmnet;
import newstructure.login.LoginActivity;
import newstructure.models.BaseResponse;
import newstructure.models.UserProfile;
import newstructure.networking.RetrofitService;
import newstructure.notification.DeepLinkingType;
import newstructure.watch.WatchListFragment;

import pk.drasanix.pknews.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import services.BBBFirebaseInstanceIDService;

import utils.CommonMethods;
import utils.Dialogs.CustomMsgDialog;
import utils.Dialogs.DialogsUtils;
import utils.TimeUtils;

public class ParentActivity extends ParentFragmentActivity implements DrawerItemClickListner, View.OnClickListener {
    /**
     * Shared across instances and screens. Each drawer tap raises it. A click-count ad or a player
     * ad resets it to 0, and so does SplashScreen on resume.
     */
    public static int fullScreenAdCount = 0;
    /**
     * Starts at 4 and is replaced by the config's value each time showMainAd runs with a config
     * present.
     */
    public static int adThreshhold = 4;
    /**
     * Once true, checkEligibleThings shows no more player ads for as long as this static flag
     * stays set.
     */
    public static boolean isPlayerAdShown = false;
    String hashId = "b9a01017103ad33475cc1e0b58f77dfa";
    String hashIdDev2 = "a464902aa2cadddbafbe1fc4a8abb8dc";
    String hashIdDev3 = "5460B76362B184BC30325F0BB2E95665";
    String hashIdDev4 = "3bb5d9ae-b001-4f35-91a1-9e7f7bb282ab";
    String hashIdDev5 = "c4d78bf0-6d71-453b-82a3-6810d851cb7b";
    DrawerLayout drawer;
    ListView leftDrawer;
    ImageView imgMenu;
    TextView tvTitle;
    TextView tvLogin;
    RelativeLayout headerTitle;
    InterstitialAd interstitialAd;

    RemoteConfig config;

    private LinearLayout adViewContainer;

    private AdView adView;

    /**
     * True when the launch intent carries from_notification; it is read in initViews and again in
     * handleIntent.
     */
    boolean isNotification = false;

    boolean isadShown = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mainn;
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
        }
        // Binding fills imgMenu, tvTitle, tvLogin, drawer and the other bound fields, so it must
        // run before imgMenu is given its listener below.
        ButterKnife.bind(this);
        adViewContainer = findViewById(R.id.banner_container);
        // The tabs fragment is the root screen; onFragmentBackStackChanged treats it as home when
        // choosing the menu icon and title.
        replaceFragment(new TabsFragmnet(), "", true, true);



        AdSettings.addTestDevice(hashId);
        AdSettings.addTestDevice(hashIdDev2);
        AdSettings.addTestDevice(hashIdDev3);
        AdSettings.addTestDevice(hashIdDev4);
        AdSettings.addTestDevice(hashIdDev5);



            // Read before showMainAd so that a launch from a notification can skip the main ad.
            isNotification = getIntent().getBooleanExtra("from_notification", false);

        AdSettings.addTestDevice("3deca409-4072-4c45-a503-069baf444fdd");
        imgMenu.setOnClickListener(this);

        // May be null when no config was stored. In that case showMainAd returns at once, no
        // banner is added, and the rate-us and share drawer items do nothing.
        config = CommonMethods.getConfiguration(this);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        CommonMethods.getHashKey(this);

        // Created before showMainAd because this one interstitial is passed to every full-screen
        // ad call in this class and destroyed in onDestroy.
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_full_add_id));

        // Launches from a notification skip the main screen ad
        if(!isNotification)
            showMainAd();

        if (config != null && config.isShow_banner_Ad())
            showBanner();

        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            mNotificationManager.cancelAll();
        }

        // The token is sent only on success, and stored by the token calls once the server
        // accepts it, after sendTokenToServer has compared it with the stored one. A failed fetch
        // is silently ignored.
        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String token) {
                        BBBFirebaseInstanceIDService.sendTokenToServerLatest(ParentActivity.this, token);
                        BBBFirebaseInstanceIDService.sendTokenToServer(ParentActivity.this, token);

                    }

                });
        // Runs last, after the tabs fragment is placed, ads are set up and the token request is
        // sent.
        handleIntent();
    }

    /**
     * On expiry it stores the current time under full_screen_Ad, so the next window is measured
     * from this call; otherwise the stored time is left unchanged.
     */
    private boolean checkFullScreenAdTimeExpires(int time) {
        boolean expire = TimeUtils.timeExpired(this, "full_screen_Ad", time);
        if (expire) {
            TimeUtils.reNewExpireTime(this, "full_screen_Ad", System.currentTimeMillis());
            return true;
        }
        return false;
    }

    public void showMainAd() {
        if (config == null)
            return;
        // The threshold is taken from config even when the time window below then skips the ad.
        adThreshhold = config.getAdthreshhold();
        // The window is checked and renewed before isMainAd is read. With main ads turned off, the
        // rating dialog is still limited to one per window.
        boolean canShowAd = checkFullScreenAdTimeExpires(config.getAdSkipTime());
        if (!canShowAd) {
            CommonMethods.setTracker("F-Add-Skipped", "fav");
            return;
        }

        if (config.isMainAd()) {
            isadShown = true;
            CommonMethods.showFullScreenAdd(this, interstitialAd);
        }
        if (config.isShowRatingDialog())
            DialogsUtils.ShowRatingDialig(this, config.getRatingDialogMessage());

    }

    @Override
    public void updateHeader(String title) {
        super.updateHeader(title);
        tvTitle.setText(title);
    }

    @Override
    public void showHideBanner(int visbility) {
        // Only toggles the container. When showBanner returned early or never ran, the container
        // is empty and nothing changes visually.
        adViewContainer.setVisibility(visbility);
    }

    private void showBanner() {

        // A build whose is_paid string resource reads paid, in any case, gets no banner.
        if (getString(R.string.is_paid).equalsIgnoreCase("paid"))
            return;

        // Kept in a field so onDestroy can destroy it.
        adView = new AdView(this, getString(R.string.fb_banner_id), AdSize.BANNER_320_50);

        adViewContainer.addView(adView);

        adView.loadAd();

    }

    @Override
    protected void onDestroy() {

        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (adView != null) {
            adView.destroy();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onDestroy();

        // Cleared after super.onDestroy, marking the app as no longer running once the main screen
        // is gone.
        BasicApplication.isApplicationRunning = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Local broadcasts with action "show_ads_intent" lead to checkEligibleThings. The receiver
        // is registered once; it stays while paused, as the player sends from over this screen, and
        // goes at onDestroy.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        // Unregistering first stops repeated resumes from adding the same receiver twice, which
        // would run checkEligibleThings twice per broadcast.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver,
                new IntentFilter("show_ads_intent"));

        // Shows the click-count ad once drawer taps since the last reset reach the threshold. With
        // the default of 4, the fourth tap followed by a return to this screen shows the ad and
        // resets the count.
        checkToShowFullScreenAd();
        UserProfile.getUserProfile(ParentActivity.this);
        // The label is refreshed on each resume, so coming back from LoginActivity after logging
        // in shows logout.
        if (UserProfile.isUserLogedIn(ParentActivity.this))
            tvLogin.setText(getString(R.string.logout));
        else tvLogin.setText(getString(R.string.login));

        // A new DrawerHandler is built on every resume, with this activity as its item click
        // listener.
        new DrawerHandler(this, drawer, leftDrawer, this);

    }

    @Override
    public void onFragmentBackStackChanged() {
        super.onFragmentBackStackChanged();
        // On the tabs root the header image opens the drawer; on any other fragment it becomes a
        // back arrow. This matches the branches in onClick.
        if (getCurrentFragment() instanceof TabsFragmnet) {
            imgMenu.setImageResource(R.mipmap.menu);
            updateHeader(getString(R.string.app_name));
        } else imgMenu.setImageResource(R.drawable.ic_arrow_back_black_24dp);
    }

    @Override
    public void onDrawerItemClick(View view, int position) {
        // Every tap counts, including ones that then do nothing, such as rate us or share without
        // a config. With a threshold of 4, counts 0 to 3 still allow a player ad on broadcast. At
        // 4 or more the broadcast skips, and the next resume shows the click-count ad.
        fullScreenAdCount++;

        // Positions follow the drawer list order: 0 profile, 1 watch list, 2 favorites, 3 apps, 4
        // rate us, 5 feedback, 6 share. Rate us and share need the stored config's share URL.
        if (position == 5) {

            addFragment(new FeedBackFragment(), "", false, true);

        } else if (position == 3) {
            addFragment(new AppsFragment(), "", false, true);
        } else if (position == 1) {
            CommonMethods.setTracker("Watch List Clicked", "Watch list");
            loginCheckFragment(this, new WatchListFragment());

        } else if (position == 2) {

            CommonMethods.setTracker("FAv clickede", "fav");
            loginCheckFragment(this, new FavriotFragment());


        } else if (position == 4 && config != null) {
            CommonMethods.setTracker("Rate Us ", "Rate us clicked ");
            CommonMethods.openURL(this, config.getVideoShareUrl());


        } else if (position == 6 && config != null) {
            CommonMethods.setTracker("Sharing App", "App sharing");
            String shareSub = config.getVideoShareTitle()+ config.getVideoShareUrl();
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Share App");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareSub);
            startActivity(Intent.createChooser(sharingIntent, getString(R.string.app_name)));

        } else if (position == 0) {
            CommonMethods.setTracker("Profile_update", "Profile update clicked");
            loginCheckFragment(this, new UpdateProfileFragment());

        }
    }

    /**
     * The context is used only for the login check. The login screen is started from this
     * activity, and the given fragment is not added in that case.
     */
    public void loginCheckFragment(Context context, MyBaseFragment fragment) {
        if (UserProfile.isUserLogedIn(context))
            addFragment(fragment, "", false, true);

        else startActivity(new Intent(this, LoginActivity.class));

    }


    @Override
    public void onClick(View v) {
        // The header image toggles the drawer only on the tabs root; on any other fragment it
        // calls onBack.
        if (v.getId() == R.id.img_menu) {
            if (getCurrentFragment() instanceof TabsFragmnet) {
                if (drawer.isDrawerOpen(Gravity.LEFT))
                    drawer.closeDrawer(Gravity.LEFT);
                else drawer.openDrawer(Gravity.LEFT);
            } else onBack();
        }

    }


    @Override
    protected void onStop() {
        super.onStop();

    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter already limits this receiver to show_ads_intent; the comparison here
            // ignores case.
            if (intent.getAction().equalsIgnoreCase("show_ads_intent")) {
                checkEligibleThings();
            }
        }
    };


    private void handleIntent() {
        // A notification launch is expected to carry a bundle holding notification_model and
        // notification_type. Without the bundle extra, nothing happens.
        if (getIntent() != null && getIntent().hasExtra("bundle")) {
            isNotification = getIntent().getBooleanExtra("from_notification", false);

            if (getIntent() != null) {
                int type;
                Bundle bundle = getIntent().getBundleExtra("bundle");
                String model = bundle.getString("notification_model");
                // A missing type reads as 0 and a missing model as null; both are passed unchanged
                // to DeepLinkingType.
                type = bundle.getInt("notification_type");
                DeepLinkingType.goToDeepLinkingScreen(this, type, model);
            }
        }
    }

    /**
     * Bound to the login label by ParentActivity_ViewBinding. Logged-out users go to
     * LoginActivity, and logged-in users must confirm the logout in a dialog.
     */
    public void onLoginClick() {
        if (!UserProfile.isUserLogedIn(this))
            startActivity(new Intent(this, LoginActivity.class));
        else {

            CustomMsgDialog customMsgDialog = new CustomMsgDialog(this);
            customMsgDialog.setDialogTitle(getString(R.string.logout));
            customMsgDialog.setDialogMsg(getString(R.string.confirm_message_logout));
            customMsgDialog.setBtn1Txt(getString(R.string.logout));
            customMsgDialog.setBtn2Txt(getString(R.string.no));
            customMsgDialog.setBtn2ClickListner(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customMsgDialog.dismiss();
                }
            });
            customMsgDialog.setBtn1ClickListner(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirm button does not dismiss the dialog itself; it stays up while the
                    // logout request runs.
                    logoutUser();
                }
            });
            customMsgDialog.show();


        }
    }

    public void logoutUser() {
        RetrofitService retrofitService = new RetrofitService();
        // Local login state is cleared only after the server answers with a successful status. The
        // app then restarts at SplashScreen, which reloads the config and opens a new main screen.
        retrofitService.getApiService().logout().enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // A response with an error status is ignored, so the user stays logged in locally.
                if (response.isSuccessful()) {
                    UserProfile.logoutUser(ParentActivity.this);
                    startActivity(new Intent(ParentActivity.this, SplashScreen.class));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

                // On a network failure the user also stays logged in, and only a tracker event is
                // recorded.
                CommonMethods.setTracker("Failed-Token-Update", "Token updated Failed---" + t.toString());
            }
        });

    }

    /**
     * Reads the config fresh on each broadcast; with none stored, nothing shows. It shows a player
     * ad only below the click threshold and leaves counts at or above it to
     * checkToShowFullScreenAd.
     */
    private void checkEligibleThings() {
        RemoteConfig remoteConfig = CommonMethods.getConfiguration(this);
        if (remoteConfig != null && remoteConfig.isShowadplayer()) {


            // The flag is set before the threshold test, so a broadcast that ends in a skip also
            // blocks later player ads.
            if (isPlayerAdShown)
                return;
            isPlayerAdShown = true;

            if (fullScreenAdCount < adThreshhold) {
                CommonMethods.setTracker("PlyerAd", "PlayerOK");
                CommonMethods.showFullScreenAdd(this, interstitialAd);
                // Showing a player ad resets the click count, which pushes back the click-count ad
                // in checkToShowFullScreenAd.
                fullScreenAdCount = 0;
            } else
                CommonMethods.setTracker("PlyerAd-Skiped", "PlayerSkiped");
        }
    }

    private void checkToShowFullScreenAd() {
        // Uses the threshold last set by showMainAd, or 4 when showMainAd has not set one.
        if (fullScreenAdCount >= adThreshhold) {
            CommonMethods.setTracker("clickCountAd", "Click_countAd");
            CommonMethods.showFullScreenAdd(this, interstitialAd);
            fullScreenAdCount = 0;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the fragment on top, so that fragment can handle the requests
        // it started.
        getCurrentFragment().onActivityResult(requestCode, resultCode, data);
    }
}
