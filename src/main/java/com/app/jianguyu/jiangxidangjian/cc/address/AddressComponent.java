/*
 * Dispatches component calls by action name: three actions open an activity through
 * CCUtil.navigateTo, two hand the call to the shared AddressLocator, which sends its result later,
 * and any other name is answered at once with an unsupported-action error.
 */
package com.app.jianguyu.jiangxidangjian.cc.address;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.CCUtil;
import com.billy.cc.core.component.IComponent;

public class AddressComponent implements IComponent
{
    @Override
    public boolean onCall(CC cc)
    {
        switch (cc.getActionName())
        {
            case "showActivitySignIn":
                CCUtil.navigateTo(cc, SignInActivity.class);
                return true;

            case "showActivityAddressSearch":
                CCUtil.navigateTo(cc, AddressSearchActivity.class);
                return true;

            case "showActivityAddressSelection":
                CCUtil.navigateTo(cc, AddressSelectionActivity.class);
                return true;

            case "getLocationInfo":
                AddressLocator.getInstance().getLocationInfo(cc);
                return true;

            case "poiSearchQuery":
                AddressLocator.getInstance().poiSearchQuery(cc);
                return true;

        }

        // Unknown action names get their error result here, so the caller is not left waiting.
        CC.sendCCResult(cc.getCallId(), CCResult.errorUnsupportedActionName());
        return false;
    }

    @Override
    public String getName()
    {
        // Name under which other components reach this one.
        return "ComponentAddress";
    }




}
