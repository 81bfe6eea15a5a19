/*
 * Keeps key-value settings in memory, backed by one file. The constructor creates the file and any
 * missing parent directories, then loads it. The accessors read and change only the in-memory
 * copy, and nothing reaches the file until store rewrites it whole.
 */
package com.fennelin.theme.graphic.util.debug;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Set;

public final class Properties {

    private java.util.Properties mProperties;
    private File mConfigFile;

    public Properties(File configFile) throws IOException {
        mConfigFile = configFile;
        if (!configFile.exists()) {
            if (!configFile.getParentFile().exists()) {
                configFile.getParentFile().mkdirs();
            }
            configFile.createNewFile();
        }
        mProperties = new java.util.Properties();
        FileInputStream input = null;
        try {
            // A load failure is printed and rethrown, and the finally block closes the stream
            // either way.
            input = new FileInputStream(configFile);
            mProperties.load(input);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            if(input != null) {
                input.close();
            }
        }
    }

    /**
     * comment: 为空时使用默认注释
     */
    public synchronized void store(String comment) throws IOException {
        FileOutputStream output = null;
        try {
            // Opening the stream truncates the file, so each store writes the whole map. The
            // method is synchronized, so two store calls on one instance never write at once.
            output = new FileOutputStream(mConfigFile);
            if (TextUtils.isEmpty(comment)) {
                comment = generateComment();
            }
            mProperties.store(output, comment);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        } finally {
            if(output != null) {
                output.close();
            }
        }
    }

    /**
     * Gives the header "power by Properties", used when store gets no comment.
     */
    private String generateComment() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("power by ");
        buffer.append(Properties.class.getSimpleName());
        return buffer.toString();
    }

    public String getProperty(String name) {
        return mProperties.getProperty(name);
    }

    /**
     * Returns defValue when the key is absent.
     */
    public String getProperty(String name, String defValue) {
        return mProperties.getProperty(name, defValue);
    }

    /**
     * Returns the previous value for the key, or null if there was none.
     */
    public Object setProperty(String name, String value) {
        return mProperties.setProperty(name, value);
    }

    public Enumeration<Object> keys() {
        return mProperties.keys();
    }

    /**
     * The returned views are backed by the same map, so changes through them are what store later
     * writes.
     */
    public Set<Map.Entry<Object, Object>> entrySet() {
        return mProperties.entrySet();
    }

    public Collection<Object> values() {
        return mProperties.values();
    }

    public Set<Object> keySet() {
        return mProperties.keySet();
    }

    /**
     * Clears memory only, and the file keeps its old contents until the next store.
     */
    public void clear() {
        mProperties.clear();
    }

    public Object remove(Object key) {
        return mProperties.remove(key);
    }

    public void putAll(Map<?, ?> map) {
        mProperties.putAll(map);
    }

    /**
     * Unlike setProperty, takes keys and values of any type.
     */
    public Object put(Object key, Object value) {
        return mProperties.put(key, value);
    }

    /**
     * Checks values, not keys, the same as containsValue.
     */
    public boolean contains(Object value) {
        return mProperties.contains(value);
    }

    public boolean containsValue(Object value) {
        return mProperties.containsValue(value);
    }

    public boolean containsKey(Object key) {
        return mProperties.containsKey(key);
    }

    public Object get(Object key) {
        return mProperties.get(key);
    }

    public int size() {
        return mProperties.size();
    }

    public boolean isEmpty() {
        return mProperties.isEmpty();
    }
}
