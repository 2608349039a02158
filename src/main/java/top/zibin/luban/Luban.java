/*
 * Builder for one image compression. with creates it; load, ignoreBy, setTargetDir and
 * setCompressListener set its fields; launch then runs compress on a new thread. compress returns
 * the source when it is within ignoreBy kilobytes. Otherwise it decodes the image at a
 * power-of-two sample size and writes a quality-60 JPEG under a temporary name. Success or
 * IOException is posted to the main looper.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Local replacement for Luban 1.1.x (top.zibin:Luban, served only by jcenter): a picture larger than
 * ignoreBy kilobytes is scaled down (sides halved until the longer one is at most 1280 px) and written
 * as JPEG into the target directory; a smaller one is passed through unchanged. Runs off the main
 * thread and reports on it.
 */
public class Luban {
    private final Context context;
    private String path;
    /**
     * The threshold in kilobytes: 100 means files of up to 102400 bytes are returned unchanged.
     */
    private int ignoreSizeKb = 100;
    private String targetDir;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        this.path = path;
        return this;
    }

    public Luban ignoreBy(int sizeKb) {
        ignoreSizeKb = sizeKb;
        return this;
    }

    public Luban setTargetDir(String dir) {
        targetDir = dir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        // onStart runs synchronously on the thread that calls launch, before the worker starts.
        if (listener != null) {
            listener.onStart();
        }
        new Thread(() -> {
            try {
                final File out = compress();
                // Posting through the main-looper Handler makes the listener callbacks run on the
                // main thread.
                main.post(() -> {
                    if (listener != null) {
                        listener.onSuccess(out);
                    }
                });
            } catch (final IOException e) {
                main.post(() -> {
                    if (listener != null) {
                        listener.onError(e);
                    }
                });
            }
        }).start();
    }

    private File compress() throws IOException {
        File source = new File(path);
        if (!source.exists()) {
            throw new IOException("no such file: " + path);
        }
        // Multiplying by 1024L keeps the threshold in long arithmetic, so a large ignoreBy value
        // does not overflow int.
        if (source.length() <= ignoreSizeKb * 1024L) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels. For an
        // undecodable file they are -1, so sample stays 1 and the null check below reports it.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until the longer side divided by it is at most 1280. For 4000x3000,
        // 4000 and 2000 are too large, so sample 4 gives a 1000x750 decode.
        while (Math.max(options.outWidth, options.outHeight) / sample > 1280) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + path);
        }
        // Without a target directory the app cache directory is used. If the directory still does
        // not exist, createTempFile throws an IOException.
        File dir = new File(targetDir != null ? targetDir : context.getCacheDir().getPath());
        dir.mkdirs();
        // createTempFile adds random characters between prefix and suffix, so two compressions in
        // the same millisecond still get different files.
        File out = File.createTempFile(System.currentTimeMillis() + "_", ".jpg", dir);
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // Always JPEG at quality 60, whatever the source format, so any alpha is dropped;
            // try-with-resources closes the stream.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        }
        return out;
    }
}
