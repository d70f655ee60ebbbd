package com.app.jianguyu.jiangxidangjian.cc.address;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.a;
import com.billy.cc.core.component.b;
import com.billy.cc.core.component.h;

/**
 * Routes each action name to an activity or to AddressLocator.
 */
public class AddressComponent implements h
{
    @Override
    public boolean onCall(CC cc)
    {
        // Matched actions return true. Unknown names get an immediate result and return false.
        switch (cc.getActionName())
        {
            case "showActivitySignIn":
                b.a(cc, SignInActivity.class);
                return true;

            case "showActivityAddressSearch":
                b.a(cc, AddressSearchActivity.class);
                return true;

            case "showActivityAddressSelection":
                b.a(cc, AddressSelectionActivity.class);
                return true;

            case "getLocationInfo":
                AddressLocator.getInstance().getLocationInfo(cc);
                return true;

            case "poiSearchQuery":
                AddressLocator.getInstance().poiSearchQuery(cc);
                return true;

        }

        CC.sendCCResult(cc.getCallId(), a.a());
        return false;
    }

    @Override
    public String getName()
    {
        // Callers reach this component by this exact name.
        return "ComponentAddress";
    }




}
