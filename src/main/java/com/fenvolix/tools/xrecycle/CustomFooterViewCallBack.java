/*
 * Callbacks that let a custom footer view react to the loading-more, load-complete and no-more
 * states.
 */
package com.fenvolix.tools.xrecycle;

import android.view.View;

public interface CustomFooterViewCallBack {
    void onLoadingMore(View loadingMoreView);

    void onLoadMoreComplete(View loadMoreCompleteView);

    void onSetNoMore(View noMoreView, boolean isNoMore);
}
