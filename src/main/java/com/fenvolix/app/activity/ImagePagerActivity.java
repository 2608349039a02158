package com.fenvolix.app.activity;

/**
 * 大图浏览：与 ImagePagerPreviewActivity 相同（参数 image_urls、image_index、id）
 */
public class ImagePagerActivity extends ImagePagerPreviewActivity {
}
