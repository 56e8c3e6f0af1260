package com.jh.game.sdk.utils;

import java.lang.reflect.Field;

/**
 * 实体基类，toString 通过反射列出所有属性
 */
public class BaseEntity {

    public String toString(Object who) {
        StringBuilder result = new StringBuilder("[");
        for (Class<?> type = who.getClass(); type != BaseEntity.class && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                field.setAccessible(true);//private可访问
                try {
                    result.append(result.length() == 1 ? "" : ",").append(field.getName()).append(":").append(field.get(who));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return result.append("]").toString();
    }
}
