package com.GalvoNix;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
