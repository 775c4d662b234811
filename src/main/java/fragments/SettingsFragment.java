/*
 * A settings screen with two switches, for news alerts and newspaper alerts, each stored as a
 * boolean preference under its own key. Views are bound in onCreateView and released in
 * onDestroyView. initViews runs between those two points, loads the stored values and attaches
 * click listeners that write each new state back. setNewsPaperAlert is a static helper that passes
 * an alarm time of 07:00:00 today to AlaramManager.setStartAlarmManager; this class never calls
 * it.
 */
package fragments;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import sellera.MyBaseFragment;

import http.PrefrenceUtil;

import java.util.Calendar;

import pk.drasanix.pknews.R;

import receivers.AlaramManager;

public class SettingsFragment extends MyBaseFragment implements View.OnClickListener {

    @BindView(R.id.sw_news_alert)
    Switch swNewsAlert;
    @BindView(R.id.sw_news_paper_alert)
    Switch swNewsPaperAlert;

    Unbinder unbinder;
    /**
     * Other code reading these preferences must use the same keys; renaming them leaves earlier
     * stored choices unread.
     */
    public static String KEY_NEWS_ALERT = "news alert";
    public static String KEY_NEWS_PAPER_ALERT = "news paper alert";


    @Override
    public void initViews(View view) {
        super.initViews(view);
        // The switches show the stored choices; nothing stored reads as off.
        swNewsAlert.setChecked(PrefrenceUtil.getPrefrenceBoolean(getLifecycleActivity(), KEY_NEWS_ALERT));
        swNewsPaperAlert.setChecked(PrefrenceUtil.getPrefrenceBoolean(getLifecycleActivity(), KEY_NEWS_PAPER_ALERT));
        swNewsAlert.setOnClickListener(this);
        swNewsPaperAlert.setOnClickListener(this);
        getFragmentHelper().updateHeader(getResources().getString(R.string.header_settings));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The Unbinder is kept so onDestroyView can drop the bound view references while the
        // fragment itself lives on.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.settings_fragment;
    }

    /**
     * Click listeners fire only on user taps; setChecked in initViews does not trigger them, so
     * restoring the stored values does not write them back.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sw_news_alert:
                handleNewsAlertNotification();
                break;
            case R.id.sw_news_paper_alert:
                handleNewsPaperAlertNotification();
                break;
        }
    }


    private void handleNewsAlertNotification() {
        // The switch has already toggled by the time onClick runs, so isChecked gives the new
        // state.
        boolean isNewsAlert = swNewsAlert.isChecked();
        PrefrenceUtil.savePrefrenceBoolean(getLifecycleActivity(), KEY_NEWS_ALERT, isNewsAlert);

    }

    private void handleNewsPaperAlertNotification() {
        boolean isNewsPaperAlert = swNewsPaperAlert.isChecked();
        PrefrenceUtil.savePrefrenceBoolean(getLifecycleActivity(), KEY_NEWS_PAPER_ALERT, isNewsPaperAlert);

    }

    public static void setNewsPaperAlert(Activity activity) {
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // The calendar starts at the current date and time and only hour, minute and second are
        // replaced, so a call at 15:30 yields 07:00:00 the same day, which is already past.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 7);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        AlaramManager.setStartAlarmManager(activity, calendar, alarmManager);
    }

}
