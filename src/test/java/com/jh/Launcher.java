package com.jh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.quicksdk.User;

import java.lang.reflect.Method;
import java.util.List;

import mygame.JavaFuncs;
import mygame.MyApplication;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts an app under Robolectric with the JH server stand-in and performs the steps of -Dsteps
 * (separated by ';'): for the demo, taps on the named buttons or "back"; for the game, the calls of
 * mygame.JavaFuncs that the game's script makes ("method" or "method:argument") or "pause"/"resume";
 * for both, "switch" switches the account in Quick's floating window.
 * Left out of the plain test run: mvn -B test -Dtest='Launcher#demo' -Dsteps="login;pay;info;logout;exit"
 */
public class Launcher extends SdkTestCase {

    private int toastsShown;

    @Test
    public void demo() {
        ShadowLog.stream = System.out;
        Activity activity = launch(com.demo.MainActivity.class).get();
        for (String step : System.getProperty("steps", "login;pay;info;logout;exit").split(";")) {
            System.out.println(">>> step " + step);
            if (step.equals("back")) {
                activity.onBackPressed();
            } else if (step.equals("switch")) {
                User.getInstance().switchAccount(activity);
            } else {
                activity.findViewById(activity.getResources().getIdentifier(step, "id", activity.getPackageName())).performClick();
            }
            report();
            System.out.println(">>> activity finishing: " + activity.isFinishing());
        }
    }

    @Test
    @Config(application = MyApplication.class)
    public void game() throws Exception {
        ShadowLog.stream = System.out;
        ActivityController<mygame.MainActivity> controller = launch(mygame.MainActivity.class);
        for (String step : System.getProperty("steps", "login;getUserData").split(";")) {
            System.out.println(">>> step " + step);
            String[] call = step.split(":", 2);
            if (step.equals("pause")) {
                controller.pause();
            } else if (step.equals("resume")) {
                controller.resume();
            } else if (step.equals("switch")) {
                User.getInstance().switchAccount(controller.get());
            } else if (call.length == 1) {
                print(JavaFuncs.class.getMethod(call[0]).invoke(null));
            } else {
                print(JavaFuncs.class.getMethod(call[0], String.class).invoke(null, call[1]));
            }
            report();
            System.out.println(">>> getUserData: " + JavaFuncs.getUserData());
        }
    }

    private <T extends Activity> ActivityController<T> launch(Class<T> type) {
        System.out.println(">>> start " + type.getName() + " under " + RuntimeEnvironment.getApplication().getClass().getName());
        ActivityController<T> controller = start(type);
        report();
        return controller;
    }

    private static void print(Object result) {
        if (result != null) System.out.println(">>> returned: " + result);
    }

    /** Lets the app's work finish (until its log stays quiet for half a second, at most 10 s), then prints the new Toasts. */
    private void report() {
        int logs = -1;
        long quietSince = System.currentTimeMillis();
        for (long end = quietSince + 10000; System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 500; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowLog.getLogs().size() != logs) {
                logs = ShadowLog.getLogs().size();
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        List<String> toasts = toasts();
        for (String toast : toasts.subList(toastsShown, toasts.size())) System.out.println(">>> Toast: " + toast);
        toastsShown = toasts.size();
        System.out.println(">>> server keeps: devices " + server.devices.size() + ", accounts " + server.accounts.keySet()
                + ", orders " + server.orders.keySet() + ", roles " + server.roles.keySet() + ", events " + server.events.size());
    }
}
