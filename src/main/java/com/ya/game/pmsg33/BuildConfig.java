package com.ya.game.pmsg33;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
