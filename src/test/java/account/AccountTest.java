/*
 * Robolectric tests that walk the account flows from the home screen. They cover register, login,
 * refused login, the three steps of a forgotten password, profile and image updates, and logout
 * with and without the server's agreement. Each test drives real activities by typing into fields
 * and tapping views, settling the main looper after every tap. Each then checks the local
 * UserProfile, the base class's server record of the user, and how many requests of each kind were
 * sent. The helpers chain, so forgot, keyStep and resetStep each return the same
 * ForgetPasswordActivity for the next step.
 */
package account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.github.dhaval2404.imagepicker.ImagePickerActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.prirenix.youtubeandroidapiintegrationtutorial.ParentActivity;
import com.prirenix.youtubeandroidapiintegrationtutorial.SplashScreen;

import fragments.UpdateProfileFragment;
import http.PrefrenceUtil;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import newstructure.login.ForgetPasswordActivity;
import newstructure.login.LoginActivity;
import newstructure.login.RegisterActivity;
import newstructure.models.UserProfile;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowToast;
import pk.drasanix.pknews.R;
import support.AppTest;
import utils.Dialogs.CustomMsgDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {
    /**
     * PASS has seven characters, above the six-character minimum that the register test shows
     * being enforced.
     */
    static final String EMAIL = "ali@example.com", PASS = "secret1";
    /**
     * Set by home(); header, openLogin, confirmLogout and profile all need it, so each test begins
     * with home() or registered().
     */
    private ActivityController<ParentActivity> home;

    @Test
    public void registerLogsTheUserIn() {
        registered();
        assertTrue(UserProfile.isUserLogedIn(app));
        assertEquals("Ali", server.user(EMAIL).get("first_name"));
        assertEquals("Logout", header());
    }

    @Test
    public void logoutThroughTheConfirmationReturnsHomeLoggedOut() {
        registered();
        confirmLogout();
        // Logout completes asynchronously, so the test waits for the local flag before counting
        // exactly one logout request.
        waitUntil(() -> !UserProfile.isUserLogedIn(app));
        assertEquals(1, sent("POST api/logout"));
        // After logout the splash screen starts and finishes, and the home screen it leads to
        // shows the Login header.
        SplashScreen splash = startedActivity(SplashScreen.class);
        waitUntil(splash::isFinishing);
        assertEquals("Login", ((TextView) startedActivity(ParentActivity.class).findViewById(R.id.tv_login)).getText().toString());
    }

    @Test
    public void loginWithTheRegisteredDetails() {
        registeredThenLoggedOut();
        LoginActivity login = login(EMAIL, PASS);
        waitUntil(login::isFinishing);
        assertEquals(EMAIL, UserProfile.getUserProfile(app).getEmail());
        assertEquals("Logout", header());
    }

    @Test
    public void refusedLoginKeepsTheUserLoggedOut() {
        registeredThenLoggedOut();
        LoginActivity login = login(EMAIL, "wrong12");
        waitUntil(() -> "Wrong email or password".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the login button is usable again and the screen stays open.
        assertTrue(v(login, R.id.btn_login).isEnabled());
        assertFalse(login.isFinishing() || UserProfile.isUserLogedIn(app));
        assertEquals("Login", header());
        // a malformed email is refused before anything is sent
        type(login, R.id.et_email, "ali@example");
        tap(login, R.id.btn_login);
        assertNotNull(((EditText) v(login, R.id.et_email)).getError());
        // There is one login request in total, the refused attempt; the malformed email was
        // stopped locally.
        assertEquals(1, sent("POST api/login"));
    }

    @Test
    public void registerChecksNameEmailAndPasswordLengthThenTheServersAnswer() {
        home();
        // The empty name is refused first. Each later tap fixes one field and breaks the next, so
        // the email without "@" and the five-character password are each refused without any
        // register request.
        RegisterActivity reg = register("", EMAIL, PASS);
        assertNotNull(((TextInputLayout) v(reg, R.id.fullname_error)).getError());
        type(reg, R.id.et_full_name, "Ali");
        type(reg, R.id.et_email, "ali.example.com");
        tap(reg, R.id.btn_register);
        assertNotNull(((EditText) v(reg, R.id.et_email)).getError());
        type(reg, R.id.et_email, EMAIL);
        type(reg, R.id.et_password, "12345");
        tap(reg, R.id.btn_register);
        assertNotNull(((EditText) v(reg, R.id.et_password)).getError());
        assertEquals(0, sent("POST api/register"));
        type(reg, R.id.et_password, PASS);
        tap(reg, R.id.btn_register);
        waitUntil(reg::isFinishing);
        // Clears only the local session; the account still exists on the server for the duplicate
        // attempt.
        UserProfile.logoutUser(app);
        // the same email again: the server refuses it and the user stays logged out
        reg = register("Ali", EMAIL, PASS);
        waitUntil(() -> "This email is already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(v(reg, R.id.btn_register).isEnabled());
        assertFalse(UserProfile.isUserLogedIn(app));
    }

    @Test
    public void forgotPasswordSendsAKeyVerifiesItAndSetsANewPassword() {
        LoginActivity login = registeredThenLoggedOut();
        ForgetPasswordActivity f = resetStep(keyStep(forgot(login)));
        type(f, R.id.et_enter_pass, "newpass");
        type(f, R.id.et_verify_pass, "newpass");
        tap(f, R.id.btn_reset_pass);
        waitUntil(f::isFinishing);
        submit(login, EMAIL, "newpass");
        waitUntil(login::isFinishing);
        assertTrue(UserProfile.isUserLogedIn(app));
    }

    @Test
    public void forgotPasswordChecksTheEmailAndTheKey() throws Exception {
        ForgetPasswordActivity f = forgot(registeredThenLoggedOut());
        // The first request meets a server error, after which the button comes back and the key
        // step stays hidden.
        serverError(() -> {
            type(f, R.id.forgot_email, EMAIL);
            tap(f, R.id.btn_forgot);
        });
        assertTrue(v(f, R.id.btn_forgot).isEnabled());
        assertFalse(v(f, R.id.et_verify_key).isShown());
        type(f, R.id.forgot_email, "ali@example");
        tap(f, R.id.btn_forgot);
        // No forgot requests have been counted, so "ali@example" was refused on the screen.
        assertEquals(0, sent("POST api/password/forgot"));
        type(f, R.id.forgot_email, "nobody@example.com");
        tap(f, R.id.btn_forgot);
        // An unknown email reaches the server and is refused with a toast, and the key field stays
        // hidden.
        waitUntil(() -> "No account uses this email".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(v(f, R.id.et_verify_key).isShown());
        keyStep(f);
        type(f, R.id.et_verify_key, "wrong");
        tap(f, R.id.btn_forgot);
        // A wrong key is sent once, and after settling the new-password layout is still hidden.
        waitUntil(() -> sent("POST api/password/verify") == 1);
        settle();
        assertFalse(v(f, R.id.lay_reset_password).isShown());
    }

    @Test
    public void newPasswordNeedsSixMatchingCharacters() {
        ForgetPasswordActivity f = resetStep(keyStep(forgot(registeredThenLoggedOut())));
        // Five matching characters fail the length rule first, and then six characters that differ
        // fail the match rule. Neither case sends a reset request, so the server's password stays
        // PASS.
        type(f, R.id.et_enter_pass, "abc12");
        type(f, R.id.et_verify_pass, "abc12");
        tap(f, R.id.btn_reset_pass);
        assertEquals(f.getString(R.string.please_enter_six_digit_pass), ShadowToast.getTextOfLatestToast());
        type(f, R.id.et_verify_pass, "abc124");
        type(f, R.id.et_enter_pass, "abc123");
        tap(f, R.id.btn_reset_pass);
        assertEquals(f.getString(R.string.pasword_not_matching), ShadowToast.getTextOfLatestToast());
        assertEquals(0, sent("POST api/password/reset"));
        assertEquals(PASS, server.user(EMAIL).get("password"));
    }

    @Test
    public void updateProfileChangesNameAndPhoneOnTheServerAndLocally() {
        registered();
        View p = profile();
        type(p, R.id.et_full_name, "Ali Raza");
        type(p, R.id.et_phone, "03001234567");
        tap(p, R.id.btn_update);
        // Waits on the local profile, then checks that the server holds the same name and phone.
        waitUntil(() -> "Ali Raza".equals(UserProfile.getUserProfile(app).getFirst_name()));
        assertEquals("03001234567", UserProfile.getUserProfile(app).getPhone_number());
        assertEquals("Ali Raza", server.user(EMAIL).get("first_name"));
        assertEquals("03001234567", server.user(EMAIL).get("phone_number"));
    }

    @Test
    @Config(shadows = FdImageDecoder.class)
    public void pickedImageIsUploaded() {
        registered();
        // The picker activity is started from the profile screen's image button.
        tap(profile(), R.id.btn_update_image);
        ImagePickerActivity picker = startedActivity(ImagePickerActivity.class);
        Uri uri = Uri.parse("content://media/external/images/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 900 by 900 PNG is registered as the content behind the uri, so the decoder has
        // bytes to read.
        Bitmap.createBitmap(900, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // The picker first receives the result it asked for. Its own result is then fed back to
        // the home activity as if the picker had finished.
        shadowOf(picker).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(home.get()).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitUntil(() -> UserProfile.getUserProfile(app).getImgUrl() != null);
        assertNotNull(server.user(EMAIL).get("img_url"));
        assertEquals("file://" + shadowOf(picker).getResultIntent().getStringExtra("extra.file_path"),
                UserProfile.getUserProfile(app).getImgUrl());
    }

    @Test
    public void logoutRefusedByTheServerKeepsTheUserLoggedIn() {
        // A session whose auth token the server does not know, so logout is refused, the user
        // stays logged in and no activity is started.
        PrefrenceUtil.savePrefrence(app, "user_profile", "{\"email\":\"" + EMAIL + "\",\"auth_token\":\"unknown\"}");
        home();
        confirmLogout();
        waitUntil(() -> sent("POST api/logout") == 1);
        settle();
        assertTrue(UserProfile.isUserLogedIn(app));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private void home() {
        home = Robolectric.buildActivity(ParentActivity.class).setup();
        // Runs the pending main-looper work so the home screen is fully set up.
        settle();
    }

    private String header() {
        // Pausing and resuming makes the activity refresh its header text for the current login
        // state.
        home.pause().resume();
        return ((TextView) v(home.get(), R.id.tv_login)).getText().toString();
    }

    private LoginActivity openLogin() {
        tap(home.get(), R.id.tv_login);
        return startedActivity(LoginActivity.class);
    }

    private RegisterActivity register(String name, String email, String pass) {
        // Opens the login screen from home and the register screen from it, then submits the given
        // values.
        tap(openLogin(), R.id.tv_register);
        RegisterActivity reg = startedActivity(RegisterActivity.class);
        type(reg, R.id.et_full_name, name);
        type(reg, R.id.et_email, email);
        type(reg, R.id.et_password, pass);
        tap(reg, R.id.btn_register);
        return reg;
    }

    private void registered() {
        home();
        RegisterActivity reg = register("Ali", EMAIL, PASS);
        // Waiting for the register screen to finish confirms that the registration succeeded.
        waitUntil(reg::isFinishing);
    }

    /** Registered, logged out on this device, with the login screen open. */
    private LoginActivity registeredThenLoggedOut() {
        registered();
        UserProfile.logoutUser(app);
        return openLogin();
    }

    private LoginActivity login(String email, String pass) {
        LoginActivity login = openLogin();
        submit(login, email, pass);
        return login;
    }

    private void submit(LoginActivity login, String email, String pass) {
        type(login, R.id.et_email, email);
        type(login, R.id.et_password, pass);
        tap(login, R.id.btn_login);
    }

    private ForgetPasswordActivity forgot(LoginActivity login) {
        tap(login, R.id.tv_forgot_password);
        return startedActivity(ForgetPasswordActivity.class);
    }

    private ForgetPasswordActivity keyStep(ForgetPasswordActivity f) {
        type(f, R.id.forgot_email, EMAIL);
        tap(f, R.id.btn_forgot);
        waitUntil(() -> v(f, R.id.et_verify_key).isShown());
        // The server must have recorded a mailed key for EMAIL before resetStep can type it.
        assertNotNull(server.lastMailedKey(EMAIL));
        return f;
    }

    /** Verifies the mailed key: the new-password layout shows. */
    private ForgetPasswordActivity resetStep(ForgetPasswordActivity f) {
        type(f, R.id.et_verify_key, server.lastMailedKey(EMAIL));
        tap(f, R.id.btn_forgot);
        waitUntil(() -> v(f, R.id.lay_reset_password).isShown());
        return f;
    }

    private void confirmLogout() {
        tap(home.get(), R.id.tv_login);
        CustomMsgDialog dialog = (CustomMsgDialog) ShadowDialog.getLatestDialog();
        // The first dialog button is the one that confirms logout.
        dialog.findViewById(R.id.btn_dialog_1).performClick();
    }

    /** Drawer item 0 while logged in: the profile screen's view. */
    private View profile() {
        ListView drawer = (ListView) v(home.get(), R.id.left_drawer);
        // Item 0 opens the profile when logged in; the adapter's view for position 0 is passed as
        // the clicked row.
        drawer.performItemClick(drawer.getAdapter().getView(0, null, drawer), 0, 0);
        settle();
        return ((UpdateProfileFragment) home.get().getCurrentFragment()).getView();
    }

    private long sent(String request) {
        // Counts the recorded requests equal to the given method and path string, such as "POST
        // api/login".
        return server.requests().stream().filter(request::equals).count();
    }

    private static View v(Object in, int id) {
        // Looks views up in an Activity or under a View; any other argument fails the cast.
        return in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
    }

    private static void type(Object in, int id, String text) {
        ((EditText) v(in, id)).setText(text);
    }

    private static void tap(Object in, int id) {
        v(in, id).performClick();
        // Settling after each click lets posted callbacks and started activities show up before
        // the next check.
        settle();
    }

    /** Legacy graphics (API 31+) make no ImageDecoder from a file descriptor, as ImageView.setImageURI(file) needs: read it as a stream. */
    @Implements(value = ImageDecoder.class, isInAndroidSdk = false)
    public static class FdImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean animated, ImageDecoder.Source source) {
            // Opens the descriptor as a stream and hands it to the stream overload with a
            // 16384-byte buffer; length is not used.
            return nCreate(new FileInputStream(fd), new byte[16384], animated, source);
        }
    }
}
