package com.app.jianguyu.jiangxidangjian.ui.laborunion;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.laborunion.LaborUnionFileBean;
import com.app.jianguyu.jiangxidangjian.views.webview.JsMessage;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;
import com.google.gson.Gson;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.storage.SharedStorage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class LaborUnionWebActivity extends BaseActivity implements RSWebView.OnWebProcessListener {

    @BindView(R.id.rsWebView)
    RSWebView rsWebView;

    @Override
    public int setLayoutID() {
        return R.layout.activity_labor_union_web;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        rsWebView.setOnWebProcessListener(this);
        // The stored type and access token are joined by a space. For example, type "Bearer" and
        // token "abc" give "Bearer abc", which Uri.encode turns into "Bearer%20abc" for the query
        // after the # fragment.
        String token = SharedStorage.getInstance().getString("token_type") + " " + SharedStorage.getInstance().getString("access_token");
        rsWebView.loadUrl("http://laborunion.example:40083/dist/index.html#/?token=" + Uri.encode(token));

    }




    @Override
    public void invoke(JsMessage jsMessage) throws JSONException {

        if ("view.goto".equals(jsMessage.handlerName)) {
            String uri = jsMessage.data.getString("url");
            if (uri.startsWith("native://")) {
                int type = 1;
                switch (uri) {
                    case "native://selectFile":
                        type = 0;
                        break;
                }
                switch (type) {
                    case 0:
                        // Request code 0x01 must match the check in onActivityResult, or the
                        // picked files are never sent to the page.
                        ARouter.getInstance()
                                .build("/party/FileSelection").withBoolean("uploadRecord", false)
                                .navigation(getActivity(), 0x01);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public boolean onIntercept(String url) {
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result Intent leaves the page as it is.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 0x01) {
                ArrayList<FileBean> list = data.getParcelableArrayListExtra("files");
                List<LaborUnionFileBean> listNew = new ArrayList<>();
                // Copies each FileBean's name, size, path and alikey into a LaborUnionFileBean,
                // then Gson serializes the whole list as one JSON array string.
                for (FileBean bean : list) {
                    LaborUnionFileBean laborUnionFileBean = new LaborUnionFileBean(bean.getName(), bean.getSize(), bean.getPath(),bean.getAlikey());
                    listNew.add(laborUnionFileBean);
                }
                rsWebView.callJs("getFileData",new Gson().toJson(listNew));
            }

        }
    }
}
