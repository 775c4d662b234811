/*
 * A feedback form that collects a name, an email and a message, validates them and posts them to a
 * feedback endpoint. initViews finds the views, pre-fills name and email for a logged-in user and
 * sets the header. The send button calls sendFeedBack, which checks the fields in order and, when
 * the device is online, disables the button and starts an HttpsAsyncTask whose result goes to
 * mListenerr.
 */
package fragments;

import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import sellera.MyBaseFragment;

import http.AsyncTaskListener;
import http.Baseparser;
import http.HttpsAsyncTask;
import http.TaskResult;

import newstructure.models.UserProfile;

import pk.drasanix.pknews.R;

import utils.CommonMethods;

public class FeedBackFragment extends MyBaseFragment implements View.OnClickListener {


    Toolbar toolbar;
    /**
     * These are looked up with findViewById in initViews rather than bound, so they stay null
     * until initViews has run.
     */
    EditText etName, etEmail, etMessage;
    Button btnFeedBack;

    @Override
    public void initViews(View view) {
        super.initViews(view);
        etName = (EditText) findViewById(R.id.et_feed_name);
        etEmail = (EditText) findViewById(R.id.et_feed_email);
        etMessage = (EditText) findViewById(R.id.et_feed_text);
        btnFeedBack = (Button) findViewById(R.id.btn_send_feedback);
        btnFeedBack.setOnClickListener(this);

        if (UserProfile.isUserLogedIn(getLifecycleActivity())) {
            UserProfile profile = UserProfile.getUserProfile(getLifecycleActivity());
            etEmail.setText(profile.getEmail());
            etName.setText(profile.getFirst_name());
        }

        getFragmentHelper().updateHeader(getResources().getString(R.string.header_feedback));
    }


    public void sendFeedBack() {
        String name = etName.getText().toString();
        String email = etEmail.getText().toString();
        String feedback = etMessage.getText().toString();

        // Checking stops at the first failure, so only one field shows an error at a time.
        // Emptiness is tested before format, so an empty email gets "Please Enter Email" rather
        // than the validity message. Text made only of spaces counts as filled.
        if (name.length() == 0) {
            etName.setError("Please Enter Name");
        } else if (email.length() == 0) {
            etEmail.setError("Please Enter Email");
        } else if (feedback.length() == 0) {
            etMessage.setError("Please Enter message");
        } else if (!isValidEmail(email)) {
            etEmail.setError("Please enter valid email");
        } else {

            // When offline, only a toast is shown and the button is left unchanged.
            if (http.CommonMethods.isOnline(getLifecycleActivity())) {
                btnFeedBack.setText("Sending.....");
                // Disabling the button prevents a second submission while the request is running;
                // mListenerr re-enables it.
                btnFeedBack.setEnabled(false);
                HttpsAsyncTask feedBackTask = new HttpsAsyncTask(getLifecycleActivity(), "http://www.videoapi.example/v2/feedbacks", new Baseparser(),
                        mListenerr, HttpsAsyncTask.METHOD_POST);

                feedBackTask.addParam("name", name + "");
                feedBackTask.addParam("user_email", email + "");
                // A message "Hi" is sent as "pk.drasanix.islamicvideos >Hi".
                feedBackTask.addParam("message", "pk.drasanix.islamicvideos >" + feedback);
                feedBackTask.execute();
            } else {
                Toast.makeText(getLifecycleActivity(), "No Internet", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Runs on success and on failure: the button reset always happens, while tracking, the toast
     * and going back happen only on success, so a failed send keeps the form for another try.
     */
    AsyncTaskListener mListenerr = new AsyncTaskListener() {
        @Override
        public void onComplete(TaskResult taskResult) {
            btnFeedBack.setText("Send");
            btnFeedBack.setEnabled(true);
            if (taskResult.isSuccess()) {
                // The tracked text is read from the field when the response arrives, not when the
                // request was sent.
                CommonMethods.setTracker("Feedback sent ", "feedback > " + etMessage.getText().toString());
                Toast.makeText(getLifecycleActivity(), "Thank You for your feedback!!", Toast.LENGTH_SHORT).show();
                getFragmentHelper().onBack();
            }


        }

    };


    public boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send_feedback:
                sendFeedBack();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.feed_back;
    }
}
