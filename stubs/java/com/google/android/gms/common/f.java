/* Play services stand-in: disabled. */
package com.google.android.gms.common;

public final class f extends Exception {
}
