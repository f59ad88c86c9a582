// Stand-in for io.fabric.sdk.android.Fabric (Fabric, which starts Crashlytics): it only keeps the
// kits it was given; nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Fabric {

    private static Fabric singleton;

    private final List<Kit> kits = new ArrayList<>();

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric();
            singleton.kits.addAll(Arrays.asList(kits));
        }
        return singleton;
    }
}
