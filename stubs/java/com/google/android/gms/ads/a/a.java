/* Play services stand-in: the advertising ID, from the settings. */
package com.google.android.gms.ads.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.google.android.gms.common.e;
import com.google.android.gms.common.f;

import java.io.IOException;

public final class a {
    public static b a(Context context) throws IOException, e, f {
        try {
            if (!context.getPackageManager().getApplicationInfo("com.google.android.gms", 0).enabled) {
                throw new f();
            }
        } catch (PackageManager.NameNotFoundException exception) {
            throw new e();
        }
        // Unlike Play services, this reads secure settings; an unset ID gives null.
        return new b(Settings.Secure.getString(context.getContentResolver(), "advertising_id"),
                Settings.Secure.getInt(context.getContentResolver(), "limit_ad_tracking", 0) != 0);
    }
}
