package com.fenvolix.mianshi.beans;

import java.io.Serializable;

/**
 * 报名管理行的编辑状态：ZhaoPin_JLLB_BMGL_Bean 每行各持一个。
 */
public class LuanQiBaZaoEditBean implements Serializable {
}
