package com.fenvolix.app.helper;

import com.fenvolix.app.bean.ImageItem;

import java.util.List;

/**
 * 类： ImageBucket
 * <p/>
 * 用于保存每个相册的名字、相册下的图像list和图像数量的javabean
 */
public class ImageBucket {

    public int count = 0; // 图片的数量

    public String bucketName; // 相册的名称

    /**
     * 图片数据源
     */
    public List<ImageItem> imageList; // 图像list

}
