package com.pellevan.copadobrasil;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
