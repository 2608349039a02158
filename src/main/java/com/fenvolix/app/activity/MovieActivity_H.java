package com.fenvolix.app.activity;

/**
 * 录小视频页，与MovieActivity_H_B相同
 */
public class MovieActivity_H extends MovieActivity_H_B {
}
