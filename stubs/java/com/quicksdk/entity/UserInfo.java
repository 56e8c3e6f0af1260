package com.quicksdk.entity;

/** Stand-in for the Quick channel SDK (a sign-in and billing service): the signed-in account. */
public class UserInfo {

    private final String uid;
    private final String userName;

    public UserInfo(String uid, String userName) {
        this.uid = uid;
        this.userName = userName;
    }

    public String getUID() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }
}
