/* Stand-in for the VCamera (Miaopai/yixia) native recording SDK (com.yixia): a camera recorder that keeps the recorded parts and their times; called members only. */
package com.yixia.camera.util;

import java.io.File;

public class FileUtils {
    public static boolean checkFile(File f) {
        return f != null && f.exists() && f.canRead();
    }
}
