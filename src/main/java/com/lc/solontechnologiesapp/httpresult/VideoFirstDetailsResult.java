/*
 * Data holds a ResultData with id, title, url and intro; the other three nested types describe
 * sections, sub-sections and video entries but are not reached from data.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;

import java.util.List;

public class VideoFirstDetailsResult extends BaseDataResult {
    public ResultData data;

    public class ResultData {
        public String knowledge_id;
        public String title;
        public String url;
        public String intro;
    }

    /**
     * Each section holds its children as ChildSectionInfo, with select and isShowChild kept beside
     * them.
     */
    public class VideoSectionInfo {
        public String id;
        public String pid;
        public String title;
        public int select;
        public boolean isShowChild;
        public List<ChildSectionInfo> child;
    }

    /**
     * Has the same fields as a section but no child list, so nesting stops at two levels.
     */
    public class ChildSectionInfo {
        public String id;
        public String pid;
        public String title;
        public int select;
    }

    public class VideoDataInfo {
        public String video_id;
        public String section_id;

        public String title;

        public String web_content;
        public String file;

        public String video_url;
    }
}
