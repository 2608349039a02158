/*
 * Picks camera preview and picture sizes from a list the camera reports. Preview selection narrows
 * the candidates by the length of the shorter side, then sorts them by how close each aspect ratio
 * is to the screen ratio. Picture selection sorts by distance from 640x480 and takes the first
 * size that is wide enough and has a close ratio. The class is a lazily created singleton, and its
 * comparators are inner classes bound to it.
 */
package com.alibaba.security.biometrics.build;

import android.hardware.Camera.Size;

import com.alibaba.security.biometrics.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class CameraSizeSelector {


    private Comparator<Size> ratioComparator = new SizeDistanceComparator(640,
            480);
    private Comparator<Size> sizeComparator = new SizeDistanceComparator(640,
            480);
    private static CameraSizeSelector instance = null;

    private CameraSizeSelector() {
    }

    public static synchronized CameraSizeSelector getInstance() {
        if (instance == null) {
            instance = new CameraSizeSelector();
        }
        return instance;

    }

    /**
     * Keeps sizes whose shorter side lies within [minShort, maxShort], both ends inclusive; a null
     * list gives an empty result. For example, with 480 and 240, both 640x480 and 320x240 pass,
     * but 1280x720 does not.
     */
    List<Size> filterBySize(List<Size> sizes, int maxShort, int minShort) {
        List<Size> mSizes = new ArrayList<Size>();
        if (sizes != null) {
            for (Size s : sizes) {
                if (Math.min(s.width, s.height) <= maxShort
                        && Math.min(s.width, s.height) >= minShort) {
                    mSizes.add(s);
                }
            }
        }
        return mSizes;
    }

    public Size getPreviewSize(List<Size> sizes, float screenRatio,
                               int maxShort, int minShort) {
        if (sizes == null) {
            return null;
        }
        LogUtil.d("getPropPreviewSize, screenRatio=" + screenRatio
                + ", maxShort=" + maxShort);
        if (LogUtil.ENABLE) {
            for (Size s : sizes) {
                LogUtil.d("w=" + s.width + ",h=" + s.height);
            }
        }
        // Falls back in stages: first the full short-side band, then any size up to maxShort, then
        // every size, so a candidate remains whenever the input holds one.
        List<Size> mSizes = new LinkedList<Size>();
        mSizes.addAll(filterBySize(sizes, maxShort, minShort));
        if (mSizes.size() == 0) {
            mSizes.addAll(filterBySize(sizes, maxShort, 0));
        }
        if (mSizes.size() == 0) {
            mSizes.addAll(sizes);
        }
        // The best ratio match ends up first. Orientation does not matter, because the comparator
        // measures both width/height and height/width.
        Collections.sort(mSizes, new RatioComparator(screenRatio));
        LogUtil.i("PreviewSize:" + "w = " + mSizes.get(0).width + "h = "
                + mSizes.get(0).height);
        return mSizes.get(0);
    }

    public Size getPictureSize(List<Size> sizes, float screenRatio,
                               int expectSize) {

        if (sizes == null) {
            return null;
        }
        int p = 0;
        // This sorts the caller's list in place, nearest to 640x480 first.
        Collections.sort(sizes, sizeComparator);
        for (Size s : sizes) {
            if (s.width >= expectSize && isRatioMatch(s, screenRatio)) {
                LogUtil.i("PictureSize :" + "w = " + s.width + "h = " + s.height);
                break;
            }
            p++;
        }
        // When no size is both wide enough and close in ratio, the one nearest to 640x480 is
        // returned.
        if (p == sizes.size()) {
            p = 0;
        }
        return sizes.get(p);

    }

    /**
     * A size matches when its width/height differs from the ratio by at most 0.05. For example,
     * 1280x720 gives 1.778, which matches 1.78 but not 1.33.
     */
    public boolean isRatioMatch(Size size, float ratio) {
        float offset = Math.abs((float) size.width / size.height - ratio);
        if (offset > 0.05) {
            return false;
        }
        return true;
    }

    public class SizeDistanceComparator implements Comparator {

        protected int targetWidth = -1;
        protected int targetHeight = -1;

        @Override
        public int compare(Object o1, Object o2) {
            return compareSize((Size) o1, (Size) o2);
        }

        public SizeDistanceComparator(int width, int height) {
            targetWidth = width;
            targetHeight = height;
        }

        /**
         * Ranks sizes by the summed absolute width and height differences from the target, leaving
         * out any target side of zero or less. For a 640x480 target, 800x600 scores 280 and
         * 640x480 scores 0, so 640x480 sorts first.
         */
        public int compareSize(Size size1, Size size2) {
            int dist1 = 0;
            int dist2 = 0;
            if (targetWidth > 0) {
                dist1 += Math.abs(targetWidth - size1.width);
                dist2 += Math.abs(targetWidth - size2.width);
            }
            if (targetHeight > 0) {
                dist1 += Math.abs(targetHeight - size1.height);
                dist2 += Math.abs(targetHeight - size2.height);
            }
            return dist1 - dist2;
        }
    }

    public class RatioComparator implements Comparator {

        protected float targetRatio = -1;

        @Override
        public int compare(Object o1, Object o2) {
            return compareRatio((Size) o1, (Size) o2);
        }

        public RatioComparator(float ratio) {
            targetRatio = ratio;
        }


        /**
         * A size with a zero side is checked for before any division. Because size1 is tested
         * first, it is ordered ahead when both sizes have a zero side.
         */
        public int compareRatio(Size size1, Size size2) {
            if (size1.width == 0 || size1.height == 0) {
                return -100000;
            }
            if (size2.width == 0 || size2.height == 0) {
                return 100000;
            }

            float r1hw = 0;
            float r1wh = 0;
            r1hw = 1.0f * size1.width / size1.height;
            r1wh = 1.0f * size1.height / size1.width;
            float dist1 = Math.min(Math.abs(r1hw - targetRatio),
                    Math.abs(r1wh - targetRatio));
            float r2hw = 1.0f * size2.width / size2.height;
            float r2wh = 1.0f * size2.height / size2.width;
            float dist2 = Math.min(Math.abs(r2hw - targetRatio),
                    Math.abs(r2wh - targetRatio));
            // Distances are scaled by 1000 and truncated, so ratios within about 0.001 of each
            // other compare equal. For a target of 0.75, 640x480 gives min(|1.333-0.75|,
            // |0.75-0.75|) = 0, while 1280x720 gives |0.5625-0.75| = 0.1875, so 640x480 sorts
            // first.
            return (int) (dist1 * 1000 - dist2 * 1000);
        }
    }
}
