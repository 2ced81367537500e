/*
 * Holds a default channel name and an app key as mutable static strings.
 */
package com.sdk;

public class CommonDefine {

    public static String umengDefaultChannel = "CCCCTJXY";
    public static String umengAppKey = "YOUR_UMENG_APP_KEY";
}
