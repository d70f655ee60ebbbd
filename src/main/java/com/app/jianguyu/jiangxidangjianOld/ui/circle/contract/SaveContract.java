/*
 * View-side results of saving, both carrying isVideo and isShare flags, with success also giving
 * the saved path.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.circle.contract;

import com.evverio.component.mvp.View2;

public interface SaveContract {

    interface SaveView extends View2 {
        void saveSuc(String path, boolean isVideo, boolean isShare);

        void saveFail(boolean isVideo, boolean isShare);

    }

}
