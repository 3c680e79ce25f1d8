/* Play services stand-in: not installed. */
package com.google.android.gms.common;

public final class e extends Exception {
}
