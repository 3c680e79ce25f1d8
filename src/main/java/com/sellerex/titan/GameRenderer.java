/*
 * Drives the game's lifecycle and per-frame work on the GL thread, using GameView flags as shared
 * state. onSurfaceCreated marks an already-initialized game for deinit, onSurfaceChanged records
 * the surface size and requests init, and onDrawFrame deinits, then inits once the native library
 * and advertiser info are ready, then starts. Each later frame forwards queued exceptions, dialog
 * results, back presses, key actions, touches and push values before calling GameApp.update.
 */
package com.sellerex.titan;

import android.content.pm.ActivityInfo;
import android.opengl.GLSurfaceView;

import java.util.Vector;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class GameRenderer implements GLSurfaceView.Renderer {
    final GameView view;
    private int surfaceWidth;
    private int surfaceHeight;

    public GameRenderer(GameView view) {
        this.view = view;
    }

    /**
     * Only the first accepted size is kept: after 1920x1080 is stored, a later 1080x1920 just
     * requests init again with 1920x1080.
     */
    private void recordSurfaceSize(int width, int height) {
        if (surfaceWidth == 0 && surfaceHeight == 0) {
            surfaceWidth = width;
            surfaceHeight = height;
        }

        view.initPending = true;
    }
    
    @Override
    public final void onDrawFrame(GL10 unused) {
        if (view.suspended) {
            return;
        }
        
        if (!view.started) {
            return;
        }

        if (view.deinitPending) {
            view.deinitPending = false;
            view.initialized = false;
            view.advertiserInfoRequested = false;
            // Resetting the ready flag makes the reinit below wait for a fresh advertiser-info
            // request instead of the previous result.
            ApplicationUtil.advertiserInfoReady.compareAndSet(true, false);
            GameApp.deinit();
        }

        // The request is issued once, then the guarded block is retried every frame until the
        // library is loaded and the info is ready.
        if (view.initPending) {
            if (!view.advertiserInfoRequested) {
                ApplicationUtil.requestAdvertiserInfoOnNewThread();
                view.advertiserInfoRequested = true;
            }

            if (!view.initialized && GameApp.isNativeLibraryLoaded() && ApplicationUtil.advertiserInfoReady.get()) {
                view.initPending = false;

                if (view.startArgument == null) {
                    view.startArgument = "";
                } else {
                    view.startArgument = view.startArgument.trim();
                }
                
                view.initialized = GameApp.init(surfaceWidth, surfaceHeight, view.startArgument);
                
                // A failed init is not retried; it stops the GL thread with an Error.
                if (!view.initialized) {
                    throw new Error("Failed to initialize game");
                }

                // Init has taken it; frames that wait for init keep it.
                view.startArgument = "";
            }
        }

        // Nothing below runs until init succeeds, and updatesBlocked holds all per-frame work.
        if (!view.initialized || view.updatesBlocked) {
            return;
        }
        
        GameApp instance = GameApp.getInstance();
        if (view.startPending) {
            view.startPending = false;
            
            // Taken and cleared before start so the argument is used only once.
            String startArgument = view.startArgument;
            view.startArgument = "";
            
            if (startArgument == null) {
                startArgument = "";
            }
            
            GameApp.start(startArgument);
        }
        
        Vector<String> exceptions = instance.getDebuggerExceptions();
        
        // The size is read once, so entries added during the loop wait for the next frame;
        // removing index 0 keeps arrival order.
        int exceptionsSize = exceptions.size();
        for (int i = 0; i < exceptionsSize; i++) {
            GameApp.logDebuggerException(exceptions.remove(0));
        }

        instance.getPurchaseManager().update();

        // Handled before the visibility check below, so a dismissal still reaches the game while
        // another dialog is showing.
        if (NativeDialogManager.dialogDismissed) {
            NativeDialogManager.dialogDismissed = false;
            
            GameApp.dialogDismissed(NativeDialogManager.dismissedDialogId, NativeDialogManager.dismissedButtonIndex);
        }

        NativeHTTPClientManager.getInstance().updateBeforeFrame();

        // While a dialog is visible, back presses, key actions, touches, push values and the game
        // update stay queued.
        if (NativeDialogManager.isDialogVisible()) {
            return;
        }

        if (view.backPressed) {
            GameView.clearBackPressed(view);

            // A false return means the game did not take the back press, so the activity finishes
            // and the frame ends.
            if (!GameApp.backButtonPressed()) {
                instance.finish();

                return;
            }
        }

        int actionsSize = view.pendingActions.size();
        for (int i = 0; i < actionsSize; i++) {
            // Each sent action goes back into actionPool for reuse.
            PendingAction action = view.pendingActions.remove(0);
            
            GameView.sendKeyAction(view, action);
            
            view.actionPool.add(action);
        }

        if (view.touchesDirty) {
            view.touchesDirty = false;
            // Touches are sent as a full set: cleared, then each one set under its current slot
            // index.
            GameApp.clearTouches();
            
            for (int i = 0; i < view.touchCount; i++) {
                Touch current = view.touches[i];
                
                GameApp.setTouch(current.x, current.y, current.state, i);
            }
            
            // Removing a touch shifts the remaining ones down, so the index only advances otherwise
            int i = 0;
            while (i < view.touchCount) {
                view.touches[i].sent = true;
                // An ended touch is sent once with its final state and then removed; touchesDirty
                // stays set so the shifted touches go out again next frame. Example: with touches
                // 0, 1 and 2 and touch 1 ended, all three are sent, then 1 is removed and the old
                // 2 becomes index 1.
                if (view.touches[i].ended) {
                    view.removeTouch(i);

                    view.touchesDirty = true;
                    continue;
                }
                i++;
            }
        }

        if (GCMIntentService.pushValuesChanged) {
            GCMIntentService.pushValuesChanged = false;
            
            GameApp.setPushNotificationValues(GCMIntentService.getErrorCode(), GCMIntentService.getID(), GCMIntentService.getErrorMessage());
        }

        final boolean shouldFinish = GameApp.update();
        
        // Notification cleanup runs even on the frame that finishes the activity.
        GameApp.removeOutOfDateNotifications();

        if (shouldFinish) {
            instance.finish();
        }
    }

    @Override
    public final void onSurfaceChanged(GL10 unused, int width, int height) {
        // A size that disagrees with the fixed orientation, such as 800x1280 under landscape, is
        // ignored, which also skips the init request.
        switch (GameApp.getInstance().screenOrientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
                if (width >= height) {
                    recordSurfaceSize(width, height);
                }
                break;

            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
                if (width <= height) {
                    recordSurfaceSize(width, height);
                }
                break;

            // Other orientations accept any size.
            default:
                recordSurfaceSize(width, height);
                break;
        }
    }

    @Override
    public final void onSurfaceCreated(GL10 unused, EGLConfig config) {
        if (view.initialized) {
            // A new surface on an initialized game means deinit and reinit on the next frame; a
            // pending start is dropped with it.
            view.deinitPending = true;
            view.startPending = false;
        }

        view.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }
}
