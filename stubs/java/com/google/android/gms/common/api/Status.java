/* Play services stand-in: a call's status. */
package com.google.android.gms.common.api;

public final class Status {
}
