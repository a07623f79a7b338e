/*
 * Carries two strings in ResultData, url and view_url, for an uploaded image.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;

public class UploadListImgResult extends BaseDataResult {

    public ResultData data;

    public class ResultData {
        public String url;
        public String view_url;
    }


}
