// Stand-in for the notification library's background executor: keeps its engine and whether it may run.
package me.carda.awesome_notifications;

import android.content.Context;

import engine.BackgroundEngine;

public class DartBackgroundExecutor {
    public static Context applicationContext;

    public BackgroundEngine backgroundFlutterEngine;
    public boolean engineReady;
}
