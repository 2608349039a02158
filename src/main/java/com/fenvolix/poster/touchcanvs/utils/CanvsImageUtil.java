/*
 * Turns a poster canvas into exported images. Selection frames are cleared by unselecting views,
 * and the view is drawn onto a white bitmap. Two sides can be stacked at one shared width, and the
 * result is written to a JPEG file or encoded as PNG bytes.
 */
package com.fenvolix.poster.touchcanvs.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 画布图片工具：截取模板区域、拼接正反面、保存到SD卡、图片转字节
 */
public class CanvsImageUtil {

    /**
     * 显示或隐藏画布里各元素的编辑边框(截图前隐藏)
     */
    public static void switchFrame(View view, boolean show) {
        // Recurses first so every descendant is updated, not only direct children.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                switchFrame(group.getChildAt(i), show);
            }
        }
        // Only focusable views are touched, and only when their selected state differs from the
        // one wanted.
        if (view.isSelected() != show && view.isFocusable()) {
            view.setSelected(show);
        }
    }

    /**
     * 把整个View(含滚动区域之外的部分)画成图片
     */
    public static Bitmap shotScrollView(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Takes the lowest child bottom so content below the view's own height is
                // included. For example, an 800px view whose child ends at 2400 gives a
                // 2400px-tall bitmap.
                height = Math.max(height, group.getChildAt(i).getBottom());
            }
        }
        // Clamped to at least 1x1 because createBitmap rejects a zero size, which a view has
        // before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill comes first, so transparent areas of the view come out white.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 上下拼接两张图(isBaseMax为true时按宽的那张缩放，否则按窄的)
     */
    public static Bitmap mergeBitmap_TB(Bitmap top, Bitmap bottom, boolean isBaseMax) {
        // For example, widths 1080 and 720 give 1080 when isBaseMax is true, which enlarges the
        // narrow image, and 720 otherwise, which shrinks the wide one.
        int width = isBaseMax ? Math.max(top.getWidth(), bottom.getWidth()) : Math.min(top.getWidth(), bottom.getWidth());
        Bitmap t = scaleToWidth(top, width);
        Bitmap b = scaleToWidth(bottom, width);
        Bitmap result = Bitmap.createBitmap(width, t.getHeight() + b.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(t, 0, 0, null);
        canvas.drawBitmap(b, 0, t.getHeight(), null);
        return result;
    }

    private static Bitmap scaleToWidth(Bitmap bitmap, int width) {
        if (bitmap.getWidth() == width) {
            // Returns the same instance when no scaling is needed, so the caller may get back its
            // own bitmap.
            return bitmap;
        }
        // Keeps the aspect ratio with truncating integer maths. For example, 720x1280 scaled to
        // width 1080 gives 1280*1080/720 = 1920. Multiplying first keeps the division from losing
        // precision early.
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 保存为 path + fileName + ".jpg"
     */
    public static boolean saveImageToSDCard(Bitmap bitmap, String path, String fileName) {
        File dir = new File(path);
        if (!dir.exists()) {
            // If the folder can't be made, opening the stream below fails and the method returns
            // false.
            dir.mkdirs();
        }
        // path is used as a folder and fileName gets ".jpg" added, so folder "out" and name
        // "front" write out/front.jpg. The stream is closed automatically.
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName + ".jpg"))) {
            // 100 is the top JPEG quality, and the result is compress's own success flag.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static byte[] getImageByteArray(Drawable drawable) {
        Bitmap bitmap;
        // A BitmapDrawable's own bitmap is encoded directly. Other drawables are rendered onto a
        // new bitmap at their intrinsic size.
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Intrinsic size is -1 for drawables without one, so each side is clamped to at least
            // 1 pixel.
            bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
