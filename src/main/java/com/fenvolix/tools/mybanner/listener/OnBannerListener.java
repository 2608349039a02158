package com.fenvolix.tools.mybanner.listener;

/**
 * 轮播图点击
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
