/*
 * Reports whether the device runs an x86 CPU and whether its CPU advertises NEON-class SIMD,
 * reading Android build fields or /proc/cpuinfo.
 */
package com.alibaba.security.biometrics.build;

import android.os.Build;
import android.util.Log;

import com.alibaba.security.biometrics.util.LogUtil;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SystemUtil {
    public SystemUtil() {
    }

    /**
     * Checks the legacy CPU_ABI fields first. On API 21 and later it then scans SUPPORTED_ABIS for
     * any entry containing x86 in any case, so x86_64 also counts. Older releases fall back to
     * false.
     */
    public static boolean isX86Device() {
        if ("x86".equalsIgnoreCase(Build.CPU_ABI) || "x86".equalsIgnoreCase(Build.CPU_ABI2)) {
            return true;
        }

        Log.d("SystemUtil", "Build.VERSION.SDK_INT=" + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT < 21) {
            return false;
        } else if (Build.SUPPORTED_ABIS == null) {
            return false;
        } else {
            String[] abis = Build.SUPPORTED_ABIS;
            int abisLen = abis.length;

            for(int i = 0; i < abisLen; ++i) {
                String abi = abis[i];
                Log.d("SystemUtil", abi);
                if (abi != null && abi.toLowerCase().contains("x86")) {
                    return true;
                }
            }

            return false;
        }
    }

    public static boolean supportsNeon() {
        try {
            InputStream in = new FileInputStream("/proc/cpuinfo");
            InputStreamReader isr = new InputStreamReader(in);
            BufferedReader br = new BufferedReader(isr);

            String line;
            try {
                // The first line starting with "features" decides. An entry containing "neon" or
                // equal to "asimd" returns true; otherwise the loop breaks and the method logs
                // false. The results match SoLoader.supportsNeon, and only the logging differs.
                while((line = br.readLine()) != null) {
                    line = line.trim().toLowerCase();
                    if(line.startsWith("features")) {
                        String[] clientFeatures = line.split(" ");
                        int featureCount = clientFeatures.length;

                        for(int i = 0; i < featureCount; ++i) {
                            String feature = clientFeatures[i];
                            if(feature.contains("neon") || "asimd".equals(feature)) {
                                LogUtil.d("supportNEON() = true");
                                return true;
                            }
                        }

                        break;
                    }
                }
            } finally {
                // The readers are closed in finally, including on the early return.
                br.close();
                isr.close();
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.d("supportNEON() = false");
        return false;
    }
}
