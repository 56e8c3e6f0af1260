package com.ya.game.pmsg;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
