/*
 * Holds the app's remote configuration as Gson parses it from JSON, with each field filled from
 * the key named in its @SerializedName. It covers ad settings and timers, dialog switches, share
 * text, server choices, language, and nested version, ads, exit-dialog and banner objects, plus
 * the list of tabs to show. A key missing from the JSON leaves its field at the Java default, so
 * booleans read false, ints read 0, and objects, strings and the tab list read null. Callers that
 * read a nested object or the list must allow for null.
 */
package bo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import newstructure.models.AdsModel;
import newstructure.models.HomeBanner;

public class RemoteConfig {
    /**
     * Kept as the one String received, and this class does no splitting of it.
     */
    @SerializedName("cat_ad_names")
    private String adCategories;
    /**
     * Parsed as an int, so a fractional or non-numeric value under this key makes Gson's parse
     * fail.
     */
    @SerializedName("main_ad_hold_time")
    private int adSkipTime;
    @SerializedName("deep_link_video")
    private String deepLinkVideo;
    @SerializedName("category_id")
    private String categoryId;
    /**
     * A nested JSON object mapped to VersionBo, null when the key is absent.
     */
    @SerializedName("version")
    private VersionBo versionBo;
    @SerializedName("rating_dialog_msg")
    private String ratingDialogMessage;
    @SerializedName("device_token")
    private String deviceToken;
    @SerializedName("application_type")
    private String applicationType;
    @SerializedName("list_ad_items")
    private int list_ad_items;
    @SerializedName("ads_model")
    private AdsModel adsModel;
    /**
     * Like the other int settings, this is 0 when its key is absent.
     */
    @SerializedName("player_eligible_timmer")
    private int playerEligibleTimmer;
    @SerializedName("exit_dialog")
    private ExitDialog exitDialog;
    @SerializedName("home_banner")
    private HomeBanner homeBanner;
    @SerializedName("username")
    private String username;
    @SerializedName("cat_ad_message")
    private String catAdMessage;
    /**
     * The boolean flags from here on default to false when their keys are missing.
     */
    @SerializedName("main_ad")
    private boolean mainAd;
    @SerializedName("show_cat_Ad")
    private boolean showCatAd;
    @SerializedName("show_rating_dialog")
    private boolean showRatingDialog;
    @SerializedName("show_banner")
    private boolean showBanner;
    @SerializedName("show_banner_Ad")
    private boolean show_banner_Ad;

    @SerializedName("show_ad_player")
    private boolean showadplayer;

    @SerializedName("adthreshhold")
    private int adthreshhold;
    @SerializedName("video_share_url")
    private String videoShareUrl;

    @SerializedName("video_share_title")
    private String videoShareTitle;

    /**
     * Each AppTab here carries the type code that TabsPagerAdapter.getItem switches on to choose a
     * fragment.
     */
    @SerializedName("tabs")
    private ArrayList<AppTab> tabs;

    /**
     * serverOne and serverTwo come from keys separate from serverOneEnable and serverTwoEnable
     * below, and no code here ties the two pairs together.
     */
    @SerializedName("server_one")
    private boolean serverOne;

    @SerializedName("lan")
    private String language;

    @SerializedName("server_two")
    private boolean serverTwo;

    @SerializedName("show_custom_dialog")
    private boolean show_custom_dialog;

    @SerializedName("custom_dialog_eligible_timer")
    private int custom_dialog_eligible_timer;

    @SerializedName("server_one_enable")
    private boolean serverOneEnable;

    @SerializedName("server_two_enable")
    private boolean serverTwoEnable;

    /**
     * The only field with an initializer. Gson builds this class through its no-argument
     * constructor, so false stays when the key is absent, but an explicit JSON null overwrites it
     * with null.
     */
    @SerializedName("show_web_banner_ad")
    private Boolean showWebPagerBannerAd=false;

    public ExitDialog getExitDialog() {
        return exitDialog;
    }

    public HomeBanner getHomeBanner() {
        return homeBanner;
    }

    /**
     * Returns the boxed Boolean, so a caller that unboxes it gets a null when the JSON sent null
     * for this key.
     */
    public Boolean isShowWebPagerBannerAd() {
        return showWebPagerBannerAd;
    }
    /**
     * Returns the stored list itself, so any change a caller makes to it is seen by every other
     * holder of this object.
     */
    public ArrayList<AppTab> getTabs() {
        return tabs;
    }

    public void setTabs(ArrayList<AppTab> tabs) {
        this.tabs = tabs;
    }

    public VersionBo getVersionBo() {
        return versionBo;
    }

    /**
     * Setters such as this one change a value after parsing, and the change is not written back to
     * any JSON.
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getApplicationType() {
        return applicationType;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    public int getAdSkipTime() {
        return adSkipTime;
    }

    public String getDeepLinkVideo() {
        return deepLinkVideo;
    }

    public int getAdthreshhold() {
        return adthreshhold;
    }

    public void setDeepLinkVideo(String deepLinkVideo) {
        this.deepLinkVideo = deepLinkVideo;
    }

    public int getList_ad_items() {
        return list_ad_items;
    }

    public AdsModel getAdsModel() {
        return adsModel;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public int getPlayerEligibleTimmer() {
        return playerEligibleTimmer;
    }

    public boolean isShowadplayer() {
        return showadplayer;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCatAdMessage() {
        return catAdMessage;
    }

    public void setCatAdMessage(String catAdMessage) {
        this.catAdMessage = catAdMessage;
    }

    public boolean isServerOneEnable() {
        return serverOneEnable;
    }

    public boolean isServerTwoEnable() {
        return serverTwoEnable;
    }

    public void setRatingDialogMessage(String ratingDialogMessage) {
        this.ratingDialogMessage = ratingDialogMessage;
    }
    public String getVideoShareTitle() {
        return videoShareTitle;
    }

    public void setShowCatAd(boolean showCatAd) {
        this.showCatAd = showCatAd;
    }

    public String getRatingDialogMessage() {
        return ratingDialogMessage;
    }
    public void setShowRatingDialog(boolean showRatingDialog) {
        this.showRatingDialog = showRatingDialog;
    }

    public boolean isShowBanner() {
        return showBanner;
    }

    public void setShowBanner(boolean showBanner) {
        this.showBanner = showBanner;
    }

    public boolean isShowCatAd() {
        return showCatAd;
    }

    public boolean isShowRatingDialog() {
        return showRatingDialog;
    }
    public String getAdCategories() {
        return adCategories;
    }

    public void setAdCategories(String adCategories) {
        this.adCategories = adCategories;
    }

    public boolean isShow_banner_Ad() {
        return show_banner_Ad;
    }

    public boolean isServerOne(){
        return serverOne;
    }

    public boolean isServerTwo() {
        return serverTwo;
    }
    public void setMainAd(boolean mainAd) {
        this.mainAd = mainAd;
    }

    public boolean isMainAd() {
        return mainAd;
    }

    public String getVideoShareUrl() {
        return videoShareUrl;
    }


    public void setVideoShareUrl(String videoShareUrl) {
        this.videoShareUrl = videoShareUrl;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isShow_custom_dialog() {
        return show_custom_dialog;
    }

    public int getCustom_dialog_eligible_timer() {
        return custom_dialog_eligible_timer;
    }



}
