/*
 * Robolectric tests that drive the account screens end to end. They click and type through the
 * real activities, then check toasts, screen state, saved preferences and the store returned by
 * AppRun.reset, which holds accounts, sessions and issued SMS codes. Checks the screen makes
 * locally are read at once from the latest toast, while replies that need a request are awaited.
 * Every test starts from a freshly reset store, and AppContext.user shows who is logged in.
 */
package com.quick.readoflobster;

import static com.quick.readoflobster.AppRun.PASSWORD;
import static com.quick.readoflobster.AppRun.PHONE;
import static com.quick.readoflobster.AppRun.WAIT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quick.readoflobster.ui.activity.MainActivity;
import com.quick.readoflobster.ui.activity.user.WebViewActivity;
import com.quick.readoflobster.ui.activity.user.login.LoginActivity;
import com.quick.readoflobster.ui.activity.user.login.LoginExceptionActivity;
import com.quick.readoflobster.ui.activity.user.login.LoginNewActivity;
import com.quick.readoflobster.ui.activity.user.login.MobileLoginActivity;
import com.quick.readoflobster.ui.activity.user.login.RegistNewActivity;
import com.quick.readoflobster.ui.activity.user.setting.AppInfoActivity;
import com.quick.readoflobster.ui.activity.user.setting.ContactUsActivity;
import com.quick.readoflobster.ui.activity.user.setting.FontSizeActivity;
import com.quick.readoflobster.ui.activity.user.setting.ResetPwdActivity;
import com.quick.readoflobster.ui.activity.user.setting.SettingsActivity;
import com.quick.readoflobster.ui.activity.user.setting.UpdatePwdActivity;
import com.quick.readoflobster.ui.activity.user.setting.UserInfoActivity;
import com.quick.readoflobster.ui.fragment.MyFragment1;
import com.quick.readoflobster.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import standin.Store;

