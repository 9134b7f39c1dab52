// Stand-in for RxTool (RxKit, not served by the registry): only the members this app calls, on plain Android APIs.
package com.vondear.rxtool.view;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts through android.widget.Toast, shown with the application context (RxTool keeps the
 * app's context; here it is the process's current Application).
 */
public class RxToast {

    public static void success(String message) {
        show(message);
    }

    public static void info(String message) {
        show(message);
    }

    private static void show(String message) {
        Toast.makeText(appContext(), message, Toast.LENGTH_SHORT).show();
    }

    private static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no current Application", e);
        }
    }
}
