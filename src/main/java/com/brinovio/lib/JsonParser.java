/*
 * Builds the device and session record sent with a license, and converts records to and from JSON.
 * buildDeviceInfo fills a SessionInfo from package data, Build fields and the id from
 * generateDeviceId. toJson maps its getters onto fixed JSON keys. fromJson fills any class's
 * declared fields by reflection from matching keys. Each of these returns null instead of throwing
 * when anything fails.
 */
package com.brinovio.lib;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.UUID;

import org.json.JSONObject;

class JsonParser {
    private static String generateDeviceId(){
        // Produces "35" followed by 13 digits, each the last digit of a Build string's length;
        // e.g. a BOARD of length 12 contributes 2.
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10); //13 个 10 位
        String serial = "serial";
        try{
            // SERIAL is read reflectively; if that throws, serial keeps its placeholder and the
            // catch builds the id from it.
            serial = Build.class.getField("SERIAL").get(null).toString();
            // The digit string's hash becomes the high 64 bits and the serial's hash the low 64
            // bits; removing the dashes leaves 32 hex characters.
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString().replace("-", "");
        }catch (Exception exception){
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString().replace("-", "");
        }
    }

    public static String setterName(String name)
    {
        String setter = null;
        if (name != null)
        {
            // Only the first character is upper-cased: "width" gives "setWidth". Null input
            // returns null, while an empty string throws at charAt(0).
            char l = name.charAt(0);
            setter = "set" + new String(l + "").toUpperCase().charAt(0) + name.substring(1);
        }
        return setter;
    }

    static SessionInfo buildDeviceInfo(Context context,String licenseString){
        // Any failure, such as an unknown package name, yields null, so callers must check for it.
        try{
            SessionInfo sessionInfo=new SessionInfo();

            //获取当前版本号
            String appVersionName=context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            //获取应用名
            String appDescription=context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();

            sessionInfo.setFileName(Build.VERSION.SDK);//systemSdkVersion
            sessionInfo.setTitle(generateDeviceId());//uniqueIdentifier
            sessionInfo.setImageUrl(Build.MODEL);//deviceModel
            sessionInfo.setTemplateName(appVersionName);//appVersion
            sessionInfo.setDescription(appDescription);//appName
            sessionInfo.setToken(Build.MANUFACTURER);//deviceName
            sessionInfo.setAppKey(Build.VERSION.RELEASE);//systemVersion
            sessionInfo.setTemplateId("1.0.0");//sdkVersion
            sessionInfo.setUserId(licenseString);//license
            return sessionInfo;
        }catch (Exception exception){
            return null;
        }
    }

    public static String readPackageName(Context context){
        String packageName = context.getPackageName();
        return packageName;
    }

 static String toJson(SessionInfo sessionInfo) {
     try{
         JSONObject jsonobject = new JSONObject();
         // Each key reads back the SessionInfo property that buildDeviceInfo stored for it, so key
         // names and getter names differ.
         jsonobject.put("uniqueIdentifier",sessionInfo.getTitle());//uniqueIdentifier
         jsonobject.put("deviceModel",sessionInfo.getImageUrl());//deviceModel
         jsonobject.put("deviceName",sessionInfo.getToken());//deviceName
         jsonobject.put("systemVersion",sessionInfo.getAppKey());//systemVersion
         jsonobject.put("systemSdkVersion",sessionInfo.getFileName());//systemSdkVersion
         jsonobject.put("appName",sessionInfo.getDescription());//appName
         jsonobject.put("appVersion",sessionInfo.getTemplateName());//appVersion
         jsonobject.put("sdkVersion",sessionInfo.getTemplateId());//sdkVersion
         jsonobject.put("license",sessionInfo.getUserId());//license
         return jsonobject.toString();
     }catch (Exception exception){
         return null;
     }
 }

    // Creates an instance of clz and fills its declared fields from the JSON keys of the same name
    static Object fromJson(String json, Class clz)
    {
        try{
            JSONObject jsonobject = new JSONObject(json);
            Iterator<String> iterator = jsonobject.keys();
            // clz needs a no-argument constructor that reflection can call.
            Object ctxObj = clz.newInstance();
            while (iterator.hasNext()) {
                String fieldName = iterator.next();
                // A key with no declared field of that name throws, so one unknown key makes the
                // whole result null.
                Field field = clz.getDeclaredField(fieldName);
                field.setAccessible(true);
                if (field.getType() == String.class){
                    // String fields use optString with "" as fallback, which turns non-string JSON
                    // values into text. Other fields take the raw JSON value, and a value the
                    // field can't hold makes the parse return null.
                    field.set(ctxObj, jsonobject.optString(fieldName, ""));
                }else{
                    field.set(ctxObj, jsonobject.get(fieldName));
                }
            }
            return ctxObj;
        }catch (Exception ex){
            return null;
        }
    }

    public static String getterName(String name)
    {
        String getter = null;
        if (name != null)
        {
            char l = name.charAt(0);
            // Same capitalisation rule as setterName: "title" gives "getTitle".
            getter = "get" + new String(l + "").toUpperCase().charAt(0) + name.substring(1);
        }
        return getter;
    }
}
