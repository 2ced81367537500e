/*
 * Blocking HTTP helpers built on HttpURLConnection, so they must not run on the main thread. doGet
 * and doPost each open one connection with a 15-second connect timeout and a 60-second read
 * timeout. They read the body only when the status is 200 and return it as UTF-8 text. Any other
 * status, a malformed URL or an I/O error gives null, with the stack trace printed. The finally
 * blocks close the streams and disconnect whether the request succeeded or not.
 */
package com.dalravex.BaiDuSDK;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class NetUtils {


    public static String doGet(String url) {
        URL localURL = null;
        HttpURLConnection connection = null;
        InputStream is = null;
        BufferedReader reader = null;
        String result = null;
        try {
            localURL = new URL(url);
            connection = (HttpURLConnection) localURL.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(60000);
            connection.connect();
            int responseCode = connection.getResponseCode();
            // Any status other than 200, including other 2xx codes, leaves result null and the
            // error stream unread.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                is = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                StringBuffer stringBuffer = new StringBuffer();
                String line;
                // readLine strips line terminators, so each line is rejoined with CRLF; a body
                // "a\nb" comes back as "a\r\nb\r\n", always ending with CRLF when non-empty.
                while ((line = reader.readLine()) != null) {
                    stringBuffer.append(line);
                    stringBuffer.append("\r\n");
                }
                result = stringBuffer.toString();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // 释放资源
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    /**
     * params becomes the raw request body and is not encoded here, so callers must pass an already
     * form-encoded string such as "a=1&b=2".
     */
    public static String doPost(String url, String params) {
        URL localURL = null;
        HttpURLConnection connection = null;
        InputStream is = null;
        BufferedReader reader = null;
        OutputStream os = null;
        String result = null;
        try {
            localURL = new URL(url);
            //通过openConnection 连接
            connection = (HttpURLConnection) localURL.openConnection();
            //设置请求方式为 "POST"，默认是GET
            connection.setRequestMethod("POST");
            //设置容许输出
            connection.setDoOutput(true);
            // Every request carries the form content type and a bearer Authorization header.
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            //设置请求属性  请求参数
            connection.setRequestProperty("Authorization", "Bearer "+"YOUR_ACCESS_TOKEN");
            /*  这里的content-type值应该根据自己的请求参数进行设置。本例中属于以字符串键值对方式传值所以内容格式是表单的，但也有其他的格式如json等。*/
            //设置是否从connection读入，默认情况下是true;
            connection.setDoInput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(60000);
            os = connection.getOutputStream();
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            os.write(params.getBytes());
            //获取响应
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                is = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                StringBuffer stringBuffer = new StringBuffer();
                String line;
                while ((line = reader.readLine()) != null) {
                    stringBuffer.append(line);
                    stringBuffer.append("\r\n");
                }
                result = stringBuffer.toString();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // 释放资源
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }


}
