/*
 * Carries an event code, a byte key and string parameters for one command. The parameter map
 * starts as an empty HashMap, so setParamToMap works on a bean built with the no-argument
 * constructor.
 */
package com.hl.symetec.bean;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public class CmdParamsBean {

    private int eventCode;
    private byte[] key;
    private Map<String, String> paramMap = new HashMap<>();

    public CmdParamsBean() {

    }

    public CmdParamsBean(int eventCode, byte[] key) {
        this.eventCode = eventCode;
        this.key = key;
    }

    /**
     * Stores the given map as is, including null, whereas setParamMap ignores null and keeps the
     * current map.
     */
    public CmdParamsBean(int eventCode, byte[] key, Map<String, String> paramMap) {
        this(eventCode, key);
        this.paramMap = paramMap;
    }

    public int getEventCode() {
        return eventCode;
    }

    public byte[] getKey() {
        return key;
    }

    public Map<String, String> getParamMap() {
        return paramMap;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }

    public void setParamMap(Map<String, String> paramMap) {
        if (paramMap != null) {
            this.paramMap = paramMap;
        }
    }

    public void setParamToMap(String key, String value) {
        paramMap.put(key, value);
    }

    @Override
    public String toString() {
        // key is a byte array, so concatenation prints its type and identity hash code, not its
        // contents.
        return "CmdParamsBean{" +
                "eventCode=" + eventCode +
                ", key='" + key + '\'' +
                ", paramMap=" + paramMap +
                '}';
    }
}
