/*
 * Filter screen built from a list of FilterItem descriptors passed in as a parcelable argument.
 * initData turns each item into an RSForm inside an RSFormGroup. For an enum-typed item with no
 * preset options, the options are fetched from the server and filled in when the reply arrives.
 * Confirming copies every form's current values back into the same items, posts the list as a
 * "filterItems" event, reports true to PopCallback and closes. Every other way out goes through
 * pop and reports false.
 */
package com.app.jianguyu.jiangxidangjian.ui;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.bean.EnumBean;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.common.oss.STSInterface;
import com.app.jianguyu.jiangxidangjian.http.request.RequestTask;
import com.app.jianguyu.jiangxidangjian.photo.R;
import com.app.jianguyu.jiangxidangjian.views.form.RSForm;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.evverio.component.RequestHelper;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.eventTask.flow.Flow;
import com.evverio.component.utils.CollectionUtils;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

public class FilterFragment extends BaseFragment {

    @BindView(R.id.rsFormGroup)
    RSFormGroup rsFormGroup;
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;

    private ArrayList<FilterItem> filterItems;
    private PopCallback popCallback;

    /**
     * Parcelable description of one filter field and its current value. formTag is the key used to
     * find the field's form again on confirm.
     */
    public static class FilterItem implements Parcelable {
        public int formType; //表单类型
        public int chipsStyle; //样式
        public ArrayList<MultiItemResult> multipleChoiceData;//多选数据 备选
        //枚举类型
        public String enumType;
        public String formTag;
        public String title;
        public String content;
        public String startTimeDisplay;
        public String startTime;
        public String endTimeDisplay;
        public String endTime;
        public boolean must;
        /**
         * Defaults to true in all three constructors. When unparceled, it takes the written value
         * instead.
         */
        public boolean space = true;

        public FilterItem(String formTag, String title, int formType) {
            this.formType = formType;
            this.formTag = formTag;
            this.title = title;
        }

        public FilterItem(String formTag, String title, int formType, int chipsStyle, String enumType) {
            this.formTag = formTag;
            this.title = title;
            this.formType = formType;
            this.chipsStyle = chipsStyle;
            this.enumType = enumType;
        }

        public FilterItem(String formTag, String title, int formType, int chipsStyle, ArrayList<MultiItemResult> multipleChoiceData) {
            this.formTag = formTag;
            this.title = title;
            this.formType = formType;
            this.chipsStyle = chipsStyle;
            this.multipleChoiceData = multipleChoiceData;
        }

        /**
         * Must read fields in exactly the order writeToParcel writes them; swapping any two reads
         * would shift every later value.
         */
        protected FilterItem(Parcel in) {
            formType = in.readInt();
            chipsStyle = in.readInt();
            formTag = in.readString();
            enumType = in.readString();
            title = in.readString();
            content = in.readString();
            startTimeDisplay = in.readString();
            startTime = in.readString();
            endTimeDisplay = in.readString();
            endTime = in.readString();
            must = in.readByte() != 0;
            space = in.readByte() != 0;
            // Always a non-null list after unparceling, even if the written list was empty.
            multipleChoiceData = new ArrayList<>();
            in.readList(multipleChoiceData, MultiItemResult.class.getClassLoader());
        }

        public static final Creator<FilterItem> CREATOR = new Creator<FilterItem>() {
            @Override
            public FilterItem createFromParcel(Parcel in) {
                return new FilterItem(in);
            }

            @Override
            public FilterItem[] newArray(int size) {
                return new FilterItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(formType);
            dest.writeInt(chipsStyle);
            dest.writeString(formTag);
            dest.writeString(enumType);
            dest.writeString(title);
            dest.writeString(content);
            dest.writeString(startTimeDisplay);
            dest.writeString(startTime);
            dest.writeString(endTimeDisplay);
            dest.writeString(endTime);
            dest.writeByte((byte) (must ? 1 : 0));
            dest.writeByte((byte) (space ? 1 : 0));
            dest.writeList(multipleChoiceData);
        }
    }

    /**
     * Items are carried in the arguments under "filterItems" and read back in onCreate.
     */
    public static FilterFragment newInstance(ArrayList<FilterItem> filterItems) {
        FilterFragment fragment = new FilterFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("filterItems", filterItems);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If no arguments were set, filterItems stays null.
            filterItems = getArguments().getParcelableArrayList("filterItems");
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_filter;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        final FilterFragment fragment = this;
        // The title bar's back arrow goes through pop, so like the back key it reports false to
        // PopCallback.
        titleBar.setTitleBarLeftListener(v -> {
            fragment.onBackClicked(v);
        });
    }

