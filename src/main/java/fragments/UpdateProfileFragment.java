/*
 * Lets the user edit the stored profile's name and phone and change its picture. The fields are
 * refilled from the stored UserProfile on every resume. The update button sends the non-empty name
 * and phone through Retrofit and, on success, writes the email, phone and name fields back to the
 * stored profile and leaves the screen. The image button opens the image picker; its result
 * arrives in onActivityResult, where the picked file is shown at once and uploaded as a multipart
 * part named profile_image. Views are bound by ButterKnife in onCreateView and unbound in
 * onDestroyView.
 */
package fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.dhaval2404.imagepicker.ImagePicker;

import sellera.MyBaseFragment;

import java.io.File;

import newstructure.models.UserProfile;
import newstructure.models.request.autentication.LoginOutputRequest;
import newstructure.models.request.autentication.RegisterInputRequest;
import newstructure.networking.RetrofitService;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pk.drasanix.pknews.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.CommonMethods;

public class UpdateProfileFragment extends MyBaseFragment {

    EditText etEmail, etFullName, etPhone;
    Button btnUpdate;
    TextView btnUpdateImage;
    ImageView profileImage;
    Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_update_profile;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the image picker, so any text not yet
        // sent is replaced by the stored values.
        populateData();
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        getFragmentHelper().updateHeader(getResources().getString(R.string.header_update_profile));
        getFragmentHelper().showHideBanner(View.GONE);
        CommonMethods.setTracker("Screen_update_profile", "Update Profile");
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateProfile();
            }
        });

        btnUpdateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked image is cropped, compressed to about 200 KB and limited to 500 by
                // 600 pixels, then comes back through onActivityResult.
                ImagePicker.Companion.with(getLifecycleActivity())
                        .crop()
                        .compress(200)
                        .maxResultSize(500, 600)
                        .start();
            }
        });

    }

    private void populateData() {
        UserProfile userProfile = UserProfile.getUserProfile(getLifecycleActivity());
        if (userProfile != null) {
            etEmail.setText(userProfile.getEmail());
            etPhone.setText(userProfile.getPhone_number());
            // The full name field shows the stored first name, and a successful update stores it
            // back there.
            etFullName.setText(userProfile.getFirst_name());
            // With no stored image URL the view keeps whatever the layout shows.
            if(userProfile.getImgUrl()!=null)
            {
                CommonMethods.loadImage(getLifecycleActivity(), userProfile.getImgUrl(), profileImage);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void updateProfile() {
        // Disabled while the request is pending; it is enabled again only when the request fails,
        // while success leaves the screen instead.
        btnUpdate.setEnabled(false);
        btnUpdate.setText(R.string.please_wait);
        RegisterInputRequest inputRequest = new RegisterInputRequest();

        // Empty fields are left unset in the request, not sent as empty strings.
        if (etPhone.getText().toString().length() > 0) {
            inputRequest.phone_number = etPhone.getText().toString();
        }
        if (etFullName.getText().toString().length() > 0) {
            inputRequest.full_name = etFullName.getText().toString();
        }
        new RetrofitService().getApiService().updateProfile(inputRequest).enqueue(new Callback<LoginOutputRequest>() {
            @Override
            public void onResponse(Call<LoginOutputRequest> call, Response<LoginOutputRequest> response) {
                LoginOutputRequest outputRequest = response.body();
                if (outputRequest != null && outputRequest.isSuccess()) {
                    // Re-reads the stored profile and overwrites email, phone and first name with
                    // the current field text; the email is stored even though the request did not
                    // carry it.
                    UserProfile userProfile=UserProfile.getUserProfile(getLifecycleActivity());
                    userProfile.setEmail(etEmail.getText().toString());
                    userProfile.setPhone_number(etPhone.getText().toString());
                    userProfile.setFirst_name(etFullName.getText().toString());
                    UserProfile.saveUserProfile(BasicApplication.getmApplicationContext(),userProfile);
                    // The screen is left first, then the server's message is shown as a toast.
                    getFragmentHelper().onBack();
                    Toast.makeText(getLifecycleActivity(), outputRequest.getMsg(), Toast.LENGTH_LONG).show();
                } else {
                    btnUpdate.setEnabled(true);
                    btnUpdate.setText(R.string.update);
                }
            }

            @Override
            public void onFailure(Call<LoginOutputRequest> call, Throwable t) {
                btnUpdate.setEnabled(true);
                btnUpdate.setText(R.string.update);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any OK result, whatever its request code, is handled as a picked image; data supplies
        // both the URI shown and the file path that is uploaded.
        if (resultCode == Activity.RESULT_OK) {
            Uri fileUri = data.getData();
            // The preview changes before the upload and stays the same whatever the upload's
            // outcome.
            profileImage.setImageURI(fileUri);
            String filePath = ImagePicker.Companion.getFilePath(data);
            File file = new File(filePath);
            // Create a multipart request body from the file
            RequestBody fileReqBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Create MultipartBody.Part using file request-body,file name and part name
            MultipartBody.Part part = MultipartBody.Part.createFormData("profile_image", file.getName(), fileReqBody);
            new RetrofitService().getApiService().profileImage(part).enqueue(new Callback<LoginOutputRequest>() {
                @Override
                public void onResponse(Call<LoginOutputRequest> call, Response<LoginOutputRequest> response) {
                    LoginOutputRequest outputRequest = response.body();
                    // The upload result is only tracked and is not shown to the user; the stored
                    // profile points to the picked image once the server has accepted it.
                    if (outputRequest != null && outputRequest.isSuccess()) {
                        UserProfile.updateProfileImageUrl(BasicApplication.getmApplicationContext(),"file://"+filePath);
                        CommonMethods.setTracker("profile_image_updated","Image_profile_success");

                    } else {

                        CommonMethods.setTracker("profile_image_failed","Image_profile_failed");
                    }
                }

                @Override
                public void onFailure(Call<LoginOutputRequest> call, Throwable t) {
                    btnUpdate.setEnabled(true);
                    btnUpdate.setText(R.string.update);
                }
            });

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView once the view is gone.
        unbinder.unbind();
    }
}
