/*
 * Callback with two outcomes: success carrying a path string, or fail without details.
 */
package com.fenvolix.videoplayer;

public interface MyDownLoadBack {
    void success(String path);
    void fail();
}
