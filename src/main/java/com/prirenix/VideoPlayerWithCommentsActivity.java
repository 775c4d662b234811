/*
 * Plays one video passed in the launch intent and shows either a related-videos list or a comments
 * panel below the player. onCreate reads the extras, sets the favorite icon, fills the related
 * list, and chooses the YouTube player for a plain id or a WebView for a URL. It then fills the
 * counters, starts the two ad-eligibility timers, records a view and fetches comments. When a
 * video ends or a related item is tapped, openNextVideo finishes this screen and starts a fresh
 * instance with the same list, found again by mCurrentPosition. Leaving by the back button or back
 * key sends a local ad broadcast for each timer that has already finished.
 */
package com.prirenix;

import adapters.AdapterItemClickListener;
import adapters.CommentReplyListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bo.ChannelVideo;
import bo.Comment;
import bo.CommentReply;
import bo.RemoteConfig;

import butterknife.ButterKnife;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.prirenix.youtubeandroidapiintegrationtutorial.ParentActivity;

import java.util.ArrayList;
import java.util.Collections;

import newstructure.adapter.CommentsAdapter;
import newstructure.adapter.PlayerVideosAdapter;
import newstructure.models.BaseResponse;
import newstructure.models.UserProfile;
import newstructure.models.request.comment.CommentsResponse;
import newstructure.networking.RetrofitService;
import newstructure.player.CommentsBottomSheet;

import pk.drasanix.pknews.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.CommonMethods;
import utils.Dialogs.DialogsUtils;
import utils.FavUtil;
import utils.Preference;

/**
 * Handles taps on its own buttons, item clicks from the related-videos adapter, and reply clicks
 * from the comments adapter, all on this one instance.
 */
