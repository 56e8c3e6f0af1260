package com.u8.sdk.plugin;

import com.jh.game.sdk.fusion.SDK;
import com.u8.sdk.PayParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * U8 支付接口，转发给 com.jh.game.sdk.fusion.SDK
 */
public class U8Pay {

    private static U8Pay instance;

    public static U8Pay getInstance() {
        if (instance == null) {
            instance = new U8Pay();
        }
        return instance;
    }

    /**
     * 只通过 submitExtraData 上报角色的游戏，支付参数中缺少的角色信息从最后一次上报的角色Json中补全
     */
    public void pay(PayParams params) {
        String role = U8User.getInstance().getLastRole();
        if (role != null) {
            try {
                JSONObject js = new JSONObject(role);
                if (params.getRoleId() == null) params.setRoleId(js.optString("roleid"));
                if (params.getRoleName() == null) params.setRoleName(js.optString("rolename"));
                if (params.getRoleLevel() == -1) params.setRoleLevel(js.optInt("rolelevel"));
                if (params.getServerId() == null) params.setServerId(js.optString("zoneid"));
                if (params.getServerName() == null) params.setServerName(js.optString("zonename"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        SDK.Get().Pay(params);
    }

    public String getChannelInfo() {
        return SDK.Get().GetChannel();
    }
}
