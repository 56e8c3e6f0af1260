/*
 * Holds one game role's profile data, filled through setters and read back through getters. Most
 * setters return this so calls can be chained, but setRoleGender and setPartyName return void.
 * Numeric fields other than balanceNumber start at -1000, which tells a reader the game never set
 * them. toString(JHUserInfo) uses reflection to list every field declared on the given object's
 * runtime class as name:value pairs inside square brackets.
 */
package com.jh.game.sdk.data;

import java.lang.reflect.Field;

public class JHUserInfo {
    private String roleName;//角色名称
    private String roleId;//用户角色Id
    /**
     * -1000 marks "not set", because 0 could be a real level, zone, vip or power value. The same
     * marker is used on the fields below.
     */
    private int roleLevel = -1000;//角色等级
    private int zoneId = -1000;//游戏区服id
    private String zoneName;//游戏区服名称
    private String balanceName;//游戏币名称
    /**
     * Unlike the other numbers this defaults to 0, so an unset balance cannot be told apart from a
     * real zero balance.
     */
    private int balanceNumber;//游戏币余额
    private int vip = -1000;//vip信息
    /**
     * The timestamps also use the -1000 marker, held in long fields.
     */
    private long createRoleTimestamp = -1000;//角色创建时间
    private long upgradeRoleTimestamp = -1000;//角色升级时间
    private int power = -1000;//角色战斗力
    /**
     * Non-null defaults, so these two fields read back as "" and "无" until they are set.
     */
    private String RoleGender = "";//角色性别
    private String PartyName = "无";//角色所在公会

    public String getRoleName() {
        return roleName;
    }

    /**
     * Returning this allows chains such as new JHUserInfo().setRoleId("1").setRoleLevel(5).
     */
    public JHUserInfo setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public String getRoleId() {
        return roleId;
    }

    public JHUserInfo setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public JHUserInfo setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
        return this;
    }

    public int getZoneId() {
        return zoneId;
    }

    public JHUserInfo setZoneId(int zoneId) {
        this.zoneId = zoneId;
        return this;
    }

    public String getZoneName() {
        return zoneName;
    }

    public JHUserInfo setZoneName(String zoneName) {
        this.zoneName = zoneName;
        return this;
    }

    public String getBalanceName() {
        return balanceName;
    }

    public JHUserInfo setBalanceName(String balanceName) {
        this.balanceName = balanceName;
        return this;
    }

    public int getBalanceNumber() {
        return balanceNumber;
    }

    public JHUserInfo setBalanceNumber(int balanceNumber) {
        this.balanceNumber = balanceNumber;
        return this;
    }

    public int getVip() {
        return vip;
    }

    public JHUserInfo setVip(int vip) {
        this.vip = vip;
        return this;
    }

    public long getCreateRoleTimestamp() {
        return createRoleTimestamp;
    }

    public JHUserInfo setCreateRoleTimestamp(long createRoleTimestamp) {
        this.createRoleTimestamp = createRoleTimestamp;
        return this;
    }

    public long getUpgradeRoleTimestamp() {
        return upgradeRoleTimestamp;
    }

    public JHUserInfo setUpgradeRoleTimestamp(long upgradeRoleTimestamp) {
        this.upgradeRoleTimestamp = upgradeRoleTimestamp;
        return this;
    }

    public int getPower() {
        return power;
    }

    public JHUserInfo setPower(int power) {
        this.power = power;
        return this;
    }

    public String getRoleGender() {
        return RoleGender;
    }

    /**
     * Returns void, so a chain of setters has to end before this call.
     */
    public void setRoleGender(String roleGender) {
        RoleGender = roleGender;
    }

    public String getPartyName() {
        return PartyName;
    }

    public void setPartyName(String partyName) {
        PartyName = partyName;
    }

    /**
     * This overload takes the instance as a parameter and does not override Object.toString(). It
     * lists only fields declared on who's runtime class, not inherited ones, in the order
     * getDeclaredFields returns them; the JVM does not promise that this is source order.
     */
    public String toString(JHUserInfo who) {
        //获取类中所有属性
        Field[] fields = who.getClass().getDeclaredFields();
        StringBuffer result = new StringBuffer();
        result.append("[");
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            // Needed because every field is private; without it, get throws IllegalAccessException
            // and that field is skipped.
            field.setAccessible(true);//private可访问
            try {
                // The last field closes the bracket and every earlier one is followed by a comma,
                // e.g. "[roleName:abc,...,PartyName:无]".
                if (i == fields.length - 1) {
                    result.append(field.getName() + ":" + field.get(who) + "]");//通过反射读取属性的值
                } else {
                    result.append(field.getName() + ":" + field.get(who) + ",");//通过反射读取属性的值
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return result.toString();
    }
}
