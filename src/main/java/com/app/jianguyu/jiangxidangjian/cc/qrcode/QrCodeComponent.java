/*
 * Routes named CC actions for QR features. Three actions open a screen and reply success at once.
 * One opens the scan screen and leaves the reply to that screen. One decodes a bitmap or a file
 * path and replies from the decode callback. Every reply goes through CC.sendCCResult keyed by the
 * call id, and onCall returns true exactly where that reply comes later, which tells CC to keep
 * the call open.
 */
package com.app.jianguyu.jiangxidangjian.cc.qrcode;

import android.graphics.Bitmap;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.CCUtil;
import com.billy.cc.core.component.IComponent;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.mylhyl.zxing.scanner.decode.QRDecode;

public class QrCodeComponent implements IComponent {
    @Override
    public String getName() {
        return "ComponentQRCode";
    }

    @Override
    public boolean onCall(CC cc) {
        String actionName = cc.getActionName();
        switch (actionName) {
            // Decoding replies from the QRDecode callback, so returning true keeps the call open
            // until sendBitmapResult or sendPathResult sends the result.
            case "decodeQRBitmap":
                decodeQrImage(cc);
                return true;
            case "showActivityCodeScan":
                // These navigation actions reply success as soon as the screen is started, so the
                // caller learns only that navigation happened, not anything chosen on that screen;
                // break then reaches return false because the result is already sent.
                CCUtil.navigateTo(cc, CodeScanActivity.class);
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                break;
            // Unlike "showActivityCodeScan", no result is sent at this point and the method
            // returns true: the scan screen replies with the scanned text, or with an error when
            // it closes without one.
            case "showActivityCodeScanAsyn":
                CCUtil.navigateTo(cc, CodeScanActivity.class);

                return true;
            case "showActivityQRCode":
                CCUtil.navigateTo(cc, MyQrcodeActivity.class);
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                break;
            case "showUnitQRCode":
                CCUtil.navigateTo(cc, OrganQrcodeActivity.class);
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                break;
        }
        return false;
    }

    private void decodeQrImage(CC cc) {
        // The two inputs are tried independently, so whichever of "bitmap" or "path" is present
        // starts a decode.
        Bitmap bitmap = (Bitmap) cc.getParamItem("bitmap");
        if (bitmap != null) {
            QRDecode.decodeQR(bitmap, (rawResult, parsedResult, barcode) -> {
                sendBitmapResult(cc,rawResult, parsedResult, barcode);

            });
        }
        String path = (String) cc.getParamItem("path");
        if (path != null) {
            QRDecode.decodeQR(path, (rawResult, parsedResult, barcode) -> {
                sendPathResult(cc,rawResult, parsedResult, barcode);
            });
        }
    }


    /**
     * Packs the decoded content for the caller: "result" holds the text from toDisplayText, and
     * "isUrl" and "isTel" compare the parsed type. With a null parsedResult the reply carries
     * empty text and both flags false.
     */
    private static void sendBitmapResult(CC cc,Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
        CCResult ccResult = new CCResult();
        ccResult.addData("result",QrCodeResultHelper.toDisplayText(parsedResult));
        ccResult.addData("isUrl",parsedResult != null&&parsedResult.getType() == ParsedResultType.URI);
        ccResult.addData("isTel",parsedResult != null&&parsedResult.getType() == ParsedResultType.TEL);

        CC.sendCCResult(cc.getCallId(), ccResult);

    }

    /**
     * Builds the same three keys as sendBitmapResult, so callers read the reply the same way
     * whichever input was decoded.
     */
    private static void sendPathResult(CC cc,Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
        CCResult ccResult = new CCResult();
        ccResult.addData("result",QrCodeResultHelper.toDisplayText(parsedResult));
        ccResult.addData("isUrl",parsedResult != null&&parsedResult.getType() == ParsedResultType.URI);
        ccResult.addData("isTel",parsedResult != null&&parsedResult.getType() == ParsedResultType.TEL);

        CC.sendCCResult(cc.getCallId(), ccResult);

    }
}
