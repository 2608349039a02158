package top.zibin.luban;

import java.io.File;

/**
 * Local replacement for Luban 1.1.x's compress callback.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
