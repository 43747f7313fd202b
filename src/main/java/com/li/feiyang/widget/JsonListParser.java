/*
 * Turns JSON array text into typed lists of three bean types using Gson. Each method builds a
 * TypeToken for an ArrayList of its element type, because a plain List class would lose the
 * element type to erasure and Gson would produce maps instead of beans.
 */
package com.li.feiyang.widget;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.li.feiyang.bean.JCategoryBean;
import com.live.videos.bean.KHistoryEntity;
import com.live.videos.bean.KLoveEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JsonListParser {
    public static List<KHistoryEntity> parseHistoryList(String json) {
        Type listType = new TypeToken<ArrayList<KHistoryEntity>>() {
        }.getType();
        // Gson returns null for null or empty input and throws JsonSyntaxException for malformed
        // text. A new Gson instance is created on every call.
        return new Gson().fromJson(json, listType);
    }

    public static List<KLoveEntity> parseLoveList(String json) {
        Type listType = new TypeToken<ArrayList<KLoveEntity>>() {
        }.getType();
        return new Gson().fromJson(json, listType);
    }

    public static List<JCategoryBean> parseCategoryList(String json) {
        Type listType = new TypeToken<ArrayList<JCategoryBean>>() {
        }.getType();
        return new Gson().fromJson(json, listType);
    }

}
