/* Play services stand-in: no such account. */
package com.google.android.gms.a;

public class a extends Exception {
}