/** Login, register, reset password, settings and profile edits. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Store store;
    /**
     * Set by settingsOf so that a test can return to the My tab after settings has closed.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so accounts, sessions and codes from one test never reach the
        // next.
        store = AppRun.reset();
    }

    private static View tab(MainActivity main, int position) {
        TabLayout tabs = main.findViewById(R.id.bottom_tab_layout);
        // The tab strip is the TabLayout's first child and holds one view per tab, so position
        // picks a tab by index; 3 is the My tab.
        return ((ViewGroup) tabs.getChildAt(0)).getChildAt(position);
    }

    private static MyFragment1 myTab(MainActivity main) {
        AppRun.click(tab(main, 3));
        // Looked up by the class-name tag, so it is null unless MainActivity added the fragment
        // under that tag; the click comes first so that the tab has been shown.
        return (MyFragment1) main.getSupportFragmentManager().findFragmentByTag(MyFragment1.class.getName());
    }

    /** Types phone and password into a login screen and submits it. */
    private static void logIn(Activity screen, String phone, String password) {
        AppRun.type(screen.getWindow().getDecorView(), R.id.et_mobile, phone);
        AppRun.type(screen.getWindow().getDecorView(), R.id.et_password, password);
        // The phone login screen refuses to submit until its terms box is ticked; the box is
        // clicked only when unchecked, so repeated calls never untick it.
        if (screen instanceof MobileLoginActivity) {
            android.widget.CheckBox terms = screen.findViewById(R.id.checkbox);
            if (!terms.isChecked()) {
                AppRun.click(terms);
            }
            AppRun.click(screen.findViewById(R.id.btn_submit));
        } else {
            // The other login screens submit through a button with a different id.
            AppRun.click(screen.findViewById(R.id.bt));
        }
    }

    /** The session cookie the app keeps. */
    private String cookie() {
        // Empty when logged out, as the refused-login and logout tests check.
        return PreferenceUtils.getPrefString(app, "fish_u_cookie", "");
    }

    @Test
    public void theLoginGateLogsInWithPhoneAndPasswordAndSelectsTheMyTab() throws Exception {
        MainActivity main = (MainActivity) AppRun.launchUntil(MainActivity.class, WAIT);
        AppRun.awaitText(main.getWindow().getDecorView(), "推荐");
        // While logged out, this entry opens the login gate instead of its content.
        AppRun.click(main.findViewById(R.id.ll_hot));
        Activity login = AppRun.next(main);
        assertTrue(login instanceof LoginNewActivity);

        logIn(login, PHONE, PASSWORD);

        // The gate closes itself on success, so waiting on isFinishing means waiting for the login
        // reply.
        AppRun.await("login screen still open", login::isFinishing);
        assertEquals(1, AppContext.user.getId());
        assertEquals("u0001", AppContext.user.getUid());
        assertEquals(1, PreferenceUtils.getPrefInt(app, "fishapp_u_s_e_r_i_d", 0));
        assertTrue(cookie().startsWith("_lmp_session="));
        // The session id sits between the prefix and a semicolon: a cookie of "_lmp_session=abc;"
        // gives the key "abc".
        JsonObject session = store.sessions().get(cookie().replaceAll("_lmp_session=|;", ""));
        assertEquals(PHONE, session.get("phone_number").getAsString());
        TabLayout tabs = main.findViewById(R.id.bottom_tab_layout);
        // After this login the app switches to the My tab.
        assertEquals(3, tabs.getSelectedTabPosition());
    }

    @Test
    public void theMyTabLoginRecordsTheFullUserWhoStaysLoggedInAfterARestart() throws Exception {
        MainActivity main = (MainActivity) AppRun.launchUntil(MainActivity.class, WAIT);
        MyFragment1 my = myTab(main);
        AppRun.click(my.getView().findViewById(R.id.phoneBtn));
        Activity login = AppRun.next(main);
        assertTrue(login instanceof MobileLoginActivity);

        logIn(login, PHONE, PASSWORD);

        AppRun.awaitToast("登录成功");
        AppRun.awaitText(my.getView(), "龙虾读者");
        AppRun.await("login screen still open", login::isFinishing);
        assertEquals(View.GONE, my.getView().findViewById(R.id.notLogin).getVisibility());

        // Clearing the user and running onCreate again acts as a restart, so the user must come
        // back from what was saved at login.
        AppContext.user = null;
        ((App) app).onCreate();
        assertEquals("龙虾读者", AppContext.user.getNickname());
        assertEquals(PHONE, AppContext.user.getMob());
        assertTrue(store.sessions().containsKey(cookie().replaceAll("_lmp_session=|;", "")));
    }

    @Test
    public void loginsAreRefusedWithTheCodesOrTheServersMessage() throws Exception {
        Activity gate = AppRun.start(LoginNewActivity.class);
        // The first three refusals come from the screen's own checks and show at once; the wrong
        // password and the unknown phone need the reply and are awaited.
        logIn(gate, "", PASSWORD);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        logIn(gate, PHONE, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        logIn(gate, PHONE, "12345");
        // Five characters, one short of the six the screen requires.
        assertEquals("密码最少不少于6位", ShadowToast.getTextOfLatestToast());
        logIn(gate, PHONE, "wrong-password");
        AppRun.awaitToast("密码错误");
        logIn(gate, "13000000000", PASSWORD);
        AppRun.awaitToast("该手机号尚未注册");
        assertFalse(gate.isFinishing());

        Activity mobile = AppRun.start(MobileLoginActivity.class);
        AppRun.type(mobile.getWindow().getDecorView(), R.id.et_mobile, PHONE);
        AppRun.type(mobile.getWindow().getDecorView(), R.id.et_password, PASSWORD);
        // Typed by hand rather than through logIn, so the terms box stays unticked and its refusal
        // can be seen.
        AppRun.click(mobile.findViewById(R.id.btn_submit));
        assertEquals("请勾选同意服务和隐私条款", ShadowToast.getTextOfLatestToast());
        logIn(mobile, PHONE, "wrong-password");
        AppRun.awaitToast("密码错误");
        // After all these refusals nobody is logged in and no cookie has been saved.
        assertFalse(AppContext.isUserLogedin());
        assertEquals("", cookie());
    }

    @Test
    public void theOldLoginScreenClosesAndTheDeviceCheckPageLoads() throws Exception {
        Activity old = AppRun.start(LoginActivity.class);
        // This button only closes the old screen.
        AppRun.click(old.findViewById(R.id.btn_wechat_login));
        assertTrue(old.isFinishing());

        Activity check = AppRun.start(LoginExceptionActivity.class);
        WebView web = check.findViewById(R.id.webView);
        // The check screen loads a fixed document address on the API host.
        assertEquals("https://api.example/document/suspicious", shadowOf(web).getLastLoadedUrl());
    }

    private void sendCode(Activity screen) {
        AppRun.click(screen.findViewById(R.id.btn_code));
    }

    private void fill(Activity screen, String phone, String code, String password, String again) {
        // Every call fills all four fields; steps that need fewer of them pass empty strings.
        View root = screen.getWindow().getDecorView();
        AppRun.type(root, R.id.et_mobile, phone);
        AppRun.type(root, R.id.et_code, code);
        AppRun.type(root, R.id.et_password, password);
        AppRun.type(root, R.id.et_pwd_again, again);
    }

    @Test
    public void registeringWithTheSmsCodeMakesAnAccountThatLogsIn() throws Exception {
        Activity gate = AppRun.start(LoginNewActivity.class);
        AppRun.click(gate.findViewById(R.id.tv_regist));
        Activity register = AppRun.next(gate);
        assertTrue(register instanceof RegistNewActivity);

        fill(register, "13511112222", "", "", "");
        sendCode(register);
        AppRun.awaitToast("验证码已发送");
        // The code is read from the store under the purpose this screen asks for, here register,
        // and must be six digits.
        String code = store.code("13511112222", "register");
        assertTrue(code.matches("\\d{6}"));
        fill(register, "13511112222", code, "newpass1", "newpass1");
        AppRun.click(register.findViewById(R.id.btn_submit));

        AppRun.awaitToast("注册成功，请登录");
        // Registering closes its screen and returns to the gate underneath, where the new account
        // then logs in.
        assertTrue(register.isFinishing());
        assertEquals("newpass1", store.accountByPhone("13511112222").get("password").getAsString());
        logIn(gate, "13511112222", "newpass1");
        AppRun.await("the new account does not log in", gate::isFinishing);
        // The logged-in user must be the newly made account.
        assertEquals(store.accountByPhone("13511112222").get("id").getAsInt(), AppContext.user.getId());
    }

    @Test
    public void registeringIsRefusedForAWrongOrMissingCodeAndAKnownPhone() throws Exception {
        Activity register = AppRun.start(RegistNewActivity.class);
        fill(register, "13522223333", "", "", "");
        sendCode(register);
        AppRun.awaitToast("验证码已发送");
        String code = store.code("13522223333", "register");

        fill(register, "13522223333", "", "newpass1", "newpass1");
        AppRun.click(register.findViewById(R.id.btn_submit));
        AppRun.awaitToast("请输入验证码");
        // Picks a six-digit code that is sure to differ from the issued one, whatever that was.
        fill(register, "13522223333", code.equals("000000") ? "111111" : "000000", "newpass1", "newpass1");
        AppRun.click(register.findViewById(R.id.btn_submit));
        AppRun.awaitToast("验证码错误");
        // Neither refusal creates the account.
        assertNull(store.accountByPhone("13522223333"));

        Activity again = AppRun.start(RegistNewActivity.class);
        fill(again, PHONE, "", "", "");
        sendCode(again);
        // A phone that already has an account is refused before any code is issued.
        AppRun.awaitToast("该手机号已注册，请直接登录");
        assertNull(store.code(PHONE, "register"));
    }

    @Test
    public void resettingThePasswordWithTheSmsCodeReplacesTheOldOne() throws Exception {
        store.register("13533334444", "oldpass1");
        MainActivity main = (MainActivity) AppRun.launchUntil(MainActivity.class, WAIT);
        AppRun.click(myTab(main).getView().findViewById(R.id.phoneBtn));
        Activity login = AppRun.next(main);
        AppRun.click(login.findViewById(R.id.tv_forget_psw));
        Activity reset = AppRun.next(login);
        assertTrue(reset instanceof ResetPwdActivity);

        fill(reset, "13533334444", "", "", "");
        sendCode(reset);
        AppRun.awaitToast("验证码已发送");
        fill(reset, "13533334444", store.code("13533334444", "resetpwd"), "newpass2", "newpass2");
        ((TextView) reset.findViewById(R.id.checkbox)).performClick();
        AppRun.click(reset.findViewById(R.id.btn_submit));
        AppRun.awaitToast("密码已重置，请重新登录");

        // The login screen is still open beneath the reset screen, so both passwords are tried
        // there; the old one must now fail.
        logIn(login, "13533334444", "oldpass1");
        AppRun.awaitToast("密码错误");
        logIn(login, "13533334444", "newpass2");
        AppRun.awaitToast("登录成功");
    }

    @Test
    public void resettingIsRefusedForAWrongCodeAndTwoDifferentPasswords() throws Exception {
        store.register("13544445555", "oldpass1");
        Activity reset = AppRun.start(ResetPwdActivity.class);
        fill(reset, "13544445555", "", "", "");
        sendCode(reset);
        AppRun.awaitToast("验证码已发送");
        String code = store.code("13544445555", "resetpwd");
        ((TextView) reset.findViewById(R.id.checkbox)).performClick();

        fill(reset, "13544445555", code, "newpass3", "newpass4");
        // While the two passwords differ, the submit button is disabled.
        assertFalse(reset.findViewById(R.id.btn_submit).isEnabled());
        // performClick runs the click listener even on a disabled view, so the screen's own
        // mismatch message is checked as well.
        reset.findViewById(R.id.btn_submit).performClick();
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());

        fill(reset, "13544445555", code.equals("000000") ? "111111" : "000000", "newpass3", "newpass3");
        AppRun.click(reset.findViewById(R.id.btn_submit));
        AppRun.awaitToast("验证码错误");
        // The wrong code leaves the stored password untouched.
        assertEquals("oldpass1", store.accountByPhone("13544445555").get("password").getAsString());
    }

    /** Logs a new account in and opens the settings from the My tab, with the summary loaded. */
    private Activity settingsOf(JsonObject account) throws Exception {
        // Logs the account in before the app starts, so the My tab opens logged in.
        AppRun.login(account.get("phone_number").getAsString());
        main = (MainActivity) AppRun.launchUntil(MainActivity.class, WAIT);
        AppRun.click(myTab(main).getView().findViewById(R.id.iv_setting));
        Activity settings = AppRun.next(main);
        assertTrue(settings instanceof SettingsActivity);
        // Waiting for the nickname makes sure the settings summary has loaded before the test
        // reads it.
        AppRun.awaitText(settings.getWindow().getDecorView(), account.get("nickname").getAsString());
        return settings;
    }

    @Test
    public void settingsShowTheProfileAndChangeGenderFontCacheAndLogOut() throws Exception {
        JsonObject account = store.register("13555556666", "setting1");
        File cached = new File(app.getCacheDir(), "page.cache");
        // 2048 bytes in the cache folder make the shown cache size start with a digit other than 0
        // before clearing.
        Files.write(cached.toPath(), new byte[2048]);
        Activity settings = settingsOf(account);
        View root = settings.getWindow().getDecorView();
        assertEquals("13555556666", ((TextView) settings.findViewById(R.id.phone_text)).getText().toString());
        assertEquals("修改密码", ((TextView) settings.findViewById(R.id.pwd_text)).getText().toString());

        AppRun.click(settings.findViewById(R.id.item_gender));
        AlertDialog genders = (AlertDialog) AppRun.dialog();
        // Item 1 of the gender list is the choice stored as female, as the check below confirms.
        genders.getListView().performItemClick(genders.getListView(), 1, 1);
        AppRun.click(genders.getButton(DialogInterface.BUTTON_POSITIVE));
        AppRun.awaitText(root, "女");
        assertEquals("female", account.get("gender").getAsString());

        AppRun.click(settings.findViewById(R.id.tv_size_text));
        Activity font = AppRun.next(settings);
        assertTrue(font instanceof FontSizeActivity);
        ((SeekBar) font.findViewById(R.id.fontSliderBar)).setProgress(3);
        // Step 3, the largest of the four font steps, scales text by 1.3.
        assertEquals(1.3f, ((App) app).getFontScale(), 0.001f);
        // The preview text is 16 sp times that scale, in pixels: at a scaled density of 1 that is
        // 20.8 px, with half a pixel of tolerance.
        assertEquals(16 * 1.3f * app.getResources().getDisplayMetrics().scaledDensity,
                ((TextView) font.findViewById(R.id.tv_chatcontent)).getTextSize(), 0.5f);

        TextView size = settings.findViewById(R.id.tv_cache);
        String before = size.getText().toString();
        assertFalse(before.startsWith("0"));
        AppRun.click(size);
        AppRun.awaitToast("清理完成");
        // Clearing deletes the cache file, and the shown size drops to a value starting with 0.
        assertFalse(cached.exists());
        // The message carries both sizes, so a failure shows what was displayed before and after.
        assertTrue(before + " -> " + size.getText(), size.getText().toString().startsWith("0"));

        AppRun.click(settings.findViewById(R.id.tv_exit));
        AlertDialog exit = (AlertDialog) AppRun.dialog();
        AppRun.click(exit.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(settings.isFinishing());
        // Logging out clears the login state, the cookie and the saved user preference, and the My
        // tab falls back to its logged-out panel.
        assertFalse(AppContext.isUserLogedin());
        assertEquals("", cookie());
        assertEquals("", PreferenceUtils.getPrefString(app, "fishapp_r_e_s_u", ""));
        View my = myTab(main).getView();
        assertEquals(View.VISIBLE, my.findViewById(R.id.notLogin).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.login).getVisibility());

        // logging in again after that logged-in start keeps the new session
        AppRun.click(my.findViewById(R.id.phoneBtn));
        logIn(AppRun.next(main), "13555556666", "setting1");
        AppRun.awaitToast("登录成功");
        // The new cookie must name a session the store holds.
        assertTrue(store.sessions().containsKey(cookie().replaceAll("_lmp_session=|;", "")));
        AppRun.awaitText(my, account.get("nickname").getAsString());
    }

    @Test
    public void settingsOpenAboutContactAndTheAgreement() throws Exception {
        Activity settings = settingsOf(store.register("13566667777", "setting2"));

        AppRun.click(settings.findViewById(R.id.my_item));
        Activity about = AppRun.next(settings);
        assertTrue(about instanceof AppInfoActivity);
        // The about screen shows the version line.
        assertTrue(AppRun.texts(about.getWindow().getDecorView()).contains("版本号： V1.0.0"));

        AppRun.click(settings.findViewById(R.id.contact_item));
        Activity contact = AppRun.next(settings);
        assertTrue(contact instanceof ContactUsActivity);
        AppRun.awaitText(contact.getWindow().getDecorView(), "longxia_kefu");
        // The copy button puts the shown service account on the clipboard.
        AppRun.click(contact.findViewById(R.id.copy));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("longxia_kefu", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        AppRun.click(settings.findViewById(R.id.protocol_item));
        Activity agreement = AppRun.next(settings);
        assertTrue(agreement instanceof WebViewActivity);
        // The agreement opens in the in-app web view at the protocol address.
        assertEquals("https://api.example/common/protocol",
                shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void theProfileTakesANewAvatarNicknameSignatureAndRealName() throws Exception {
        JsonObject account = store.register("13577778888", "profile1");
        // Puts a picture on the device so that the picker has one to offer.
        File picture = DeviceMedia.putImage("me.png");
        Activity settings = settingsOf(account);
        AppRun.click(settings.findViewById(R.id.userinfo_item));
        Activity info = AppRun.next(settings);
        assertTrue(info instanceof UserInfoActivity);

        AppRun.click(info.findViewById(R.id.pic_item));
        Activity picker = AppRun.next(info);
        // Picking the first picture uploads it; the stored file must match its bytes, and the
        // profile's portrait address becomes the user's picture.
        AppRun.pick(picker, 0);
        AppRun.awaitToast("头像已更新");
        String url = account.get("portrait").getAsString();
        assertTrue(Arrays.equals(Files.readAllBytes(picture.toPath()), store.file(url)));
        assertEquals(url, AppContext.user.getPic());

        AppRun.click(info.findViewById(R.id.nick_item));
        Activity nickname = AppRun.next(info);
        AppRun.type(nickname.getWindow().getDecorView(), R.id.nickname_text, "新昵称");
        AppRun.click(nickname.findViewById(R.id.btnOk));
        AppRun.awaitToast("昵称已修改");
        assertEquals("新昵称", account.get("nickname").getAsString());
        assertEquals("新昵称", AppContext.user.getNickname());

        AppRun.click(settings.findViewById(R.id.own_sing_item));
        Activity sign = AppRun.next(settings);
        AppRun.click(sign.findViewById(R.id.confirm));
        // An empty signature is refused by the screen itself, at once.
        assertEquals("请填先写个性签名，再提交！", ShadowToast.getTextOfLatestToast());
        AppRun.type(sign.getWindow().getDecorView(), R.id.et_signature, "读书使人进步");
        AppRun.click(sign.findViewById(R.id.confirm));
        AppRun.awaitToast("签名已修改");
        assertEquals("读书使人进步", account.get("signature").getAsString());

        // Set on the store's account before the screen opens, so the wait below proves that the
        // screen loads the value rather than keeping it.
        account.addProperty("real_name", "张三");
        AppRun.click(info.findViewById(R.id.ll_real_name));
        Activity realName = AppRun.next(info);
        TextView name = realName.findViewById(R.id.cet_real_name);
        AppRun.await("real name not loaded", () -> "张三".equals(name.getText().toString()));
        AppRun.type(realName.getWindow().getDecorView(), R.id.cet_real_name, "李四");
        AppRun.click(realName.findViewById(R.id.btn_submit));
        AppRun.awaitToast("填写成功，您可以愉快的微信提现了");
        assertEquals("李四", account.get("real_name").getAsString());

        // Pausing and resuming settings must reload the summary with the new signature.
        AppRun.controller(settings).pause().resume();
        AppRun.awaitText(settings.getWindow().getDecorView(), "读书使人进步");
    }

    @Test
    public void thePasswordChangesOnlyWithTheOldOneAndThenAsksForALogin() throws Exception {
        JsonObject account = store.register("13588889999", "before1");
        Activity settings = settingsOf(account);
        AppRun.click(settings.findViewById(R.id.pwd_item));
        Activity update = AppRun.next(settings);
        assertTrue(update instanceof UpdatePwdActivity);
        View root = update.getWindow().getDecorView();

        AppRun.type(root, R.id.old_pwd_text, "wrong-old");
        AppRun.type(root, R.id.pwd_text, "after12");
        AppRun.type(root, R.id.confim_pwd_text, "after12");
        AppRun.click(update.findViewById(R.id.btnOk));
        // A wrong old password is refused by the reply; a mismatch is refused by the screen at
        // once.
        AppRun.awaitToast("原密码错误");
        AppRun.type(root, R.id.old_pwd_text, "before1");
        AppRun.type(root, R.id.confim_pwd_text, "after13");
        AppRun.click(update.findViewById(R.id.btnOk));
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // Neither refusal changes the stored password.
        assertEquals("before1", account.get("password").getAsString());

        AppRun.type(root, R.id.confim_pwd_text, "after12");
        AppRun.click(update.findViewById(R.id.btnOk));
        AppRun.awaitToast("密码已修改，请重新登录");
        assertEquals("after12", account.get("password").getAsString());
        assertTrue(update.isFinishing());
        // Success logs the user out and closes both the password screen and settings.
        assertTrue(settings.isFinishing());
        assertFalse(AppContext.isUserLogedin());
    }

    @Test
    public void aPhoneIsBoundWithItsCodeAndAnAccountWithoutPasswordSetsOne() throws Exception {
        // An account with no password; its phone is cleared below, so nothing is bound to it.
        JsonObject account = store.register("13599990000", "");
        account.addProperty("phone_number", "");
        AppRun.login(account);
        Activity info = AppRun.start(UserInfoActivity.class);
        // Right after the profile screen starts, the next screen is the bind screen for this
        // account without a phone.
        Activity bind = AppRun.next(info);
        View root = bind.getWindow().getDecorView();

        AppRun.type(root, R.id.et_mobile, "13599990001");
        sendCode(bind);
        AppRun.awaitToast("验证码已发送");
        // Codes for binding are issued to the new phone under the bind purpose.
        String code = store.code("13599990001", "bind");
        AppRun.type(root, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        AppRun.click(bind.findViewById(R.id.btn_submit));
        AppRun.awaitToast("验证码错误");
        AppRun.type(root, R.id.et_code, code);
        AppRun.click(bind.findViewById(R.id.btn_submit));
        AppRun.awaitToast("绑定成功");
        assertEquals("13599990001", account.get("phone_number").getAsString());

        Activity setPassword = AppRun.next(bind);
        assertTrue(setPassword instanceof UpdatePwdActivity);
        // With no password yet, the old-password field is hidden and a new one is simply set.
        assertEquals(View.GONE, setPassword.findViewById(R.id.old_pwd_text).getVisibility());
        AppRun.type(setPassword.getWindow().getDecorView(), R.id.pwd_text, "first12");
        AppRun.type(setPassword.getWindow().getDecorView(), R.id.confim_pwd_text, "first12");
        AppRun.click(setPassword.findViewById(R.id.btnOk));
        AppRun.awaitToast("密码设置成功");
        assertEquals("first12", account.get("password").getAsString());
        // Setting the password closes the bind screen too.
        assertTrue(bind.isFinishing());
    }

    @Test
    public void theAlipayAccountIsSavedWithTheSmsCodeSentToTheBoundPhone() throws Exception {
        JsonObject account = store.register("13500001111", "alipay1");
        // A preset account, so that the screen's load can be seen.
        account.addProperty("alipay_account", "old@example.com");
        Activity settings = settingsOf(account);
        AppRun.click(settings.findViewById(R.id.alipay_item));
        Activity alipay = AppRun.next(settings);
        View root = alipay.getWindow().getDecorView();
        TextView shown = alipay.findViewById(R.id.alipay_text);
        AppRun.await("the account is not loaded", () -> "old@example.com".equals(shown.getText().toString()));

        AppRun.click(alipay.findViewById(R.id.btn_code));
        // The code goes to the phone bound to the account, which the toast names.
        AppRun.awaitToast("验证码已发送至13500001111");
        String code = store.code("13500001111", "alipay");
        AppRun.type(root, R.id.alipay_realname_text, "王五");
        AppRun.type(root, R.id.alipay_text, "wangwu@example.com");
        AppRun.type(root, R.id.alipay_sms_code, code.equals("000000") ? "111111" : "000000");
        AppRun.click(alipay.findViewById(R.id.btnOk));
        AppRun.awaitToast("验证码错误");
        // The wrong code keeps the saved account.
        assertEquals("old@example.com", account.get("alipay_account").getAsString());

        AppRun.type(root, R.id.alipay_sms_code, code);
        AppRun.click(alipay.findViewById(R.id.btnOk));
        AppRun.awaitToast("支付宝账号已保存");
        assertEquals("wangwu@example.com", account.get("alipay_account").getAsString());
        // The name typed is saved with the account.
        assertEquals("王五", account.get("alipay_name").getAsString());
        // Settings shows the new account after a pause and resume.
        AppRun.controller(settings).pause().resume();
        AppRun.awaitText(settings.getWindow().getDecorView(), "wangwu@example.com");
    }
}
