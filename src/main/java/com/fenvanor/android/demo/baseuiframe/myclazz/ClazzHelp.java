/*
 * Turns string settings held in Clazz into lists and flags for the UI. Comma-separated values are
 * split and each piece trimmed, keeping order, while show/hide switches are true only when the
 * trimmed value equals Clazz.显示 (or Clazz.是 for the scroll flag). getListIndex builds on
 * getAllTitleIsShow to turn per-page flags into positions. Every method is static and keeps no
 * state, re-reading the Clazz value on each call.
 */
package com.fenvanor.android.demo.baseuiframe.myclazz;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ClazzHelp {

    public static final String TITLE = "intent.string.title";
    public static final String INDEX = "intent.string.index";
    /**
     * Evaluates to "ClazzHelp.intent.string.title", since getSimpleName returns the bare class
     * name.
     */
    public static final String INTENT_VALUE_TITLE_STR = ClazzHelp.class.getSimpleName() + "."+ TITLE;
    public static final String CONUNT = "intent.string.conunt";
    /**
     * FourFragment uses this value as the intent extra key for the web page URL.
     */
    public static final String web_mine_url = "https://www.baidu.com/";
    public static final String web_url_zoor = "com/";

    public static List<String> getBanner() {
        List<String> list = new ArrayList<>();
        String banner =   Clazz.轮播图链接;
        // A null or empty setting gives an empty list rather than one blank entry.
        if (!TextUtils.isEmpty(banner)) {
            String[] datas = banner.split(",");
            for (int i = 0; i < datas.length; i++) {
                list.add(datas[i].trim());
            }
        }
        return list;
    }

    public static  final  List<String> getAllTitle() {
        List<String> listTitle = new ArrayList<>();
        String allTitle = Clazz.标题栏;
        if (!TextUtils.isEmpty(allTitle)) {
            String[] datas = allTitle.split(",");
            for (int i = 0; i < datas.length; i++) {
                listTitle.add(datas[i].trim());
            }
        }else {
            listTitle.add("主页");
        }
       return listTitle;
    }

    public static  final  List<String> getAllTitleIsShow() {
        List<String> listTitle = new ArrayList<>();
        String allTitle = Clazz.需要显示的页面;
        if (!TextUtils.isEmpty(allTitle)) {
            String[] datas = allTitle.split(",");
            for (int i = 0; i < datas.length; i++) {
                listTitle.add(datas[i].trim());
            }
        }
        return listTitle;
    }

    /**
     * Returns the positions in getAllTitleIsShow whose entry equals Clazz.显示; for flags [S, N, S],
     * where S equals Clazz.显示, the result is [0, 2].
     */
    public static   List<Integer> getListIndex() {
        Map<String, Integer> map = new HashMap<>();
        List<String> listTitle = getAllTitleIsShow();
        for (String s : listTitle) {
            Integer integer = map.get(s);
            // Counts how often each distinct flag string occurs; a counted key is always at least
            // 1.
            int i = integer != null ? integer + 1 : 1;
            map.put(s, i);
        }
        Iterator<Map.Entry<String, Integer>> iterator = map.entrySet().iterator();
        List<String> constants = new ArrayList<>();
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> next = iterator.next();
            String key = next.getKey();
            int value = next.getValue();
            // At most one key can equal Clazz.显示, so constants has zero or one element and the
            // loop below adds no duplicate positions.
            if (value > 0 && Clazz.显示.equals(key)) {
                constants.add(key);
            }
        }
        List<Integer> integers = new ArrayList<>();
        for (String constant : constants) {
            // Positions come out in ascending order because the list is scanned from the start.
            for (int i = 0; i < listTitle.size(); i++) {
                if (listTitle.get(i).equals(constant)){
                    integers.add(i);
                }
            }
        }
        return integers;
    }


    /**
     * 获取链接地址
     */
    public static  String getUrl(){
        // Trimmed so stray spaces around the configured URL do not reach the caller.
        return Clazz.需要显示的网页链接地址.trim();
    }


    public static boolean isShowLogo(){
        String logo_show = Clazz.是否显示第四个界面的logo大图;
        // Null, empty or any value whose trimmed form differs from Clazz.显示 counts as hidden.
        if (!TextUtils.isEmpty(logo_show) && Clazz.显示.equals(logo_show.trim())){
            return true;
        }else {
            return false;
        }

    }

    //判断手机是否安装了QQ
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        // Flag 0 asks for basic package info only; the scan compares package names and returns on
        // the first match.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isShowList(String list){

        // For example " X " is shown when Clazz.显示 is "X"; null or empty input is false.
        if (!TextUtils.isEmpty(list) && Clazz.显示.equals(list.trim())){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 是否显示底部栏目
     */
    public static boolean isShowBouttonBar(){

        // Same rule as isShowList, applied to the bottom-bar setting Clazz.标题栏_底部.
        if (!TextUtils.isEmpty(Clazz.标题栏_底部) && Clazz.显示.equals(Clazz.标题栏_底部.trim())){
                return true;
            }else {
                return false;
            }
    }
    /**
     * 底部栏目是否可以滑动
     */
    public static boolean isShowBouttonBarCanscrow(){

        // Unlike the other switches, this compares with Clazz.是 instead of Clazz.显示.
        if (!TextUtils.isEmpty(Clazz.标题栏_滑动) && Clazz.是.equals(Clazz.标题栏_滑动.trim())){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 获取所有的图片集合：
     */
    public static List<String> getAllimage() {
        List<String> listimage = new ArrayList<>();
        String allTitle = Clazz.横屏的图片;

            // Each comma-separated piece is trimmed and kept in order.
            String[] datas = allTitle.split(",");
            for (int i = 0; i < datas.length; i++) {
                listimage.add(datas[i].trim());
            }
        return listimage;
    }

}
