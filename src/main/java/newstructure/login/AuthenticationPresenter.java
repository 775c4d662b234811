/*
 * Only a holder for the success-or-error callback that the registration request reports through;
 * the class itself has no state or behaviour.
 */
package newstructure.login;

import newstructure.models.request.autentication.RegisterOutputRequest;
import newstructure.networking.NetworkError;

/**
 * Holds the callback type of Service.registerUser.
 */
public class AuthenticationPresenter {

    /**
     * One of the two methods is called per request, with the parsed reply or the network error.
     */
    public interface GetRegisterCallBack {
        void onSuccess(RegisterOutputRequest registerOutputRequest);

        void onError(NetworkError networkError);
    }
}
