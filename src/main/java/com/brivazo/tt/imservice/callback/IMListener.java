package com.brivazo.tt.imservice.callback;

/**
 * 各个业务回调超时基类
 */
public  interface   IMListener<T> {
    /**
     * 当成功
     */
    public void onSuccess( T object  );

    /**
     * 当失败
     */
    public void onFaild();

    /**
     * 当超时
     */
    public void onTimeout();


}
