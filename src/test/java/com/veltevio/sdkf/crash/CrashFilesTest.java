package com.veltevio.sdkf.crash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The crash-file helpers: saving crash data and clearing the dumps of a run that did not crash. */
@RunWith(RobolectricTestRunner.class)
public class CrashFilesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void configure() {
        AppConfig.savedDataDir = folder.getRoot().getPath();
        AppConfig.gameEngine = null;
    }

    @Test
    public void saveWritesJsonFileOrUnityPath() throws Exception {
        new JsonFileSaver().save("{\"crash\":1}");
        File[] saved = folder.getRoot().listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("native-CrasheyeSavedData-1-\\d+\\.json"));
        assertEquals("{\"crash\":1}", new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.UTF_8));

        AppConfig.gameEngine = new String("unity");
        CrashFiles.unitySavedDataPath = folder.getRoot().getPath() + "/unity.json";
        new JsonFileSaver().save("{\"crash\":2}");
        assertEquals("{\"crash\":2}", new String(Files.readAllBytes(new File(CrashFiles.unitySavedDataPath).toPath()), StandardCharsets.UTF_8));
        assertEquals(2, folder.getRoot().listFiles().length);
    }

    @Test
    public void handlerDeletesDumpsResetsStateAndSweepsOnceMore() throws Exception {
        File dump = folder.newFile("a.dmp");
        File other = folder.newFile("a.txt");
        CrashMonitor monitor = new CrashMonitor();
        monitor.dumpWritten = true;
        DeleteDumpHandler handler = new DeleteDumpHandler(monitor, Looper.getMainLooper());
        handler.sendEmptyMessage(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dump.exists());
        assertTrue(other.exists());
        assertFalse(monitor.dumpWritten);

        File later = folder.newFile("b.dmp");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertTrue(later.exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(later.exists());
        assertArrayEquals(new File[]{other}, folder.getRoot().listFiles());

        File crash = folder.newFile("c.dmp");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(crash.exists());
    }
}
