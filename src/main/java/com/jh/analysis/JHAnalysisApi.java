/*
 * Reports one-time analytics events for an Android app to an HTTP endpoint and remembers on the
 * device which events the server has accepted. A single shared instance must get Init before
 * anything else: Init loads the app id and endpoint from bundled property files, opens the
 * preference store and reports ACTIVE. Each SubmitAction call checks the stored flags, builds a
 * JSON payload and posts it. Only a response with status 200 writes the flag that blocks later
 * resubmission. The private log method writes a debug line per event and also forwards the
 * game-loading events to an optional listener.
 */
package com.jh.analysis;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.jh.analysis.http.CallBackString;
import com.jh.analysis.http.UrlHttpUtil;
import com.jh.analysis.listener.AnalysisListener;
import com.jh.analysis.utils.FilesMap;
import com.jh.analysis.utils.PackageUtils;
import com.jh.analysis.utils.SharedPreferencesUtil;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class JHAnalysisApi {
    /**
     * Set at the start of Init, so any later Init call returns at once, even one with a different
     * context.
     */
    public boolean IsInit;
    public static final String URL
            = "https://stats.analytics.example/analysis/log";
    public static final String ACTIVE = "ACTIVE";
    public static final String UPDATE_POP = "UPDATE_POP";
    public static final String UPDATE_DOWNLOAD = "UPDATE_DOWNLOAD";
    public static final String UPDATE_DOWNLOAD_FINISH = "UPDATE_DOWNLOAD_FINISH";
    public static final String UNZIP = "UNZIP";
    public static final String UNZIP_FINISH = "UNZIP_FINISH";
    public static final String HEALTH_NOTICE = "HEALTH_NOTICE";
    public static final String LAUNCH_IMAGE = "LAUNCH_IMAGE";
    public static final String LOGIN_VIEW = "LOGIN_VIEW";
    public static final String JIANGHU_LOGIN_BEGIN = "JIANGHU_LOGIN_BEGIN";
    public static final String UNION_LOGIN_BEGIN = "UNION_LOGIN_BEGIN";
    public static final String UNION_LOGIN_FINISH = "UNION_LOGIN_FINISH";
    public static final String JIANGHU_LOGIN_FINISH = "JIANGHU_LOGIN_FINISH";
    public static final String CP_LOGIN_FINISH = "CP_LOGIN_FINISH";
    public static final String GAME_LOADING_BEGIN = "GAME_LOADING_BEGIN";
    public static final String GAME_LOADING_FINISH = "GAME_LOADING_FINISH";
    public static final String GAME_ROLE_CREATED = "GAME_ROLE_CREATED";

    /**
     * Created lazily by getInstance; every later call returns this same object.
     */
    private static JHAnalysisApi api;
    private Context context;
    private ArrayList<String> Actions;
    private AnalysisListener listener;
    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Key/value pairs parsed from jh_config.properties; left empty if reading or parsing that file
     * throws.
     */
    private HashMap<String, String> NewConfigMap = new HashMap<>();
    /**
     * Pairs from u8_developer_config.properties; consulted only when the new-style map is empty.
     */
    private HashMap<String, String> OldConfigMap = new HashMap<>();
    /**
     * Sent as appId in every payload; stays empty if no config file supplies an id.
     */
    private String AppId = "";
    /**
     * Endpoint for postJson; replaced only by a JHAnalysisUrl entry in the new-style config.
     */
    private String Url = URL;


    private JHAnalysisApi() {
    }

    public static JHAnalysisApi getInstance() {
        if (api == null) {
            api = new JHAnalysisApi();
        }
        return api;
    }

    public void Init(Context context) {
        if (IsInit) return;
        IsInit = true;
        this.context = context;
        Actions = new ArrayList<>();
        sharedPreferencesUtil = new SharedPreferencesUtil(context, "JHAnalysis", Context.MODE_PRIVATE);
        Collections.addAll(Actions,
                ACTIVE,
                UPDATE_POP,
                UPDATE_DOWNLOAD,
                UPDATE_DOWNLOAD_FINISH,
                UNZIP,
                UNZIP_FINISH,
                HEALTH_NOTICE,
                LAUNCH_IMAGE,
                LOGIN_VIEW,
                JIANGHU_LOGIN_BEGIN,
                UNION_LOGIN_BEGIN,
                UNION_LOGIN_FINISH,
                JIANGHU_LOGIN_FINISH,
                CP_LOGIN_FINISH,
                GAME_LOADING_BEGIN,
                GAME_LOADING_FINISH,
                GAME_ROLE_CREATED);
        try {
            // Each file is split into lines and each line at "="; any exception is swallowed so a
            // missing file just leaves the map empty.
            NewConfigMap = FilesMap.StringToMap(
                    FilesMap.JM(context, "jh_config.properties"),
                    System.getProperty("line.separator"),
                    "=");
        } catch (Exception e) {
        }
        try {
            OldConfigMap = FilesMap.StringToMap(
                    FilesMap.JM(context, "u8_developer_config.properties"),
                    System.getProperty("line.separator"),
                    "=");
        } catch (Exception e) {
        }

        // The new-style file wins outright once it has any entry: if it lacks JHAppId, the old
        // file's YD_APPID is not used and AppId stays empty.
        if (NewConfigMap.size() != 0) {
            if (NewConfigMap.containsKey("JHAppId")) AppId = NewConfigMap.get("JHAppId").trim();
            if (NewConfigMap.containsKey("JHAnalysisUrl")) Url = NewConfigMap.get("JHAnalysisUrl").trim();
        } else if (OldConfigMap.size() != 0) {
            if (OldConfigMap.containsKey("YD_APPID")) AppId = OldConfigMap.get("YD_APPID").trim();
        }
        // The first Init per process always attempts ACTIVE, but the stored flag sends it at most
        // once per install after a 200 response.
        SubmitAction("ACTIVE");


    }

    public void setListener(AnalysisListener listener) {
        this.listener = listener;
    }

    public void SubmitAction(final String action) {
        // Concatenating with "" turns a null action into "null", so the switch in log does not
        // throw before the null check below.
        log(action + "", "开始上报");
        // Calls made before Init land here and are dropped, not queued.
        if (sharedPreferencesUtil == null) return;
        if (action == null || action.isEmpty()) {
            Toast.makeText(context, "传入的事件为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Flags are keyed by the action string and are written only after a successful response,
        // so a failed or rejected event is sent again on its next call.
        if (sharedPreferencesUtil.getBoolean(action, false) == true) {
            log(action, "已经上报过");
            return;
        } else {
            // Update and unzip events stop being reported once GAME_ROLE_CREATED has been accepted
            // by the server, because that flag is only stored on a 200 response.
            if (action.equals(UPDATE_POP) ||
                    action.equals(UPDATE_DOWNLOAD) ||
                    action.equals(UPDATE_DOWNLOAD_FINISH) ||
                    action.equals(UNZIP) ||
                    action.equals(UNZIP_FINISH)) {
                if (sharedPreferencesUtil.getBoolean(GAME_ROLE_CREATED, false) == true) {
                    log(action, "不上报，此用户已经创角");
                    return;
                }
            }
        }
        Date date = new Date();
        // Pattern without a zone, so eventTime is formatted in the device's default time zone.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String ext = PackageUtils.buildExt(context);//构建ext
        JSONObject content = new JSONObject();
        try {
            content.put("event", action);
            content.put("appId", AppId);
            // Channel code read by reflection, or the built-in default when that class or field is
            // absent.
            content.put("simpleCode", GetChannel());
            content.put("ext", ext);
            content.put("eventTime", dateFormat.format(date));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("content-o", content.toString());
        UrlHttpUtil.postJson(context, Url, content.toString(), new CallBackString() {
            @Override
            public void onFailure(int code, String e) {
                log(action, "上报失败");
            }

            @Override
            public void onResponse(String response) {
                Log.d("content-i", response);
                JSONObject json;
                try {
                    json = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                // optInt gives 0 when status is missing or not numeric, so only an explicit 200
                // counts as success. For example, {"status":500} stores nothing and the event is
                // retried later.
                int status = json.optInt("status");
                switch (status) {
                    case 200:
                        HashMap<String, Object> map = new HashMap<>();
                        map.put(action, true);
                        // Persists {action: true}, which makes the check at the top of
                        // SubmitAction skip this event from now on.
                        sharedPreferencesUtil.add(map);
                        log(action, "上报成功");
                        break;
                }
            }
        });
    }

    /**
     * Reads the public static CHANNEL field through reflection; the argument to get is ignored for
     * a static field. A missing class, missing field or blocked access falls back to the default
     * string.
     */
    private String GetChannel() {
        String result = "BRAVITOR";
        try {
            Class config = Class.forName("com.jh.game.sdk.SdkConfig");
            Field code = config.getField("CHANNEL");
            Object rs = code.get(config);
            result = rs.toString();
        } catch (IllegalAccessException | ClassNotFoundException | NoSuchFieldException ignored) {
        }

        return result;
    }

    /**
     * Unknown action strings match no case and log nothing. SubmitAction calls this once on entry
     * and again with the outcome, so for GAME_LOADING_BEGIN or GAME_LOADING_FINISH the listener
     * can be notified twice per submission, for example once at start and once on success.
     */
    private void log(String action, String desc) {
        switch (action) {
            case ACTIVE:
                Log.d("JHAnalysis", "应用打开  " + desc);
                break;
            case UPDATE_POP:
                Log.d("JHAnalysis", "弹出更新提示  " + desc);
                break;
            case UPDATE_DOWNLOAD:
                Log.d("JHAnalysis", "下载更新包开始  " + desc);
                break;
            case UPDATE_DOWNLOAD_FINISH:
                Log.d("JHAnalysis", "下载更新包完成  " + desc);
                break;
            case UNZIP:
                Log.d("JHAnalysis", "解压资源开始  " + desc);
                break;
            case UNZIP_FINISH:
                Log.d("JHAnalysis", "解压资源完成  " + desc);
                break;
            case HEALTH_NOTICE:
                Log.d("JHAnalysis", "健康忠告提示  " + desc);
                break;
            case LAUNCH_IMAGE:
                Log.d("JHAnalysis", "闪屏  " + desc);
                break;
            case LOGIN_VIEW:
                Log.d("JHAnalysis", "进入登录界面  " + desc);
                break;
            case JIANGHU_LOGIN_BEGIN:
                Log.d("JHAnalysis", "调起江湖登陆  " + desc);
                break;
            case UNION_LOGIN_BEGIN:
                Log.d("JHAnalysis", "调起渠道登陆  " + desc);
                break;
            case UNION_LOGIN_FINISH:
                Log.d("JHAnalysis", "渠道登陆完成  " + desc);
                break;
            case JIANGHU_LOGIN_FINISH:
                Log.d("JHAnalysis", "江湖登陆完成  " + desc);
                break;
            case CP_LOGIN_FINISH:
                Log.d("JHAnalysis", "研发登陆完成  " + desc);
                break;
            case GAME_LOADING_BEGIN:
                if (listener != null) {
                    listener.LoginLoadingStart();
                }
                Log.d("JHAnalysis", "游戏加载开始  " + desc);
                break;
            case GAME_LOADING_FINISH:
                if (listener != null) {
                    listener.LoginLoadingEnt();
                }
                Log.d("JHAnalysis", "游戏加载结束  " + desc);
                break;
            case GAME_ROLE_CREATED:
                Log.d("JHAnalysis", "角色创建  " + desc);
                break;
        }
    }

}
