// Stand-in for the mylhyl zxing scanner (com.mylhyl.zxing.scanner): a decode's outcome; on
// failure rawResult and parsedResult are null.
package com.mylhyl.zxing.scanner;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

public interface OnScannerCompletionListener {
    void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode);
}
