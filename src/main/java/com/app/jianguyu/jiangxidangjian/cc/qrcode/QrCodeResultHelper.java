/*
 * Turns ZXing scan output into something the app can use: toDisplayText flattens a parsed result
 * into one readable string, and handleScanResult inspects scanned text for the app's own links and
 * opens the matching page. Only text containing "dangjian" is treated as such a link; its URI host
 * picks the destination and its query string supplies the id.
 */
package com.app.jianguyu.jiangxidangjian.cc.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.billy.cc.core.component.CC;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.TextParsedResult;
import com.google.zxing.client.result.URIParsedResult;
import com.evverio.component.utils.ToastUtils;

public class QrCodeResultHelper {
    public static void handleScanResult(Activity activity, String result) {
        // Text without "dangjian" anywhere in it is ignored without feedback; this is a plain
        // substring test, not a scheme match.
        if (result.contains("dangjian")) {
            Uri uri = Uri.parse(result);
            // A result that parses to no host, such as plain text with no scheme, gives null here,
            // and then nothing further happens.
            String realHost = Uri.parse(result).getHost();
            if (realHost != null)
                switch (realHost) {
                    case "bussinessCard":
                            String userId = uri.getQueryParameter("userid");
                            ARouter.getInstance().build("/base/personalCenter")
                                    .withString("userId",userId)
                                    .withBoolean("isUserId",true).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation();
                            activity.finish();
                        break;

                    case "OrganDetail":
                            // The unit id goes to the party component's detail action with
                            // applyJoin set; unlike the card case, the scanning activity stays
                            // open.
                            String str = uri.getQueryParameter("unitId");
                            CC.obtainBuilder("ComponentParty")
                                    .setActionName("UnitDetailAction")
                                    .setContext(activity)
                                    .addParam("applyJoin", true)
                                    .addParam("unitId", str)
                                    .build()
                                    .call();
                        break;
                    case "":
                        // an empty host is ignored without a message
                        break;
                    default:
                        ToastUtils.showShortToast(activity, "没有扫描到有效信息");
                        break;
                }
        }
    }
    /**
     * Returns an empty string for null, so callers can put the value straight into a result.
     */
    public static String toDisplayText(ParsedResult result) {
        if (result == null) {
            return "";
        }
        switch (result.getType()) {
            // Only the first name, phone and email are kept, each behind its label and each
            // skipped when absent; for names ["A"], phones ["123"] and no emails the text is
            // "姓名：A\n电话：123\n", trailing newline included.
            case ADDRESSBOOK:
                AddressBookParsedResult addressBookParsedResult = (AddressBookParsedResult) result;
                String[] names = addressBookParsedResult.getNames();
                String[] phones = addressBookParsedResult.getPhoneNumbers();
                String[] emails = addressBookParsedResult.getEmails();
                StringBuilder addressSB = new StringBuilder();
                if (names != null && names.length > 0) {
                    addressSB.append("姓名：").append(names[0]).append("\n");
                }
                if (phones != null && phones.length > 0) {
                    addressSB.append("电话：").append(phones[0]).append("\n");
                }
                if (emails != null && emails.length > 0) {
                    addressSB.append("邮箱：").append(emails[0]);
                }
                return addressSB.toString();
            case URI:
                // The casts rely on ZXing pairing each ParsedResultType with its matching result
                // class.
                URIParsedResult uriParsedResult = (URIParsedResult) result;
                return uriParsedResult.getURI();
            case TEXT:
                TextParsedResult textParsedResult = (TextParsedResult) result;
                return textParsedResult.getText();
            case TEL:
                TelParsedResult telParsedResult = (TelParsedResult) result;
                return telParsedResult.getNumber();
            // Other types, such as Wi-Fi or geo results, fall back to the result's own toString.
            default:
                return result.toString();
        }
    }

}