public class VideoPlayerWithCommentsActivity extends YouTubeBaseActivity
        implements View.OnClickListener, AdapterItemClickListener, CommentReplyListener {
    /**
     * Extra keys shared by every sender of this screen and by openNextVideo; without KEY_VIDEO_ID
     * in the extras, onCreate finishes at once.
     */
    public static final String YOUTUBE_VIDEO_OBJECT = "ytvo";
    public static final String KEY_VIDEO_URL = "url";
    public static final String KEY_VIDEO_ID = "id";
    public static final String KEY_VIDEO_NAME = "name";
    public static final String KEY_IS_NOTIFICATION = "is_notification";
    public static final String CHANNEL_VIDEOS_LIST = "videos";
    /**
     * Action codes passed as strings to actionIncrement, which sends each one to the server
     * together with a video id.
     */
    public static String ACTION_LIKE = "1";
    public static String ACTION_FAV = "2";
    public static String ACTION_SHARE = "3";
    public static String ACTION_VIEW = "4";
    /**
     * In onCreate this is replaced by the remote configuration's share URL when that is non-null;
     * being static, the replacement also holds for later instances.
     */
    public static String SHARE_PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=pk.drasanix.paknews";
    /**
     * Set in onCreate and used as the chooser title by the static shareVideo, so a share started
     * before any onCreate gets an empty title.
     */
    public static String appName = "";
    /**
     * Broadcast actions sent through LocalBroadcastManager, so only receivers registered with the
     * local manager in this process get them.
     */
    public static final String ACTION_SHOW_ADS = "show_ads_intent";
    public static final String ACTION_SHOW_CUSTOM_DIALOG = "show_ads_intent_custom_dialog";
    public boolean isNotification = false;
    String mVideoId;
    String mVideoName;
    RecyclerView rvComments;
    ImageView imageCross;
    TextView labelname;
    TextView descreption;
    RelativeLayout layoutComment;
    EditText et_comment_body;
    TextView btn_send;
    LinearLayout commentInput;
    ImageView emptyImg;
    TextView emptyTxt;
    CountDownTimer downTimer;
    CountDownTimer customDialogTimer;
    String mVideoThumbnail;
    YouTubePlayerView youTubePlayerView;
    YouTubePlayer mYouTubePlayer;
    ChannelVideo mCurrentYoutubeVidieo;
    RecyclerView rv_Vidoes;
    private TextView imagBtnFeedBack;
    private TextView imgBtnShare;
    TextView btnFav;
    RemoteConfig configRemote;
    boolean isLiked = false;
    ArrayList<ChannelVideo> channelVideos = null;
    /**
     * Set to true only by the onFinish of downTimer and customDialogTimer; while false,
     * checkAfterPlayActions sends nothing for that kind of ad.
     */
    boolean isEligibleAfterWait = false;
    boolean isEligibleForCustomDialog = false;
    CommentsAdapter commentsAdapter;
    WebView webViewPlayer;
    private TextView btncomments;

    /**
     * The order matters: configuration and views come first, then the extras, then the player
     * choice; the counters and network calls run last because they read mCurrentYoutubeVidieo from
     * the extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        setContentView(R.layout.video_player_activity);
        ButterKnife.bind(this);
        configRemote = CommonMethods.getConfiguration(this);
        appName = getString(R.string.app_name);

        if(configRemote.getVideoShareUrl()!=null)
        SHARE_PLAY_STORE_URL=configRemote.getVideoShareUrl();

        ImageView backBtn = findViewById(R.id.btn_back);
        imgBtnShare = findViewById(R.id.btn_share);
        btncomments = findViewById(R.id.btn_comments);
        imagBtnFeedBack = findViewById(R.id.btn_feedback);
        youTubePlayerView = findViewById(R.id.youtube_player_view);

        backBtn.setOnClickListener(this);
        imagBtnFeedBack.setOnClickListener(this);
        imgBtnShare.setOnClickListener(this);
        btnFav.setOnClickListener(this);
        btncomments.setOnClickListener(this);
        btn_send.setOnClickListener(this);
        imageCross.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey(KEY_VIDEO_ID)) {

            mVideoId = bundle.getString(KEY_VIDEO_ID);
            mVideoName = bundle.getString(KEY_VIDEO_NAME);
            isNotification = bundle.getBoolean(KEY_IS_NOTIFICATION);
            mCurrentYoutubeVidieo = (ChannelVideo) bundle.get(YOUTUBE_VIDEO_OBJECT);
            // The related videos come as a JSON string. With no string, setRelatedVideos returns
            // early and channelVideos stays null.
            String channelVideosList = bundle.getString(CHANNEL_VIDEOS_LIST);

            setViews();
            setRelatedVideos(channelVideosList);

            // A value containing "http" is treated as a full page URL and loaded in the WebView;
            // any other value is taken as a YouTube video id.
            if (mVideoId.contains("http")) {
                webViewPlayer.setVisibility(View.VISIBLE);
                youTubePlayerView.setVisibility(View.GONE);
               loadVideoInWebView(mVideoId);
            } else {
                webViewPlayer.setVisibility(View.GONE);
                youTubePlayerView.setVisibility(View.VISIBLE);
                loadCurrentVideoInYoutubePlayer(mVideoId);
            }
        } else {
            // Without a video there is nothing to play: the screen closes.
            finish();
            return;
        }
        // Each label is replaced only for a positive count, so a zero leaves the text from the
        // layout; for example, 12 comments shows "12 Comments".
        if (mCurrentYoutubeVidieo.count_comments > 0) {
            btncomments.setText(mCurrentYoutubeVidieo.count_comments + " Comments");
        }
        if (mCurrentYoutubeVidieo.like_count > 0) {
            imagBtnFeedBack.setText(mCurrentYoutubeVidieo.like_count + " Likes");
        }
        if (mCurrentYoutubeVidieo.share_count > 0) {
            imgBtnShare.setText(mCurrentYoutubeVidieo.share_count + " Shares");
        }
        if (mCurrentYoutubeVidieo.favrit_count > 0) {
            btnFav.setText(mCurrentYoutubeVidieo.favrit_count + " Favorites");
        }
        // Both timers start when the screen is created, so eligibility counts from the moment this
        // video opened; the custom-dialog timer runs only when the remote configuration enables
        // it.
        eligibleToShowFullAd(configRemote.getPlayerEligibleTimmer());
        if (configRemote.isShow_custom_dialog())
            eligibleToShowCustomAd(configRemote.getCustom_dialog_eligible_timer());
        // A view is recorded each time this screen is created, which includes each auto-advance,
        // because openNextVideo starts a new instance.
        actionIncrement(mCurrentYoutubeVidieo.id, ACTION_VIEW);
        descreption.setText(mCurrentYoutubeVidieo.title);
        getComments(mCurrentYoutubeVidieo.id);

        et_comment_body.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Turns on JavaScript and zoom controls, and uses a wide viewport with overview mode so the
     * page fits the screen width; a null URL leaves the WebView blank.
     */
    private void loadVideoInWebView(String webPlayerUrl){


         if(webPlayerUrl!=null) {
             webViewPlayer.getSettings().setBuiltInZoomControls(true);
             webViewPlayer.getSettings().setJavaScriptEnabled(true);
             webViewPlayer.getSettings().setLoadWithOverviewMode(true);
             webViewPlayer.getSettings().setUseWideViewPort(true);
             webViewPlayer.loadUrl(webPlayerUrl);
         }
    }


    /**
     * Reverses the list in place before showing it, so the last item from the server comes first;
     * a grid with one column lays out as a single list. Each call builds a new adapter, while a
     * null list leaves the old adapter and commentsAdapter in place.
     */
    private void setComments(ArrayList<Comment> comments) {

        if (comments != null) {
           Collections.reverse(comments);
            rvComments.setLayoutManager(new GridLayoutManager(this, 1));
            commentsAdapter = new CommentsAdapter(this, comments, this, this);
            rvComments.setAdapter(commentsAdapter);
        }
    }
    /**
     * Parses the JSON into channelVideos for the adapter, then scrolls to the current video;
     * getIndexOfCurrentVideo parses the same JSON again and also sets mCurrentPosition, which
     * onVideoEnded relies on.
     */
    private void setRelatedVideos(String data) {

        if (data == null) return;

        rv_Vidoes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        channelVideos = Preference.convertJsonToList(data);
        PlayerVideosAdapter playerVideosAdapter = new PlayerVideosAdapter(this, channelVideos,this);
        rv_Vidoes.setAdapter(playerVideosAdapter);
        rv_Vidoes.scrollToPosition(getIndexOfCurrentVideo(data));
    }
    /**
     * Runs when a configuration change reaches the running activity instead of recreating it; it
     * resizes only the YouTube player view.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rv_Vidoes.setVisibility(View.GONE);
            // In landscape the related list is hidden and the player takes the full width and
            // height.
            youTubePlayerView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT; // This control the height
            youTubePlayerView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT; // This control the width
            youTubePlayerView.requestLayout();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The related list comes back, unless the comments are showing in its place.
            if (!rvComments.isShown())
                rv_Vidoes.setVisibility(View.VISIBLE);

            // Layout params are in pixels, so the portrait player is 800 pixels high on every
            // screen density.
            youTubePlayerView.getLayoutParams().height = 800; // This control the height
            youTubePlayerView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT; // This control the width
            youTubePlayerView.requestLayout();
        }
    }

    /**
     * Stores the id in the field first, because the delayed Runnable and the later cue read the
     * field rather than the argument. initialize works asynchronously, so on the first call
     * mYouTubePlayer is still null at the check below, and only the listener path starts playback.
     */
    private void loadCurrentVideoInYoutubePlayer(String videoId){
        this.mVideoId=videoId;
        YouTubePlayer.OnInitializedListener listener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer youTubePlayer, boolean b) {
                // Kept so that onDestroy releases it.
                mYouTubePlayer = youTubePlayer;
                if (mVideoId != null) {

                    final Handler handler = new Handler();

                    // Loading waits 500 ms after initialization; the Runnable reads mVideoId when
                    // it runs, so it plays whatever id is current by then.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            youTubePlayer.loadVideo(mVideoId);
                        }
                    }, 500);
                }

                Log.d("video id", "id");
                youTubePlayer.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {

                    @Override
                    public void onLoading() {

                    }

                    @Override
                    public void onLoaded(String s) {
                    }

                    @Override
                    public void onAdStarted() {

                    }

                    @Override
                    public void onVideoStarted() {
                    }

                    // Auto-advance: with the current video at index 2 of a 5-item list, this opens
                    // index 3; at index 4 the position 5 is past the end, so openNextVideo only
                    // finishes.
                    @Override
                    public void onVideoEnded() {
                        Toast.makeText(VideoPlayerWithCommentsActivity.this, getString(R.string.video_finished_msg), Toast.LENGTH_SHORT).show();
                        openNextVideo(mCurrentPosition + 1);
                    }

                    @Override
                    public void onError(YouTubePlayer.ErrorReason errorReason) {

                        // On Android 7.x and below (API 24 or lower) the error is also tracked
                        // with the OS version and an extra toast is shown, so those devices see
                        // two toasts.
                        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                            CommonMethods.setTracker("YT-Error-" + getAndroidVersion(), "Lower Version");
                            Toast.makeText(VideoPlayerWithCommentsActivity.this, getString(R.string.mobile_not_support), Toast.LENGTH_LONG).show();
                        }
                        Toast.makeText(VideoPlayerWithCommentsActivity.this, getString(R.string.video_error), Toast.LENGTH_LONG).show();

                    }
                });
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

                // A failed initialization shows only the generic error toast; nothing is retried
                // and the screen stays open.
                Toast.makeText(VideoPlayerWithCommentsActivity.this, getString(R.string.video_error), Toast.LENGTH_LONG).show();
            }
        };
        youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", listener);

        // This branch runs only when a player from an earlier initialization already exists: it
        // cues the id and starts playing after one second.
        if (mYouTubePlayer != null) {
            mYouTubePlayer.cueVideo(mVideoId);
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mYouTubePlayer.play();
                }
            }, 1000);
        }
    }

    /**
     * Used only as the label of the tracked event in the player's onError path.
     */
    public String getAndroidVersion() {
        String release = Build.VERSION.RELEASE;
        return "Android Device Version: " + release;
    }


    /**
     * Compares video ids case-insensitively and returns the first match; if nothing matches, or
     * the list is empty, it returns 0. For example, when the current id is third in the JSON, the
     * result is 2 and mCurrentPosition becomes 2.
     */
    private int getIndexOfCurrentVideo(String data) {
        ArrayList<ChannelVideo> list = Preference.convertJsonToList(data);
        int index = 0;
        for (int i = 0; i < list.size(); i++) {

            if (list.get(i).getVideoId().equalsIgnoreCase(mCurrentYoutubeVidieo.getVideoId())) {
                index = i;
                break;
            }
        }
        mCurrentPosition = index;
        return index;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_back:
                // The ad checks run before finish, so the broadcasts go out while this screen
                // still exists.
                checkAfterPlayActions();
                finish();
                break;
            case R.id.btn_share:
                shareVideo(this, mCurrentYoutubeVidieo);
                break;

            // Toggles the stored favorite state and its icon; only adding sends a count to the
            // server, and removing sends nothing.
            case R.id.btn_fav:
                if (FavUtil.checkInFav(this, mCurrentYoutubeVidieo)) {
                    FavUtil.removeFromFavList(this, mCurrentYoutubeVidieo);
                    btnFav.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_favorite_border_black_15dp, 0, 0);
                } else {
                    FavUtil.addInFavList(this, mCurrentYoutubeVidieo);
                    btnFav.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_favorite_black_player__filed_15dp, 0, 0);
                    actionIncrement(mCurrentYoutubeVidieo.id, ACTION_FAV);

                }
                break;
            case R.id.btn_feedback:
                sendFeedback(this, mCurrentYoutubeVidieo);
                break;
            case R.id.btn_report:

                DialogsUtils.showReportOptions(this, mVideoName);
                break;
            case R.id.btn_comments:
                showComments(true);
                break;
            case R.id.btn_send:
                CommentsBottomSheet bottomSheetFragment = new CommentsBottomSheet();

                // A comment needs at least four characters, spaces included: "abc" is rejected,
                // while "good" is sent.
                if (et_comment_body.getText().toString().length() > 3) {
                    // Login is checked after the length, so an empty comment from a guest gets the
                    // length message, not the login one.
                    if (UserProfile.isUserLogedIn(this)) {
                        insertComment(mCurrentYoutubeVidieo.id, et_comment_body.getText().toString());
                    } else {
                        CommonMethods.setTracker("Failed-InsertComment Login", " User not loggedin");
                        CommonMethods.showToast(this, "Please login to access this features");
                    }
                } else {
                    CommonMethods.showToast(this, "Please enter valid comment");
                }
                break;
            case R.id.image_cross:
                showComments(false);
                break;
        }
    }

    /**
     * Makes the icon match the stored favorite state when the screen opens; after that, the fav
     * case in onClick keeps them in step.
     */
    private void setViews() {
        //update fav icon

        if (!FavUtil.checkInFav(this, mCurrentYoutubeVidieo)) {
            btnFav.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_favorite_border_black_15dp, 0, 0);
        } else {
            btnFav.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_favorite_black_player__filed_15dp, 0, 0);
        }

    }

    /**
     * Index in channelVideos of the video now playing; getIndexOfCurrentVideo and openNextVideo
     * set it, and onVideoEnded adds one to it.
     */
    private int mCurrentPosition = 0;

    /**
     * Taps on related items are ignored while no list was passed in.
     */
    @Override
    public void onItemClickListener(View view, int position) {
        if (channelVideos != null)
            openNextVideo(position);
    }

    /**
     * Closes this screen and starts a new instance of it for the chosen item, passing the whole
     * list again as JSON so the next screen can go on from there. A position past the last item,
     * or no list at all, only finishes, so auto-advance stops quietly at the end of the list.
     */
    public void openNextVideo(int position) {
        mCurrentPosition = position;
        if (channelVideos == null || position > channelVideos.size() - 1) {
            finish();
            return;
        }
        finish();
        CommonMethods.setTracker("Scrol-Play", "scroll-play");
        ChannelVideo item = channelVideos.get(position);
        Intent intent = new Intent(this, VideoPlayerWithCommentsActivity.class);
        intent.putExtra(KEY_VIDEO_ID, item.getVideoId());
        intent.putExtra(KEY_VIDEO_NAME, item.getTitle());
        intent.putExtra(YOUTUBE_VIDEO_OBJECT, item);
        // The whole list goes along again, so the next instance can find its own position and keep
        // auto-advancing.
        intent.putExtra(CHANNEL_VIDEOS_LIST, Preference.convertListToJson(channelVideos));
        CommonMethods.setTracker("Play", item.getTitle());
        startActivity(intent);
        // Every video opened this way raises the shared full-screen ad counter by one.
        ParentActivity.fullScreenAdCount++;
    }

    /**
     * Joins the configured deep-link prefix, the video id, the share title and the share URL with
     * no separators, so those values must carry their own spacing. The share count is sent as soon
     * as the chooser opens, whether or not a target is picked.
     */
    public static void shareVideo(Activity context, ChannelVideo item) {
        CommonMethods.setTracker("Sharing", " sharing " + item.getTitle());

        String content =
                CommonMethods.getConfiguration(context).getDeepLinkVideo()
                        +
                        item.getVideoId() +
                        CommonMethods.getConfiguration(context).getVideoShareTitle() +
                        CommonMethods.getConfiguration(context).getVideoShareUrl();

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, "Share video");
        share.putExtra(Intent.EXTRA_TEXT, content);
        context.startActivity(Intent.createChooser(share, appName));
        actionIncrement(item.id, ACTION_SHARE);
    }

    /**
     * The liked flag lives on the passed video object: the first tap sets it and sends a like, and
     * any later tap on that same object only shows the "already liked" toast.
     */
    public static void sendFeedback(Context context, ChannelVideo item) {
        if (!item.isLiked()) {
            item.setLiked(true);
            Toast.makeText(context, "Thanks for your feedback this is important for us.", Toast.LENGTH_SHORT).show();
            CommonMethods.setTracker("Like", "liked > " + item.title);
            actionIncrement(item.id, ACTION_LIKE);
        } else {
            Toast.makeText(context, "You already liked this video", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Releases the player, stops the countdowns and destroys the WebView before the superclass
     * teardown.
     */
    @Override
    protected void onDestroy() {
        // The player and timers are stopped before the superclass teardown, so no timer callback
        // or player work runs on a destroyed screen.
        if (mYouTubePlayer != null)
            mYouTubePlayer.release();

        if (downTimer != null)
            downTimer.cancel();
        if (customDialogTimer != null)
            customDialogTimer.cancel();

        destroyWebView();
        super.onDestroy();
    }


    private void destroyWebView() {

        if (webViewPlayer != null)
        {
            webViewPlayer.destroy();
        }
    }

    /**
     * The screen finishes whenever it stops being visible, for example when the user goes home or
     * another activity covers it, so it is never resumed later.
     */
    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the same ad checks as the back button, then the default handling
        // closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d(this.getClass().getName(), "back button pressed");
            checkAfterPlayActions();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Converts seconds to milliseconds with one-second ticks that do nothing; for example, 30
     * gives 30000 ms, after which the flag becomes true. A value of 0 sets the flag almost at
     * once.
     */
    public void eligibleToShowFullAd(int timeInSeconds) {

        downTimer = new CountDownTimer(timeInSeconds * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                isEligibleAfterWait = true;
            }
        }.start();

    }

    public void eligibleToShowCustomAd(int timeInSeconds) {

        // A field of its own, so that onDestroy cancels both timers.
        customDialogTimer = new CountDownTimer(timeInSeconds * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                isEligibleForCustomDialog = true;
            }
        }.start();

    }

    /**
     * The two checks are independent, so either broadcast, both or neither may be sent, each
     * decided by its own timer flag.
     */
    private void checkAfterPlayActions() {
        sendCheckShowFullScreenAdRequest();
        sendCheckShowCustomDialog();
    }

    private void sendCheckShowFullScreenAdRequest() {
        // Before the timer has finished nothing is sent; once it has, the shared isPlayerAdShown
        // flag is cleared before the broadcast, so the receiver sees no player ad as shown yet.
        if (!isEligibleAfterWait) return;
        ParentActivity.isPlayerAdShown = false;
        Intent intent = new Intent().setAction(ACTION_SHOW_ADS);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void sendCheckShowCustomDialog() {
        if (!isEligibleForCustomDialog) return;
        Intent intent = new Intent().setAction(ACTION_SHOW_CUSTOM_DIALOG);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Swaps the related list for the comments panel and back again, and retitles the header. The
     * empty placeholder depends on count_comments from the video object, not on how many comments
     * were loaded.
     */
    private void showComments(Boolean show) {
        if (show) {
            CommonMethods.setTracker("Comments Shown", "Comments show");
            commentInput.setVisibility(View.VISIBLE);
            rv_Vidoes.setVisibility(View.GONE);
            layoutComment.setVisibility(View.VISIBLE);
            imageCross.setVisibility(View.VISIBLE);
            rvComments.setVisibility(View.VISIBLE);
            labelname.setText(R.string.related_comments);
            if (mCurrentYoutubeVidieo.count_comments == 0) {
                emptyImg.setVisibility(View.VISIBLE);
                emptyTxt.setVisibility(View.VISIBLE);
            } else {
                emptyImg.setVisibility(View.GONE);
                emptyTxt.setVisibility(View.GONE);
            }
        } else {
            CommonMethods.setTracker("Comments Hide", "Comments Hide");
            commentInput.setVisibility(View.GONE);
            emptyImg.setVisibility(View.GONE);
            emptyTxt.setVisibility(View.GONE);
            rv_Vidoes.setVisibility(View.VISIBLE);
            rvComments.setVisibility(View.GONE);
            imageCross.setVisibility(View.GONE);
            labelname.setText(R.string.recomended_videos);


        }
    }


    /**
     * Fire-and-forget: a new service is built for each call, and both the response and failure
     * paths do nothing, so a lost count is never reported or retried.
     */
    public static void actionIncrement(String videoId, String action) {

        RetrofitService retrofitService = new RetrofitService();

        retrofitService.getApiService().actionIncrement(videoId, action).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful()) {
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
    }

    /**
     * On a successful response the body's data goes to setComments; an unsuccessful response or a
     * network failure leaves the comments list as it was.
     */
    public void getComments(String videoId) {

        RetrofitService retrofitService = new RetrofitService();

        retrofitService.getApiService().getComments(videoId).enqueue(new Callback<CommentsResponse>() {
            @Override
            public void onResponse(Call<CommentsResponse> call, Response<CommentsResponse> response) {
                if (response.isSuccessful()) {
                    CommentsResponse commentsResponse = response.body();
                    setComments(commentsResponse.getData());
                }
            }

            @Override
            public void onFailure(Call<CommentsResponse> call, Throwable t) {

            }
        });
    }

    /**
     * On success the input is cleared and a local Comment is built from the current user's profile
     * and the sent text, with created_at set to "0", then appended to the adapter without fetching
     * the list again.
     */
    public void insertComment(String videoId, String cmtBody) {

        RetrofitService retrofitService = new RetrofitService();

        retrofitService.getApiService().comment(videoId, cmtBody).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                if (response != null && response.body() != null && response.body().isSuccess()) {
                    et_comment_body.setText("");
                    Comment comment = new Comment();
                    comment.created_at = "0";
                    comment.setUserProfile(UserProfile.getUserProfile(VideoPlayerWithCommentsActivity.this));
                    comment.setCommentBody(cmtBody);
                    // With no list loaded yet, the new comment starts one.
                    if (commentsAdapter == null)
                        setComments(new ArrayList<Comment>());
                    commentsAdapter.addComment(comment);
                    Toast.makeText(VideoPlayerWithCommentsActivity.this, "Your comment added ...", Toast.LENGTH_LONG).show();
                    CommonMethods.setTracker("Comment Added", "Comment Success");
                    // The send button is enabled again on success, on a server refusal and on a
                    // network failure alike.
                    btn_send.setEnabled(true);

                } else {
                    Toast.makeText(VideoPlayerWithCommentsActivity.this, "Sorry!! Failed to add your comment this time.", Toast.LENGTH_LONG).show();
                    // A rejected comment is tracked with the HTTP status message of the response.
                    CommonMethods.setTracker("Comment Failed", "Comment-" + response.message());
                    btn_send.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable e) {
                btn_send.setEnabled(true);
                CommonMethods.setTracker("Comment Failed", "Comment-" + e.getMessage());
            }
        });
    }

    /**
     * A successful reply only shows a toast; the reply is not added to the visible comment list.
     */
    public void replyComment(String videoId, String cmtId, String cmtBody) {

        RetrofitService retrofitService = new RetrofitService();

        retrofitService.getApiService().commentReply(videoId, cmtId, cmtBody).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                if (response.body() != null && response.body().isSuccess()) {
                    CommonMethods.setTracker("Comment Replied", "Comment replied");
                    Toast.makeText(VideoPlayerWithCommentsActivity.this, "Your reply has been sent", Toast.LENGTH_LONG).show();

                } else {
                    Toast.makeText(VideoPlayerWithCommentsActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
                    btn_send.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable e) {
                btn_send.setEnabled(true);
            }
        });
    }

    /**
     * The comment id is turned into a string by concatenation and sent with the current video's id
     * and the reply text.
     */
    @Override
    public void onCommentReplyClicked(Comment item, CommentReply reply) {
        replyComment(mCurrentYoutubeVidieo.id,""+item.getId(),reply.commentBody);
    }
}
