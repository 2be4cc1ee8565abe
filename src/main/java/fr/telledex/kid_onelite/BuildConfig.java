package fr.telledex.kid_onelite;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
