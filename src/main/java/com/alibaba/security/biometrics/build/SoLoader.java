/*
 * Loads a native library by copying lib<name>.so out of the class loader's resources into a
 * private folder under the app's files directory and passing that path to System.load. loadSo
 * drives copySoToDataDir, which picks the resource path from the CPU ABI, clears old copies and
 * then calls copyResourceToFile and copyStreamToFile. The singleton stores the first Context in a
 * static field that loadSo reads for the files directory. Static helpers also check for an x86 CPU
 * and for NEON support via /proc/cpuinfo.
 */
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public class SoLoader {
    private static SoLoader instance = null;
    private static Context appContext = null;
    private final String x86Abi = "x86";
    private final String arm64Abi = "arm64";
    private final String  armeabiLibDir = "lib/armeabi/";
    private final String  armeabiAbi = "armeabi";
    private final String armeabiLibPath = "lib/armeabi/";

    private SoLoader(Context context) {
        appContext = context;
    }

    /**
     * Only the first call's context is kept; later calls return the existing instance and ignore
     * their argument.
     */
    public static synchronized SoLoader getInstance(Context context) {
        if(instance == null) {
            instance = new SoLoader(context);
        }

        return instance;
    }

    /**
     * For soName "foo" the library ends up at <filesDir>/foo_bak/libfoo.so. It returns true only
     * if the copy succeeds, the file exists and System.load raises no UnsatisfiedLinkError. Every
     * failure is logged and gives false.
     */
    public boolean loadSo(String soName) {
        String soDirPath = soName + "_bak";
        File dataDirectory = appContext.getFilesDir();
        Log.d("SoLoader", "loadSO" + soName);
        if(copySoToDataDir(dataDirectory.toString(), soDirPath, soName)) {
            String soLibPath = "lib" + soName + ".so";
            File soFile =  new File(dataDirectory.toString() + File.separator + soDirPath + File.separator + soLibPath);
            if(soFile.exists()) {
                try {
                    Log.d("SoLoader", "System.load:" + soFile.toString());
                    System.load(soFile.toString());
                    return true;
                } catch (UnsatisfiedLinkError e) {
                    Log.e("SoLoader", e.toString());
                }
            } else {
                Log.d("SoLoader", String.format(Locale.ENGLISH, "error can't find %1$s lib in plugins_lib", new Object[]{soName}));
            }
        } else {
            Log.e("SoLoader", String.format(Locale.ENGLISH, "error copy %1$s lib fail", new Object[]{soName}));
        }

        return false;
    }

    private void deleteFilesWithPrefix(File dir, String prefix) {
        try {
            // If dir does not exist yet, listFiles returns null and the loop throws. The catch
            // logs it and nothing is deleted, which is what happens on the first load.
            File[] files = dir.listFiles(new SoLoader.PrefixFileFilter(prefix));

            for(File f : files) {
                this.deleteRecursively(f);
            }
        } catch (Exception e) {
            Log.e("SoLoader", e.toString());
        }

    }

    /**
     * Removes a directory's contents before the directory itself, since File.delete fails on a
     * non-empty directory; delete results are not checked.
     */
    private void deleteRecursively(File file) {
        if(file.exists()) {
            if(file.isFile()) {
                file.delete();
            } else if(file.isDirectory()) {
                File[] files = file.listFiles();

                for(int i = 0; i < files.length; ++i) {
                    this.deleteRecursively(files[i]);
                }

                file.delete();
            }
        } else {
            Log.d("SoLoader", "File to be delete is not found");
        }

    }

    private boolean copySoToDataDir(String dataDirectory, String soDirName, String soName) {
        String libso2CopyPath = null;
        String abi = Build.CPU_ABI;
        String libSoName = "lib" + soName + ".so";
        boolean result = false;
        Log.d("SoLoader", "copySo2DataLib, dataDirectory=" + dataDirectory + ", soFolder=" + soDirName + ", soName=" + soName + ", Build.CPU_ABI=" + abi + ",soLibName=" + libSoName);
        // x86, any armeabi variant and any arm64 variant all read the same lib/armeabi/ resource.
        // Every other ABI is reported as unsupported and yields false without touching the disk.
        if("x86".equals(abi)) {
            libso2CopyPath = "lib/armeabi/" + libSoName;
        } else if(abi.startsWith("armeabi")) {
            libso2CopyPath = "lib/armeabi/" + libSoName;
        } else {
            if(!abi.startsWith("arm64")) {
                Log.e("SoLoader", "model is not support for the so:" + soName);
                return result;
            }

            libso2CopyPath = "lib/armeabi/" + libSoName;
        }

        try {
            File soDir = new File(dataDirectory + File.separator + soDirName);
            File xSoTargetFile = new File(soDir.toString() + File.separator + libSoName);
            if(xSoTargetFile != null) {
                // Files starting with lib<soName> are removed before the folder is created and the
                // fresh copy written, so no earlier copy or similarly prefixed file stays in the
                // folder.
                this.deleteFilesWithPrefix(soDir, "lib" + soName);
                soDir.mkdirs();
                return this.copyResourceToFile(dataDirectory, libso2CopyPath, libSoName, xSoTargetFile);
            }
        } catch (Exception e) {
            Log.e("SoLoader", e.toString());
        }

        return result;
    }

    private boolean copyResourceToFile(String dataDirectory, String soPath, String soName, File soFile) {
        boolean result = false;
        // Resources are looked up through this class's loader by their relative path, such as
        // lib/armeabi/libfoo.so. A missing resource is logged and returns false.
        InputStream inputStream = SoLoader.class.getClassLoader().getResourceAsStream(soPath);
        if(inputStream != null) {
            if(dataDirectory == null) {
                Log.e("SoLoader", "directory is null");
            }

            result = this.copyStreamToFile(inputStream, soFile);

            try {
                inputStream.close();
            } catch (IOException e) {
                Log.e("SoLoader", e.toString());
            }
        } else {
            Log.d("SoLoader", "error: can't find " + soName + " in apk");
        }

        return result;
    }

    private boolean copyStreamToFile(InputStream inputStream, File soFile) {
        boolean result = false;

        BufferedInputStream in = null;
        FileOutputStream fout = null;
        BufferedOutputStream bos = null;

        try {
            // Any existing file is replaced, and the data is copied through a 1024-byte buffer
            // until read returns -1.
            if(soFile.exists()) {
                soFile.delete();
            }

            soFile.createNewFile();
            in = new BufferedInputStream(inputStream);
            fout = new FileOutputStream(soFile);
            bos = new BufferedOutputStream(fout);
            byte[] buff = new byte[1024];

            while(true) {
                int len = in.read(buff);
                if(len == -1) {
                    break;
                }

                bos.write(buff, 0, len);
            }

            bos.flush();
            fout.flush();
            // result is set only after the whole stream is written and flushed; an IOException
            // while closing turns it back to false.
            result = true;
        } catch (FileNotFoundException e) {
            Log.e("SoLoader", e.toString());
        } catch (IOException e) {
            Log.e("SoLoader", e.toString());
        } finally {
            try {
                if(fout != null) {
                    fout.close();
                }

                if(in != null) {
                    in.close();
                }

                if(bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                Log.e("SoLoader", e.toString());
                result = false;
            }

        }

        return result;
    }

    /**
     * Checks only the two legacy ABI fields, whereas SystemUtil.isX86Device also scans
     * SUPPORTED_ABIS.
     */
    public static boolean isX86Device() {
        return "x86".equalsIgnoreCase(Build.CPU_ABI) || "x86".equalsIgnoreCase(Build.CPU_ABI2);
    }

    /**
     * Only the first line of /proc/cpuinfo that starts with "features" after trimming and
     * lower-casing decides the result. It is true if an entry split on single spaces contains
     * "neon" or equals "asimd". No such line, or a read error, gives false.
     */
    public static boolean supportsNeon() {
        try {
            InputStream in = new FileInputStream("/proc/cpuinfo");
            InputStreamReader isr = new InputStreamReader(in);
            BufferedReader br = new BufferedReader(isr);

            String line;
            try {
                while((line = br.readLine()) != null) {
                    line = line.trim().toLowerCase();
                    if(line.startsWith("features")) {
                        String[] clientFeatures = line.split(" ");
                        int featureCount = clientFeatures.length;

                        for(int i = 0; i < featureCount; ++i) {
                            String feature = clientFeatures[i];
                            if(feature.contains("neon") || "asimd".equals(feature)) {
                                return true;
                            }
                        }

                        return false;
                    }
                }
            } finally {
                br.close();
                isr.close();
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Accepts files whose names start with the given prefix, so prefix libfoo matches both
     * libfoo.so and libfoo_old.so.
     */
    class PrefixFileFilter implements FileFilter {
        String prefix = "";

        public PrefixFileFilter(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public boolean accept(File f) {
            return f.getName().startsWith(this.prefix);
        }
    }
}
