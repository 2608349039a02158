/*
 * Stand-in for the AMap (Gaode) search SDK (com.amap.api.services): the places the stand-in map
 * service knows (name, address, AMap type code and type name, province, city, district, position),
 * searched by PoiSearch and GeocodeSearch.
 */
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaceBook {
    private static final String[][] PLACES = {
            {"合肥站", "站前路1号", "150200", "火车站", "安徽省", "合肥市", "瑶海区", "31.8855", "117.3150"},
            {"合肥南站", "站前路与繁华大道交口", "150200", "火车站", "安徽省", "合肥市", "包河区", "31.7993", "117.2897"},
            {"天鹅湖公园", "怀宁路1999号", "110101", "公园广场", "安徽省", "合肥市", "蜀山区", "31.8210", "117.2273"},
            {"安徽省立医院", "庐江路17号", "090101", "综合医院", "安徽省", "合肥市", "庐阳区", "31.8655", "117.2870"},
            {"合肥银泰中心", "长江中路98号", "060101", "商场", "安徽省", "合肥市", "庐阳区", "31.8662", "117.2881"},
            {"中国科学技术大学", "金寨路96号", "141201", "学校", "安徽省", "合肥市", "包河区", "31.8385", "117.2642"},
            {"政务区万达广场", "潜山路与怀宁路交口", "060101", "商场", "安徽省", "合肥市", "蜀山区", "31.8155", "117.2360"},
            {"安徽省图书馆", "阜南路78号", "140500", "图书馆", "安徽省", "合肥市", "庐阳区", "31.8707", "117.2723"},
            {"合肥新桥国际机场", "新桥机场路", "150104", "机场相关", "安徽省", "合肥市", "蜀山区", "31.9890", "116.9768"},
            {"逍遥津公园", "寿春路1号", "110101", "公园广场", "安徽省", "合肥市", "庐阳区", "31.8722", "117.2914"},
            {"天鹅湖大酒店", "祁门路1号", "100102", "宾馆酒店", "安徽省", "合肥市", "蜀山区", "31.8232", "117.2306"},
            {"巢湖路加油站", "巢湖路166号", "010100", "加油站", "安徽省", "合肥市", "包河区", "31.8513", "117.3044"},
            {"南京站", "龙蟠路111号", "150200", "火车站", "江苏省", "南京市", "玄武区", "32.0887", "118.7976"},
            {"新街口", "中山路1号", "060101", "商场", "江苏省", "南京市", "秦淮区", "32.0418", "118.7846"},
    };
    private static final List<PoiItem> ITEMS = new ArrayList<>();
    /** AMap's top-level categories, by the first two digits of a type code. */
    private static final String[] CATEGORIES = {"", "汽车服务", "汽车销售", "汽车维修", "摩托车服务", "餐饮服务", "购物服务",
            "生活服务", "体育休闲服务", "医疗保健服务", "住宿服务", "风景名胜", "商务住宅", "政府机构及社会团体", "科教文化服务",
            "交通设施服务", "金融保险服务", "公司企业", "道路附属设施", "地名地址信息", "公共设施"};

    static {
        for (String[] p : PLACES) {
            ITEMS.add(new PoiItem(p[0], p[1], p[2], p[3], p[4], p[5], p[6],
                    new LatLonPoint(Double.parseDouble(p[7]), Double.parseDouble(p[8]))));
        }
    }

    private PlaceBook() {
    }

    /** The top-level category (e.g. 交通设施服务) of a place's type code (e.g. 150200). */
    public static String category(String typeCode) {
        int top = Integer.parseInt(typeCode.substring(0, 2));
        return top < CATEGORIES.length ? CATEGORIES[top] : "";
    }

    public static List<PoiItem> all() {
        return Collections.unmodifiableList(ITEMS);
    }
}
