/*
 * Shows ads stored in the database in two forms and limits them per day. Banner ads (show type 4)
 * are looked up by location and added as a 300-pixel overlay at the bottom-right of a
 * ConstraintLayout. Closing a banner stamps lastShowTime, so it stays hidden for the rest of that
 * day. Popup ads (show type 5) open in a dialog only while the ad's count for today is below its
 * showFrequency, and each display raises that count and saves the row. recordAdShown and
 * isAdShowable apply the same daily-count rule to a single app-wide counter kept in
 * SharedPreferences instead of an ad row.
 */
package com.app.jianguyu.jiangxidangjianOld.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.AdInfoBean;
import com.app.jianguyu.jiangxidangjian.db.AdInfoBeanDao;
import com.app.jianguyu.jiangxidangjian.db.DbManager;
import com.app.jianguyu.jiangxidangjianOld.bean.home.RollDataBean;
import com.app.jianguyu.jiangxidangjianOld.views.custom.CloseableDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evverio.component.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class AdManager {
    private static List<RollDataBean> rollDataList = new ArrayList<>();
    /**
     * The DAO is fetched once, when the class is first loaded, so DbManager has to be ready before
     * any member of this class is touched.
     */
    static AdInfoBeanDao adInfoDao = DbManager.getInstance().getAdInfoBeanDao();
    public static int noLimit = Integer.MAX_VALUE;
    /**
     * Preference key that is set to true when the banner at position 5 is tapped.
     */
    public static String qaHomeShowKey = "qa_home_show";

    //在指定位置显示悬浮广告，关闭后当天不再显示
    public static void showBannerAd(Context context, ConstraintLayout clContainer, int position) {
        List<AdInfoBean> adInfoBeans = null;
        int middleLowerId = 4;
        try {
            QueryBuilder<AdInfoBean> query = adInfoDao.queryBuilder();
            // Both conditions must match. If the query throws, the list stays null and nothing is
            // shown. When several rows match, only the first is used.
            adInfoBeans = query.where(query.and(AdInfoBeanDao.Properties.ShowLocation.eq(position)
                    , AdInfoBeanDao.Properties.ShowType.eq(middleLowerId))).build().list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adInfoBeans != null && adInfoBeans.size() > 0) {
            long lastShowTime = adInfoBeans.get(0).getLastShowTime();
            long current = System.currentTimeMillis();
            // A lastShowTime of 0 means the banner was never closed. Example: a banner closed
            // yesterday at 23:00 falls on a different day, so it is shown again today.
            if (0 == lastShowTime || !DateUtils2.isSameDay(lastShowTime, current)) {
                addAdView(clContainer, context, adInfoBeans.get(0), position);
            }
        }
    }

    private static void addAdView(ConstraintLayout clContainer, Context context,
                                  AdInfoBean bean, int position) {
        final View rootView = LayoutInflater.from(context)
                .inflate(R.layout.oldad_dialog, null);
        ImageView imageView = rootView.findViewById(R.id.iv_ad_image);
        Glide.with(context).load(bean.getUrl()).apply(new RequestOptions().centerCrop())
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only position 5 stores the qaHomeShowKey flag, and it does so before navigating.
                if (5 == position) {
                    SpUtils.putValue( /*sp=*/context, /*key=*/qaHomeShowKey, /*value=*/true);
                }
                // A banner tap always opens MainActivity first, and the banner stays on screen
                // until it is closed.
                DeepLinkRouter.startMainAndRoute(context, bean.getTargetUrl());
            }
        });
        ImageView ivDialogClose = rootView.findViewById(R.id.iv_dialog_close);
        ivDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the close button records the day. Tapping the image does not, so a banner
                // that was tapped but not closed is added again on the next showBannerAd call.
                removeAdView(rootView, bean);
            }
        });
        ConstraintLayout.LayoutParams layoutParams =
                new ConstraintLayout.LayoutParams(new ViewGroup.LayoutParams(300, 300));
        // The constraints refer to the id cl_container, so clContainer must carry that id for the
        // anchoring to work.
        layoutParams.rightToRight = R.id.cl_container;
        layoutParams.bottomToBottom = R.id.cl_container;
        layoutParams.bottomMargin = 80;
        layoutParams.rightMargin = 80;
        rootView.setLayoutParams(layoutParams);
        clContainer.addView(rootView);
    }

    private static void removeAdView(View rootView, AdInfoBean bean) {
        if (rootView != null) {
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            viewGroup.removeView(rootView);
            // The row is reloaded by id instead of using the passed instance, so column changes
            // made since the banner was displayed are kept by the update.
            AdInfoBean adInfoBean = DbManager.getInstance().getAdInfoBeanDao().load(bean.getId());
            adInfoBean.setLastShowTime(System.currentTimeMillis());
            DbManager.getInstance().getAdInfoBeanDao().update(adInfoBean);
        }
    }

    public static void recordAdShown(Context context) {
        // Uses the same daily rule as recordBeanShown, but on one app-wide counter stored under
        // the keys adShowTime, adShowCount and adShowFre.
        long lastShowTime = SpUtils.getLong2(context, "adShowTime");
        long current = System.currentTimeMillis();
        boolean sameDay = DateUtils2.isSameDay(lastShowTime, current);
        int adShowFre = SpUtils.getInt2(context, "adShowFre");
        int adShowCount = SpUtils.getInt2(context, "adShowCount");
        if (sameDay) {
            // The count rises only while it is at or below the frequency, so with a frequency of 2
            // it stops at 3. A new day resets it to 1.
            if (adShowCount <= adShowFre) SpUtils.putValue(context, "adShowCount",
                    adShowCount + 1);
        } else {
            SpUtils.putValue(context, "adShowCount", 1);
        }
        // The time is stamped on every call, so the next call knows which day the count belongs
        // to.
        SpUtils.putValue(context, "adShowTime", current);
    }

    public static boolean isAdShowable(Context context) {
        long lastShowTime = SpUtils.getLong2(context, "adShowTime");
        long current = System.currentTimeMillis();
        int adShowFre = SpUtils.getInt2(context, "adShowFre");
        int adShowCount = SpUtils.getInt2(context, "adShowCount");
        // Example: with a frequency of 3 and two shows today, this returns true; after a third
        // show it returns false. A new day, or no show ever recorded, always allows the ad.
        if (0 == lastShowTime || !DateUtils2.isSameDay(lastShowTime, current)) {
            return true;
        }
        if (adShowCount >= adShowFre) return false;
        return true;
    }

    public static void showPopupAd(Context context, int position) {
        List<AdInfoBean> adInfoBeans = null;
        int popupId = 5;
        try {
            QueryBuilder<AdInfoBean> query = adInfoDao.queryBuilder();
            adInfoBeans = query.where(
                    query.and(AdInfoBeanDao.Properties.ShowLocation.eq(position),
                            AdInfoBeanDao.Properties.ShowType.eq(popupId))).build().list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adInfoBeans != null && adInfoBeans.size() > 0) {
            AdInfoBean adInfoBean = adInfoBeans.get(0);
            String url = adInfoBean.getUrl();
            int showLocation = adInfoBean.getShowLocation();
            // An empty image URL or a used-up daily quota suppresses the popup without any
            // message.
            if (TextUtils.isEmpty(url) || position != showLocation
                    || !isBeanShowable(adInfoBean)) {
                return;
            }
            showDialogAd(context, adInfoBean);
        }
    }

    public static boolean isBeanShowable(AdInfoBean bean) {
        long lastShowTime = bean.getLastShowTime();
        int adShowFre = bean.getShowFrequency();
        int adShowCount = bean.getShowCount();
        long current = System.currentTimeMillis();
        // A frequency of 0 or less blocks every repeat on the same day, but it never blocks the
        // first show of a day.
        if (0 == lastShowTime || !DateUtils2.isSameDay(lastShowTime, current)) {
            return true;
        }
        if (adShowCount >= adShowFre) return false;
        return true;
    }

    public static void showDialogAd(Context context, AdInfoBean bean) {
        final CloseableDialog adDialog = new CloseableDialog(context, R.layout.olddialog_image,
                new int[]{R.id.iv_clear}, true);
        adDialog.show();
        adDialog.setCanceledOnTouchOutside(false);
        // The show is counted when the dialog is displayed, not when it is tapped, so closing
        // without tapping still uses up one of the day's shows.
        recordBeanShown(bean);
        ImageView viewById = adDialog.findViewById(R.id.rollPagerView1);
        Glide.with(context).load(bean.getUrl()).into(viewById);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeepLinkRouter.routeUrl(bean.getTargetUrl());
                // When the target is empty, routeUrl does nothing and the dialog stays open.
                if (!TextUtils.isEmpty(bean.getTargetUrl())) {
                    adDialog.cancel();
                }
            }
        });
        adDialog.setOnCloseClickListener(new CloseableDialog.OnCloseClickListener() {
            @Override
            public void onCloseClick(CloseableDialog closeableDialog, View view) {
                // iv_clear is the only view registered as a close view, and this check stops any
                // other id from closing the dialog.
                if (view.getId() == R.id.iv_clear) {
                    adDialog.cancel();
                }
            }
        });
    }

    public static void recordBeanShown(AdInfoBean bean) {
        if (bean != null) {
            long lastShowTime = bean.getLastShowTime();
            long current = System.currentTimeMillis();
            boolean sameDay = DateUtils2.isSameDay(lastShowTime, current);
            int adShowFre = bean.getShowFrequency();
            int adShowCount = bean.getShowCount();
            if (sameDay) {
                // Changes the passed bean and writes it back at once. The cap is the same as in
                // recordAdShown: with a frequency of 2 the count stops at 3.
                if (adShowCount <= adShowFre) bean.setShowCount(adShowCount + 1);
            } else {
                bean.setShowCount(1);
            }
            bean.setLastShowTime(current);
            adInfoDao.update(bean);
        }
    }
}
