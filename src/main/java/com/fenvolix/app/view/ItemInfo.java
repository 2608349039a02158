/*
 * Holds a payload of any type together with an image view; both fields are public.
 */
package com.fenvolix.app.view;

import android.widget.ImageView;

public class ItemInfo {
    public Object obj;// 可以接收任意类型的变量
    public ImageView dragImgView;// 动画图片
}
