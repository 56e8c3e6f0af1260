/*
 * Turns a JSON string of role data into public fields that callers read directly. The
 * string-argument constructor copies each known key through two helpers: strings that are missing,
 * empty or the text "null" become "无", and numbers that are missing or not numeric become 0. The
 * type field holds the event kind and is compared against the four constants, for example when
 * exitServer skips a network post. If the JSON cannot be parsed, the exception is caught and every
 * field keeps its initializer, so type stays null.
 */
package com.jh.game.sdk.data;

import com.jh.game.sdk.utils.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 角色扩展信息实体类，由提交的Json数据解析而来
 */
public class UserExtraObject extends BaseEntity {
    /**
     * Known values of the type field, one for each role event that can be reported.
     */
    public static final String CreateRole = "createRole",
            EnterServer = "enterServer",
            ExitServer = "exitServer",
            LevelUp = "levelUp";
    public int zoneid = 0;
    public String zonename = "无";
    /**
     * The empty default survives only with the no-arg constructor or invalid JSON; after a
     * successful parse an absent roleid becomes "无".
     */
    public String roleid = "";
    public String rolename = "无";
    public String professionid = "0";
    public String profession = "无";
    public String gender = "无";
    public int professionroleid = 0;
    public String professionrolename = "无";
    public int rolelevel = 0;
    public int power = 0;
    public int vip = 0;
    public int balanceid = 0;
    public String balancename = "无";
    public int balancenum = 0;
    public int partyid = 0;
    public String partyname = "无";
    public int partyroleid = 0;
    public String partyrolename = "无";
    public int intimacy = 0;
    public int nexusid = 0;
    public String nexusname = "无";
    public int listid = 0;
    public String listname = "无";
    public int num = 0;
    public int coin = 0;
    public String cost = "无";
    /**
     * No initializer, so it is null unless parsing succeeds. Callers that compare type against the
     * constants need a parsed object.
     */
    public String type;

    public UserExtraObject() {
        super();
    }

    /**
     * Each key is read on its own, so one absent key affects only its own field. For example
     * {"rolename":"null","rolelevel":7} gives rolename "无", rolelevel 7, zoneid 0 and every other
     * string "无".
     */
    public UserExtraObject(String data) {
        super();
        try {
            JSONObject jsonObject = new JSONObject(data);
            type = optString(jsonObject, "type");
            zoneid = optInt(jsonObject, "zoneid");
            zonename = optString(jsonObject, "zonename");
            roleid = optString(jsonObject, "roleid");
            rolename = optString(jsonObject, "rolename");
            professionid = optString(jsonObject, "professionid");
            profession = optString(jsonObject, "profession");
            gender = optString(jsonObject, "gender");
            professionroleid = optInt(jsonObject, "professionroleid");
            professionrolename = optString(jsonObject, "professionrolename");
            rolelevel = optInt(jsonObject, "rolelevel");
            power = optInt(jsonObject, "power");
            vip = optInt(jsonObject, "vip");
            balanceid = optInt(jsonObject, "balanceid");
            balancename = optString(jsonObject, "balancename");
            balancenum = optInt(jsonObject, "balancenum");
            intimacy = optInt(jsonObject, "intimacy");
            nexusid = optInt(jsonObject, "nexusid");
            nexusname = optString(jsonObject, "nexusname");
            listid = optInt(jsonObject, "listid");
            listname = optString(jsonObject, "listname");
            num = optInt(jsonObject, "num");
            coin = optInt(jsonObject, "coin");
            cost = optString(jsonObject, "cost");
            partyrolename = optString(jsonObject, "partyrolename");
            partyroleid = optInt(jsonObject, "partyroleid");
            partyname = optString(jsonObject, "partyname");
            partyid = optInt(jsonObject, "partyid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * optString yields "" for a missing key, so the "" check covers absent keys and the "null"
     * check covers null text, both mapped to "无".
     */
    private String optString(JSONObject param, String key) {
        try {
            String value = param.optString(key);
            if(value!=null && !value.equals("") && !value.equals("null")){
                return value;
            }else{
                return "无";
            }
        } catch (Exception e) {
            return "无";
        }
    }

    /**
     * Missing or non-numeric values come back from optInt as 0, which matches the field defaults.
     */
    private int optInt(JSONObject param, String key) {
        try {
            return param.optInt(key);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public String toString() {
        // Passes this so the parent's formatter reads this object's fields.
        return super.toString(this);
    }
}
