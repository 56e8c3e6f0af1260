package com.jh.analysis;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.jh.SdkTestCase;
import com.jh.analysis.listener.AnalysisListener;
import com.jh.analysis.utils.PackageUtils;
import com.jh.server.JHServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** The funnel events that a game reports through JHAnalysisApi. */
public class JHAnalysisApiTest extends SdkTestCase {

    private final JHAnalysisApi api = JHAnalysisApi.getInstance();

    @Before
    public void init() {
        api.IsInit = false;
        api.Init(RuntimeEnvironment.getApplication());
        await(() -> logged("已经上报过") + logged("上报成功") == 1);
    }

    private int logged(String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JHAnalysis")) count += item.msg.endsWith(text) ? 1 : 0;
        return count;
    }

    private List<String> events() throws Exception {
        List<String> events = new ArrayList<>();
        for (JSONObject event : server.events) events.add(event.getString("event"));
        return events;
    }

    @Test
    public void initReportsActiveOnce() throws Exception {
        JSONObject active = server.events.get(0);
        assertEquals("ACTIVE", active.getString("event"));
        assertEquals("10086", active.getString("appId"));
        assertEquals("QUICK", active.getString("simpleCode"));
        assertEquals("com.welvotec.api", new JSONObject(active.getString("ext")).getString("packageName"));

        api.Init(RuntimeEnvironment.getApplication());
        assertEquals(1, logged("开始上报"));
    }

    @Test
    public void submitActionSendsEachEventOnce() throws Exception {
        api.SubmitAction(JHAnalysisApi.UPDATE_POP);
        api.SubmitAction(JHAnalysisApi.GAME_ROLE_CREATED);
        await(() -> logged("上报成功") == 3);
        api.SubmitAction(JHAnalysisApi.GAME_ROLE_CREATED);
        api.SubmitAction(JHAnalysisApi.UNZIP);
        assertEquals(1, logged("已经上报过"));
        assertEquals(1, logged("不上报，此用户已经创角"));
        assertEquals(Arrays.asList("ACTIVE", "UPDATE_POP", "GAME_ROLE_CREATED"), events());

        api.SubmitAction("");
        api.SubmitAction(null);
        assertEquals(Arrays.asList("传入的事件为空", "传入的事件为空"), toasts());
    }

    @Test
    public void initWithoutAnAppIdInTheSettingsStillReportsActive() throws Exception {
        File apk = File.createTempFile("settings", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/jh_config.properties"));
            for (String line : Files.readAllLines(Paths.get(JHServer.CONFIG))) {
                if (!line.startsWith("JHAppId=")) zip.write((line + "\n").getBytes(StandardCharsets.UTF_8));
            }
        }
        AssetManager assets = AssetManager.class.getDeclaredConstructor().newInstance();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("JHAnalysis", Context.MODE_PRIVATE).edit().clear().commit();
        ReflectionHelpers.setStaticField(JHAnalysisApi.class, "api", null);
        JHAnalysisApi.getInstance().Init(new ContextWrapper(app) {
            public AssetManager getAssets() { return assets; }
        });
        await(() -> server.events.size() == 2);
        assertEquals("", server.events.get(1).getString("appId"));
    }

    @Test
    public void mapToStringOfNoEntriesIsEmpty() {
        assertEquals("", PackageUtils.mapToString(new HashMap()));
    }

    @Test
    public void loadingEventsCallTheListener() {
        List<String> heard = new ArrayList<>();
        api.setListener(new AnalysisListener() {
            public void LoginLoadingEnt() { heard.add("end"); }
            public void LoginLoadingStart() { heard.add("start"); }
        });
        api.SubmitAction(JHAnalysisApi.GAME_LOADING_BEGIN);
        api.SubmitAction(JHAnalysisApi.GAME_LOADING_FINISH);
        assertEquals(Arrays.asList("start", "end"), heard.subList(0, 2));
    }
}
