package com.jh.game.sdk;

/**
 * Result listener the game passes to JHApi.Init.
 */
public interface JHCallBack {


    public void InitResults();

    /**
     *
     * @param Succ 登录成功
     * @param Uid 用户id
     * @param Code 错误Code
     * @param Message msg
     */
    public void LoginResults(boolean Succ, String Uid, int Code, String Message);

    public void LogoutResults();

    public void ExitResults(boolean Succ);

    public void PayResults(int Code, String CporderID, String JHorderID);

}
