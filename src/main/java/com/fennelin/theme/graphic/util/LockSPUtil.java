/*
 * Reads and writes lock-screen theme settings in one of two stores, chosen by the version code of
 * the Context's own package. Below NEW_SAVE_VERSION the calls go to PreferenceSPImpl, and from
 * there on to SPFactory.getImpl(). The version code is looked up once and cached for the life of
 * the process. Other checks compare the same code against fixed thresholds to turn on DIY
 * features.
 */
package com.fennelin.theme.graphic.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.fennelin.plugin.theme.container.service.SPFactory;

public class LockSPUtil {

    public static final int CAMERA_REQUEST_CODE = 0;

    public static final int SELECTED_PHOTO_REQUEST_CODE = 1;

    public static final int SELECTED_BG_PHOTO_REQUEST_TYPE = 4098;

    public static final int CROP_PHOTO_REQUEST_TYPE = 4100;

    public static final int CROP_USER_ICON_DIY_REQUEST_TYPE = 4101;

    /**
     * These strings are the stored keys, so renaming one means values saved earlier are no longer
     * found.
     */
    public static final String CUR_THEME = "CUR_THEME";

    public static final String SETTING_NEW_MSG_LOCK_IMG_ANIM_VOICE_OPEN = "setting_new_msg_lock_img_anim_voice_open";
    
    public static final String EXCHANGE_IMG_GROUP_INDEX = "exchange_img_group_index";
    
    public static final String APP_VERSIONCODE = "APP_VERSIONCODE";
    
    public static final int CUR_APP_VERSION_CODE = 120;
    
    /**
     * -1 means the code has not been looked up yet; getCurVersionCode fills it in on the first
     * call.
     */
    private static int versionCode = -1;

    public static boolean isOpenThemeVoice (Context ctx) {
        if(getCurVersionCode(ctx) < NEW_SAVE_VERSION){
            return PreferenceSPImpl.isOpenThemeVoice(ctx,SETTING_NEW_MSG_LOCK_IMG_ANIM_VOICE_OPEN);
        }
        // In the newer store this option counts as on when it has never been saved.
        return SPFactory.getImpl().getBoolean(SETTING_NEW_MSG_LOCK_IMG_ANIM_VOICE_OPEN, true);
    }

    /**
     * Version codes below 130 use the legacy store and 130 or above use SPFactory; a failed lookup
     * caches 0, which selects the legacy store.
     */
    private static int NEW_SAVE_VERSION = 130;

    public static String getCurThemeENName (Context ctx) {
        if(getCurVersionCode(ctx) < NEW_SAVE_VERSION){
            SharedPreferences sp = PreferenceSPImpl.getSP(ctx);
            return sp.getString(CUR_THEME, null);
        }
        return SPFactory.getImpl().getString(CUR_THEME, null);
    }
    
    public static int getExchangeImgGroupIndex (Context ctx) {
    	if(getCurVersionCode(ctx) < NEW_SAVE_VERSION){
            SharedPreferences sp = PreferenceSPImpl.getSP(ctx);
            return sp.getInt(EXCHANGE_IMG_GROUP_INDEX, 0);
    	}
        return SPFactory.getImpl().getInt(EXCHANGE_IMG_GROUP_INDEX, 0);
    }
    
    public static void updateExchangeImgGroupIndex(Context ctx, int index){
    	if(getCurVersionCode(ctx) < NEW_SAVE_VERSION){
            SharedPreferences sp = PreferenceSPImpl.getSP(ctx);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt(EXCHANGE_IMG_GROUP_INDEX,index);
            // commit writes synchronously before returning; its boolean result is discarded.
            editor.commit();
    	} else 
            SPFactory.getImpl().setInt(EXCHANGE_IMG_GROUP_INDEX, index);
    }

    public static int getInt(Context ctx, String key, int iDefault){
        if(getCurVersionCode(ctx) < NEW_SAVE_VERSION){
            SharedPreferences sp = PreferenceSPImpl.getSP(ctx);
            return sp.getInt(key, iDefault);
        }
        return SPFactory.getImpl().getInt(key, iDefault);
    }

    /**
     * Unlike getInt, this method and putString skip the version check and always go to SPFactory.
     */
    public static String getString(Context ctx, String key, String sDefault){
        return SPFactory.getImpl().getString(key,sDefault);
    }

    public static void putString(Context ctx, String key, String value){
        SPFactory.getImpl().setString(key, value);
    }

    /**
     * The first lookup fixes the value, whether it succeeds or fails; later calls return it even
     * when given a different Context.
     */
    public static int getCurVersionCode(Context context) {
        if (versionCode != -1) 
            return versionCode;
        else {
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0);
                versionCode = pi.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                versionCode = 0;
            }
            return versionCode;
        }
    }
    
    private static final int DIY_APP_VERSION_CODE = 1350;
    
    public static boolean isEnableDIYOption(Context ctx){
    	// Enabled from version code 1350 upward, 1350 included.
    	return getCurVersionCode(ctx) >= DIY_APP_VERSION_CODE;
    }
    
    private static final int DIY_SELECT_PHOTO_VERSION_CODE = 1430;
    
    public static boolean isSupportDiySelectImage(Context ctx){
    	// Strictly greater: code 1430 itself returns false, while 1431 returns true.
    	return getCurVersionCode(ctx) > DIY_SELECT_PHOTO_VERSION_CODE;
    }
}
