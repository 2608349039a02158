/*
 * Collects one process-wide record of device, app and SDK details and hands it out as string maps
 * keyed in camelCase or snake_case. getInstance builds the single instance on first call and fills
 * the static fields from Build, the package manager and /proc/cpuinfo through the static helpers,
 * all of which need RPSDK.getContext() to be set first. The memory and liveness fields stay empty
 * strings until loadRuntimeInfo is called, and each later call to it rereads them. The two map
 * methods copy the same sixteen fields into a new HashMap on every call, so call loadRuntimeInfo
 * first when those values are wanted.
 */
package com.alibaba.security.rp.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.rp.RPSDK;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/** 设备信息 */
public class DeviceInfo {

    /**
     * Shared instance, created on the first getInstance call and returned on every later call.
     */
    static DeviceInfo instance = null;
    /**
     * app名
     */
    public String appName = new String("");
    /**
     * app版本
     */
    public String appVersion = new String("");
    /**
     * cpu架构
     */
    public String cpuArch = new String("");

    /**
     * Holds "Yes" or "No" from supportsNeon once getInstance has run, and an empty string before
     * that.
     */
    public String supportNeon = new String("");
    /**
     * 机器型号
     */
    public String mobileModel = new String("");
    /**
     * 手机厂商型号
     */
    public String manufacturer = new String("");
    /**
     * 系统名称
     */
    public String osName = new String("");
    /**
     * 系统版本
     */
    public String osVersion = new String("");
    /**
     * rpsdk的标识
     */
    public String rpSdkName = new String("");
    /**
     * rpsdk的版本
     */
    public String rpSdkVersion = new String("");
    /**
     * 客户调接口的端，目前为H5
     */
    public String clientType = new String("");
    /**
     * 活体sdk标识
     */
    public String livenessSdkName = new String("");
    /**
     * 活体sdk版本
     */
    public String livenessSdkVersion = new String("");
    /**
     * 可用的内存
     */
    public String availableMemory = new String("");
    /**
     * 总的内存
     */
    public String totalMemory = new String("");
    /**
     * app包名
     */
    public String appPackName = new String("");
    /**
     * 获取设备信息
     */
    public static DeviceInfo getInstance() {
        // The static values are computed only when the instance is first made; later calls skip
        // this block, so a changed app label or version is not picked up within the same process.
        if (instance == null) {
            instance = new DeviceInfo();
            instance.cpuArch = getCpuArch();
            instance.mobileModel = android.os.Build.MODEL;
            instance.manufacturer = android.os.Build.MANUFACTURER;
            instance.osName = "Android";
            instance.osVersion = android.os.Build.VERSION.RELEASE;
            instance.rpSdkName = "rpsdk";
            instance.rpSdkVersion = "3.0.0.1";
            instance.clientType = "H5";
            instance.appName = getAppName();
            instance.appVersion = getAppVersion();
            instance.appPackName = RPSDK.getContext().getPackageName();
            instance.supportNeon = supportsNeon() ? "Yes" : "No";
        }
        return instance;
    }
    /**
     * 加载环境信息
     */
    public void loadRuntimeInfo() {
        // Both sizes are longs widened to double, so String.valueOf gives forms such as
        // "2.147483648E9" for 2147483648 bytes, or "0.0" when a lookup returned 0.
        double availableMemory = getAvailableMemory(RPSDK.getContext());
        double totalMemory = getTotalMemory(RPSDK.getContext());
        this.availableMemory = String.valueOf(availableMemory);
        this.totalMemory = String.valueOf(totalMemory);

        // The liveness version comes from AuthContext only when the Setting class can be loaded;
        // otherwise it is left empty while the name is still set to "Hisign".
        Class setting = null;
        try {
            setting = Class.forName("com.alibaba.security.biometrics.face.auth.Setting");
        } catch (ClassNotFoundException e) {}
        if (setting != null) {
            livenessSdkName = "Hisign";
            livenessSdkVersion = AuthContext.getVersion();
        } else {
            livenessSdkName = "Hisign";
            livenessSdkVersion = "";
        }
    }
    /**
     * 将成员变量转换为驼峰形式的名称
     */
    public Map<String, String> toCamelCaseMap() {
        // The keys here and in toSnakeCaseMap map one-to-one onto the same fields, so a new field
        // has to be added to both maps.
        Map<String, String> deviceInfoMap = new HashMap<String, String>();
        deviceInfoMap.put("appName", this.appName);
        deviceInfoMap.put("appVersion", this.appVersion);
        deviceInfoMap.put("appPackName", this.appPackName);
        deviceInfoMap.put("cpuArch", this.cpuArch);
        deviceInfoMap.put("supportNeon", this.supportNeon);
        deviceInfoMap.put("mobileModel", this.mobileModel);
        deviceInfoMap.put("manufacturer", this.manufacturer);
        deviceInfoMap.put("osName", this.osName);
        deviceInfoMap.put("osVersion", this.osVersion);
        deviceInfoMap.put("rpSdkName", this.rpSdkName);
        deviceInfoMap.put("rpSdkVersion", this.rpSdkVersion);
        deviceInfoMap.put("clientType", this.clientType);
        deviceInfoMap.put("livenessSdkName", this.livenessSdkName);
        deviceInfoMap.put("livenessSdkVersion", this.livenessSdkVersion);
        deviceInfoMap.put("availableMemory", this.availableMemory);
        deviceInfoMap.put("totalMemory", this.totalMemory);
        return deviceInfoMap;
    }
    /**
     * 将成员变量转换为蛇形形式的名称
     */
    public Map<String, String> toSnakeCaseMap() {
        Map<String, String> deviceInfoMap = new HashMap<String, String>();
        deviceInfoMap.put("app_name", this.appName);
        deviceInfoMap.put("app_version", this.appVersion);
        deviceInfoMap.put("app_pack_name", this.appPackName);
        deviceInfoMap.put("cpu_arch", this.cpuArch);
        deviceInfoMap.put("support_neon", this.supportNeon);
        deviceInfoMap.put("mobile_model", this.mobileModel);
        deviceInfoMap.put("manufacturer", this.manufacturer);
        deviceInfoMap.put("os_name", this.osName);
        deviceInfoMap.put("os_version", this.osVersion);
        deviceInfoMap.put("rp_sdk_name", this.rpSdkName);
        deviceInfoMap.put("rp_sdk_version", this.rpSdkVersion);
        deviceInfoMap.put("client_type", this.clientType);
        deviceInfoMap.put("liveness_sdk_name", this.livenessSdkName);
        deviceInfoMap.put("liveness_sdk_version", this.livenessSdkVersion);
        deviceInfoMap.put("available_memory", this.availableMemory);
        deviceInfoMap.put("total_memory", this.totalMemory);
        return deviceInfoMap;
    }

