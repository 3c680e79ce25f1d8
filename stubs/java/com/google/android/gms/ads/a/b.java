/* Play services stand-in: the advertising ID and whether ad tracking is limited. */
package com.google.android.gms.ads.a;

public record b(String a, boolean b) {
}
