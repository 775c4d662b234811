package newstructure.models.request.autentication;

/**
 * Answer of the registration: the same shape as the other account calls, with the new user (and
 * its auth token) as data.
 */
public class RegisterOutputRequest extends LoginOutputRequest {
}
