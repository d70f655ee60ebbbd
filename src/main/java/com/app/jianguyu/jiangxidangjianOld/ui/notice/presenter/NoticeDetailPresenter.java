/*
 * Loads one notice's details through the office Retrofit service and downloads its attachments
 * from OSS object storage into a folder on external storage. intOSS must run before downloadByKey,
 * because it builds the OSS client and sets the folder name. downloadByKey checks the target path
 * and reuses a file already on disk. Otherwise it fetches the object asynchronously and streams it
 * to the file while reporting whole-percent progress. Every outcome reaches the view with the
 * caller's list position.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.notice.presenter;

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
import com.app.jianguyu.jiangxidangjianOld.common.oss.StsCredentialProvider;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.notice.contract.NoticeDetailContract.NoticeDetailView;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.evverio.component.mvp.BasePresenter;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class NoticeDetailPresenter extends BasePresenter<NoticeDetailView> {

    /**
     * Created by intOSS and null until then, so a download needs intOSS to have run first.
     */
    private OSS oss;
    /**
     * Name of the folder under external storage where attachments are saved; read from preferences
     * by intOSS.
     */
    private String deskName;

    /**
     * Fetches the detail for the notice id and passes the bean to onNoticeDetailSuscess; a failure
     * calls onNoticeDetailFail without its cause.
     */
    public void getNoticeDetail(long id){
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().getNoticeDetailInfo(id), new HttpSubscriber<NoticeDetailInfo>(context) {
            @Override
            public void onSuccess(NoticeDetailInfo o) {
                showDetail((NoticeDetailInfo) o);
            }

            @Override
            public void onFail(Throwable e) {
                view.onNoticeDetailFail();
            }
            public void showDetail(NoticeDetailInfo bean) {
                view.onNoticeDetailSuscess(bean);
            }
        });
    }

    /**
     * Each call builds a new client and re-reads deskName, phone number and token from the
     * "jiangxidangjian" preferences. deskName defaults to the app name, and a missing phone number
     * or token becomes an empty query value in the STS address.
     */
    public void intOSS(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE);
        deskName = sharedPreferences.getString("deskName", context.getString(R.string.appName));
        String userphone = sharedPreferences.getString("userphone","");
        String token = sharedPreferences.getString("token","");
        String stsServer = RetrofitClient.baseUrl + "token/getToken.lm?userPhonenumber="+userphone+"&uuid="+token;
        LogUtil.d("aa","stsServer:"+RetrofitClient.baseUrl + "token/getToken.lm");
        StsCredentialProvider credentialProvider = new StsCredentialProvider(stsServer,context);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时

        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        // With two retries, a failing request is tried up to three times before onFailure is
        // called.
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        String endpoint = "https://oss-cn-hangzhou.aliyuncs.com";
        oss = new OSSClient(context, endpoint, credentialProvider, conf);
    }

    /**
     * Saves the object named by key as fileName inside the deskName folder, and passes position
     * back unchanged in every view callback.
     */
    public void downloadByKey(String fileName, String key, int position) {
        String dirPath = Environment.getExternalStorageDirectory() + "/" + deskName + "/";
        File filed = new File(dirPath, fileName);
        // Rejects names that resolve outside the folder, such as "../x.pdf", before any file is
        // touched, and reports an IOException through downloadError.
        if (!isInsideDir(new File(dirPath), filed)) {
            view.downloadError(new IOException("Invalid file name: " + fileName), fileName, position);
            return;
        }
        // A file already at the path is reported through alreadyDownload without contacting OSS.
        if (!filed.exists()) {
            // When the key is null or empty and no local file exists, the method ends here without
            // any view callback.
            if (key != null && !key.equals("")) {
                GetObjectRequest get = new GetObjectRequest("dangjian-limin", key);

                // The request runs asynchronously, and each result comes back through this
                // callback; local and server errors both end in downloadError.
                oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                    @Override
                    public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // 请求异常
                        if (clientException != null) {
                            // 本地异常如网络异常等
                            clientExceptionPublic(request, clientException);
                        } else {
                            // 服务异常
                            serviceExceptionPublic(request, serviceException);
                        }
                    }

                    @Override
                    public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                        saveObject((GetObjectRequest) request, (GetObjectResult) result);
                    }

                    // Failures creating the folder or empty file are only printed; the
                    // FileOutputStream below then raises the error that reaches downloadError.
                    public void saveObject(GetObjectRequest request, GetObjectResult result) {
                        try {
                            File dir = new File(dirPath);
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            // 保存路径
                            filed.createNewFile();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        InputStream inputStream = null;
                        FileOutputStream outputStream = null;
                        BufferedInputStream bis = null;
                        try {
                            inputStream = result.getObjectContent();
                            outputStream = new FileOutputStream(filed);
                            bis = new BufferedInputStream(inputStream);
                            int len;
                            byte[] chs = new byte[8192];
                            long total = 0;
                            long totalcount = result.getContentLength();
                            int lastpro = 0;
                            while (((len = bis.read(chs)) != -1)) {// 从数据源读取字节流到缓冲区
                                total += len;
                                outputStream.write(chs, 0, len);// 缓冲区字节流写到文件中
                                // Progress is the whole percent so far and is sent only when it
                                // changes. For example, with 2,000,000 bytes and full 8192-byte
                                // reads, the first chunk gives 819200 / 2,000,000 = 0 and is
                                // skipped, while the third gives 1 and is sent. A length of 0 or
                                // less keeps progress at 0, so none is sent.
                                int progress = totalcount > 0 ? (int) (total * 100 / totalcount) : 0;
                                if (progress != lastpro) {
                                    view.downloadProgress(fileName, progress, position);
                                    lastpro = progress;
                                }
                            }
                            // The streams are closed before downloadSuc so the file is complete
                            // when the view receives it; closing them again in finally has no
                            // effect.
                            outputStream.flush();
                            outputStream.close();
                            bis.close();
                            inputStream.close();
                            view.downloadSuc(filed, position);
                        } catch (IOException e) {
                            // A failed write deletes the partial file, so a later call fetches it
                            // again instead of reporting it as already downloaded.
                            filed.delete();
                            view.downloadError(e, fileName, position);
                            e.printStackTrace();
                        } catch (Exception e) {
                            filed.delete();
                            view.downloadError(e, fileName, position);
                            e.printStackTrace();
                        } finally {
                            closeQuietly(outputStream);
                            closeQuietly(bis);
                            closeQuietly(inputStream);
                        }
                    }

                    public void clientExceptionPublic(GetObjectRequest request, ClientException clientException) {
                        view.downloadError(clientException, fileName, position);
                    }

                    public void serviceExceptionPublic(GetObjectRequest request, ServiceException serviceException) {
                        view.downloadError(serviceException, fileName, position);
                    }
                });
            }
        } else {
            view.alreadyDownload(filed, position);
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The trailing separator
     * stops a sibling such as "App2" from matching the folder "App". An IOException counts as
     * outside.
     */
    private boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Swallows IOException so that cleanup in finally cannot replace the result already sent to
     * the view; null is skipped for streams that were never opened.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
