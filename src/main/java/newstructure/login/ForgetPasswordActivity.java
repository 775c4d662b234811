/*
 * Runs the forgotten-password flow in three steps. An email requests a key, the key is verified,
 * then a new password is posted with that key. The single btnForgot button drives the first two
 * steps. The isVerifyEmailAPI flag records whether a key request succeeded, so the next press
 * verifies instead of requesting again. After verification the key layout is hidden and the reset
 * layout shown, and btnResetPass submits the new password once isValidPass passes. Each network
 * call is asynchronous, and its callbacks restore button state.
 */
package newstructure.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import newstructure.models.request.autentication.LoginOutputRequest;
import newstructure.networking.RetrofitService;

import pk.drasanix.pknews.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.CommonMethods;

public class ForgetPasswordActivity extends AppCompatActivity {


    TextInputLayout usernameError;
    @BindView(R.id.btn_forgot)
    Button btnForgot;
    @BindView(R.id.profile)
    CircleImageView profile;
    @BindView(R.id.forgot_email)
    EditText forgotEmail;
    @BindView(R.id.error_enter_pass)
    TextInputLayout errorEnterPass;
    @BindView(R.id.verify_key)
    TextInputLayout verifyKey;
    @BindView(R.id.et_enter_pass)
    EditText etEnterPass;
    @BindView(R.id.et_verify_pass)
    EditText etVerifyPass;
    @BindView(R.id.verify)
    TextInputLayout verify;
    @BindView(R.id.et_verify_key)
    EditText etVerifyKey;

    @BindView(R.id.lay_reset_password)
    LinearLayout layRestPass;

    @BindView(R.id.lay_verify_key)
    LinearLayout layEmailKey;
    Button btnResetPass;

    /**
     * Set true only after a successful key request. Each failure path in forgetPass, and
     * resetButton, sets it back to false.
     */
    boolean isVerifyEmailAPI=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass);
        ButterKnife.bind(this);
        btnResetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isValidPass())
                {
                    resetPassword(etEnterPass.getText().toString(),etVerifyKey.getText().toString());
                }
            }
        });

        btnForgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: a first press with a valid email requests a key. On success the email
                // field is emptied and hidden, so the next press fails the email check and, with a
                // key typed in, goes to verifyEmailAPI.
                boolean emailVerified=CommonMethods.isValidEmail(forgotEmail.getText().toString());
                if(emailVerified)
                {
                    forgetPass(forgotEmail.getText().toString());
                }
                else if(!etVerifyKey.getText().toString().isEmpty() && isVerifyEmailAPI)
                {
                    verifyEmailAPI(etVerifyKey.getText().toString());
                }
            }
        });

    }

    /**
     * Returns true only when the password has at least six characters and equals the confirmation;
     * otherwise it shows a single toast. For example, "abc12" fails the length check first, so a
     * mismatch is never reported for it.
     */
    private boolean isValidPass() {

        if(etEnterPass.getText().toString().length()<6)
        {
            CommonMethods.showToast(this,getString(R.string.please_enter_six_digit_pass));
        }
        else if(!etEnterPass.getText().toString().equals(etVerifyPass.getText().toString()))
        {
            CommonMethods.showToast(this,getString(R.string.pasword_not_matching));
        }
        else
        {
            return true;
        }
        return false;
    }


    private void verifyEmailAPI(String key) {
        // The button is disabled while the request runs so it cannot be pressed twice.
        btnResetPass.setEnabled(false);
        btnResetPass.setText(R.string.please_wait);
        new RetrofitService().getApiService().verifyKey(key).enqueue(new Callback<LoginOutputRequest>() {
            @Override
            public void onResponse(Call<LoginOutputRequest> call, Response<LoginOutputRequest> response) {
                // Only a successful status swaps the key layout for the password layout.
                if (response.isSuccessful()) {
                    layEmailKey.setVisibility(View.GONE);
                    layRestPass.setVisibility(View.VISIBLE);

                    btnResetPass.setEnabled(true);
                    btnResetPass.setText(R.string.reset_pass);
                }
            }
            @Override
            public void onFailure(Call<LoginOutputRequest> call, Throwable t) {
                btnResetPass.setEnabled(true);
                btnResetPass.setText(R.string.reset_pass);
            }
        });
    }


    private void resetPassword(String pass,String key) {
        btnForgot.setEnabled(false);
        btnForgot.setText(R.string.please_wait);
        new RetrofitService().getApiService().resetNewPass(pass,pass,key).enqueue(new Callback<LoginOutputRequest>() {
            @Override
            public void onResponse(Call<LoginOutputRequest> call, Response<LoginOutputRequest> response) {
                if (response.isSuccessful()) {
                        LoginOutputRequest loginOutputRequest= response.body();
                        CommonMethods.showToast(ForgetPasswordActivity.this,loginOutputRequest.getMsg());
                        // finish() only schedules the close, so the tracker call below still runs.
                        finish();
                    CommonMethods.setTracker("reset_pass_success", "reset-pass-success");
                } else {
                    // A non-success status restores the request button through resetButton, just
                    // as onFailure does.
                    resetButton();
                }


            }

            @Override
            public void onFailure(Call<LoginOutputRequest> call, Throwable t) {
                resetButton();

            }
        });
    }

    private void forgetPass(final String email) {
        btnForgot.setEnabled(false);
        btnForgot.setText(R.string.please_wait);
        new RetrofitService().getApiService().forgetPassword(email).enqueue(new Callback<LoginOutputRequest>() {
            @Override
            public void onResponse(Call<LoginOutputRequest> call, Response<LoginOutputRequest> response) {
                // An error status carries no body: it takes the refused branch, with no message.
                LoginOutputRequest loginOutputRequest= response.body();

                if(loginOutputRequest != null && loginOutputRequest.isSuccess())
                {
                    // The key field appears and the email field is cleared and hidden, which
                    // routes the next press of btnForgot to key verification.
                    etVerifyKey.setVisibility(View.VISIBLE);
                    forgotEmail.setText("");
                    forgotEmail.setVisibility(View.GONE);
                    btnForgot.setEnabled(true);
                    btnForgot.setText(getString(R.string.verify));
                    isVerifyEmailAPI=true;
                }
                else
                {
                    isVerifyEmailAPI=false;
                    if (loginOutputRequest != null)
                        Toast.makeText(ForgetPasswordActivity.this, loginOutputRequest.getMsg(), Toast.LENGTH_SHORT).show();
                    btnForgot.setEnabled(true);
                    btnForgot.setText(R.string.verify);
                }

            }

            @Override
            public void onFailure(Call<LoginOutputRequest> call, Throwable t) {
                btnForgot.setEnabled(true);
                btnForgot.setText(R.string.verify);
                isVerifyEmailAPI=false;

            }
        });
    }

    /**
     * Shared reset after a failed password reset. It re-enables btnForgot with the verify label
     * and clears the flag, so a typed key alone no longer triggers verification.
     */
    private void resetButton()
    {

        btnForgot.setEnabled(true);
        btnForgot.setText(R.string.verify);
        isVerifyEmailAPI=false;
    }

}
