package com.u8.sdk;

/**
 * U8 接口的角色扩展数据
 */
public class UserExtraData extends com.jh.game.sdk.data.UserExtraData {
}
