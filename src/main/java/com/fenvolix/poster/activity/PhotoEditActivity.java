/*
 * Reuses CardEditActivity and adds only EDITTOPREVIEW and a step that moves a nested bundle's
 * entries to the top level of the intent's extras.
 */
package com.fenvolix.poster.activity;

/**
 * 海报文字编辑页：与名片的CardEditActivity相同(编辑"datas"里的文字/图片项，从预览页进入时whereComeIn为EDITTOPREVIEW)
 */
public class PhotoEditActivity extends CardEditActivity {
    /**
     * whereComeIn/flag的取值：从编辑页跳到预览页(MyProductionActivity.PRDUCTTOPREVIEW为3)
     */
    public static final int EDITTOPREVIEW = 2;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        // 海报编辑页和海报预览页把数据放在"bundle"里传来,名片编辑页按同样的名字从extras读取
        android.os.Bundle bundle = getIntent().getBundleExtra("bundle");
        // Must run before super.onCreate so the parent sees the merged keys; bundle entries
        // replace top-level extras that have the same name.
        if (bundle != null) {
            getIntent().putExtras(bundle);
        }
        super.onCreate(savedInstanceState);
    }
}
