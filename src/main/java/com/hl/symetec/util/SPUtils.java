package com.hl.symetec.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences数据
 *
 */
public class SPUtils {

    /**
     * 获取缓存数据
     *
     * @param context 上下文对象
     * @param key     取得数据的key
     */
    public static String getSPValue(Context context, String key) {
        // A missing key returns "", never null.
        return getSharedPreferences(context).getString(key, "");
    }

    /**
     * SharedPreferences
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        // Every key shares the one private preferences file "syun_sdk_room".
        return context.getSharedPreferences("syun_sdk_room", Context.MODE_PRIVATE);

    }

    /**
     * 缓存数据
     *
     * @param context 上下文对象
     * @param key     存储数据的key
     * @param value   存储的数据
     */
    public static void setSPValue(Context context, String key, String value) {
        // apply writes to disk in the background; getSPValue sees the new value at once in this
        // process.
        getSharedPreferences(context).edit().putString(key, value).apply();
    }

}
