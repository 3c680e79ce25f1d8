/* Play services stand-in: a callback. */
package com.google.android.gms.common.api;

public interface l<R> {
    void a();
}
