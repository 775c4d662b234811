/*
 * Login screen: onCreate injects the network service and wires three click targets. A login click
 * validates the input, disables the button and sends the request. The callback either saves the
 * user and finishes, or re-enables the button and shows a message. onResume closes the screen once
 * a user is already logged in, and onDestroy cancels a pending request.
 */
package newstructure.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import javax.inject.Inject;

import newstructure.DaggerDep;
import newstructure.models.UserProfile;
import newstructure.models.request.autentication.LoginOutputRequest;
import newstructure.models.request.autentication.RegisterInputRequest;
import newstructure.networking.NetworkError;
import newstructure.networking.NetworkModule;
import newstructure.networking.Service;

import pk.drasanix.pknews.R;

import rx.Subscription;

import utils.CommonMethods;

/**
 * Logs in with email and password. The returned user, with its auth token, is saved and the screen
 * closes; a refused login shows the server's message. Links to registration and password reset.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Filled by the Dagger injection in onCreate; login() must not run before that.
     */
    @Inject
    public Service service;

    EditText etEmail;
    EditText etPassword;
    Button btnLogin;
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Builds a new component each time the activity is created, passing a "responses"
        // directory under the app cache dir to NetworkModule, and injects service.
        DaggerDep.builder()
                .networkModule(new NetworkModule(new File(getCacheDir(), "responses")))
                .build()
                .inject(this);
        etEmail = findViewById(R.id.et_email);
        etPassword = findViewById(R.id.et_password);
        btnLogin = findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
        findViewById(R.id.tv_forgot_password).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
    }

    /**
     * Coming back logged in (for example after registering) closes this screen too.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first start, so opening this screen while logged in closes it immediately.
        if (UserProfile.isUserLogedIn(this))
            finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending login so its callback does not run against a destroyed activity.
        if (subscription != null)
            subscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_forgot_password:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
        }
    }

    private void login() {
        // The email is trimmed; the password is sent exactly as typed, spaces included.
        String email = etEmail.getText().toString().trim();
        String password = etPassword.getText().toString();
        // The first failing check sets an error on its field and sends nothing; only an empty
        // password is rejected, with no length rule here.
        if (!CommonMethods.isValidEmail(email)) {
            etEmail.setError(getString(R.string.error_valid_email));
            return;
        }
        if (password.isEmpty()) {
            etPassword.setError(getString(R.string.error_enter_password));
            return;
        }
        // Login reuses the registration request type with just email and password set.
        RegisterInputRequest request = new RegisterInputRequest();
        request.email = email;
        request.password = password;
        // The button stays disabled while the request is pending, so repeated taps send no second
        // login.
        btnLogin.setEnabled(false);
        btnLogin.setText(R.string.please_wait);
        subscription = service.loginUser(request, new Service.GetLoginCallBack() {
            @Override
            public void onSuccess(LoginOutputRequest loginOutputRequest) {
                resetButton();
                UserProfile user = loginOutputRequest.getData();
                // A reply with no user counts as a refused login: its msg is shown, and the screen
                // stays open with the button usable again.
                if (user == null) {
                    Toast.makeText(LoginActivity.this, loginOutputRequest.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Saving the profile is what logs the user in; later onResume checks read it.
                UserProfile.saveUserProfile(LoginActivity.this, user);
                Toast.makeText(LoginActivity.this, R.string.login_success, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(NetworkError networkError) {
                resetButton();
                Toast.makeText(LoginActivity.this, networkError.getAppErrorMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Undoes the pending state set in login(); both callback paths call it before anything else.
     */
    private void resetButton() {
        btnLogin.setEnabled(true);
        btnLogin.setText(R.string.login);
    }
}
