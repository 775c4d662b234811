/*
 * Registration screen: onCreate binds fields with ButterKnife and findViewById, injects the
 * network service and wires the button. register() validates the fields, builds the request and
 * sends it. Success saves the returned user, which logs it in, and finishes; an error re-enables
 * the button and shows the message.
 */
package newstructure.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;

import javax.inject.Inject;

import newstructure.DaggerDep;
import newstructure.models.UserProfile;
import newstructure.models.request.autentication.RegisterInputRequest;
import newstructure.models.request.autentication.RegisterOutputRequest;
import newstructure.networking.NetworkError;
import newstructure.networking.NetworkModule;
import newstructure.networking.Service;

import pk.drasanix.pknews.R;

import rx.Subscription;

import utils.CommonMethods;

/**
 * Creates an account. The returned user is saved, which logs it in, and the screen closes; the
 * login screen below then closes itself on resume.
 */
public class RegisterActivity extends AppCompatActivity {

    /**
     * This class never assigns these itself; ButterKnife.bind in onCreate must have set them
     * before register() reads etFullName and fullnameError.
     */
    EditText etFullName;
    TextInputLayout fullnameError;
    LinearLayout layTerms;

    @Inject
    public Service service;

    EditText etEmail;
    EditText etPassword;
    EditText etPhone;
    Button btnRegister;
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Runs right after setContentView, since the bound views must already be in the layout.
        ButterKnife.bind(this);
        // Injects service from a new component whose NetworkModule gets a "responses" directory
        // under the cache dir.
        DaggerDep.builder()
                .networkModule(new NetworkModule(new File(getCacheDir(), "responses")))
                .build()
                .inject(this);
        etEmail = findViewById(R.id.et_email);
        etPassword = findViewById(R.id.et_password);
        etPhone = findViewById(R.id.et_phone);
        btnRegister = findViewById(R.id.btn_register);
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending registration so no callback reaches a destroyed activity.
        if (subscription != null)
            subscription.unsubscribe();
        super.onDestroy();
    }

    /**
     * Checks in order (name, email, password of 6+ characters); the first failing field shows an
     * error and nothing is sent. An empty phone number is left out of the request.
     */
    private void register() {
        String name = etFullName.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String password = etPassword.getText().toString();
        String phone = etPhone.getText().toString().trim();
        // Clears the previous name error on each attempt, so a corrected name no longer shows it.
        fullnameError.setError(null);
        if (name.isEmpty()) {
            fullnameError.setError(getString(R.string.error_enter_name));
            return;
        }
        if (!CommonMethods.isValidEmail(email)) {
            etEmail.setError(getString(R.string.error_valid_email));
            return;
        }
        // Length is counted on the untrimmed text: "abc12" (5 characters) is rejected and "abc123"
        // passes.
        if (password.length() < 6) {
            etPassword.setError(getString(R.string.please_enter_six_digit_pass));
            return;
        }
        RegisterInputRequest request = new RegisterInputRequest();
        request.full_name = name;
        request.email = email;
        request.password = password;
        // A blank phone leaves phone_number at its default, so the field is not filled in the
        // request.
        if (phone.length() > 0)
            request.phone_number = phone;
        // Disabling the button keeps a second tap from sending a duplicate registration while one
        // is pending.
        btnRegister.setEnabled(false);
        btnRegister.setText(R.string.please_wait);
        subscription = service.registerUser(request, new AuthenticationPresenter.GetRegisterCallBack() {
            @Override
            public void onSuccess(RegisterOutputRequest registerOutputRequest) {
                // The button is not reset here because the screen finishes; the login screen below
                // then sees the saved user on resume and closes too.
                UserProfile.saveUserProfile(RegisterActivity.this, registerOutputRequest.getData());
                Toast.makeText(RegisterActivity.this, R.string.register_success, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(NetworkError networkError) {
                // Restores the button so the user can correct the input and try again.
                btnRegister.setEnabled(true);
                btnRegister.setText(R.string.register);
                Toast.makeText(RegisterActivity.this, networkError.getAppErrorMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
