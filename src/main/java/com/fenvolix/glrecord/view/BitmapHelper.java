/*
 * Rotates camera bitmaps: rotateBitmap returns a matrix-transformed copy, flipping vertically
 * first for camera 1, and adjustPhotoRotation draws a rotated copy onto a new canvas with width
 * and height swapped. The two methods share no state.
 */
package com.fenvolix.glrecord.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class BitmapHelper {

    /**
     * 重写拍照，旋转bitmap
     *
     * @param src 原图片
     * @param rigthAngle 要旋转的角度
     */
    public static Bitmap rotateBitmap(Bitmap src, int rigthAngle) {
        // A value of 1 is read as 90 degrees; any other value is used as given, in degrees.
        if (rigthAngle == 1) {
            rigthAngle = 90;
        }

        Bitmap bm;
        if (src == null) {
            bm = null;
        } else{
            Matrix matrix = new Matrix();
            int w = src.getWidth();
            int h = src.getHeight();

            // 摄像头 1 的图像需要先上下翻转再旋转
            if (CameraGLView.CAMERA_ID != 1) {
                matrix.setRotate(rigthAngle);
            } else {
                matrix.setScale(1, -1);
                matrix.postRotate(rigthAngle);
            }
            // The source is recycled only when a different bitmap comes back, so callers must not
            // reuse src after this call.
            bm = Bitmap.createBitmap(src, 0, 0, w, h, matrix, false);

            if (!bm.equals(src)) {
                src.recycle();
            }
        }

        return bm;
    }

    //旋转图片，并平移到宽高互换后的画布上
    public static Bitmap adjustPhotoRotation(Bitmap bm, final int orientationDegree){
        Matrix m=new Matrix();
        m.setRotate(orientationDegree,(float) bm.getWidth()/2, (float) bm.getHeight()/2);
        float targetX,targetY;
        // For 90 degrees the top-left corner goes to (height, 0), for 270 to (0, width); any other
        // value uses (height, width), which fits 180 only with a square image.
        if(orientationDegree==90){
            targetX=bm.getHeight();
            targetY=0;
        }else if(orientationDegree==270){
            targetX=0;
            targetY=bm.getWidth();
        }else{
            targetX=bm.getHeight();
            targetY=bm.getWidth();
        }
        final float[] values=new float[9];
        m.getValues(values);

        float x1=values[Matrix.MTRANS_X];
        float y1=values[Matrix.MTRANS_Y];

        // Moves the rotated top-left corner from (x1, y1) to the target: a 100x50 bitmap turned 90
        // about (50, 25) puts that corner at (75, -25), and a shift of (-25, 25) lands it at (50,
        // 0).
        m.postTranslate(targetX-x1, targetY-y1);

        Bitmap canvasBitmap =Bitmap.createBitmap(bm.getHeight(),bm.getWidth(), Bitmap.Config.ARGB_8888);

        Paint paint=new Paint();
        Canvas canvas=new Canvas(canvasBitmap);
        canvas.drawBitmap(bm, m, paint);

        return canvasBitmap;
    }
}
