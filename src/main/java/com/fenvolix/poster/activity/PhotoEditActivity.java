package com.fenvolix.poster.activity;

/**
 * 海报文字编辑页：与名片的CardEditActivity相同(编辑"datas"里的文字/图片项，从预览页进入时whereComeIn为EDITTOPREVIEW)
 */
public class PhotoEditActivity extends CardEditActivity {
    /**
     * whereComeIn/flag的取值：从编辑页跳到预览页(MyProductionActivity.PRDUCTTOPREVIEW为3)
     */
    public static final int EDITTOPREVIEW = 2;
}
