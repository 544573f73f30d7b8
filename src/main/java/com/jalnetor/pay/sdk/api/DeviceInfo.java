/*
 * Collects device, SIM and app data into public fields as soon as an instance is built. The
 * constructor calls init, which reads the Build values, then the screen size, the SIM operator,
 * the identifiers and the package info, in that order. Each helper writes only its own fields, and
 * a field keeps its default (null or 0) when its step finds nothing or fails. The private location
 * and dual-SIM helpers are separate probes, and toString dumps every field.
 */
package com.jalnetor.pay.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.jalnetor.pay.sdk.util.HCLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.UUID;

public class DeviceInfo {
    
    /**
     * Values that getSIMInfo stores in operatorType; 0, the int default, means no known operator
     * code matched.
     */
    public static final int OPERATOR_TYPE_CHINA_MOBILE = 1;
    public static final int OPERATOR_TYPE_CHINA_UNICOM = 2;
    public static final int OPERATOR_TYPE_CHINA_TELCOM = 3;
    public static final String OPERATOR_NAME_CHINA_MOBILE = "中国移动";
    public static final String OPERATOR_NAME_CHINA_UNICOM = "中国联通";
    public static final String OPERATOR_NAME_CHINA_TELCOM = "中国电信";
    
    
    /**
     * Only osName is preset; init fills the rest.
     */
    public String osName = "android";
    public String osVersion;
    public String manufacturer;
    public String model;
    /**
     * Width, height and resolution are set only when the context is an Activity.
     */
    public int displayWidth;
    public int displayHeight;
    public String resolution;
    public int operatorType;
    public String operatorName;
    /**
     * uuid is derived from hashes of three identifiers, while imei, imsi and mobile hold the raw
     * telephony values and may be null.
     */
    public String uuid;
    public double longitude;
    public double latitude;
    public String appVersion;
    public String appPackage;
    public String appName;
    public String imei;
    public String imsi;
    public String mobile;
    
    
    
    /**
     * All collection happens here, so the context must be able to supply the telephony service and
     * the package manager.
     */
    public DeviceInfo(Context ctx) {
        init(ctx);
    }

    /**
     * Calling it again overwrites what each step sets but clears nothing, so a field whose step
     * now finds nothing keeps its earlier value.
     */
    public void init(Context ctx) {
        osVersion = Build.VERSION.RELEASE;
        manufacturer = Build.MANUFACTURER;
        model = Build.MODEL;
        initResolution(ctx);
        getSIMInfo(ctx);
        initUUID(ctx);
        initAppVersion(ctx);
    }

