/*
 * Static wrappers around one private SharedPreferences file named by KEY. It stores cached
 * category JSON, group JSON per category, a date string, a daily-limit number and a deal-click
 * flag. Every setter commits synchronously. Getters return a fixed default ("none", 0 or false)
 * for a key that was never written.
 */
package whatsapp.group.ngen.com.groupforwhatsapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefranceUtils {

    private static final String KEY = "WHATSAPPGROUP";
    private static final String KEY_CATEGORY_JSON = "CATEGORY_JSON";
    private static final String KEY_GROUP_JSON = "GROUP_JSON";
    private static final String KEY_DAILY_LIMIT = "DAILY_LIMIT";
    private static final String KEY_CURRENT_DATE= "CURRENT_DATE";
    private static final String KEY_DEAL_CLICK="DEAL_CLICK";
    /**
     * Every member is static, so an instance is never needed to use this class.
     */
    public SharedPrefranceUtils() {
        super();
    }
    /* category json */
    public static void setKeyCategoryJson(Context context, String json) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_CATEGORY_JSON, json);
        // commit writes on the calling thread and returns a success flag, which is not checked.
        editor.commit();
    }
    public static String getKeyCategoryJson(Context context) {
        SharedPreferences savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        // Returns the literal "none", not null, when nothing has been cached yet.
        return savedSession.getString(KEY_CATEGORY_JSON, "none");
    }

    public static void setKeyGroupJson(Context context, String json,String CategoryName) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        // Each category gets its own key, e.g. CategoryName "Sports" is stored under
        // "GROUP_JSONSports", and a null name becomes "GROUP_JSONnull".
        editor.putString(KEY_GROUP_JSON+CategoryName, json);
        editor.commit();
    }
    public static String getKeyGroupJson(Context context,String CategoryName) {
        SharedPreferences savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString(KEY_GROUP_JSON+CategoryName, "none");
    }

    public static String getKeyCurrentDate(Context context){
        SharedPreferences savedSession=context.getSharedPreferences(KEY,Context.MODE_PRIVATE);
 // The date is stored as an opaque string; no format is checked here.
 return savedSession.getString(KEY_CURRENT_DATE,"none");

    }
    public static void setKeyCurrentDate(Context context,String date){
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_CURRENT_DATE, date);
        editor.commit();
    }

    public static void setKeyDailyLimit(Context context, int limit) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_DAILY_LIMIT, limit);
        editor.commit();
    }

    public static int getKeyDailyLimit(Context context) {
        SharedPreferences savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        // Returns 0 before the first write and after clear.
        return savedSession.getInt(KEY_DAILY_LIMIT, 0);
    }


    public static void setKeyDealClick(Context context,boolean click){
        SharedPreferences.Editor editor=context.getSharedPreferences(KEY,Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_DEAL_CLICK,click);
        editor.commit();
    }
    public static boolean getKeyDealClick(Context context){
        SharedPreferences savedSession= context.getSharedPreferences(KEY,Context.MODE_PRIVATE);
    // Returns false until it has been set.
    return savedSession.getBoolean(KEY_DEAL_CLICK,false);
    }
    /* Clear Preferance */
    public static void clear(Context context) {
        // Removes every key in this file, including the cached JSON, the date, the limit and the
        // flag.
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
    }


}
