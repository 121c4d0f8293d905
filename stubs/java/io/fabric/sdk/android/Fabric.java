// Stand-in for Fabric (not served): starts the kits it is given, nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static Fabric with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            kit.onStart(context.getApplicationContext());
        }
        return new Fabric();
    }
}
