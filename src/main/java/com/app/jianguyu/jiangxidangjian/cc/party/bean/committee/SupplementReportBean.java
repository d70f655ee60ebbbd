/*
 * Request-style bundle for a supplement report: a flow key, preview data, an election method, an
 * application and the ids of approving users. The two nested types hold the method text and the
 * application counts that go with it.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.committee;

import com.app.jianguyu.jiangxidangjian.cc.party.bean.TransitionInfoBean;

import java.util.List;

public class SupplementReportBean {
    public String flowKey;

    public TransitionInfoBean previewData;
    public ElectionMethod electionMethod;
    public Application application;
    public List<String> approveUsers;

    /**
     * Application.electionMethod is an int code, separate from the outer electionMethod field,
     * which holds an ElectionMethod object.
     */
    public static class Application {
        public String id;
        public String unitId;

        public int electionMethod;
        public String electionMethodContent;
        public int electionFormality;
        public String supId;
        public int secretaryCount;
        public int deputyCount;
        public String supplementTime;
        public int committeeCount;
        public int margin;
    }

    /**
     * Holds only text fields, so an unset entry here is null rather than zero.
     */
    public static class ElectionMethod {
        public String id;
        public String unitName;
        public String unitId;

        public String electionName;
        public String electionBasis;
        public String electionContent;

        public String candidateBasis;
        public String transitionId;
        public String voteRule;

    }
}
