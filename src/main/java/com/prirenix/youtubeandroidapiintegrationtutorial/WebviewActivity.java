/*
 * Shows one web page, passed in by intent extras, inside a full-screen WebView with a header
 * title, back and share icons and an optional ad banner. onCreate reads the url and title extras,
 * then sets up and loads the WebView. It installs a WebViewClient that keeps each followed link
 * inside the view, records it in currentUrl, and toggles the progress overlay and the share icon.
 * The back icon walks the WebView history first; only when no history is left does it broadcast a
 * full-screen ad request and finish. onDestroy releases the WebView and any banner that showBanner
 * created.
 */
package com.prirenix.youtubeandroidapiintegrationtutorial;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import pk.drasanix.pknews.R;

import utils.CommonMethods;

public class WebviewActivity extends Activity implements View.OnClickListener {

    private AdView adView;
    /**
     * Intent extra key for the address to load; callers such as NewsPapersFragment set it together
     * with KEY_TITLE.
     */
    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";
    @BindView(R.id.banner_container)
    LinearLayout bannerContainer;
    @BindView(R.id.lay_header)
    RelativeLayout layHeader;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.lay_progress)
    RelativeLayout layProgress;
    @BindView(R.id.imag_back)
    ImageView imagBack;
    @BindView(R.id.imag_share)
    ImageView imagShare;

    private String BACK_ARROW = "backarrow";
    /**
     * Holds the last address followed inside the page. It starts empty, and the URL first loaded
     * from the intent is never stored here, so sharing does nothing until a link has been tapped.
     */
    private String currentUrl = "";
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Setting the status bar colour needs API 21, hence the version check.
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        setContentView(R.layout.activity_webview);
        // Binding has to come after setContentView, because the @BindView fields are looked up in
        // the inflated layout and the listener calls below need them.
        ButterKnife.bind(this);
        imagBack.setOnClickListener(this);
        imagShare.setOnClickListener(this);

        String url = getIntent().getStringExtra(KEY_URL);

        String title = getIntent().getStringExtra(KEY_TITLE);

        interstitialAd = new InterstitialAd(this, getString(R.string.fb_full_add_id));

        // With no url extra, the WebView is left unconfigured and blank, and the header keeps the
        // text the layout gives it.
        if (url != null) {
            webview.getSettings().setBuiltInZoomControls(true);
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setLoadWithOverviewMode(true);
            webview.getSettings().setUseWideViewPort(true);
            headerTitle.setText(title);
            webview.loadUrl(url);
        }

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                currentUrl = url;
                view.loadUrl(url);
                // The progress overlay stays up until onPageFinished hides it.
                layProgress.setVisibility(View.VISIBLE);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                layProgress.setVisibility(View.GONE);

                webview.getSettings().setLoadWithOverviewMode(true);
                webview.getSettings().setUseWideViewPort(true);
                webview.setVisibility(View.VISIBLE);
                // The share icon appears only once there is history, that is, after at least one
                // in-page navigation, which is also when currentUrl gets set.
                if (webview.canGoBack()) {
                    imagShare.setVisibility(View.VISIBLE);
                } else {
                    imagShare.setVisibility(View.GONE);
                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {


            }
        });

        // The first call guards against a missing configuration; the banner is shown only when a
        // configuration exists and enables it, otherwise the container is collapsed.
        if (CommonMethods.getConfiguration(this) != null && CommonMethods.getConfiguration(this).isShowWebPagerBannerAd()) {
            bannerContainer.setVisibility(View.VISIBLE);
            showBanner();
        } else {
            bannerContainer.setVisibility(View.GONE);
        }


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_back:
                // Back first steps through page history; the activity closes only from the first
                // page.
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    // The broadcast goes out before finish so that a receiver registered with
                    // LocalBroadcastManager can react; its filter must use the same
                    // "show_ads_intent" action string.
                    sendCheckShowFullScreenAdRequest();
                    finish();
                }
                break;
            case R.id.imag_share:
                shareCurrentUrl();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView's and the banner's resources once the activity is destroyed.
        destroyWebView();
        // adView stays null when no banner was created, either because the configuration disabled
        // it or because the build is paid.
        if (adView != null) {
            adView.destroy();
        }
    }

    private void shareCurrentUrl() {
        // An empty value means no link has been followed yet; see currentUrl.
        if (currentUrl.equalsIgnoreCase("")) {
            return;
        }

        CommonMethods.setTracker("SharingWebNews", " sharing " + headerTitle.getText());

        // The shared text is the page address, a promotional line, then the share URL taken from
        // the configuration.
        String UrlToShare = currentUrl + "\n\n\nDownload application for more updated news\n \n" + CommonMethods.getConfiguration(this).getVideoShareUrl();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Share News");
        intent.putExtra(Intent.EXTRA_TEXT, UrlToShare);
        // createChooser makes the system show the app picker every time, titled with the app name.
        startActivity(Intent.createChooser(intent, getString(R.string.app_name)));
    }

    private void sendCheckShowFullScreenAdRequest() {
        Intent intent = new Intent().setAction("show_ads_intent");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


    private void showBanner() {
        // An is_paid string resource equal to "paid", in any letter case, suppresses the banner
        // and leaves adView null.
        if (getString(R.string.is_paid).equalsIgnoreCase("paid"))
            return;
        this.adView = new AdView(this, getString(R.string.fb_banner_id), AdSize.BANNER_320_50);

        // Add the ad view to your activity layout
        bannerContainer.addView(adView);

        // Request an ad
        adView.loadAd();
    }


    private void destroyWebView() {
        if (webview != null) {
            webview.destroy();
        }
    }
}
