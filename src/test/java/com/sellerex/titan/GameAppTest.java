/*
 * Robolectric tests that drive GameApp without a GL surface by calling the renderer's callbacks on
 * the test thread, stepping frames until advertiser info is in and init is no longer pending, and
 * running the main looper by hand.
 */
package com.sellerex.titan;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameAppTest {
    GameApp app;
    GameView view;

    void launch(String data) {
        // The flag is static and keeps its value between tests, so each launch clears it.
        ApplicationUtil.advertiserInfoReady.set(false);
        app = Robolectric.buildActivity(GameApp.class, new Intent(null, Uri.parse(data))).setup().get();
        view = app.view;
        // No surface exists, so the size is given directly with a null GL handle.
        view.renderer.onSurfaceChanged(null, 1920, 1080);
    }

    void frames() throws Exception {
        int i = 0;
        // Runs at most 501 frames, 5 ms apart: i is tested before it is raised, so the loop stops
        // when it reads 500.
        do {
            view.renderer.onDrawFrame(null);
            Thread.sleep(5);
        } while ((!ApplicationUtil.advertiserInfoReady.get() || view.initPending) && i++ < 500);
    }

    void idle() {
        // Robolectric leaves main-looper tasks queued until this runs them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchesAndInitsTheEngineOnceTheAdvertisingIdIsIn() throws Exception {
        launch("");
        // The advertising stub needs this package to be known and enabled, and it reads the ID
        // from the secure setting below.
        shadowOf(app.getPackageManager()).addPackage("com.google.android.gms");
        Settings.Secure.putString(app.getContentResolver(), "advertising_id", "ad-1");
        frames();
        assertEquals("ad-1", app.deviceInfo.googleAdvertisingId);
        assertTrue(GameApp.isNativeLibraryLoaded() && view.isAttachedToWindow());
    }

    @Test
    public void loopKeepsTheStartArgumentForInitThenSendsInputPushValuesExceptionsAndBack() throws Exception {
        launch("level=3");
        // Marks the fetch as requested without starting one; with advertiserInfoReady still false,
        // the start argument survives this frame.
        view.advertiserInfoRequested = true;
        view.renderer.onDrawFrame(null);
        assertEquals("level=3", view.startArgument);
        view.dispatchTouchEvent(obtain(0, 0, ACTION_DOWN, 10, 20, 0));
        app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        // Called directly, outside the service lifecycle; with no error extra, the error code
        // becomes 0.
        new GCMIntentService().onHandleIntent(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "id"));
        GameApp.debuggerException(new Exception("lost"));
        ApplicationUtil.advertiserInfoReady.set(true);
        frames();
        assertEquals("", view.startArgument);
        assertTrue(view.touches[0].sent && view.pendingActions.isEmpty() && app.getDebuggerExceptions().isEmpty() && !GCMIntentService.pushValuesChanged);
        view.dispatchTouchEvent(obtain(0, 0, ACTION_UP, 10, 20, 0));
        frames();
        assertEquals(0, view.touchCount);
        // Back only sets a flag; the frames that follow are what finish the activity.
        app.onBackPressed();
        frames();
        assertTrue(app.isFinishing());
    }

    @Test
    public void signInGivesTheTokenAndSignOutDropsIt() throws Exception {
        launch("");
        var account = new Account("player@example.com", "com.google");
        shadowOf(AccountManager.get(app)).addAccount(account);
        // Stored under the scope that the token stub looks up, so the fetch finds it instead of
        // throwing.
        AccountManager.get(app).setAuthToken(account, "oauth2:https://www.googleapis.com/auth/plus.login", "new");
        var client = app.googleServiceClient;
        client.signIn();
        // Blocks until the fetch task ends; idle() then runs any work it left on the main looper.
        client.task.get();
        idle();
        assertEquals("new", client.accessToken);
        assertTrue(((GooglePurchaseManager) app.getPurchaseManager()).accessTokenReady);
        // The stubbed sign-out calls its callback at once, so the token is cleared by the next
        // line.
        client.signOut();
        assertNull(client.accessToken);
    }

    @Test
    public void missingLibraryDialogNamesTheGameAndUninstallFinishes() {
        launch("");
        new UnsatisfiedLinkDialog(app).run();
        var dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Titan is not installed correctly. Please reinstall Titan.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("package:com.sellerex.titan", shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(app.isFinishing());
    }
}
