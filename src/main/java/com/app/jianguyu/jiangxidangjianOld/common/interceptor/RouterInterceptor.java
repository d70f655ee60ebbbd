/*
 * Intercepts ARouter navigations whose path contains "old" and rewrites or redirects them, based
 * on the postcard's extra flag and then its path. Extra 2 builds a news-detail URL from session
 * fields when the caller gave no URL. Extra 3 appends the user's phone, token and id to a given
 * URL when autoAddInfo is set. Otherwise, "/old/signMember" is sent to "/old/signSJManager" when
 * the SignInfo has type 1 and isOld is false. Each branch ends in exactly one onContinue or
 * onInterrupt call, which ARouter needs before it can move on.
 */
package com.app.jianguyu.jiangxidangjianOld.common.interceptor;

import com.alibaba.android.arouter.launcher.ARouter;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.app.jianguyu.jiangxidangjianOld.bean.sign.SignInfo;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;

/***
 * 路由拦截器
 */
@Interceptor(name = "网页拦截器", priority = 8) //arouter配置
public class RouterInterceptor implements IInterceptor {
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        String path = postcard.getPath();
        // Paths without "old" skip every check below and continue unchanged.
        if (!path.contains("old")) {
            callback.onContinue(postcard);
            return;
        }

        // The extra flag is tested before the path, so a "/old/signMember" postcard carrying extra
        // 2 or 3 takes a URL branch and is never redirected.
        if (postcard.getExtra() == 2) {
            //拼接新闻详情页地址
            Bundle bundle = postcard.getExtras();
            int channelId = bundle.getInt("channelId");
            int contentId = bundle.getInt("contentId");
            String url = bundle.getString("url");
            // A URL passed by the caller is kept as is; only a missing or empty one is replaced.
            // For example, channelId 5 and contentId 9 give BASE_URL +
            // "news/info?uuid=<token>&phone=...&channelid=5&contentid=9", and getInt yields 0 for
            // an absent id.
            if (StringUtils2.isEmpty(url)) {
                url = RetrofitClient.BASE_URL+"news/info?";
                url += "uuid="+ UserSessionManager.getInstance().getToken()+"&phone="+UserSessionManager.getInstance().getUserPhone()+"&areacode="+UserSessionManager.getInstance().getAreaCode()+"&userid="+UserSessionManager.getInstance().getUserId()+"&channelid="+channelId+"&contentid="+contentId;
            }
            // Written into the postcard's own extras bundle, so the target page reads the final
            // URL under the same "url" key.
            bundle.putString("url",url);
            callback.onContinue(postcard);
        } else if(postcard.getExtra() == 3){
            Bundle bundle = postcard.getExtras();
            boolean autoAddInfo = bundle.getBoolean("autoAddInfo");
            String url = bundle.getString("url");
            // Without autoAddInfo, or with an empty URL, the postcard passes untouched. Otherwise
            // the query is appended with "&" when the URL already holds "?" and with "?" when it
            // does not, so "a?x=1" becomes "a?x=1&userPhonenumber=...".
            if (!autoAddInfo || TextUtils.isEmpty(url)) {
                callback.onContinue(postcard);
                return;
            }

            //自动添加用户信息
            url += (url.contains("?") ? "&" : "?") + "userPhonenumber=" + UserSessionManager.getInstance().getUserPhone() + "&uuid=" + UserSessionManager.getInstance().getToken() + "&userId=" + UserSessionManager.getInstance().getUserId();
            bundle.putString("url",url);
            callback.onContinue(postcard);
        } else if("/old/signMember".equals(path)){
            Bundle bundle = postcard.getExtras();
            SignInfo signInfo = bundle.getParcelable("signInfo");
            boolean isOld = bundle.getBoolean("isOld");
            // isOld true continues at once, before the SignInfo type is looked at.
            if(isOld){
                callback.onContinue(postcard);
                return;
            }
            // For type 1 a separate navigation to "/old/signSJManager" starts with the same
            // SignInfo, and the original is then interrupted so signMember does not open. A null
            // SignInfo or any other type continues normally.
            if(signInfo != null && signInfo.getType() == 1){
                //type 为 1 时改走 /old/signSJManager
                ARouter.getInstance()
                        .build("/old/signSJManager")
                        .withParcelable("signInfo",signInfo)
                        .navigation();
                callback.onInterrupt(null);
                return;
            }
            callback.onContinue(postcard);
        } else {
            callback.onContinue(postcard);
        }
    }

    /**
     * Nothing to set up; all state is read from the postcard and the session on each call.
     */
    @Override
    public void init(Context context) {

    }
}
