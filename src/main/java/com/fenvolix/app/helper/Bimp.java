/*
 * Process-wide static store of the images picked for publishing, shared by every page that reads
 * or changes the selection.
 */
package com.fenvolix.app.helper;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布页选中的图片：max 为已显示的张数
 */
public class Bimp {
    public static int max = 0;
    public static List<Bitmap> tempSelectBitmap = new ArrayList<>();
}
