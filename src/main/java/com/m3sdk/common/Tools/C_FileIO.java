/*
 * Reads a UTF-8 text asset into a list of its lines, without their line endings.
 */
package com.m3sdk.common.Tools;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class C_FileIO {
    // 按行读取assets下的文本文件，文件不存在时返回空列表
    public static List<String> S_getAssetsTxt2(String fileName, Context context) {
        List<String> lines = new ArrayList<String>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lines;
    }
}
