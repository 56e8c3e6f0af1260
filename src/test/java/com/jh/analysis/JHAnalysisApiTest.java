package com.jh.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jh.SdkTestCase;
import com.jh.analysis.listener.AnalysisListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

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
        assertTrue(toasts().contains("传入的事件为空"));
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
