/*
 * Three counts, of units, secretaries and party members, all held as Strings rather than numbers.
 * Any arithmetic on them needs parsing first.
 */
package com.app.jianguyu.jiangxidangjian.bean.map;

import java.io.Serializable;

public class UnitMemberNum implements Serializable {

    private String unitCount;
    private String secretaryCount;
    private String partyMemberCount;

    public String getUnitCount() {
        return unitCount;
    }

    public String getSecretaryCount() {
        return secretaryCount;
    }

    public String getPartyMemberCount() {
        return partyMemberCount;
    }
}
