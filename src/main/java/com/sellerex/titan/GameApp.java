/*
 * Hosts the game in one Activity: a static block loads the native engine, onCreate builds the
 * GameView, and the lifecycle, key, back and new-intent callbacks only set flags or queue work on
 * that view. The static instance and exception list are shared, so other classes reach the most
 * recently created activity.
 */
package com.sellerex.titan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import java.util.Vector;

public class GameApp extends Activity {
    static GameApp instance;
    /**
     * False when loading failed; any native call would then throw UnsatisfiedLinkError, so
     * onCreate shows the reinstall dialog instead.
     */
    private static boolean nativeLibraryLoaded;
    /**
     * A static Vector: any thread may add to it, and it outlives each activity.
     */
    private static final Vector<String> debuggerExceptions = new Vector<>();

    String gameName;
    int screenOrientation;
    final DeviceInfo deviceInfo = new DeviceInfo();
    final PurchaseManager purchaseManager = new GooglePurchaseManager();
    final GoogleServiceClient googleServiceClient = new GoogleServiceClient(this);
    GameView view;

    static {
        try {
            System.loadLibrary("titan");
            nativeLibraryLoaded = true;
        } catch (UnsatisfiedLinkError error) {
        }
    }

    static native boolean init(int width, int height, String startArgument);
    static native void deinit();
    static native void start(String startArgument);
    static native void logDebuggerException(String exception);
    static native void dialogDismissed(int dialogId, int buttonIndex);
    static native boolean backButtonPressed();
    static native void clearTouches();
    static native void setTouch(float x, float y, int state, int index);
    static native void keyAction(int keyCode, boolean down);
    static native void setPushNotificationValues(int errorCode, String id, String errorMessage);
    static native boolean update();
    static native void removeOutOfDateNotifications();
    static native void accessTokenReceived(String accessToken);
    static native void accessTokenFailed();

    static GameApp getInstance() {
        return instance;
    }

    static boolean isNativeLibraryLoaded() {
        return nativeLibraryLoaded;
    }

    static void debuggerException(Exception exception) {
        debuggerExceptions.add(exception.toString());
    }

    /**
     * Returns the shared list itself, so clearing it empties it for every caller.
     */
    Vector<String> getDebuggerExceptions() {
        return debuggerExceptions;
    }

    PurchaseManager getPurchaseManager() {
        return purchaseManager;
    }

    void runOnGameThread(Runnable runnable) {
        // The runnable runs on the GL render thread, and this is valid only after onCreate has
        // created view.
        view.queueEvent(runnable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        gameName = getString(R.string.app_name);
        screenOrientation = getRequestedOrientation();
        view = new GameView(this);
        view.startArgument = getIntent().getDataString();
        setContentView(view);
        if (!nativeLibraryLoaded) {
            runOnUiThread(new UnsatisfiedLinkDialog(this));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        view.started = true;
    }

    @Override
    protected void onStop() {
        view.started = false;
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        view.suspended = false;
        view.onResume();
    }

    @Override
    protected void onPause() {
        // Raised before view.onPause() pauses the render thread; onResume clears it only after
        // super.
        view.suspended = true;
        view.onPause();
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        view.startArgument = intent.getDataString();
        // The activity's own intent is not replaced, so getIntent() still gives the first launch.
        view.startPending = true;
    }

    @Override
    public void onBackPressed() {
        // Without super the activity is not finished here; only the view flag records the press.
        view.backPressed = true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is left out of the key queue because it arrives through onBackPressed, which
        // super's dispatch still triggers.
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            view.queueKeyAction(event.getKeyCode(), event.getAction() == KeyEvent.ACTION_DOWN);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1100042 with RESULT_OK refetches the token; other results are dropped.
        if (requestCode == 1100042 && resultCode == RESULT_OK) {
            googleServiceClient.fetchAccessToken();
        }
    }
}
