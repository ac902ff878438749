/*
 * Holds the reply to a get or set command. Result is a reply status, PropertyList maps queried
 * property names to string values, and ResultList maps the names in a set command to integer
 * codes. CmdResultCallBack walks these two maps to log each entry. The @Keep annotation stops code
 * shrinking from removing or renaming the class and its fields.
 */
package com.hl.symetec.bean;

import androidx.annotation.Keep;

import java.util.Iterator;
import java.util.Map;

/**
 * 获取设置项回复
 */
@Keep
public class ResponseBean {


    /**
     * Reply status as a raw int; nothing in this class interprets it.
     */
    private int Result;//回复状态

    /**
     * Filled on a query reply and null otherwise; CmdResultCallBack.resultQuertyCallBack iterates
     * it without a null check.
     */
    private Map<String, String> PropertyList;

    /**
     * Per-property outcome of a set command; CmdResultCallBack.resultSetCallBack iterates it and
     * also expects it to be non-null.
     */
    private Map<String, Integer> ResultList;

    private int Ts;
    private int sts;
    private int ets;


    public int getEts() {
        return ets;
    }


    public Map<String, String> getPropertyList() {
        return PropertyList;
    }

    public void getQueryPreportyResult() {
        if (null == PropertyList) return;
        Iterator<Map.Entry<String, String>> it = PropertyList.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            String key = entry.getKey();
            String value = entry.getValue();

        }
    }

    public int getResult() {
        return Result;
    }

    public Map<String, Integer> getResultList() {
        return ResultList;
    }


    public void getSetPreportyResult() {
        if (null == ResultList) return;
        Iterator<Map.Entry<String, Integer>> it = ResultList.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Integer> entry = it.next();
            String key = entry.getKey();
            int value = entry.getValue();
        }
    }

    public int getSts() {
        return sts;
    }

    public int getTs() {
        return Ts;
    }

    public void setEts(int ets) {
        this.ets = ets;
    }


    public void setPropertyList(Map<String, String> PropertyList) {
        this.PropertyList = PropertyList;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }


    public void setResultList(Map<String, Integer> ResultList) {
        this.ResultList = ResultList;
    }


    public void setSts(int sts) {
        this.sts = sts;
    }


    public void setTs(int Ts) {
        this.Ts = Ts;
    }

    public class ResultListBean {
    }


    /**
     * Prints all six fields, with the maps in their own toString form, for logging.
     */
    @Override
    public String toString() {
        return "ResponseBean{" +
                "Result=" + Result +
                ", PropertyList=" + PropertyList +
                ", ResultList=" + ResultList +
                ", Ts=" + Ts +
                ", sts=" + sts +
                ", ets=" + ets +
                '}';
    }
}
