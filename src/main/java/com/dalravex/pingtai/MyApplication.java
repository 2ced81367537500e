/*
 * An Application subclass that adds nothing to the platform default.
 */
package com.dalravex.pingtai;

import android.app.Application;

public class MyApplication extends Application {
}
