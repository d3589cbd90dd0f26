package com.iz.my.tizi.town.doll.games.pretend.play.home.family.life.wonder.world;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.iz.my.tizi.town.doll.games.pretend.play.home.family.life.wonder.world";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "2.3.5";
    public static final int VERSION_CODE = 83;
}
