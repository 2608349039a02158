/*
 * Stand-in for the afinal library's AjaxCallBack (net.tsz.afinal 0.5.x): the result of one request.
 */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {
    public void onStart() {
    }

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
