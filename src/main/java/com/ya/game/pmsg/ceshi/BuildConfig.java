package com.ya.game.pmsg.ceshi;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
