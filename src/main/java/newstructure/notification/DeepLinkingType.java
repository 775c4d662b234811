/*
 * Opens the screen that a push notification or a home banner points at, choosing it by an integer
 * type. Type 1 plays a video, type 2 loads a URL in the in-app web view, and type 3 hands the URL
 * to the system through ACTION_VIEW. Notification extras arrive as JSON and are decoded with Gson
 * into the model each type needs, while banners already carry their fields. Any other type number
 * does nothing.
 */
package newstructure.notification;

import android.content.Intent;
import android.net.Uri;

import bo.ChannelVideo;
import bo.Notification;
import bo.WebViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirenix.youtubeandroidapiintegrationtutorial.ParentActivity;

import newstructure.models.HomeBanner;
import newstructure.models.UserProfile;

import pk.drasanix.pknews.R;

import utils.CommonMethods;

public class DeepLinkingType {

    // screen types: 1 = video, 2 = internal web view, 3 = external browser
    public static void goToDeepLinkingScreen(ParentActivity currentActivity, int screenType, String extras) {

        switch (screenType) {
            case 1:
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic argument, so Gson decodes the
                // payload's data into UserProfile rather than a plain map.
                Notification<UserProfile> messageObject = gson.fromJson(extras,
                        new TypeToken<Notification<UserProfile>> () {}.getType());
                UserProfile userProfile = messageObject.getDataModel();
                ChannelVideo videoDetail = new ChannelVideo(userProfile.getChannelVideo().id,userProfile.getChannelVideo().title);
                // The two-argument constructor receives only the channel video's id and title, so
                // videoId is assigned here from the profile's YouTube id.
                videoDetail.videoId = userProfile.getYoutube_video_id();
                CommonMethods.setTracker("Notification_opened_video","Notification_"+videoDetail.title);
                ScreenHandling.startVideoPlayer(currentActivity, videoDetail, userProfile.getYoutube_video_id(), userProfile.getId(), true);
                break;
            case 2:
                Gson gson1 = new Gson();
                Notification<WebViewModel> messageObject1 = gson1.fromJson(extras,
                        new TypeToken<Notification<WebViewModel>> () {}.getType());
                WebViewModel internalPage = messageObject1.getDataModel();
                // The page's own title is used as the screen title, unlike type 2 banners, which
                // show the app name.
                ScreenHandling.startWebViewInternal(currentActivity ,internalPage.getTitle(), internalPage.getUrl());
                break;
            case 3:
                Gson gsonWebView = new Gson();
                Notification<WebViewModel> messageObjectWebView = gsonWebView.fromJson(extras,
                        new TypeToken<Notification<WebViewModel>> () {}.getType());
                WebViewModel browserPage = messageObjectWebView.getDataModel();
                // ACTION_VIEW with a parsed URI lets the system pick an app, usually a browser, so
                // the page opens outside this app.
                Intent intentOpenWebView = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(browserPage.getUrl()));
                currentActivity.startActivity(intentOpenWebView);
                break;

            default:
                break;
        }
    }

    public static void startDeepLinkScreen(ParentActivity activity, HomeBanner banner) {
        // The click is tracked before the type is checked, so banners with unknown types are still
        // recorded.
        CommonMethods.setTracker("deep_link_action_clicked","Banner_Action_"+banner.getText_description());
            int deepLinkType = banner.getDeepLinkType();
            switch (deepLinkType) {
                case 2:
                    ScreenHandling.startWebViewInternal(activity,  activity.getString(R.string.app_name),banner.getUrl());
                    break;
                case 3:
                    Intent intentOpenWebView = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(banner.getUrl()));
                    activity.startActivity(intentOpenWebView);
                    break;
                case 1:
                    ChannelVideo videoDetail = new ChannelVideo(banner.getVideoId(),banner.getText_description());
                    ScreenHandling.startVideoPlayer(activity, videoDetail, banner.getVideoId(),videoDetail.getTitle(),true);
                    break;

                default:
                    break;
            }

    }
}