    /**
     * Looks up the host app's own package with flags 0; on NameNotFoundException all three app
     * fields stay as they were.
     */
    private void initAppVersion(Context ctx) {
        PackageInfo info;
        PackageManager mPckManager = ctx.getPackageManager();
        try {
            info = mPckManager.getPackageInfo(ctx.getPackageName(), 0);
            appName = info.applicationInfo.loadLabel(mPckManager).toString();
            appVersion = info.versionName;
            appPackage = ctx.getPackageName();

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }
    
    /**
     * Only an Activity has a window manager here, so for any other Context the display fields stay
     * at 0 and null.
     */
    private void initResolution(Context ctx) {
        DisplayMetrics dm = new DisplayMetrics();
        if(ctx instanceof Activity){
            ((Activity)ctx).getWindowManager().getDefaultDisplay().getMetrics(dm);
            displayWidth = dm.widthPixels;
            displayHeight = dm.heightPixels;
            // For example, 1080 by 1920 pixels gives "1080*1920".
            resolution = new StringBuilder().append(displayWidth).append("*").append(displayHeight).toString();
        }
    }

    /**
     * Picks the best enabled provider for fine accuracy at low power with cost allowed, then reads
     * its last known fix without requesting updates, so the coordinates change only when a cached
     * fix exists.
     */
    private void initLocation(Context ctx) {
        LocationManager lm=(LocationManager)ctx.getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria=new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        String provider = lm.getBestProvider(criteria, true);
        Location location = lm.getLastKnownLocation(provider);
        if(location!=null){
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    private void getSIMInfo(Context ctx) {
        TelephonyManager tm = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
        // getSimOperator returns the SIM's MCC plus MNC as one string; a code outside all three
        // lists leaves operatorType and operatorName unchanged.
        String simoperator = tm.getSimOperator();
        if (simoperator != null) {
            if (simoperator.equals("46000") || simoperator.equals("46002") || simoperator.equals("46007") || simoperator.equals("46020")) {
                operatorType = OPERATOR_TYPE_CHINA_MOBILE;
                operatorName = OPERATOR_NAME_CHINA_MOBILE;
            }
            else if (simoperator.equals("46001") || simoperator.equals("46006")) {
                operatorType = OPERATOR_TYPE_CHINA_UNICOM;
                operatorName = OPERATOR_NAME_CHINA_UNICOM;
            }
            else if (simoperator.equals("46003") || simoperator.equals("46005") || simoperator.equals("46011")) {
                operatorType = OPERATOR_TYPE_CHINA_TELCOM;
                operatorName = OPERATOR_NAME_CHINA_TELCOM;
            }
        }
    }
    
    /**
     * Matches a shorter list of codes than getSIMInfo, returns the type instead of storing it (-1
     * when nothing matches), and still sets operatorName as a side effect.
     */
    private int getOperatorType2(String simOperator) {
        if (simOperator != null) {
            if (simOperator.equals("46000") || simOperator.equals("46002")) {// 中国移动
                operatorName = OPERATOR_NAME_CHINA_MOBILE;
                return OPERATOR_TYPE_CHINA_MOBILE;
            } else if (simOperator.equals("46001")) {// 中国联通
                operatorName = OPERATOR_NAME_CHINA_UNICOM;
                return OPERATOR_TYPE_CHINA_UNICOM;
            } else if (simOperator.equals("46003")) {// 中国电信
                operatorName = OPERATOR_NAME_CHINA_TELCOM;
                return OPERATOR_TYPE_CHINA_TELCOM;
            }
        }
        return -1;
    }

    /**
     * Builds the UUID first and then stores the raw IMSI, IMEI and line number, so getDeviceId is
     * read twice.
     */
    private void initUUID(Context ctx) {
        TelephonyManager tm = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
        final String tmDevice, tmSerial, androidId;
        // Concatenating with "" turns a null result into the text "null", so hashCode never throws
        // and a missing value still yields a fixed hash.
        tmDevice = "" + tm.getDeviceId();
        tmSerial = "" + tm.getSimSerialNumber();
        androidId = "" + Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The most significant 64 bits come from the Android ID hash. The least significant bits
        // are the device ID hash in the high half and the SIM serial hash in the low half. The
        // same three inputs always give the same UUID.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));
        // UUID.toString gives the usual 36-character hyphenated form.
        uuid = deviceUuid.toString();
        imsi = tm.getSubscriberId();
        imei = tm.getDeviceId();
        mobile = tm.getLine1Number();
        // Drops the country prefix only for exactly 14 characters starting with "+86", i.e. "+86"
        // followed by 11 digits, which leaves those 11 digits; any other format is kept as
        // returned.
        if(mobile!=null && mobile.length()==14 && mobile.startsWith("+86")){
            mobile = mobile.substring(3);
        }
    }


    /**
     * 联发科手机
     * 
     * @param context
     * @return
     */
    private boolean isMTKDouble(Context context) {
        // Reports only whether the internal Phone class exposes both SIM-slot fields; any
        // reflection failure, such as a missing class or field, returns false.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Class<?> cx = Class.forName("com.android.internal.telephony.Phone");
            Field fields1 = cx.getField("GEMINI_SIM_1");
            fields1.setAccessible(true);
            Field fields2 = cx.getField("GEMINI_SIM_2");
            fields2.setAccessible(true);

        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 获取高通双卡手机imei、imsi,mobileNumber
     * 
     * @param context
     */
    private boolean isGaotongDouble(Context context) {
        // Reflectively calls the multi-SIM manager's per-slot getters for slots 0 and 1, sends the
        // IMSI, IMEI and number of each slot to the log only, and returns true when every lookup
        // and call succeeds.
        try {
            Class<?> cx = Class.forName("android.telephony.MSimTelephonyManager");
            // The service is looked up by its raw name; if the class or any method is missing, the
            // catch block returns false.
            Object obj = context.getSystemService("phone_msim");
            int simId1 = 0;
            int simId2 = 1;
            Method method_getDeviceId = cx.getMethod("getDeviceId", int.class);
            Method method_getSubscriberId = cx.getMethod("getSubscriberId", int.class);
            Method method_getLine1Number = cx.getMethod("getLine1Number", int.class);
            Method method_getSimOperator = cx.getMethod("getSimOperator", int.class);

            String imsi1 = (String) method_getSubscriberId.invoke(obj, simId1);// 取出IMSI
            String imsi2 = (String) method_getSubscriberId.invoke(obj, simId2);// 取出IMSI
            HCLog.i("imsi_1:" + imsi1);
            HCLog.i("imsi_2:" + imsi2);
            
            String imei1 = (String) method_getDeviceId.invoke(obj, simId1);// 取出IMEI
            String imei2 = (String) method_getDeviceId.invoke(obj, simId2);// 取出IMEI
            HCLog.i("imei_1:" + imei1);
            HCLog.i("imei_2:" + imei2);

            String mobileNumber1 = (String) method_getLine1Number.invoke(obj, simId1); // 取出手机号
            String mobileNumber2 = (String) method_getLine1Number.invoke(obj, simId2); // 取出手机号
            HCLog.i("mobileNumber_1:" + mobileNumber1);
            HCLog.i("mobileNumber_2:" + mobileNumber2);
            
            String simOperator1 = (String) method_getSimOperator.invoke(obj, simId1);
            String simOperator2 = (String) method_getSimOperator.invoke(obj, simId2);
            
            return true;

        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }       

    }

    @Override
    public String toString() {
        // Lists every field in declaration order, the identifiers included.
        return "DeviceInfo [osName=" + osName + ", osVersion=" + osVersion + ", manufacturer=" + manufacturer
                + ", model=" + model + ", displayWidth=" + displayWidth + ", displayHeight=" + displayHeight
                + ", resolution=" + resolution + ", operatorType=" + operatorType + ", operatorName="
                + operatorName + ", uuid=" + uuid + ", longitude=" + longitude + ", latitude=" + latitude
                + ", appVersion=" + appVersion + ", appPackage=" + appPackage + ", appName=" + appName
                + ", imei=" + imei + ", imsi=" + imsi + ", mobile=" + mobile + "]";
    }
}
