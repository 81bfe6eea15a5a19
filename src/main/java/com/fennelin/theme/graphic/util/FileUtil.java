/*
 * Moves whole text between a String and a file in 1024-character chunks. write replaces the file's
 * content with the string after creating any missing parent folders, and read returns the full
 * content. Both print an IOException instead of throwing it and close their streams in finally.
 */
package com.fennelin.theme.graphic.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;

public class FileUtil {

    private static final int BUFFER_SIZE = 1024;

    public static void write(String data, String fileName) {
        File file = new File(fileName);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        BufferedReader reader = null;
        BufferedWriter writer = null;
        try {
            reader = new BufferedReader(new StringReader(data));
            // FileWriter opens without append, so existing content is replaced, and it encodes
            // with the platform default charset.
            writer = new BufferedWriter(new FileWriter(file));
            char[] buffer = new char[BUFFER_SIZE];
            int n = 0;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeSilently(reader);
            IoUtils.closeSilently(writer);
        }
    }

    /**
     * A missing or unreadable file yields an empty string, and a failure part-way through returns
     * the text read up to that point.
     */
    public static String read(String fileName) {
        File file = new File(fileName);
        BufferedReader reader = null;
        StringBuilder buffer = new StringBuilder();
        try {
            reader = new BufferedReader(new FileReader(file));
            char[] c = new char[BUFFER_SIZE];
            int i = 0;
            while ((i = reader.read(c)) != -1) {
                buffer.append(c, 0, i);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeSilently(reader);
        }
        return buffer.toString();
    }
}
