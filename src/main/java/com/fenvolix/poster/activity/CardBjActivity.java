package com.fenvolix.poster.activity;

/**
 * 名片模板编辑页：与海报的PostBjActivity相同(PostViewPagerActivity给两者相同的extras)
 */
public class CardBjActivity extends PostBjActivity {
}
