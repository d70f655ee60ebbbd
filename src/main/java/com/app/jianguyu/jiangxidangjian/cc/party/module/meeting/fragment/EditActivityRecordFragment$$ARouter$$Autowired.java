/*
 * Fills an EditActivityRecordFragment's recordList with the Serializable stored under
 * "recordTypeList" in the fragment's arguments, cast to an ArrayList. inject first looks up
 * ARouter's SerializationService and keeps it in a field, and expects target to be that fragment
 * type.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class EditActivityRecordFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        EditActivityRecordFragment substitute = (EditActivityRecordFragment)target;
        substitute.recordList = (ArrayList)substitute.getArguments().getSerializable("recordTypeList");
    }
}
