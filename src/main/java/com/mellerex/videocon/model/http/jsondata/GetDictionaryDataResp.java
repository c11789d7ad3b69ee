/*
 * Response to the dictionary query. It holds the inherited rcd and msg plus a list of entries.
 * Each entry has a category, key, name, remarks, five code values and an order. The list is null
 * until it is filled.
 */
package com.mellerex.videocon.model.http.jsondata;

import com.mellerex.videocon.model.http.base.BaseResultModel;

import java.util.List;

/**
 * 获取字典数据接口响应实体
 */
public class GetDictionaryDataResp extends BaseResultModel {

    private static final long serialVersionUID = 2162801958194821576L;

    public List<GetDictionaryDataModel> data = null;

    public static class GetDictionaryDataModel {

        /**
         * Every string field starts empty, so a freshly built entry has no null strings; sortby
         * keeps its default of 0.
         */
        public GetDictionaryDataModel() {
            this.stype = "";
            this.pkey = "";
            this.pname = "";
            this.comments = "";
            this.codea = "";
            this.codeb = "";
            this.codec = "";
            this.coded = "";
            this.codee = "";
        }

        // 字典大类标志
        public String stype;

        // 字典键
        public String pkey;

        // 字典中文名称
        public String pname;

        /**
         * code值备注
         */
        public String comments;

        /*
         * code值
         */
        public String codea;
        public String codeb;
        public String codec;
        public String coded;
        public String codee;

        // 顺序
        public int sortby;
    }
}
