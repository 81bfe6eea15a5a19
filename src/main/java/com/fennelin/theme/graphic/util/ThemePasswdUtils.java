/*
 * Saves and reads values in a named private SharedPreferences file, under the MD5 hex digest of
 * each key. savePasswd and getPasswd both hash through md5, so a value is found only with the same
 * key string.
 */
package com.fennelin.theme.graphic.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class ThemePasswdUtils {

    private static SharedPreferences getSP(Context ctx,String spName) {
        return ctx.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static boolean savePasswd(Context ctx,String spName,  String key, Object value) {
        key = md5(key);
        SharedPreferences sp = getSP(ctx,spName);
        SharedPreferences.Editor editor = sp.edit();
        // A null value removes the key. A type outside the five handled writes nothing, yet commit
        // still runs and its result is returned.
        if (value != null) {
            if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            }
        } else {
            editor.remove(key);
        }
        return editor.commit();
    }

    public static <T> T getPasswd(Context ctx, String spName, String key) {
        key = md5(key);
        SharedPreferences sp = getSP(ctx,spName);
        // The stored object is cast unchecked, so a wrong T fails with ClassCastException where
        // the caller uses the result; an absent key yields null.
        return (T) sp.getAll().get(key);
    }

    private static final String md5(String val) {
        String value = val;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(value.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns a negative byte into 0 to 255, and a short result such
                // as "a" is padded to "0a", giving 32 lowercase hex characters.
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            value = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return value;
    }
}
