/*
 * Abstract TextWatcher that carries a changeable position, -1 until set, and a focus flag, while
 * subclasses provide the three text callbacks.
 */
package com.fenvolix.poster.adapter;

import android.text.TextWatcher;

public abstract class MyTextWatcher implements TextWatcher {
    public int postion=-1;
    public boolean hasFouces=false;

    public boolean isHasFouces() {
        return hasFouces;
    }

    public void setHasFouces(boolean hasFouces) {
        this.hasFouces = hasFouces;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }
}
