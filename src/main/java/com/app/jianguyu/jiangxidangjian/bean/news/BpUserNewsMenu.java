/*
 * Holds one unit's news menu entries in two lists, userSaved and userUnsaved, next to the unit's
 * id, as in the sample record below. The lists have getters but no setters, so they are filled
 * only through their public fields. Until then each list is null.
 */
package com.app.jianguyu.jiangxidangjian.bean.news;

import java.util.ArrayList;
import java.util.List;

public class BpUserNewsMenu {

    /**
     * unitId : 0001-0001-0001-0001
     * userSaved : [{"id":"342e7e53c4624ba1aaac390f1e81d8ad","catalogName":"新闻要闻","catalogType":2,"isInitiative":0},{"id":"d49135df71d04d7d810cc99929bf9917","catalogName":"学习贯彻党的十九大精神","catalogType":2,"isInitiative":0},{"id":"f15f8d5ae2e849d3a85a6e2f6f894e4c","catalogName":"党建新闻","catalogType":2,"isInitiative":0},{"id":"0631587fe6954888a4da260f49182e90","catalogName":"省直机关党史","catalogType":2,"isInitiative":0},{"id":"06b9f1b2c7dd42eb9f5b4a10cf4a2bba","catalogName":"习近平总书记系列重要讲话","catalogType":2,"isInitiative":0}]
     * userUnsaved : [{"id":"56ecf232c63f4e679f30c3da9b67eebb","catalogName":"组织建设","catalogType":2,"isInitiative":0},{"id":"699e1470d5c34cbfb27bd31a536b857d","catalogName":"作风建设","catalogType":2,"isInitiative":0},{"id":"cb5e1d8667aa4ce4917c45f9cd86b287","catalogName":"纪检工作","catalogType":2,"isInitiative":0},{"id":"c8ccbad5a2d9401ca93dfd945d2bcd4c","catalogName":"统战工作","catalogType":2,"isInitiative":0},{"id":"8540967afe8842628cd16b257d1a4580","catalogName":"政法综治","catalogType":2,"isInitiative":0},{"id":"7a1278e99ac4491dbd84bdd61a759d4d","catalogName":"精神文明建设","catalogType":2,"isInitiative":0},{"id":"b2716d31579a41bbb053a6ab5e66cca9","catalogName":"生态文明","catalogType":2,"isInitiative":0},{"id":"2ac72c3e69d94a8b8cd7d95323cf81ad","catalogName":"巡视巡察机构","catalogType":2,"isInitiative":0},{"id":"9ba141f5c9de472d9f6c6e9c77424b89","catalogName":"区域协作","catalogType":2,"isInitiative":0},{"id":"b141bdaf0bc2456e8098bfff4b4164f1","catalogName":"据知报","catalogType":2,"isInitiative":0},{"id":"99e9c33a0bb048d5ad0f294e3f8f1d16","catalogName":"全面从严治党","catalogType":2,"isInitiative":0},{"id":"4214a79f28a94bededb9f9bf91118763","catalogName":"新闻舆论","catalogType":2,"isInitiative":0},{"id":"1c4c20370d1d49bba3846b9bd8666125","catalogName":"联系服务群众","catalogType":2,"isInitiative":0},{"id":"eb8323555bd14df8bfa73b7b1bd61e27","catalogName":"党内法规制度建设","catalogType":2,"isInitiative":0},{"id":"17abefe1b85c4541b13fca1a0fdd444a","catalogName":"人才建设","catalogType":2,"isInitiative":0}]
     */

    public String unitId;
    /**
     * Entries in the saved group. getUserSaved returns this same ArrayList, so changes made
     * through it change this object.
     */
    public ArrayList<BpNewsMenu> userSaved;
    /**
     * Entries in the unsaved group, exposed by getUserUnsaved only as a List.
     */
    public ArrayList<BpNewsMenu> userUnsaved;

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public ArrayList<BpNewsMenu> getUserSaved() {
        return userSaved;
    }

    /**
     * Returns the live list, not a copy, typed as List rather than ArrayList.
     */
    public List<BpNewsMenu> getUserUnsaved() {
        return userUnsaved;
    }


}
