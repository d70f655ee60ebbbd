/*
 * Loads one notice's detail from the office API and downloads its attachments from an object
 * storage bucket to external storage, reporting each step to the NoticeDetailView. intOSS must run
 * before downloadByKey, because it sets deskName, which names the local folder. It also builds
 * ossClient with credentials fetched from the app server using the stored phone number and token.
 * downloadByKey checks the target path and reuses a file that already exists; otherwise it streams
 * the object to disk, tagging each progress, completion and error callback with the caller's row
 * position.
 */
package com.app.jianguyu.jiangxidangjian.ui.notice.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.notice.NoticeDetailInfo;
import com.app.jianguyu.jiangxidangjian.common.oss.StsCredentialProvider;
import com.app.jianguyu.jiangxidangjian.http.ApiClient;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.notice.contact.NoticeDetailContact;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.utils.AppLogger;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class NoticeDetailPresenter extends BasePresenter<NoticeDetailContact.NoticeDetailView> {
    private OSS ossClient;
    private String deskName;

    /**
     * Delivers the parsed detail to onDetailLoaded, or calls onDetailFail, with no cause, on any
     * failure.
     */
    public void getNoticeDetail(long noticeId) {
        subscribeOn(ApiClient.getInstance().getOfficeInterface().getNoticeDetailInfo(noticeId), new HttpSubscriber2<NoticeDetailInfo>() {
            @Override
            public void onSuccess(NoticeDetailInfo res) {
                showDetail(res);
            }

            @Override
            public void onFail(Throwable e) {
                view.onDetailFail();
            }

            public void showDetail(NoticeDetailInfo result) {
                view.onDetailLoaded(result);
            }

        });
    }

    public void intOSS(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE);
        // Falls back to the app name string when no deskName was saved, so the download folder
        // always has a name.
        deskName = sp.getString("deskName", context.getString(R.string.appName));
        String stsServer;
        String phoneNumber = sp.getString("userphone", "");
        String uuid = sp.getString("token", "");
        // A missing phone number or token becomes an empty string in the query, so the credential
        // URL is still built.
        stsServer = HttpRetrofit.getInstance().getBaseUrl() +
                "token/getToken.lm?" +
                "userPhonenumber=" + phoneNumber +
                "&uuid=" + uuid;
        // 日志中不输出手机号和token
        AppLogger.logError("aa", "stsServer:" + HttpRetrofit.getInstance().getBaseUrl() + "token/getToken.lm");
        StsCredentialProvider stsCredentialProvider = new StsCredentialProvider(stsServer, context);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        String endpoint = "https://oss-cn-hangzhou.aliyuncs.com";
        ossClient = new OSSClient(context, endpoint, stsCredentialProvider, conf);
    }

    public void downloadByKey(String name, String key, int pos) {
        // Files land in a folder named by deskName at the external storage root, for example
        // root/Desk/report.pdf for the name report.pdf.
        String ossDirPath = Environment.getExternalStorageDirectory() + "/" + deskName + "/";
        File ossFile = new File(ossDirPath, name);
        // Rejects names that resolve outside that folder, such as ../x, and reports an IOException
        // before anything is read or written.
        if (!isInsideDir(new File(ossDirPath), ossFile)) {
            view.onDownloadError(new IOException("Invalid file name: " + name), name, pos);
            return;
        }
        // An existing file is reported through onFileExists and is not downloaded again. A failed
        // download deletes its file, so the next call retries it.
        if (!ossFile.exists()) {
            // A null or empty key returns without any callback, so the view gets no signal for
            // that row.
            if (key == null || key.equals("")) return;
            GetObjectRequest get = new GetObjectRequest("dangjian-limin", key);
            ossClient.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                @Override
                public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                    saveObject(request, result);
                }

                @Override
                public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    handleError(request, clientExcepion, serviceException);
                }

                public void saveObject(GetObjectRequest request, GetObjectResult result) {
                    try {
                        // Creation errors are only printed; if the file cannot be created, the
                        // FileOutputStream below throws and the error path reports it.
                        File file = new File(ossDirPath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        ossFile.createNewFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    InputStream inputStream = null;
                    FileOutputStream fileOutputStream = null;
                    BufferedInputStream in = null;
                    try {
                        inputStream = result.getObjectContent();
                        fileOutputStream = new FileOutputStream(ossFile);
                        in = new BufferedInputStream(inputStream);
                        // 固定大小缓冲区，分块读写
                        byte[] buffer = new byte[8192];
                        int len;
                        long curSize = 0;
                        // totalSize comes from the response's content length; when it is zero or
                        // negative, progress stays 0 and no progress callback fires.
                        long totalSize = result.getContentLength();
                        int progress = 0;
                        while ((len = in.read(buffer)) != -1) {
                            curSize += len;
                            fileOutputStream.write(buffer, 0, len);
                            // Progress is a whole percent, reported only when it changes. With
                            // totalSize 200000, the first 8192 bytes give 819200 / 200000 = 4, so
                            // onDownloadProgress gets 4 once, and later reads that stay at 4
                            // percent send nothing.
                            int curProgress = totalSize > 0 ? (int) ((curSize * 100) / totalSize) : 0;
                            if (curProgress != progress) {
                                progress = curProgress;
                                view.onDownloadProgress(name, progress, pos);
                            }
                        }
                        view.onDownloadComplete(ossFile, pos);
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        in.close();
                        inputStream.close();
                    } catch (IOException e) {
                        // Deleting the partial file keeps the existence check from treating it as
                        // a finished download on the next call.
                        ossFile.delete();
                        view.onDownloadError(e, name, pos);
                        e.printStackTrace();
                    } catch (Exception e) {
                        ossFile.delete();
                        view.onDownloadError(e, name, pos);
                        e.printStackTrace();
                    } finally {
                        // Closing again here releases the streams when the loop throws;
                        // closeQuietly skips nulls and ignores close errors.
                        closeQuietly(fileOutputStream);
                        closeQuietly(in);
                        closeQuietly(inputStream);
                    }
                }

                public void handleError(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // The client exception is forwarded when present; otherwise the service exception.
                    view.onDownloadError(clientExcepion != null ? clientExcepion : serviceException, name, pos);
                }
            });
        } else {
            view.onFileExists(ossFile, pos);
        }
    }

    /**
     * Compares canonical paths, which resolve .. and symbolic links. The separator is appended so
     * that a sibling with a longer name does not pass: for dir /sd/Desk the check uses /sd/Desk/,
     * so /sd/Desk2/a fails while /sd/Desk/a passes. The folder itself also fails, because /sd/Desk
     * lacks the trailing separator, and any IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            if (!dirPath.endsWith(File.separator)) {
                dirPath += File.separator;
            }
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
