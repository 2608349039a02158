package com.fenvolix.other.hongbao;

/*
    存储与红包相关的数据
 */
public class PayConstents {

    /**
     * Shared mutable static state for the red packet being sent; any screen may read or overwrite
     * it.
     */
    public static int session_type; //会话类型
    public static int peer_id;  //对方id
    public static String money; //金额
    public static String num;   //红包个数
    public static String des;  //留言描述内容
}
