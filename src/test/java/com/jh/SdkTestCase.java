package com.jh;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.Toast;

import com.jh.server.JHServer;
import com.jh.game.sdk.FusionSDK;
import com.jh.game.sdk.SdkConfig;
import com.jh.game.sdk.fusion.SDK;
import com.quicksdk.Payment;
import com.u8.sdk.U8SDK;
import com.u8.sdk.plugin.U8User;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import layaair.game.browser.ConchJNI;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/** Runs each test against the JH server stand-in, with the permissions that a user granted. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {

    protected JHServer server;
    protected final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new JHServer().start();
        Payment.getInstance().setPaid(false);
        ConchJNI.scripts.clear();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("3082016a30")};
        shadowOf(app).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        server.stop();
        // the next test's application sets up a new SDK, which reads its settings anew
        for (Class<?> type : new Class<?>[]{SDK.class, FusionSDK.class, U8SDK.class, U8User.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() == type) ReflectionHelpers.setStaticField(field, null);
            }
        }
        for (Field field : SdkConfig.class.getFields()) {
            if (field.getType() == String.class && !Modifier.isFinal(field.getModifiers())) ReflectionHelpers.setStaticField(field, null);
        }
    }

    /** Starts the activity, and waits until the SDK has activated the device at the server. */
    protected <T extends Activity> ActivityController<T> start(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        controllers.add(controller);
        await(() -> !server.devices.isEmpty());
        return controller;
    }

    /** Lets the main looper run the answers of work done on other threads until done, within 5 s. */
    protected static void await(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    protected static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            texts.add(ReflectionHelpers.getField(Shadow.extract(toast), "text").toString());
        }
        return texts;
    }
}
