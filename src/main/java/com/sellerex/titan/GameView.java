/*
 * Buffers input from the UI thread for the render thread: touches fill a fixed array of ten Touch
 * slots and keys go into a queue of pooled PendingAction objects, while GameApp sets the lifecycle
 * and start flags.
 */
package com.sellerex.titan;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import java.util.Vector;

public final class GameView extends GLSurfaceView {
    final GameRenderer renderer = new GameRenderer(this);
    boolean suspended, started, initPending, deinitPending, initialized, advertiserInfoRequested, updatesBlocked;
    boolean startPending, backPressed, touchesDirty;
    String startArgument;
    final Vector<PendingAction> pendingActions = new Vector<>(), actionPool = new Vector<>();
    final Touch[] touches = new Touch[10];
    int touchCount;

    public GameView(Context context) {
        super(context);
        setRenderer(renderer);
    }

    static void sendKeyAction(GameView view, PendingAction action) {
        GameApp.keyAction(action.keyCode, action.down);
    }

    static void clearBackPressed(GameView view) {
        view.backPressed = false;
    }

    void removeTouch(int index) {
        // Shifts later slots left, keeping their order: with a count of 3, removing index 0 copies
        // slots 1-2 into 0-1 and leaves a count of 2.
        touchCount--;
        System.arraycopy(touches, index + 1, touches, index, touchCount - index);
    }

    void queueKeyAction(int keyCode, boolean down) {
        PendingAction action = actionPool.isEmpty() ? new PendingAction() : actionPool.remove(0);
        action.keyCode = keyCode;
        action.down = down;
        pendingActions.add(action);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A pointer's down (5) or up (6) is sent as down (0) or up (1).
        int action = event.getActionMasked() % MotionEvent.ACTION_POINTER_DOWN;
        for (int p = 0; p < event.getPointerCount(); p++) {
            // Only the pointer at the action index takes the action; the others report a move,
            // except that a cancel applies to every pointer.
            int state = p == event.getActionIndex() || action == MotionEvent.ACTION_CANCEL ? action : MotionEvent.ACTION_MOVE;
            Touch touch = null;
            for (int i = 0; i < touchCount; i++) {
                // Ended touches are skipped, so a pointer ID reused before its old slot is removed
                // gets a new slot.
                if (touches[i].id == event.getPointerId(p) && !touches[i].ended) {
                    touch = touches[i];
                }
            }
            if (touch == null) {
                if (touchCount == touches.length) {
                    // With all ten slots in use, a new pointer is dropped from this event.
                    continue;
                }
                touch = touches[touchCount++] = new Touch(event.getPointerId(p), state);
            } else if (touch.sent) {
                touch.state = state;
            }
            touch.x = event.getX(p);
            touch.y = event.getY(p);
            touch.ended |= state == MotionEvent.ACTION_UP || state == MotionEvent.ACTION_CANCEL;
        }
        touchesDirty = true;
        return true;
    }
}