    /**
     * 获取设备的CPU架构
     */
    public static String getCpuArch() {
        String abiString = null;
        // Build.SUPPORTED_ABIS exists from API 21; older devices report only the primary
        // Build.CPU_ABI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] abiArray = Build.SUPPORTED_ABIS;
            StringBuffer abiBuffer = new StringBuffer();
            if (abiArray != null) {
                int lenAbi = abiArray.length;
                for (int i = 0; i < lenAbi; i++) {
                    // Each ABI is followed by ";", so {"arm64-v8a","armeabi-v7a"} becomes
                    // "arm64-v8a;armeabi-v7a;" and an empty array gives "".
                    abiBuffer.append(abiArray[i]).append(";");
                }
            }
            abiString = abiBuffer.toString();
        } else {
            abiString = Build.CPU_ABI;
        }
        return abiString;
    }
    /**
     * 获取设备的可用内存大小
     */
    private long getAvailableMemory(Context context) {
        // 获取android当前可用内存大小
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        // Returns 0 when the activity service is unavailable, which loadRuntimeInfo turns into
        // "0.0".
        if (am == null) {
            return 0;
        }
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // availMem is in bytes, as filled in by ActivityManager.getMemoryInfo.
        return mi.availMem;
    }
    /**
     * 获取设备总内存大小
     */
    public long getTotalMemory(Context context) {
        long initial_memory = 0;
        try {
            FileReader localFileReader = new FileReader("/proc/meminfo");
            BufferedReader localBufferedReader = new BufferedReader(localFileReader, 2048);
            // Only the first line is read, and the substring step expects the "MemTotal:" label on
            // that line; all non-digits are then stripped and the kilobyte count is multiplied by
            // 1024, so "MemTotal: 3809240 kB" gives 3900661760 bytes.
            String firstLine = localBufferedReader.readLine();
            String totalMemoryLine = firstLine.substring(firstLine.indexOf("MemTotal:"));
            localBufferedReader.close();
            initial_memory = Long.parseLong(totalMemoryLine.replaceAll("\\D+", "")) * 1024; // byte大小
        } catch (IOException e) {}
        return initial_memory;
    }
    /**
     * 获取应用的名字
     */
    public static String getAppName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = RPSDK.getContext().getPackageManager();
            // Returns null when there is no package manager but "" when the package itself is not
            // found, so callers can see two different empty results.
            if (packageManager != null) {
                applicationInfo = packageManager
                    .getApplicationInfo(RPSDK.getContext().getPackageName(),
                        0);
            } else {
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {}
        String appName = "";
        if (applicationInfo != null) {
            // applicationInfo is non-null only when packageManager was obtained, so the manager is
            // present here; the label is cast to String.
            appName = (String) packageManager.getApplicationLabel(applicationInfo);
        }
        return appName;
    }
    /**
     * 获取应用的版本
     */
    public static String getAppVersion() {
        PackageManager packageManager = null;
        PackageInfo packageInfo = null;
        try {
            packageManager = RPSDK.getContext().getPackageManager();
            if (packageManager != null) {
                packageInfo = packageManager
                    .getPackageInfo(RPSDK.getContext().getPackageName(),
                        0);
            } else {
                // Follows the same rule as getAppName: null without a package manager, and "" when
                // the package lookup fails, which is also logged here.
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("RPSDKLOG", e.getLocalizedMessage());
        }
        String version = "";
        if (packageInfo != null) {
            version = packageInfo.versionName;
        }
        return version;
    }
    /**
     * 是否支持neon
     */
    public static boolean supportsNeon() {
        try {
            InputStream inputStream = new FileInputStream("/proc/cpuinfo");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            try {
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    // Trimming and lowercasing let a line such as "Features\t: ..." match the
                    // lowercase prefix check.
                    line = line.trim().toLowerCase();
                    if (line.startsWith("features")) {
                        // example: Features : vfpv3 neon
                        String[] features = line.split(" ");
                        for (String feature : features) {
                            // neon, asimd
                            if (feature.contains("neon") || "asimd".equals(feature)) {
                                return true;
                            }
                        }
                        // Only the first features line is examined; if it has neither flag, the
                        // scan stops and false is returned.
                        break;
                    }
                }
            } finally {
                // The readers are closed in this finally block even when true is returned from
                // inside the loop.
                bufferedReader.close();
                inputStreamReader.close();
                inputStream.close();
            }
        } catch (Exception e) {
            // Any failure, such as an unreadable /proc/cpuinfo, is logged and treated as no NEON
            // support.
            Log.e("RPSDKLOG", e.getLocalizedMessage());
        }
        return false;
    }

}
