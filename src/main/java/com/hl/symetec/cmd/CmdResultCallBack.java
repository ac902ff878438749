/*
 * Handles replies to get and set property commands by logging each entry of the reply's map. The
 * listener argument only acts as a switch: when it is null nothing is logged, and it is not
 * otherwise called. Both public methods are static and synchronized, so their logging runs one
 * call at a time under the class lock.
 */
package com.hl.symetec.cmd;

import androidx.annotation.Keep;

import com.symetec.CommandResultListener;
import com.hl.symetec.bean.ResponseBean;
import com.hl.symetec.util.SYLogUtils;

import java.util.Iterator;
import java.util.Map;

/**
 * 获取、设置命令回调
 */
@Keep
public class CmdResultCallBack {
    private static final String TAG = "CmdResultCallBack";

    /**
     * 判断参数是否设置成功，"1"为成功
     */
    private static boolean judgeIsSuccess(String value) {
        boolean result = false;
        if ("1".equals(value)) {
            result = true;
        } else if ("2".equals(value)) {
            result = false;
        }
        return result;
    }

    /**
     * 获取参数
     *
     * @param responseBean 返回bean
     * @param callBack     回调
     */
    public synchronized static void resultQuertyCallBack(ResponseBean responseBean, CommandResultListener callBack) {
        if (callBack == null) return;
        Iterator<Map.Entry<String, String>> it = responseBean.getPropertyList().entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            SYLogUtils.i(TAG, "get Key = " + entry.getKey() + ", Value = " + entry.getValue());
        }
    }

    /**
     * 设置属性
     *
     * @param responseBean 返回bean
     * @param callBack     回调
     */
    public synchronized static void resultSetCallBack(ResponseBean responseBean, CommandResultListener callBack) {
        if (callBack == null) return;
        Iterator<Map.Entry<String, Integer>> it = responseBean.getResultList().entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Integer> entry = it.next();
            SYLogUtils.i(TAG, " set Key = " + entry.getKey() + ", Value = " + entry.getValue());
        }
    }
}