    private void onBackClicked(View v) {
        pop();
    }


    @Override
    public void initData() {
        // No forms are built without a context or without items.
        if (getContext() == null || ContextUtils.isEmpty(filterItems)) return;
        // Clearing first keeps a repeated initData from stacking duplicate forms.
        rsFormGroup.removeAllViews();
        for (int i = 0; i < filterItems.size(); i++) {
            FilterItem item = filterItems.get(i);
            RSForm form = new RSForm(getContext());
            form.setFormTag(item.formTag);
            form.setTitleType(3);
            form.setTitle(item.title);
            form.setChipsStyle(item.chipsStyle);
            form.setMust(item.must);
            form.setSpace(item.space);
            form.setFormType(item.formType);
            if (!TextUtils.isEmpty(item.content))
                form.setContent(item.content);
            // Preset options win. A request is sent only when there are none and enumType is set,
            // and its reply fills this form later, after it has been added to the group.
            if (!ContextUtils.isEmpty(item.multipleChoiceData)) {
                form.setMultipleChoiceData(item.multipleChoiceData);
            } else if(!TextUtils.isEmpty(item.enumType)){
                Flow.create(new RequestTask<Void, List<EnumBean>>(this) {
                    @Override
                    public Observable<ResponseBody> buildRequest(Flow flow, Void input) {
                        return createService(STSInterface.class).getEnumTypeList(item.enumType);
                    }
                })
                        .onResult((f, r) -> fillEnumOptions(form, f, r))
                        .retry();
            }
            // A start or end time is applied only when both its display text and its value are
            // non-empty.
            if (!TextUtils.isEmpty(item.startTimeDisplay) && !TextUtils.isEmpty(item.startTime))
                form.setStartTime(item.startTimeDisplay, item.startTime);
            if (!TextUtils.isEmpty(item.endTimeDisplay) && !TextUtils.isEmpty(item.endTime))
                form.setEndTime(item.endTimeDisplay, item.endTime);
            rsFormGroup.addView(form);
        }
        // Runs once, after every form has been added.
        rsFormGroup.collectForms(rsFormGroup);
    }

    /**
     * Keeps the server order: each EnumBean becomes one option built from 0, its id and its name,
     * so a reply of two beans gives a two-option list.
     */
    private static void fillEnumOptions(RSForm form, Flow f, List<EnumBean> r) {
        ArrayList<MultiItemResult> options = new ArrayList<>(r.size());
        CollectionUtils.forEachIndexed(r, (x, i) -> addEnumOption(options, x, i));
        form.setMultipleChoiceData(options);
    }

    private static void addEnumOption(ArrayList<MultiItemResult> options, EnumBean x, Integer i) {
        MultiItemResult option = new MultiItemResult(0, x.getId(), x.getName());
        options.add(option);
    }

    @OnClick(R.id.rtv_confirm)
    public void onViewClicked(View v) {
        if (v.getId() == R.id.rtv_confirm) {
            //刷新数据源
            for (int i = 0; i < filterItems.size(); i++) {
                FilterItem item = filterItems.get(i);
                RSForm form = rsFormGroup.getForm(item.formTag);
                item.content = form.getContent();
                item.startTimeDisplay = form.getStartTimeDisPlay();
                item.startTime = form.getStartTime();
                item.endTimeDisplay = form.getEndTimeDisPlay();
                item.endTime = form.getEndTime();
                // The form's list must be an ArrayList or null, otherwise this cast throws.
                item.multipleChoiceData = (ArrayList<MultiItemResult>)form.getMultipleChoiceData();
            }
            // Posts the same list instance that was just updated in place.
            RequestHelper.postEvent(getActivity(), "filterItems", this.filterItems);
            if (popCallback != null) {
                popCallback.pop(true);
            }
            // Calls super.pop rather than this.pop, so on confirm the callback hears only true and
            // not a second, false call.
            super.pop();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        pop();
        return true;
    }

    @Override
    public void pop() {
        if (popCallback != null) {
            // Reports false here; confirm reports true on its own path.
            popCallback.pop(false);
        }
        super.pop();
    }

    public void setPopCallback(PopCallback popCallback) {
        this.popCallback = popCallback;
    }

    public interface PopCallback {
        /**
         * true only on the confirm path, false on every other exit.
         */
        void pop(boolean confirmClick);
    }
}
