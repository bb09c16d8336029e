package com.cn.telvalio.Bean.Old;

import java.util.List;

/** The comment tags reply: each tag with the star count it belongs to. */
public class TagsBean {

    private List<ResultBean> result;

    /**
     * Returns the list as parsed, so a reply without a result gives null.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int fStar;
        private String fTags;

        public int getFStar() {
            return fStar;
        }

        public String getFTags() {
            return fTags;
        }
    }
}
