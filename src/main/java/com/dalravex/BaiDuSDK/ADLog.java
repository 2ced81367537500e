/*
 * Wraps android.util.Log with the fixed tag from getTag unless a tag is passed. The d and dd
 * variants write only while isDebug is true, but i, e and w always write. The Throwable overloads
 * of e and w fall back to the message-only form when the throwable is null.
 */
package com.dalravex.BaiDuSDK;

import android.util.Log;

public class ADLog
{
  /**
   * Public and mutable, so any caller can silence the d and dd output at run time.
   */
  public static boolean isDebug = true;
  
  public static void d(String tag, String msg)
  {
    if (isDebug)
    {
      Log.d(tag, msg);
    }
  }
  
  public static void d(String msg)
  {
    if (isDebug)
    {
      Log.d(getTag(), msg);
    }
  }
  
  public static void dd(String tag, String msg)
  {
    if (isDebug)
    {
      Log.d(tag, msg);
    }
  }
  
  public static void dd(String msg)
  {
    if (isDebug)
    {
      Log.d(getTag(), msg);
    }
  }
  
  public static void i(String msg)
  {
       Log.i(getTag(), msg);
  }
  
  public static void e(String msg)
  {
     Log.e(getTag(), msg);
  }

  public static void e(String msg, Throwable throwable)
  {
    if (throwable == null)
    {
      e(msg);
      return;
    }
    Log.e(getTag(), msg, throwable);
  }
  public static void w(String msg, Throwable throwable)
  {
    if (throwable == null)
    {
      w(msg);
      return;
    }
    Log.w(getTag(), msg, throwable);
  }
  
  public static void w(String msg)
  {
     Log.w(getTag(), msg);
  }
  
  public static String getTag()
  {
    return "myoaid";
  }
  
}
