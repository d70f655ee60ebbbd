/*
 * Fetches the latest promotional banners from the server and shows one as a banner image, a plain
 * image, a callback result, a floating corner view or a dialog. Each public show method calls
 * fetchAd with a banner type. fetchAd hands the server list, or an empty list on failure, to
 * pickAd, which picks the first eligible ad and passes it to a per-kind callback that loads the
 * ad's first image with Glide. pickAd keeps a per-type show count and day in SharedStorage to cap
 * how often an ad appears each day, while shownKeys remembers which float or dialog locations have
 * already shown an ad in this process. The constructor registers lifecycle callbacks so that
 * screens declaring the ADFloatToast interface get float and dialog ads when they attach.
 */
package com.app.jianguyu.jiangxidangjian.common.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;

import com.app.jianguyu.jiangxidangjian.bean.AdBean;
import com.app.jianguyu.jiangxidangjian.bean.share.ActivityShareBean;
import com.app.jianguyu.jiangxidangjian.common.session.RsInterfaceUtils;
import com.app.jianguyu.jiangxidangjian.common.oss.STSInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.photo.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evverio.component.base.order.IDialogShowOrder;
import com.evverio.component.callback.Callback2;
import com.evverio.component.lifecycle.ActivityDestroyWatcher;
import com.evverio.component.lifecycle.FragmentDestroyWatcher;
import com.evverio.component.lifecycle.LifecycleManager;
import com.evverio.component.storage.SharedStorage;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class AdManager {
    /**
     * Created lazily on the first getInstance call; the private constructor is only reached from
     * there, so the lifecycle callbacks below are registered once per instance.
     */
    private static AdManager instance;

    public static AdManager getInstance() {
        if(instance == null)
            instance = new AdManager();
        return instance;
    }

    /**
     * Maps a show location, written as a decimal string, to true once a float or dialog ad has
     * been displayed there. Entries are only added after an ad is actually shown and are removed
     * only by clearShownRecords.
     */
    private ArrayMap<String, Boolean> shownKeys = new ArrayMap<>();

    private AdManager() {
        // When a fragment attaches and declares ADFloatToast, its interface extra is used as the
        // show location and its root view must be a ConstraintLayout to host the float view.
        LifecycleManager.getInstance().addFragmentCallback(new FragmentDestroyWatcher() {
            @Override
            public void onFragmentAttached(Fragment fragment) {
                if(RsInterfaceUtils.hasInterfaceDescribe(fragment)) {
                    if(RsInterfaceUtils.supportsInterface(fragment, "ADFloatToast")) {
                        View view = fragment.getView();
                        // instanceof is also false when getView returns null, so a fragment
                        // without a view yet is skipped.
                        if(view instanceof ConstraintLayout) {
                            showFloatAd(RsInterfaceUtils.getInterfaceExtra(fragment, "ADFloatToast"), (ConstraintLayout) view);
                        }
                    }
                }
            }
        });

        LifecycleManager.getInstance().addActivityCallback(new ActivityDestroyWatcher() {
            @Override
            public void onActivityAttached(final Activity activity) {
                if(RsInterfaceUtils.hasInterfaceDescribe(activity)) {
                    if (RsInterfaceUtils.supportsInterface(activity, "ADFloatToast")) {
                        // The activity's host layout is looked up by the id given in its interface
                        // describe.
                        View view = activity.findViewById(RsInterfaceUtils.getInterfaceDescribe(activity).id());
                        if (view instanceof ConstraintLayout) {
                            int location = RsInterfaceUtils.getInterfaceExtra(activity, "ADFloatToast");

                            // For location 155175 ads are shown only when the launching intent
                            // carries adShow=true; every other location shows them
                            // unconditionally.
                            if(location == 155175) {
                                if (activity.getIntent().getBooleanExtra("adShow", false)) {
                                    showFloatAd(location, (ConstraintLayout) view);
                                }
                            } else {
                                showFloatAd(location, (ConstraintLayout) view);
                            }
                        }
                    }
                }
            }
        });
    }

    public void showBannerAd(final Context context, final ImageView imageView) {
        // Banner type 155154 with location -1, so pickAd ignores showLocation. If no ad qualifies,
        // the ImageView is left as it was.
        fetchAd(155154, -1, (adShow, ad) -> loadBannerImage(context, imageView, adShow, ad));
    }

    private void loadBannerImage(final Context context, final ImageView imageView, boolean adShow, AdBean ad) {
        if(adShow) {
            Glide.with(context).load(ad.imgFileList.get(0).url).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    imageView.setImageDrawable(resource);
                }
            });
            // A tap opens the main screen first and routes the ad's target URL once it has
            // arrived.
            imageView.setOnClickListener(v -> openBannerTarget(context, ad, v));
        }
    }

    private static void openBannerTarget(Context context, AdBean ad, View v) {
        LinkRouter.openLinkAfterMain(context, ad.imgFileList.get(0).targetUrl, buildShareBean(ad));
    }


    public void showImageAd(final Context context, final ImageView imageView) {
        // Uses the same banner type 155151 as showCallbackAd but attaches no click handler.
        fetchAd(155151, -1, (adShow, ad) -> loadImageAd(context, imageView, adShow, ad));
    }

    private void loadImageAd(Context context, ImageView imageView, boolean adShow, AdBean ad) {
        if(adShow) {
            Glide.with(context).load(ad.imgFileList.get(0).url).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    Logger.d("加载广告图片成功");
                    if(imageView != null) {
                        imageView.setImageDrawable(resource);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    Logger.d("");
                }
            });
        }
    }


    /**
     * The callback receives exactly one exec call: true after Glide has loaded the image, false if
     * the load fails or no ad qualified, in which case the ad is null.
     */
    public void showCallbackAd(final Context context, final Callback2<AdBean> callback) {
        fetchAd(155151, -1, (adShow, ad) -> loadCallbackAd(context, callback, adShow, ad));
    }

    private void loadCallbackAd(Context context, Callback2 callback, boolean adShow, AdBean ad) {
        if(adShow) {
            // Success is reported only after the image has loaded, so a true result means the
            // image was fetched.
            Glide.with(context).load(ad.imgFileList.get(0).url).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    Logger.d("");
                    callback.exec(true, ad);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    Logger.d("");
                    callback.exec(false, ad);
                }
            });
        } else {
            callback.exec(false, ad);
        }
    }


    /**
     * Requests both a dialog ad and a floating ad for the same location. Both check shownKeys
     * before any reply arrives, so on the first call both requests go out and both ads can appear.
     */
    public void showFloatAd(final int location, final ConstraintLayout layout) {
        showDialogAd(location, layout.getContext());
        showFloatAdOnce(location, layout);
    }

    public void showFloatAdOnce(final int location, final ConstraintLayout layout) {
        // For example, location 12 uses the key "12", shared with showDialogAd.
        String key = "" + location;
        Boolean value = shownKeys.get(key);
        if(value == null || !value) {
            final Context context = layout.getContext();
            fetchAd(155152, location, (adShow, ad) -> showFloatView(location, key, context, layout, adShow, ad));
        }
    }

    private void showFloatView(int location, String key, Context context, ConstraintLayout layout, boolean adShow, AdBean ad) {
        // The location check is repeated here because the ad object comes from a network reply
        // that is read after the call returns.
        if(adShow && ad.showLocation == location) {
            shownKeys.put(key, true);
            // Inflated without a parent and then given ConstraintLayout params that pin it to the
            // parent's bottom-right corner: 300 by 300 pixels with 80-pixel margins.
            View inflate = LayoutInflater.from(context).inflate(R.layout.ad_dialog, null);
            ImageView adImage = inflate.findViewById(R.id.iv_ad_image);
            Glide.with(context)
                    .load(ad.imgFileList.get(0).url)
                    .apply(new RequestOptions().centerCrop())
                    .into(adImage);
            adImage.setOnClickListener(v -> openFloatTarget(context, ad, v));
            ((ImageView) inflate.findViewById(R.id.iv_dialog_close)).setOnClickListener(v -> {
                // Closing removes only the view. The location stays marked in shownKeys, so it
                // does not come back until clearShownRecords is called.
                removeFloatView(inflate, v);
            });
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(new ViewGroup.LayoutParams(300, 300));
            layoutParams.rightToRight = ConstraintSet.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
            layoutParams.bottomMargin = 80;
            layoutParams.rightMargin = 80;
            inflate.setLayoutParams(layoutParams);
            layout.addView(inflate);
        }
    }

    private static void openFloatTarget(Context context, AdBean ad, View v) {
        LinkRouter.openLinkAfterMain(context, ad.imgFileList.get(0).targetUrl, buildShareBean(ad));
    }

    private static void removeFloatView(View inflate, View v) {
        ((ViewGroup) inflate.getParent()).removeView(inflate);
    }


    /**
     * A null context returns before any request is made; otherwise this uses the same location key
     * scheme as showFloatAdOnce.
     */
    public void showDialogAd(int location, Context context) {
        if(context == null) {
            return;
        }

        String key = "" + location;
        Boolean value = shownKeys.get(key);
        if(value == null || !value) {
            fetchAd(155153, location, (adShow, ad) -> showDialogView(location, key, context, adShow, ad));
        }
    }

    private void showDialogView(int location, String key, Context context, boolean adShow, AdBean ad) {
        if(adShow && ad.showLocation == location) {
            shownKeys.put(key, true);
            // The dialog's iv_clear view is registered as a click target that dismisses the
            // dialog.
            BaseDialog dialog = new BaseDialog.Builder(context)
                    .setContentLayout(R.layout.dialog_image)
                    .setClickViewIds(new int[]{R.id.iv_clear})
                    .setOnClickListener2((dialog2, view) -> dismissDialog(dialog2, view))
                    .build();
            ImageView imageView = (ImageView) dialog.getViewHolder().getView(R.id.rollPagerView1);
            Glide.with(context)
                    .load(ad.imgFileList.get(0).url)
                    .into(imageView);
            imageView.setOnClickListener(v -> onDialogAdClick(ad, dialog, v));
            // A context implementing IDialogShowOrder receives the dialog to show it in its own
            // order; any other context shows it directly.
            if(context instanceof IDialogShowOrder) {
                ((IDialogShowOrder) context).show(dialog);
            } else {
                dialog.show();
            }
        }
    }

    private static void dismissDialog(BaseDialog dialog2, View view) {
        dialog2.dismiss();
    }

    /**
     * Unlike the banner and float clicks, the link is routed directly without opening the main
     * screen first. The dialog is cancelled only when a target URL exists, so tapping an ad
     * without a link leaves the dialog open.
     */
    private static void onDialogAdClick(AdBean ad, BaseDialog dialog, View v) {
        LinkRouter.handleLink(ad.imgFileList.get(0).targetUrl, buildShareBean(ad));
        if(!TextUtils.isEmpty(ad.imgFileList.get(0).targetUrl))
            dialog.cancel();
    }


    private void fetchAd(int bannerType, int showLocation, Callback2<AdBean> callback) {
        // The request runs on the io scheduler and results are delivered on the main thread, so
        // the show callbacks may touch views.
        HttpRetrofit.getInstance().getMainService(STSInterface.class)
                .getLatestBanner4App(bannerType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber2<List<AdBean>>() {
                    @Override
                    public void onSuccess(List<AdBean> o) {
                        List<AdBean> beans = (List<AdBean>) o;
                        handleBanners(beans);
                    }

                    public void handleBanners(List<AdBean> beans) {
                        // A null list is routed through onFail, so every outcome reaches pickAd;
                        // with an empty list the callback gets exec(false, null).
                        if(beans != null) {
                            pickAd(beans, bannerType, showLocation, callback);
                        } else {
                            onFail("");
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        List<AdBean> beans = new ArrayList(0);
                        pickAd(beans, bannerType, showLocation, callback);
                    }
                });
    }

    /**
     * Walks the list in server order and takes the first ad that matches the type, matches the
     * location (any location when showLocation is -1), is published with at least one image, is
     * under its daily frequency cap and is inside its time window. The winner's id, count and day
     * are saved before the callback, which is called exactly once.
     */
    private void pickAd(List<AdBean> beans, int bannerType, int showLocation, Callback2<AdBean> callback) {
        boolean adShow = false;
        AdBean ad = null;
        for (AdBean a : beans) {
            if (a.bannerType == bannerType) {

                if (showLocation != a.showLocation && showLocation != -1) {
                    continue;
                }

                if (a.isPublished == 1 && !ContextUtils.isEmpty(a.imgFileList)) {
                    // Storage keys per banner type: the type itself holds the last shown ad id,
                    // "adCount" plus the type holds its count, and "adDay" plus the type holds the
                    // day of the last show.
                    String lastId = SharedStorage.getInstance().getString(bannerType + "");
                    int lastCount = SharedStorage.getInstance().getInt("adCount" + bannerType);
                    String lastDay = SharedStorage.getInstance().getString("adDay" + bannerType);

                    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String today = f.format(new Date());
                    // The count restarts when a different ad was shown last or the last show was
                    // on another day. Example: with showFrequency 2 and the same ad already shown
                    // twice today, the stored 2 becomes 3, which is greater than 2, so the ad is
                    // skipped; a negative showFrequency means no cap.
                    if (TextUtils.isEmpty(lastId) || !lastId.equals(a.id)) {
                        lastCount = 0;
                    } else {
                        if (TextUtils.isEmpty(lastDay) || !today.equals(lastDay)) {
                            lastCount = 0;
                        }
                    }

                    lastCount++;
                    if (lastCount > a.showFrequency && a.showFrequency >= 0) {
                        continue;
                    }

                    // A missing start or end time means no time window, so the ad is chosen
                    // straight away.
                    if (a.startTime == null || a.endTime == null) {
                        SharedStorage.getInstance().put(bannerType + "", a.id);
                        SharedStorage.getInstance().put("adCount" + bannerType, lastCount);
                        SharedStorage.getInstance().put("adDay" + bannerType, today);
                        adShow = true;
                        ad = a;
                        break;
                    }

                    try {
                        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        Date startDate = timeFormat.parse(a.startTime);
                        Date endDate = timeFormat.parse(a.endTime);

                        // The window includes its start and excludes its end: an ad whose end time
                        // equals the current millisecond is skipped.
                        if (startDate.getTime() > System.currentTimeMillis()) {
                            continue;
                        }
                        if (endDate.getTime() <= System.currentTimeMillis()) {
                            continue;
                        }

                        SharedStorage.getInstance().put(bannerType + "", a.id);
                        SharedStorage.getInstance().put("adCount" + bannerType, lastCount);
                        SharedStorage.getInstance().put("adDay" + bannerType, today);

                        adShow = true;
                        ad = a;
                        break;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
        callback.exec(adShow, ad);
    }

    /**
     * The title fills both the title and the description. The first image's url is used for the
     * icon and the wx url, and its target URL for the share link; these are set only when the
     * image list is non-empty.
     */
    private static ActivityShareBean buildShareBean(AdBean ad) {
        ActivityShareBean share = new ActivityShareBean();
        share.setTitle(ad.title);
        share.setDesc(ad.title);
        if(!ContextUtils.isEmpty(ad.imgFileList)) {
            AdBean.Image image = ad.imgFileList.get(0);
            share.setIconUri(image.url);
            share.setWxUrl(image.url);
            share.setUrl(image.targetUrl);
        }
        return share;
    }

    /**
     * Lets float and dialog ads appear again at locations that have already shown one.
     */
    public void clearShownRecords() {
        shownKeys.clear();
    }
}
