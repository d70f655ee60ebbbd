// Stand-in for Tencent's X5 SDK (com.tencent.smtt.sdk.TbsListener): the download and install
// steps of the X5 core, which the QbSdk stand-in never downloads.
package com.tencent.smtt.sdk;

public interface TbsListener {
    void onDownloadFinish(int code);

    void onInstallFinish(int code);

    void onDownloadProgress(int progress);
}
