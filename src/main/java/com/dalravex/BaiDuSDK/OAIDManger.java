/*
 * Process-wide holder of the latest OAID; reads give an empty string until a class in this package
 * sets one.
 */
package com.dalravex.BaiDuSDK;

public class OAIDManger {
    private static final OAIDManger instance = new OAIDManger();
    private String oaId = "";

    public static OAIDManger getInstance() {
        return instance;
    }

    public String getOaId() {
        return oaId;
    }

    void setOaId(String oaId) {
        this.oaId = oaId;
    }
}
