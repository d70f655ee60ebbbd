/*
 * Maps an x-axis position to a sign-in time label by indexing the list with the truncated position
 * and keeping the text after the first dot of that entry's sign time; negative positions and any
 * failed lookup give an empty label.
 */
package com.app.jianguyu.jiangxidangjian.util.chart;

import com.app.jianguyu.jiangxidangjian.bean.map.FirstClerkSignInBean;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class SignTimeAxisFormatter implements IAxisValueFormatter {
    private List<FirstClerkSignInBean.SignMapBean> signMaps;
    public SignTimeAxisFormatter(List<FirstClerkSignInBean.SignMapBean> signMaps) {
        this.signMaps = signMaps;
    }
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        if(value>=0){
            try {
                // Because the lookup sits inside the try, a null list, an out-of-range index or a
                // null time is caught and falls through to the empty label.
                if(signMaps.get((int) value) != null){
                    String signTime = signMaps.get((int) value).getSignTime();
                    // Without a dot, indexOf returns -1, so the substring starts at 0 and the
                    // whole time is kept; "a.b" yields "b".
                    signTime = signTime.substring(signTime.indexOf(".")+1);
                    return signTime;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return "";
    }
}
