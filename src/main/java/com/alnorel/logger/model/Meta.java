/*
 * Log metadata (level, environment and client platform) serialized as lvl, env and cli. Level, Env
 * and Cli group the allowed string constants and also mark parameters that should take them.
 */
package com.alnorel.logger.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Meta {

    /**
     * Available level values
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Level {
        /**
         * Short codes written as the lvl value; EventModel.Builder defaults to LVL_INFO.
         */
        String LVL_CRITICAL = "cri";
        String LVL_DEBUG = "dbg";
        String LVL_ERROR = "err";
        String LVL_INFO = "inf";
        String LVL_WARN = "wrn";
    }

    /**
     * SOURCE retention drops the mark at compile time, so nothing checks the value at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Env {
        String ENV_DEV = "dev";
        String ENV_PROD = "prod";
        String ENV_TEST = "test";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Cli {
        String CLI_ANDROID = "android";
        String CLI_IOS = "ios";
    }

    @SerializedName("lvl")
    private String mLevel;

    @SerializedName("env")
    private String mEnv;

    @SerializedName("cli")
    private String mClient;

    /**
     * Client defaults to "android".
     */
    public Meta(@Level String level, @Env String env) {
        this(level, env, Cli.CLI_ANDROID);
    }

    /**
     * No annotations or null checks: any strings, null included, are stored.
     */
    public Meta(String level, String env, String client) {
        mLevel = level;
        mEnv = env;
        mClient = client;
    }

    public String getClient() {
        return mClient;
    }

    public String getEnv() {
        return mEnv;
    }

    public String getLevel() {
        return mLevel;
    }

    @NonNull
    @Override
    public String toString() {
        return "Meta{" +
                "mLevel='" + mLevel + '\'' +
                ", mEnv='" + mEnv + '\'' +
                ", mClient='" + mClient + '\'' +
                '}';
    }
}
