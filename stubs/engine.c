/* Stand-in for the native game engine: prints each call it gets, one line each, and returns fixed answers. */
#include <jni.h>
#include <stdio.h>

#define ENGINE(type, name, ...) JNIEXPORT type JNICALL Java_com_sellerex_titan_GameApp_##name(JNIEnv *env, jclass c, ##__VA_ARGS__)
#define LINE(...) (printf("engine: " __VA_ARGS__), fflush(stdout))

static void text(JNIEnv *env, jstring string, const char *end) {
    const char *chars = string ? (*env)->GetStringUTFChars(env, string, 0) : 0;
    printf(" \"%s\"%s", chars ? chars : "", end);
    fflush(stdout);
    if (chars) (*env)->ReleaseStringUTFChars(env, string, chars);
}

ENGINE(jboolean, init, jint width, jint height, jstring argument) { LINE("init %d %d", width, height); text(env, argument, "\n"); return 1; }
ENGINE(void, deinit) { LINE("deinit\n"); }
ENGINE(void, start, jstring argument) { LINE("start"); text(env, argument, "\n"); }
ENGINE(void, logDebuggerException, jstring exception) { LINE("logDebuggerException"); text(env, exception, "\n"); }
ENGINE(void, dialogDismissed, jint id, jint button) { LINE("dialogDismissed %d %d\n", id, button); }
ENGINE(jboolean, backButtonPressed) { LINE("backButtonPressed\n"); return 0; }
ENGINE(void, clearTouches) { LINE("clearTouches\n"); }
ENGINE(void, setTouch, jfloat x, jfloat y, jint state, jint index) { LINE("setTouch %g %g %d %d\n", x, y, state, index); }
ENGINE(void, keyAction, jint keyCode, jboolean down) { LINE("keyAction %d %d\n", keyCode, down); }
ENGINE(void, setPushNotificationValues, jint errorCode, jstring id, jstring error) { LINE("setPushNotificationValues %d", errorCode); text(env, id, ""); text(env, error, "\n"); }
ENGINE(jboolean, update) { LINE("update\n"); return 0; }
ENGINE(void, removeOutOfDateNotifications) { LINE("removeOutOfDateNotifications\n"); }
ENGINE(void, accessTokenReceived, jstring token) { LINE("accessTokenReceived"); text(env, token, "\n"); }
ENGINE(void, accessTokenFailed) { LINE("accessTokenFailed\n"); }
