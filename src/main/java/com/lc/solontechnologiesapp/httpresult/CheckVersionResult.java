/*
 * Update check result: whether a new version applies, held as an int, and the Android download
 * link.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;

public class CheckVersionResult extends BaseDataResult {

    /**
     * data : {"version_is_update":"新版本是否更新","version_android_url":"安卓版下载地址"}
     */

    public ResultData data;

    public class ResultData {
        /**
         * version_is_update : 新版本是否更新
         * version_android_url : 安卓版下载地址
         */

        public int version_is_update;
        public String version_android_url;
    }
}
