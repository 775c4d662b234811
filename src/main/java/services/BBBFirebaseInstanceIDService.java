/*
 * Gets the Firebase Cloud Messaging token after a success callback and registers it with the
 * backend through Retrofit. Two registration paths run in turn. The newer one always posts the
 * token. The older one posts only when the token stored under token_firebase is missing or
 * differs, and it sends the saved user key as well. Both paths store the token only after a
 * successful HTTP response.
 */
package services;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

import fragments.BasicApplication;

import http.PrefrenceUtil;

import newstructure.models.TokenResponse;
import newstructure.models.request.TokenUpdateRequest;
import newstructure.networking.RetrofitService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.CommonMethods;

/**
 * class to fetch the Firebase messaging token and send it to the backend.
 */

public class BBBFirebaseInstanceIDService implements OnSuccessListener {

    private static final String TAG = BBBFirebaseInstanceIDService.class.getSimpleName();

    //send token to backend

    public static void sendTokenToServer(final Context context, String newToken) {

        String oldToken = PrefrenceUtil.getPrefrence(context, "token_firebase");

        String LastuserKey = PrefrenceUtil.getPrefrence(context, "token_firbase_user_key");

        // Example: stored "abc" and new "ABC" are equal under equalsIgnoreCase and skip this
        // branch; stored "abc" and new "xyz" resend the token with the last user key and log a
        // tracker event.
        if (oldToken != null && !oldToken.equalsIgnoreCase(newToken)) {


            Log.d("LastUserKey", LastuserKey);

            updateToeken(context, newToken, LastuserKey);

            CommonMethods.setTracker("Token-Update", "Token updated" + LastuserKey);

        }


        // First registration, with nothing stored yet; a stored token equal to the new one matches
        // neither branch and sends nothing.
        if (oldToken == null && newToken != null) {

            updateToeken(context, newToken, LastuserKey);

        }

    }


    public static void sendTokenToServerLatest(final Context context, String newToken) {

        PrefrenceUtil.getPrefrence(context, "token_firebase");

        updateToekenLatest(context, newToken);
    }

    public static void updateToekenLatest(final Context context, String token) {

        TokenUpdateRequest tokenUpdateRequest = new TokenUpdateRequest(context);

        tokenUpdateRequest.setDevice_token(token);

        // The call is asynchronous and the token is stored only inside onResponse, so a failed or
        // rejected request leaves the previously stored value in place.
        new RetrofitService().getApiService().updateTokenV2(tokenUpdateRequest).enqueue(new Callback<TokenResponse>() {
            @Override
            public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {

                if (response.isSuccessful()) {


                    PrefrenceUtil.savePrefrence(context, "token_firebase", token);

                }

            }

            @Override
            public void onFailure(Call<TokenResponse> call, Throwable t) {

                Log.d("dddddddddddddd", "Token failed");

            }

        });
    }

    public static void updateToeken(final Context context, String token, String LastuserKey) {

        TokenUpdateRequest tokenUpdateRequest = new TokenUpdateRequest(context);

        tokenUpdateRequest.setUser_key(LastuserKey);
        tokenUpdateRequest.setDevice_token(token);

        new RetrofitService().getApiService().updateToken(tokenUpdateRequest).enqueue(new Callback<TokenResponse>() {
            @Override
            public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {

                if (response.isSuccessful()) {
                    // The user key comes from the server's answer and is saved next to the token;
                    // sendTokenToServer reads it back as LastuserKey on the next token change.
                    String userKey = response.body().getFireBaseToken().getUserKey();
                    Log.d("UserkeySaved", userKey);

                    PrefrenceUtil.savePrefrence(context, "token_firbase_user_key", userKey);
                    PrefrenceUtil.savePrefrence(context, "token_firebase", token);
                }

            }

            @Override
            public void onFailure(Call<TokenResponse> call, Throwable t) {

                CommonMethods.setTracker("Failed-Token-Update", "Token updated Failed---" + t.toString());

            }
        });
    }

    @Override
    public void onSuccess(Object o) {

        // The outer result object appears only in the log line; the token itself comes from this
        // second asynchronous lookup.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String token) {

                // The token calls store it once the server accepts it, after sendTokenToServer has
                // compared it with the stored one.
                Log.d("------------ Token", "" + o);
                // The newer path is enqueued first but writes token_firebase only when its
                // response arrives, while sendTokenToServer reads that preference at once for its
                // comparison.
                sendTokenToServerLatest(BasicApplication.getmApplicationContext(), token);
                sendTokenToServer(BasicApplication.getmApplicationContext(), token);


            }
        });
    }
}
