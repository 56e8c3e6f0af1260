package com.ya.game.pmsg44;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
