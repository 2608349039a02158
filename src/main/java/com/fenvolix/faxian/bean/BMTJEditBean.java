package com.fenvolix.faxian.bean;

import java.io.Serializable;

/**
 * 报名条件的编辑状态：报名管理列表（JLLB_BMGL_Bean）每行各持一个。
 */
public class BMTJEditBean implements Serializable {
}
