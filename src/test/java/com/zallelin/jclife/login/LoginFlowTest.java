/*
 * Drives the launcher, sign-up, password reset and logout screens under Robolectric against a
 * local server reached at the app's server_url. It checks the intents each screen starts, the
 * toasts it shows, and the codes and accounts the server holds. The helpers set field text
 * directly, tick the three consent boxes, and click then drain the main looper so posted work runs
 * before any assertion. Steps that wait on the network are polled with Screens.await, while
 * register() and saveUserInfo prepare accounts through the app's own API client. Each test uses a
 * fresh phone number, and Screens.closeAll() runs after every test.
 */
package com.zallelin.jclife.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.Screens;
import com.zallelin.jclife.activity.BindDeviceActivity;
import com.zallelin.jclife.activity.FindPasswordActivity;
import com.zallelin.jclife.activity.LoginOrSignActivity;
import com.zallelin.jclife.activity.MainActivity;
import com.zallelin.jclife.activity.ProvicyActivity;
import com.zallelin.jclife.activity.RegisterActivity;
import com.zallelin.jclife.activity.TipsContentActivity;
import com.zallelin.jclife.activity.UserInfoActivity;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The launcher's login, sign-up and password reset against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LoginFlowTest {
    private StandInServer server;
    private String phone;

    @Before
    public void setUp() throws Exception {
        // The server listens where R.string.server_url points, so the app's own network client
        // reaches it unchanged.
        server = StandInServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        // Takes the clock's low eight digits so each test registers a number the server has not
        // seen. The number is shorter when the remainder has leading zeros, since it is not
        // padded.
        phone = "139" + System.nanoTime() % 100000000;
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    private static LoginOrSignActivity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Asks the package manager which activity answers the launcher intent, proving
        // LoginOrSignActivity is the entry point before the test opens it.
        String name = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        assertEquals(LoginOrSignActivity.class.getName(), name);
        return Screens.open(LoginOrSignActivity.class, main);
    }

    /** A launcher past the first start (consent given), showing the login page. */
    private static LoginOrSignActivity loginPage() {
        // Marks consent as given, so the launcher does not start ProvicyActivity and the login
        // form is left to fill.
        SharedPreferenceUtils.setSpBoolean("KEY_Provicy_Agreed", true);
        return launch();
    }

    private static void idle() {
        // Runs everything queued on the main looper, such as callbacks posted by a click or by a
        // finished request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        // Idling after the click lets work already posted to the main thread reach the screen
        // before the test reads it.
        a.findViewById(id).performClick();
        idle();
    }

    private static void accept(Activity a) {
        // Login needs all three boxes ticked; incompleteFormsAreRefusedBeforeAnythingIsSent
        // unticks one of them to get login_agree_all.
        for (int id : new int[]{R.id.checkbox_Privacy_Statement, R.id.checkbox_TermsofUse, R.id.checkbox_DeclarationOfConsent}) {
            ((CheckBox) a.findViewById(id)).setChecked(true);
        }
    }

    private static void login(Activity a, String account, String password) {
        type(a, R.id.et_login_phonenumber, account);
        type(a, R.id.et_login_password, password);
        accept(a);
        click(a, R.id.bt_login_login);
    }

    private String register(String password) {
        Map<String, String> p = new HashMap<>();
        // The server keys codes and accounts by the "0086-" prefixed number. The screens add this
        // prefix to the typed phone, as the lookups in the tests show.
        p.put("phone", "0086-" + phone);
        NetWorkUtil.getInstance().getZallelinApi().getSmsCode(p).blockingFirst();
        // The code is read back from the server instead of arriving by SMS. getSmsCode must have
        // completed first, which blockingFirst ensures.
        p.put("smsCode", server.codeFor("0086-" + phone));
        p.put("password", password);
        // Returns the response's data, which aLoginOnANewPhoneShowsTheProfileSavedBefore uses as
        // the uid for saveUserInfo.
        return NetWorkUtil.getInstance().getZallelinApi().register(p).blockingFirst().getData();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theLauncherAsksForConsentOnceAndALoggedInUserGoesToMain() {
        LoginOrSignActivity launcher = launch();
        // The consent screen is started for a result. The test opens it itself, clicks agree, and
        // hands its result code back to the launcher with receiveResult.
        Intent consent = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(ProvicyActivity.class.getName(), consent.getComponent().getClassName());
        ProvicyActivity provicy = Screens.open(ProvicyActivity.class, consent);
        click(provicy, R.id.bt_agree);
        shadowOf(launcher).receiveResult(consent, shadowOf(provicy).getResultCode(), null);
        while (shadowOf(launcher).getNextStartedActivity() != null) ;
        // A second launch starts nothing, so the agreement was stored and consent is asked only
        // once.
        assertNull(shadowOf(launch()).getNextStartedActivity());

        click(launcher, R.id.TextView_TermsofUse);
        Intent terms = shadowOf(launcher).getNextStartedActivity();
        assertEquals(TipsContentActivity.class.getName(), terms.getComponent().getClassName());
        TipsContentActivity tips = Screens.open(TipsContentActivity.class, terms);
        assertEquals(tips.getString(R.string.TermsofuseTitle), ((TextView) tips.findViewById(R.id.bt_title)).getText().toString());

        // With the "lOGIN" flag set, the launcher finishes itself and starts MainActivity instead
        // of showing the form.
        SharedPreferenceUtils.setSpBoolean("lOGIN", true);
        LoginOrSignActivity again = launch();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signUpWithTheCodeThenLoginGoesOnToPairing() throws Exception {
        LoginOrSignActivity launcher = loginPage();
        click(launcher, R.id.tv_to_signin);
        Intent toRegister = shadowOf(launcher).getNextStartedActivity();
        RegisterActivity signUp = Screens.open(RegisterActivity.class, toRegister);
        type(signUp, R.id.et_signin_phonenumber, phone);
        click(signUp, R.id.bt_signin_get_Verification_Code);
        // The code request completes asynchronously, so await polls until the server has issued a
        // code for this number.
        assertTrue(Screens.await(() -> server.codeFor("0086-" + phone) != null));
        type(signUp, R.id.et_signin_Verification_Code, server.codeFor("0086-" + phone));
        type(signUp, R.id.et_signin_password, "secret1");
        click(signUp, R.id.bt_signin_signin);
        // Sign-up finishing returns to the launcher, which by then holds the new number in its
        // login field.
        assertTrue(Screens.await(signUp::isFinishing));
        assertEquals(phone, ((TextView) launcher.findViewById(R.id.et_login_phonenumber)).getText().toString());
        accept(launcher);
        click(launcher, R.id.bt_login_login);
        assertTrue(Screens.await(launcher::isFinishing));
        Intent pairing = shadowOf(launcher).getNextStartedActivity();
        assertEquals(BindDeviceActivity.class.getName(), pairing.getComponent().getClassName());
        // A successful login opens pairing with KEY_From_Login set. It also stores the server's
        // uid as the user id, saves the user locally and sets the "lOGIN" flag.
        assertTrue(pairing.getBooleanExtra("KEY_From_Login", false));
        assertEquals(server.accounts.get("0086-" + phone).uid, NetWorkUtil.getUserId());
        assertNotNull(UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId()));
        assertTrue(SharedPreferenceUtils.getBoolean("lOGIN", false));
    }

    @Test
    public void aLoginOnANewPhoneShowsTheProfileSavedBefore() throws Exception {
        Map<String, String> saved = new HashMap<>();
        // The profile is written to the server under the new uid before any login, so only a
        // download at login can bring it onto the device.
        saved.put("uid", register("secret1"));
        saved.put("stature", "168");
        saved.put("weight", "61");
        NetWorkUtil.getInstance().getZallelinApi().saveUserInfo(saved).blockingFirst();
        LoginOrSignActivity launcher = loginPage();
        login(launcher, phone, "secret1");
        assertTrue(Screens.await(launcher::isFinishing));
        RecyclerView rows = Screens.open(UserInfoActivity.class, null).findViewById(R.id.RecyclerView_userinfo);
        // A RecyclerView binds view holders only during layout. Without measure and layout,
        // positions 3 and 4 would give no holder to read.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Rows 3 and 4 of the profile list show height and weight; their right-hand texts joined
        // give "168 cm 61 kg".
        assertEquals("168 cm 61 kg", ((TextView) rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.bt_setting_right)).getText()
                + " " + ((TextView) rows.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.bt_setting_right)).getText());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        register("secret1");
        LoginOrSignActivity launcher = loginPage();
        login(launcher, phone, "secret2");
        // The expected text is the app's net_code_password_wrong string, so the server's refusal
        // is turned into this message. Await polls until it appears as the latest toast.
        String message = launcher.getString(R.string.net_code_password_wrong);
        assertTrue(Screens.await(() -> message.equals(toast())));
        // No screen is started after the refused login.
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void incompleteFormsAreRefusedBeforeAnythingIsSent() {
        LoginOrSignActivity launcher = loginPage();
        login(launcher, phone, "");
        // The empty password is refused at once, with no await, because nothing waits on the
        // network.
        assertEquals(launcher.getString(R.string.fill_all_info), toast());
        type(launcher, R.id.et_login_password, "secret1");
        ((CheckBox) launcher.findViewById(R.id.checkbox_TermsofUse)).setChecked(false);
        click(launcher, R.id.bt_login_login);
        assertEquals(launcher.getString(R.string.login_agree_all), toast());

        click(launcher, R.id.tv_to_signin);
        RegisterActivity signUp = Screens.open(RegisterActivity.class, shadowOf(launcher).getNextStartedActivity());
        click(signUp, R.id.bt_signin_get_Verification_Code);
        // Asking for a code with no phone number shows login_input_phone.
        assertEquals(signUp.getString(R.string.login_input_phone), toast());
        type(signUp, R.id.et_signin_phonenumber, phone);
        type(signUp, R.id.et_signin_password, "secret1");
        click(signUp, R.id.bt_signin_signin);
        // Signing up without a code shows fill_all_info as well.
        assertEquals(signUp.getString(R.string.fill_all_info), toast());
        // The server holds neither a code nor an account for this number, so none of the refused
        // forms sent a request.
        assertNull(server.codeFor("0086-" + phone));
        assertNull(server.accounts.get("0086-" + phone));
    }

    @Test
    public void aPasswordResetFromTheLoginPageSetsTheNewPassword() throws Exception {
        register("secret1");
        LoginOrSignActivity launcher = loginPage();
        click(launcher, R.id.tv_findPsd);
        Intent find = shadowOf(launcher).getNextStartedActivity();
        FindPasswordActivity reset = Screens.open(FindPasswordActivity.class, find);
        type(reset, R.id.et_findpassword_phonenumber, phone);
        click(reset, R.id.bt_findpassword_get_Verification_Code);
        assertTrue(Screens.await(() -> server.codeFor("0086-" + phone) != null));
        type(reset, R.id.et_findpassword_verification_code, server.codeFor("0086-" + phone));
        type(reset, R.id.et_findpassword_password, "newpass1");
        click(reset, R.id.bt_findpassword_findpassword);
        String done = reset.getString(R.string.find_pwd_successful);
        // Success shows only as the find_pwd_successful toast; after it, the server holds the new
        // password for the account.
        assertTrue(Screens.await(() -> done.equals(toast())));
        assertEquals("newpass1", server.accounts.get("0086-" + phone).password);
    }

    @Test
    public void logoutFromTheSettingsTabReturnsToTheLoginPage() {
        SharedPreferenceUtils.setSpBoolean("lOGIN", true);
        LoginOrSignActivity launcher = loginPage();
        // With the flag set, the launcher's started intent is MainActivity's, which the test then
        // opens itself.
        MainActivity main = Screens.open(MainActivity.class, shadowOf(launcher).getNextStartedActivity());
        click(main, R.id.RadioButton_setting);
        click(main, R.id.bt_exit);
        assertTrue(main.isFinishing());
        Intent back = shadowOf(main).getNextStartedActivity();
        LoginOrSignActivity login = Screens.open(LoginOrSignActivity.class, back);
        assertTrue(login.findViewById(R.id.bt_login_login).isShown());
        // The relaunched login screen stays open, as it does for a user who is not logged in,
        // instead of forwarding to MainActivity.
        assertFalse(login.isFinishing());
    }
}
