/*
 * Covers sign-in and registration by SMS code, reached from the main menu's Setting screen.
 * Robolectric's WebView loads nothing, so each step checks the URL the screen asked for and
 * replays the page-load callbacks, while ShadowTitledWebView supplies the page title that sign-in
 * reads. A correct code writes the mobile number to the private file Config (and, on registration,
 * the name to Name), shows a toast and opens MainActivity. A wrong code, an unknown user, a failed
 * page or a resend leaves the user on the same screen with no Config file.
 */
package com.CalneZa.Calneza;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in and registration by SMS code, from the main menu's settings. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTitledWebView.class)
public class SignInTest {

    /**
     * RIGHT_CODE follows from this number: the last five digits are 34567, times 2 gives 69134,
     * and plus 3134 gives 72268.
     */
    private static final String MOBILE = "09121234567";
    // its last five digits times 2, plus 3134
    private static final String RIGHT_CODE = "72268";

    /**
     * Each call starts a fresh MainActivity and clicks its settings entry.
     */
    private Setting openSetting() throws Exception {
        return MainMenuTest.click(Robolectric.setupActivity(MainActivity.class), R.id.imageViewSetting);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Clicks the button and lets the page that the web view then asks for finish loading. */
    private static WebView clickAndLoad(Activity screen, int button, int webView) {
        WebView web = (WebView) screen.findViewById(webView);
        // Makes the shadow run the client's onPageStarted and onPageFinished for the loads that
        // follow, so it has to be set before the click that calls loadUrl.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        screen.findViewById(button).performClick();
        // Lets any posted callbacks, and the toasts or activity starts they cause, run before the
        // caller asserts.
        ShadowLooper.idleMainLooper();
        return web;
    }

    private static String file(Activity screen, String name) throws Exception {
        // Reads the whole named file from the app's private files directory as UTF-8 text.
        return new String(Files.readAllBytes(screen.getFileStreamPath(name).toPath()), StandardCharsets.UTF_8);
    }

    private SettingLogin requestLoginCode() throws Exception {
        Setting setting = openSetting();
        type(setting, R.id.editTextConfirmCode, MOBILE);
        WebView web = clickAndLoad(setting, R.id.LoginBtn, R.id.web2);
        // The SMS request carries the typed mobile number as mob.
        assertEquals("http://app-backend.example/smssend.aspx?mob=" + MOBILE, shadowOf(web).getLastLoadedUrl());
        // The same click also starts SettingLogin, and open turns that Intent into the running
        // screen.
        return MainMenuTest.open(shadowOf(setting).getNextStartedActivity());
    }

    @Test
    public void signInWithTheRightCodeWritesConfigAndOpensMainMenu() throws Exception {
        SettingLogin login = requestLoginCode();
        type(login, R.id.editTextConfirmCode, RIGHT_CODE);
        // With the title Register, sign-in accepts the user; the next test sets Login to get the
        // not-registered toast.
        ShadowTitledWebView.title = "Register";
        WebView check = clickAndLoad(login, R.id.SaveButtonLogin, R.id.webview8);

        assertEquals("http://app-backend.example/checkuser.aspx?mob=" + MOBILE, shadowOf(check).getLastLoadedUrl());
        // Config holds only the mobile number, with nothing after it.
        assertEquals(MOBILE, file(login, "Config"));
        assertEquals("تنظیمات و ورود انجام شد.", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeOrAnUnknownUserLeavesTheUserOnSignIn() throws Exception {
        SettingLogin login = requestLoginCode();
        ShadowTitledWebView.title = "Register";
        // An empty code and a wrong five-digit code must both get the same wrong-code toast.
        for (String wrongCode : new String[] {"", "11111"}) {
            // Resetting the toasts lets each pass of the loop see only its own click's toast.
            ShadowToast.reset();
            type(login, R.id.editTextConfirmCode, wrongCode);
            clickAndLoad(login, R.id.SaveButtonLogin, R.id.webview8);
            assertEquals("کد وارد شده صحیح نیست.", ShadowToast.getTextOfLatestToast());
        }

        type(login, R.id.editTextConfirmCode, RIGHT_CODE);
        // The right code, but with title Login: the code is accepted and the server does not know
        // the user.
        ShadowTitledWebView.title = "Login";
        clickAndLoad(login, R.id.SaveButtonLogin, R.id.webview8);
        assertEquals("شما ثبت نام نکرده اید.", ShadowToast.getTextOfLatestToast());

        // None of these failures starts a screen or writes Config.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.getFileStreamPath("Config").exists());
    }

    private SettingRegister requestRegisterCode() throws Exception {
        Setting setting = openSetting();
        type(setting, R.id.editTextRegName, "علی");
        type(setting, R.id.editTextRegMob, MOBILE);
        WebView web = clickAndLoad(setting, R.id.RegisterBtn, R.id.web3);
        assertEquals("http://app-backend.example/smssend.aspx?mob=" + MOBILE, shadowOf(web).getLastLoadedUrl());
        return MainMenuTest.open(shadowOf(setting).getNextStartedActivity());
    }

    @Test
    public void registrationWritesConfigAndNameSendsThemAndOpensMainMenu() throws Exception {
        SettingRegister register = requestRegisterCode();
        type(register, R.id.editTextConfirmCode, RIGHT_CODE);
        // the page does not come: no success, and the user can try again
        WebView web = (WebView) register.findViewById(R.id.web2);
        register.findViewById(R.id.ButtonEndRegister).performClick();
        WebViewClient client = shadowOf(web).getWebViewClient();
        String url = shadowOf(web).getLastLoadedUrl();
        client.onPageStarted(web, url, null);
        // A host lookup error between start and finish makes the screen report failure and stay
        // open.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "host not found", url);
        client.onPageFinished(web, url);
        assertEquals("ثبت نام انجام نشد.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(register).getNextStartedActivity());

        // The retry uses the same code, and this time the page load succeeds.
        clickAndLoad(register, R.id.ButtonEndRegister, R.id.web2);

        assertEquals(MOBILE, file(register, "Config"));
        assertEquals("علی", file(register, "Name"));
        // The sent URL is parsed rather than compared whole, so parameter order and the encoding
        // of the name do not matter.
        Uri sent = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("/RegisterMobile.aspx", sent.getPath());
        assertEquals(MOBILE, sent.getQueryParameter("Mob"));
        assertEquals("علی", sent.getQueryParameter("Name"));
        assertEquals("ثبت نام با موفقیت انجام شد.", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(),
                shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeOrAResendLeavesTheUserOnRegistration() throws Exception {
        SettingRegister register = requestRegisterCode();
        for (String wrongCode : new String[] {"", "11111"}) {
            ShadowToast.reset();
            type(register, R.id.editTextConfirmCode, wrongCode);
            clickAndLoad(register, R.id.ButtonEndRegister, R.id.web2);
            assertEquals("کد وارد شده صحیح نیست.", ShadowToast.getTextOfLatestToast());
        }

        // Resend uses its own web view, WebView5, and asks for the same SMS URL again without
        // leaving the screen.
        WebView resend = clickAndLoad(register, R.id.buttonResendSMS, R.id.WebView5);
        assertEquals("http://app-backend.example/smssend.aspx?mob=" + MOBILE, shadowOf(resend).getLastLoadedUrl());
        assertNull(shadowOf(register).getNextStartedActivity());
        assertFalse(register.getFileStreamPath("Config").exists());
    }
}
