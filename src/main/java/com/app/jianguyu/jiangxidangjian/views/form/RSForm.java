/*
 * Builds one configurable form row: it reads its XML attributes, inflates a shared base layout
 * with title, divider and tip, then adds one content widget chosen by the form type, such as a
 * text or edit field, pickers, radio or check lists, chips, a file or photo list, an avatar or a
 * number bar. That widget is kept in contentView, and the text is also cached in the content
 * field. Click handlers open pickers, dialogs or routed editor screens whose results come back
 * through setContent, setStartTime, setEndTime or the year-period tags. isValid and validateTip
 * check required input per type. setFormType clears per-type state and rebuilds the row, and most
 * plain setters take effect only on that next rebuild.
 */
package com.app.jianguyu.jiangxidangjian.views.form;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.FileRecycler;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.address.AreaBean;
import com.app.jianguyu.jiangxidangjian.common.files.FileListManager;
import com.app.jianguyu.jiangxidangjian.photo.R;
import com.app.jianguyu.jiangxidangjian.pick.ItemPicker;
import com.app.jianguyu.jiangxidangjian.pick.TimePickerDialog;
import com.app.jianguyu.jiangxidangjian.text.ExpandTextHelper;
import com.app.jianguyu.jiangxidangjian.text.ReadMoreTextView;
import com.app.jianguyu.jiangxidangjian.views.dialog.BpAddressChooseDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.RequestHelper;
import com.evverio.component.lifecycle.ActivityCallback;
import com.evverio.component.lifecycle.LifecycleManager;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.FillNumberBar;
import com.evverio.component.view.portrait.CircleImageView;
import com.evverio.component.view.round.RoundTextView;
import com.evverio.component.view.round.RoundViewDelegate;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A FrameLayout that hosts the inflated base form layout; every public getter and setter assumes
 * the widgets built by the current form type, so calls meant for one type either do nothing or
 * cast contentView for another.
 */
public class RSForm extends FrameLayout {
    /**
     * Values of the rs_form_type attribute and of setFormType; initViews switches on them to
     * choose which init method builds the content widget.
     */
    public static final int FORM_TYPE_BASE = 0;
    public static final int FORM_TYPE_BASE_KEY = 1;
    public static final int FORM_TYPE_KEY_BASE = 2;
    public static final int FORM_TYPE_KEY_SELECT = 3;
    public static final int FORM_TYPE_KEY_DATE = 4;
    public static final int FORM_TYPE_RADIO_GROUP = 5;
    public static final int FORM_TYPE_KEY_DATE_TIME = 6;
    public static final int FORM_TYPE_KEY_DATE_TIME_RANGE = 7;
    public static final int FORM_TYPE_KEY_YEAR_PERIOD = 8;
    public static final int FORM_TYPE_FILE = 9;
    public static final int FORM_TYPE_PHOTO = 10;
    public static final int FORM_TYPE_PHOTOS = 11;
    public static final int FORM_TYPE_KEY_ENUM_SELECT = 12;
    public static final int FORM_TYPE_KEY_RICH_TEXT = 13;
    public static final int FORM_TYPE_KEY_FILL_STRING = 14;
    public static final int FORM_TYPE_KEY_FILL_NUMBER = 15;
    public static final int FORM_TYPE_AVATAR = 16;
    public static final int FORM_TYPE_BASE_KEY_ADDRESS_PICKER = 17;
    public static final int FORM_TYPE_KEY_YEAR = 18;
    public static final int FORM_TYPE_NUMBER_COUNTER = 19;
    public static final int FORM_TYPE_CHECK_LIST = 20;
    public static final int FORM_TYPE_KEY_DATE_RANGE = 21;
    public static final int FORM_TYPE_CHIPS = 22;

    /**
     * Source-only lint check for form type arguments; it has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({FORM_TYPE_BASE, FORM_TYPE_BASE_KEY, FORM_TYPE_KEY_BASE, FORM_TYPE_KEY_SELECT,
            FORM_TYPE_KEY_DATE, FORM_TYPE_RADIO_GROUP, FORM_TYPE_KEY_DATE_TIME, FORM_TYPE_KEY_DATE_TIME_RANGE,
            FORM_TYPE_KEY_YEAR_PERIOD, FORM_TYPE_FILE, FORM_TYPE_PHOTO, FORM_TYPE_PHOTOS, FORM_TYPE_KEY_ENUM_SELECT,
            FORM_TYPE_KEY_RICH_TEXT, FORM_TYPE_KEY_FILL_STRING, FORM_TYPE_KEY_FILL_NUMBER,
            FORM_TYPE_AVATAR, FORM_TYPE_BASE_KEY_ADDRESS_PICKER, FORM_TYPE_KEY_YEAR, FORM_TYPE_NUMBER_COUNTER,
            FORM_TYPE_CHECK_LIST, FORM_TYPE_KEY_DATE_RANGE, FORM_TYPE_CHIPS})
    public @interface FormType {
    }

    /**
     * Carries no value list; onChipClick treats style 1 as single choice and any other value as
     * free multi-choice.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChipsStyle {}

    /**
     * Raw input type from the attribute; -1 means unset, and initEditText and initTextView apply
     * it only when it is zero or more.
     */
    private int inputType;
    private int formType;
    private int titleStyle;
    private int contentStyle;

    private String title;
    /**
     * Cached text of the field. For the rich text type getContent returns only this value; for
     * other types getContent reads the view instead, so the two can differ.
     */
    private String content;
    private int radioStyle;
    private int chipsStyle;
    private boolean lineFeed;
    private boolean space;
    private boolean camera;
    private boolean must;
    private boolean underline;
    private boolean titleVisibility;

    private boolean richShowImage;
    private boolean canEdit;
    private String hint;

    /**
     * Id and name of the chosen enum entry; the id is sent back as selectId the next time the
     * selector opens.
     */
    private String selectEnumId;
    private String selectEnumName;
    private String formTag;
    private String photoTag;
    private String fileTag;

    /**
     * Row that holds the title and the content widget; its orientation follows lineFeed, so
     * content sits beside the title or below it.
     */
    private LinearLayout contentLayout;
    private int enumType;
    /**
     * Outer container of the base layout; extra rows such as recyclers and date rows are inserted
     * at positions counted back from its last children.
     */
    private ViewGroup contentContainer;
    private View lineView;

    /**
     * Type-specific widget: a TextView or subclass, EditText, RadioGroup, ImageView, FillNumberBar
     * or CircleImageView. Casts elsewhere rely on formType to know which one is present.
     */
    private View contentView;
    private FileListManager fileDelegate;
    private ExpandTextHelper richTextDelegate;

    /**
     * Created only by the two range types and the year-period type. Text holds what is shown, and
     * the tag holds the value read back: a String for ranges, an Integer for year and period.
     */
    private TextView startTimeView;
    private TextView endTimeView;

    /**
     * Callback from the latest routed screen launch; only the newest one is kept, and it is
     * removed from LifecycleManager when the view detaches.
     */
    private ActivityCallback resultListener;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private MultipleChoiceAdapter multipleChoiceAdapter;
    private ChipsAdapter chipsAdapter;
    private String unit;

    /**
     * Minimum height for multi-line edit fields; 48dp converted to pixels unless the attribute
     * overrides it.
     */
    private int lineFeedEditHeight;
    private boolean expand;
    private int expandMaxLine;
    private Drawable arrowDrawable;

    /**
     * Address picker state: the free-text detail field, the region dialog, its maximum depth, and
     * the id of the deepest chosen region.
     */
    private EditText addressDetailEdit;
    private BpAddressChooseDialog addressDialog;
    private int addressLevel;
    private String addressId;

    private TextView tipView;
    /**
     * Upper bound for the period list: initYearPeriod offers 1 through periodMax - 1, so the
     * default of 365 gives 1..364.
     */
    private int periodMax;
    private TextView titleView;

    /**
     * Returns the value stored in the tag by setStartTime or a range picker; this is null until
     * something is picked, or when no range view was built.
     */
    public String getStartTime() {
        if (startTimeView != null) {
            return (String) startTimeView.getTag();
        }
        return null;
    }
    /**
     * Returns the shown text, which is the placeholder label until a value is set.
     */
    public String getStartTimeDisPlay(){
        if (startTimeView != null) {
            return startTimeView.getText().toString();
        }
        return null;
    }

    public String getEndTime() {
        if (endTimeView != null) {
            return (String) endTimeView.getTag();
        }
        return null;
    }

    public String getEndTimeDisPlay(){
        if (endTimeView != null) {
            return endTimeView.getText().toString();
        }
        return null;
    }

    /**
     * Checks the stored tags of both views, not the displayed text. Both views must exist, so only
     * the range and year-period types can call it.
     */
    public boolean isTimeRangeSet(){
        return startTimeView.getTag() != null
                && endTimeView.getTag() != null;
    }

    /**
     * Unboxes the Integer tag that initYearPeriod sets to the current year and onStartYearPicked
     * or setYearAndPeriod update.
     */
    public int getYear() {
        return (int) startTimeView.getTag();
    }

    /**
     * Unboxes the Integer period tag; it starts at 1 from initYearPeriod.
     */
    public int getPeriod() {
        return (int) endTimeView.getTag();
    }

    /**
     * Moves the view out of its gray, centered placeholder look into dark, start-aligned text,
     * then stores the display string as text and the value string as tag. It does nothing when the
     * type built no range view.
     */
    public void setStartTime(String startTime, String dateTime) {
        if (startTimeView != null) {
            this.startTimeView.setTextColor(getResources().getColor(R.color.bp_color_333333));
            this.startTimeView.setGravity(Gravity.START | Gravity.CENTER);
            this.startTimeView.setText(startTime);
            this.startTimeView.setTag(dateTime);
        }
    }

    /**
     * Counterpart of setStartTime for the end view, with the same styling switch and the same
     * split between text and tag.
     */
    public void setEndTime(String endTime, String dateTime) {
        if (endTimeView != null) {
            this.endTimeView.setTextColor(getResources().getColor(R.color.bp_color_333333));
            this.endTimeView.setGravity(Gravity.START | Gravity.CENTER);
            this.endTimeView.setText(endTime);
            this.endTimeView.setTag(dateTime);
        }
    }

    /**
     * Writes both Integer tags and their decimal text with no null check, so it is usable only
     * after initYearPeriod has built the two views.
     */
    public void setYearAndPeriod(int year, int period) {
        startTimeView.setTag(year);
        endTimeView.setTag(period);
        startTimeView.setText(String.format(Locale.getDefault(), "%d", year));
        endTimeView.setText(String.format(Locale.getDefault(), "%d", period));
    }

    /**
     * Routes the name through setContent so both the cached field and the text view show it.
     */
    public void setSelectEnum(String id, String name) {
        this.selectEnumId = id;
        this.selectEnumName = name;
        setContent(name);
    }

    public String getSelectEnumId() {
        return selectEnumId;
    }

    public String getSelectEnumName() {
        return selectEnumName;
    }

    /**
     * Parses the cached content only when it is all digits: "12" gives 12, while "", "-3" or "1.5"
     * give 0 because isDigitsOnly rejects signs and dots.
     */
    public int getNum() {
        return !TextUtils.isEmpty(content) && TextUtils.isDigitsOnly(content) ? Integer.parseInt(content) : 0;
    }

    /**
     * The counter type forwards the value to its FillNumberBar. Every other type writes the
     * decimal text through setContent, so 5 becomes "5".
     */
    public void setNum(int num) {
        if (formType == FORM_TYPE_NUMBER_COUNTER) {
            ((FillNumberBar) contentView).setValue(num);
        } else {
            setContent("" + num);
        }
    }

    public FileListManager getFileDelegate() {
        return fileDelegate;
    }

    public void setCamera(boolean camera) {
        this.camera = camera;
    }

    public RSForm(Context context) {
        this(context, null);
    }

    public RSForm(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes must be read before initViews, because the layout branches on formType, lineFeed,
     * must and the other parsed flags.
     */
    public RSForm(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initViews();
    }

    /**
     * Parses every rs_form attribute into fields. Defaults worth knowing: base type, editable,
     * underlined, address depth 4, expand trim of 4 lines, and an unset input type of -1.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray nTypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RSForm);
        formType = nTypedArray.getInteger(R.styleable.RSForm_rs_form_type, FORM_TYPE_BASE);
        titleStyle = nTypedArray.getInteger(R.styleable.RSForm_rs_form_title_style, 0);
        contentStyle = nTypedArray.getInteger(R.styleable.RSForm_rs_form_content_style, 0);
        title = nTypedArray.getString(R.styleable.RSForm_rs_form_title);
        content = nTypedArray.getString(R.styleable.RSForm_rs_form_content);
        enumType = nTypedArray.getInteger(R.styleable.RSForm_rs_form_enum_type, 152700);
        radioStyle = nTypedArray.getInteger(R.styleable.RSForm_rs_form_radio_style, 0);
        chipsStyle = nTypedArray.getInteger(R.styleable.RSForm_rs_form_chips_style, 0);
        hint = nTypedArray.getString(R.styleable.RSForm_rs_form_hint);
        canEdit = nTypedArray.getBoolean(R.styleable.RSForm_rs_form_can_edit, true);
        must = nTypedArray.getBoolean(R.styleable.RSForm_rs_form_must, false);
        underline = nTypedArray.getBoolean(R.styleable.RSForm_rs_form_underline, true);
        lineFeed = nTypedArray.getBoolean(R.styleable.RSForm_rs_form_line_feed, false);
        space = nTypedArray.getBoolean(R.styleable.RSForm_rs_form_space, false);
        richShowImage = nTypedArray.getBoolean(R.styleable.RSForm_rs_form_rich_show_image, true);
        camera = nTypedArray.getBoolean(R.styleable.RSForm_rs_form_camera, false);
        formTag = nTypedArray.getString(R.styleable.RSForm_rs_form_tag);
        fileTag = nTypedArray.getString(R.styleable.RSForm_rs_form_file_tag);
        photoTag = nTypedArray.getString(R.styleable.RSForm_rs_form_photo_tag);
        periodMax = nTypedArray.getInteger(R.styleable.RSForm_rs_form_period_max, 365);
        unit = nTypedArray.getString(R.styleable.RSForm_rs_form_unit);
        inputType = nTypedArray.getInteger(R.styleable.RSForm_rs_form_inputType, -1);
        lineFeedEditHeight = nTypedArray
                .getDimensionPixelSize(R.styleable.RSForm_rs_form_line_feed_edit_height, DensityUtils.dp2px(getContext(), 48));
        expand = nTypedArray.getBoolean(R.styleable.RSForm_rs_form_expand, false);
        expandMaxLine = nTypedArray.getInteger(R.styleable.RSForm_rs_form_expand_max_line, 4);
        arrowDrawable = nTypedArray.getDrawable(R.styleable.RSForm_rs_form_arrow_img);
        titleVisibility = nTypedArray.getBoolean(R.styleable.RSForm_rs_form_title_visibility, true);
        addressLevel = nTypedArray.getInteger(R.styleable.RSForm_rs_form_address_level, 4);
        // A TypedArray must be recycled once read; every value is copied into fields before this
        // call.
        nTypedArray.recycle();
    }

    /**
     * Clears any earlier children first, so a rebuild from setFormType does not stack a second
     * base layout on the first.
     */
    private void initViews() {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.layout_base_form, this);
        contentContainer = findViewById(R.id.ll_form_p);
        lineView = findViewById(R.id.v_line);
        titleView = findViewById(R.id.tv_title_k);
        tipView = findViewById(R.id.tv_tip);
        // Styles 1, 0 and 3 each pick their own text appearance; every other value, 2 included,
        // falls through to the last one.
        if (titleStyle == 1) {
            titleView.setTextAppearance(getContext(), R.style.BeiPing_Subtitle_Text_Small);
        } else if (titleStyle == 0) {
            titleView.setTextAppearance(getContext(), R.style.BeiPing_Subtitle_Text);
        } else if (titleStyle == 3) {
            titleView.setTextAppearance(getContext(), R.style.BeiPing_Subtitle_Text_Big);
        } else {
            titleView.setTextAppearance(getContext(), R.style.BeiPing_Subtitle_Text_Normal);
        }
        contentLayout = findViewById(R.id.ll_form);
        View view = findViewById(R.id.v_space);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        view.setVisibility(space ? View.VISIBLE : View.GONE);
        // 是否必填
        if (must) {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; with zero bounds the marker would not show.
            Drawable drawable = getResources().getDrawable(R.drawable.ic_must_do);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            titleView.setCompoundDrawables(drawable, null, null, null);
            titleView.setCompoundDrawablePadding(DensityUtils.dp2px(getContext(), 5));
            titleView.setPadding(DensityUtils.dp2px(getContext(), 5), 0, 0, 0);
        }

        lineView.setVisibility(underline ? View.VISIBLE : View.GONE);
        // A spacer row always hides the divider, even when underline is set.
        if (space) {
            lineView.setVisibility(View.GONE);
        }
        contentLayout.setOrientation(lineFeed ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        // Each case builds contentView and any click handling; every FormType value has a case
        // here.
        switch (formType) {
            case FORM_TYPE_BASE:
                // The plain type shows the trailing arrow; the key variant below builds the same
                // text view without it.
                initTextView(true);
                break;

            case FORM_TYPE_BASE_KEY:
                initTextView(false);
                break;

            case FORM_TYPE_KEY_BASE:
                initEditText();
                break;

            case FORM_TYPE_KEY_SELECT:
                initSelectSign();
                // The whole row toggles the select icon, not just the icon itself.
                setOnClickListener(this::toggleSelected);
                break;

            case FORM_TYPE_RADIO_GROUP:
                initRadioGroup();
                break;

            case FORM_TYPE_KEY_DATE_TIME:
                initTextView(true);
                // A content of "now" is replaced in the view with the current date and time.
                // getContent reads the view, so it returns the formatted value while the cached
                // field keeps the literal.
                if ("now".equals(content)) {
                    String now = DateUtils2.formatDate(new Date(), "yyyy-MM-dd HH:mm");
                    ((TextView) contentView).setText(now);
                }
                // The row, not the text view, opens the picker; the picked value is written
                // straight into the text view.
                setOnClickListener(this::onDateTimeFieldClick);
                break;

            case FORM_TYPE_KEY_DATE:
                initTextView(true);
                if ("now".equals(content)) {
                    String now = DateUtils2.formatDate(new Date(), "yyyy-MM-dd");
                    ((TextView) contentView).setText(now);
                }
                setOnClickListener(this::onDateFieldClick);
                break;

            case FORM_TYPE_KEY_YEAR:
                initTextView(true);
                if ("now".equals(content)) {
                    String now = DateUtils2.formatDate(new Date(), "yyyy");
                    ((TextView) contentView).setText(now);
                }
                setOnClickListener(this::onYearFieldClick);
                break;

            case FORM_TYPE_KEY_DATE_TIME_RANGE:
                initDateTimeRange();
                break;

            case FORM_TYPE_KEY_DATE_RANGE:
                initDateRange();
                break;

            case FORM_TYPE_CHIPS:
                initChips();
                break;

            case FORM_TYPE_KEY_YEAR_PERIOD:
                initYearPeriod();
                break;

            // The three upload types share one builder that receives the type to choose which
            // recyclers to add.
            case FORM_TYPE_FILE:
            case FORM_TYPE_PHOTO:
            case FORM_TYPE_PHOTOS:
                initFileUpload(formType);
                break;

            case FORM_TYPE_KEY_ENUM_SELECT:
                initEnumSelect();
                break;

            case FORM_TYPE_KEY_RICH_TEXT:
                initRichText();
                break;

            case FORM_TYPE_KEY_FILL_STRING:
                initFillString();
                break;

            case FORM_TYPE_KEY_FILL_NUMBER:
                initFillNumber();
                break;
            case FORM_TYPE_AVATAR:
                initAvatar();
                break;

            case FORM_TYPE_CHECK_LIST:
                initMultiChoice();
                break;
            case FORM_TYPE_NUMBER_COUNTER:
                initNumberBar();
                break;

            case FORM_TYPE_BASE_KEY_ADDRESS_PICKER:
                initAddressPicker();
                break;
        }
    }

    /**
     * Flips the icon's selected state and reports it. The listener receives null for the button
     * argument, so it must rely only on the boolean.
     */
    private void toggleSelected(View view) {
        contentView.setSelected(!contentView.isSelected());
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(null, contentView.isSelected());
        }
    }

    private void onDateFieldClick(View v) {
        // The picker callback formats the chosen Date itself; the View argument it receives is not
        // used.
        TimePickerDialog.show(getContext(), 2, this::onDateFieldPicked);
    }

    /**
     * Writes the date text straight into the view and leaves the cached content field unchanged;
     * getContent still sees it because it reads the view.
     */
    private void onDateFieldPicked(Date date, View v) {
        String time = DateUtils2.formatDate(date, "yyyy-MM-dd");
        ((TextView) contentView).setText(time);
    }

    private void onYearFieldClick(View v) {
        TimePickerDialog.show(getContext(), 4, this::onYearFieldPicked);
    }

    private void onYearFieldPicked(Date date, View v) {
        String time = DateUtils2.formatDate(date, "yyyy");
        ((TextView) contentView).setText(time);
    }

    private void onDateTimeFieldClick(View v) {
        TimePickerDialog.show(getContext(), 0, this::onDateTimeFieldPicked);
    }

    private void onDateTimeFieldPicked(Date date, View v) {
        String time = DateUtils2.formatDate(date, "yyyy-MM-dd HH:mm");
        ((TextView) contentView).setText(time);
    }

    /**
     * Clears per-type click handling, adapters and range views before rebuilding.
     * setOnClickListener(null) leaves the view clickable, hence the explicit setClickable(false).
     * The null adapters and time views make the getters guarded by null checks return empty values
     * instead of stale ones.
     */
    public void setFormType(int type) {
        this.formType = type;
        setOnClickListener(null);
        setClickable(false);
        multipleChoiceAdapter = null;
        chipsAdapter = null;
        startTimeView = null;
        endTimeView = null;
        initViews();
    }

    /**
     * The dialog is built before the text view so its callbacks are ready. Those callbacks write
     * their result through setContent, and the list form also records the deepest region id.
     */
    private void initAddressPicker() {
        addressDialog = new BpAddressChooseDialog.Builder(getContext())
                .setMaxLevel(addressLevel)
                .build();
        addressDialog.setCallback(new BpAddressChooseDialog.AddressChooseCallback() {
            @Override
            public void onAddressListChanged(List<AreaBean> chosenAddresses) {
                // Takes the id of the last, deepest entry and expects at least one entry. For a
                // list of three levels the third id wins, and the names are joined with no
                // separator, skipping blank ones.
                addressId = chosenAddresses.get(chosenAddresses.size() - 1).id;
                StringBuilder address = new StringBuilder();
                for (AreaBean area : chosenAddresses) {
                    if (!TextUtils.isEmpty(area.areaName)) {
                        address.append(area.areaName);
                    }
                }
                setContent(address.toString());
            }

            @Override
            public void onAddressSelected(String address) {
                setContent(address);
            }
        });
        initTextView(true);
        // The click is bound to the text view rather than the row, so taps on the detail field
        // below do not open the dialog.
        contentView.setOnClickListener(this::onAddressClick);
        // The detail field is prefilled from the same content attribute as the picker text above
        // it.
        addressDetailEdit = new EditText(getContext());
        if (!TextUtils.isEmpty(content)) {
            addressDetailEdit.setText(content);
        }
        addressDetailEdit.setHint("详细地址：如道路、门牌号、小区、楼栋号、单元室等");
        addressDetailEdit.setTextColor(getResources().getColor(contentStyle == 0 ? R.color.bp_color_333333 : R.color.bp_color_999999));
        addressDetailEdit.setHintTextColor(getResources().getColor(R.color.bp_color_999999));
        addressDetailEdit.setTextSize(16);
        addressDetailEdit.setGravity(Gravity.END | Gravity.CENTER);
        addressDetailEdit.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        int space = DensityUtils.dp2px(getContext(), 16);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addressDetailEdit.setPadding(0, space * 2 / 3, 0, space * 2 / 3);
        addressDetailEdit.setMinHeight(lineFeedEditHeight);

        params.setMargins(space, 0, space, 0);
        params.weight = 1;
        // This later gravity replaces the END|CENTER set a few lines earlier, so detail text
        // starts at the top left.
        addressDetailEdit.setGravity(Gravity.START | Gravity.TOP);
        View line = new View(getContext());
        line.setBackgroundColor(getResources().getColor(R.color.color_dcdcdc));
        FrameLayout.LayoutParams lineParam = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lineParam.setMargins(space, 0, space, 0);
        line.setLayoutParams(lineParam);
        // Appended after the text view: first a 1px divider inset by 16dp on both sides, then the
        // weighted detail field.
        contentLayout.addView(line);
        contentLayout.addView(addressDetailEdit, params);
    }

    private void onAddressClick(View v) {
        addressDialog.show();
    }

    /**
     * Reuses the text view, showing the arrow only when editable. The title and unit are captured
     * when the listener is made, so a later setTitle does not change the editor's title.
     */
    private void initFillNumber() {
        initTextView(canEdit);
        if (TextUtils.isEmpty(content)) {
            ((TextView) contentView).setHint(canEdit ? "编辑" : "");
        }
        String ttl = TextUtils.isEmpty(title) ? "编辑" : title;
        String unit = TextUtils.isEmpty(this.unit) ? "" : this.unit;
        if (canEdit) {
            setOnClickListener(v -> openNumberEditor(ttl, unit, v));
        }
    }

    private void openNumberEditor(String ttl, String unit, View view) {
        Activity activity = ContextUtils.getActivity(getContext());
        Postcard postcard = ARouter.getInstance().build("/party/FillNum")
                .withString("title", ttl);
        // Same parse rule as getNum: non-digit or empty content starts the editor at 0.
        int num = !TextUtils.isEmpty(content) && TextUtils.isDigitsOnly(content) ? Integer.parseInt(content) : 0;
        // Opens the routed number screen with the current value, bounds of 1 and 10000, and the
        // unit. The returned callback is kept so detach can unregister it.
        resultListener = RequestHelper.startForResult(activity, postcard
                        .withInt("num", num)
                        .withInt("minimum", 1)
                        .withInt("maxNum", 10000)
                        .withString("unit", unit),
                this::onNumberResult);
    }

    /**
     * A result carrying num 7 becomes content "7"; a result without the extra becomes "0". A
     * cancelled result or null data changes nothing.
     */
    private void onNumberResult(boolean hasResult, Intent data) {
        if (hasResult && data != null) {
            content = "" + data.getIntExtra("num", 0);
            setContent(content);
        }
    }

    /**
     * With lineFeed the bar wraps its width and gets margins on both sides. Otherwise it fills the
     * row by weight, and its right margin is halved when a unit follows, 8dp instead of 16dp,
     * since the unit label adds its own 16dp.
     */
    private void initNumberBar() {
        FillNumberBar fillNumberBar = new FillNumberBar(getContext());
        LinearLayout.LayoutParams params;
        int space = DensityUtils.dp2px(getContext(), 16);
        if (lineFeed) {
            params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            fillNumberBar.setPadding(0, space * 2 / 3, 0, space * 2 / 3);
            params.setMargins(space, 0, space, 0);
            params.gravity = Gravity.CENTER_VERTICAL;
        } else {
            params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, TextUtils.isEmpty(unit) ? space : space / 2, 0);
            params.weight = 1;
        }
        contentLayout.addView(fillNumberBar, params);
        if (!lineFeed) {
            if (!TextUtils.isEmpty(unit)) {
                TextView unitText = new TextView(getContext());
                unitText.setText(unit);
                unitText.setTextColor(getResources().getColor(R.color.bp_color_333333));
                unitText.setTextSize(16);
                unitText.setGravity(Gravity.CENTER_VERTICAL);
                LinearLayout.LayoutParams unitParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                unitParams.setMargins(0, 0, space, 0);
                contentLayout.addView(unitText, unitParams);
            }
        }
        this.contentView = fillNumberBar;
    }

    /**
     * Same pattern as the number field, but the result is free text from a routed editor screen.
     */
    private void initFillString() {
        initTextView(canEdit);
        if (TextUtils.isEmpty(content)) {
            ((TextView) contentView).setHint(canEdit ? "编辑" : "");
        }
        String ttl = TextUtils.isEmpty(title) ? "编辑" : title;
        if (canEdit) {
            setOnClickListener(v -> openStringEditor(ttl, v));
        }
    }

    private void openStringEditor(String ttl, View v) {
        Activity activity = ContextUtils.getActivity(getContext());
        // The current text is passed in so the editor opens prefilled, with a hint built from the
        // title.
        Postcard postcard = ARouter.getInstance().build("/party/FillString")
                .withString("title", ttl)
                .withString("confirm", "保存")
                .withString("hint", "请输入" + ttl)
                .withString("content", getContent());
        resultListener = RequestHelper.startForResult(activity, postcard, this::onStringResult);
    }

    /**
     * A null content extra passes through setContent, which turns it into an empty string.
     */
    private void onStringResult(boolean hasResult, Intent data) {
        if (hasResult && data != null) {
            setContent(data.getStringExtra("content"));
        }
    }

    /**
     * The helper is created whether or not the field is editable, because setContent routes rich
     * text through it. The click listener goes on both the row and the text view so a tap on
     * either opens the editor.
     */
    private void initRichText() {
        initTextView(canEdit);
        if (TextUtils.isEmpty(content)) {
            ((TextView) contentView).setHint(canEdit ? "编辑" : "");
        }
        String ttl = TextUtils.isEmpty(title) ? "编辑" : title;
        Activity activity = ContextUtils.getActivity(getContext());
        richTextDelegate = new ExpandTextHelper(activity, ContextUtils.getBaseActivity(getContext()), true);
        richTextDelegate.setOnContentChangeListener(this::onRichTextChanged);
        if (canEdit) {
            View.OnClickListener listener = v -> showRichText(ttl, v);
            setOnClickListener(listener);
            contentView.setOnClickListener(listener);
        }
    }

    /**
     * The only path that updates the cached content for rich text, which is the value getContent
     * returns for this type.
     */
    private void onRichTextChanged(TextView view, String content) {
        this.content = content;
    }

    private void showRichText(String ttl, View v) {
        richTextDelegate.openEditor((TextView) contentView, ttl, richShowImage);
    }

    /**
     * Read-only fields keep the text view but get no click handler, so the selection can only be
     * set through setSelectEnum.
     */
    private void initEnumSelect() {
        initTextView(canEdit);
        if (canEdit) {
            setOnClickListener(this::openEnumSelector);
        }
    }

    private void openEnumSelector(View view) {
        Activity activity = ContextUtils.getActivity(getContext());
        // The enum type is sent as a string parent id; the current selection id goes along so the
        // screen receives the existing choice.
        Postcard postcard = ARouter.getInstance().build("/party/SelectEnum")
                .withString("parentId", "" + enumType);
        String ttl = TextUtils.isEmpty(title) ? "选择" : title;
        resultListener = RequestHelper.startForResult(activity, postcard
                        .withString("title", ttl)
                        .withString("selectId", selectEnumId),
                this::onEnumResult);
    }

    /**
     * Both id and name come from the result extras and go through setSelectEnum, updating the
     * stored pair and the shown text together.
     */
    private void onEnumResult(boolean hasResult, Intent data) {
        if (hasResult && data != null) {
            setSelectEnum(data.getStringExtra("id"), data.getStringExtra("name"));
        }
    }

    /**
     * File mode adds one file list, photo mode one photo list, and the combined mode adds both.
     * Each recycler gets its tag, or "files" and "imgs" by default, before both go to the manager;
     * the one not used stays null. Inserting at count - 1 places a view ahead of the container's
     * last child.
     */
    private void initFileUpload(int formType) {
        int space = DensityUtils.dp2px(getContext(), 16);
        initTextView(true);
        if (TextUtils.isEmpty(title)) {
            titleView.setText(canEdit ? "上传附件" : "附件");
        }
        if (TextUtils.isEmpty(content)) {
            ((TextView) contentView).setHint(canEdit ? "添加" : "");
        }
        // The divider is forced visible here, whatever the underline and space attributes said.
        lineView.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(space, 0, space, 0);
        FileRecycler fileRecycler = null;
        if (formType == FORM_TYPE_FILE || formType == FORM_TYPE_PHOTOS) {
            RecyclerView recyclerView = new RecyclerView(getContext());
            // In the combined mode the order is kept by insertion: with children A, B, C, the file
            // list goes to index 2 giving A, B, F, C, then the photo list to the new index 3
            // giving A, B, F, P, C.
            contentContainer.addView(recyclerView, contentContainer.getChildCount() - 1, params);
            fileRecycler = new FileRecycler(0, TextUtils.isEmpty(fileTag) ? "files" : fileTag, recyclerView);
        }
        FileRecycler photoRecycler = null;
        if (formType == FORM_TYPE_PHOTO || formType == FORM_TYPE_PHOTOS) {
            RecyclerView photoView = new RecyclerView(getContext());
            // Only a read-only combined field inserts the photo list one slot earlier, before the
            // second-to-last child, and makes the divider invisible while keeping its space.
            if (canEdit || formType != FORM_TYPE_PHOTOS) {
                contentContainer.addView(photoView, contentContainer.getChildCount() - 1, params);
            } else {
                lineView.setVisibility(View.INVISIBLE);
                contentContainer.addView(photoView, contentContainer.getChildCount() - 2, params);
            }
            photoRecycler = new FileRecycler(1, TextUtils.isEmpty(photoTag) ? "imgs" : photoTag, photoView);
            if (formType == FORM_TYPE_PHOTO) {
                if (TextUtils.isEmpty(title)) {
                    // A single-photo field with no title hides the container's first three
                    // children, so only the photo list remains visible.
                    for (int i = 0; i < 3; i++) {
                        contentContainer.getChildAt(i).setVisibility(View.GONE);
                    }
                } else {
                    this.lineView.setVisibility(View.INVISIBLE);
                }
            }
        }
        fileDelegate = new FileListManager(getContext(), true);
        fileDelegate.setMultiSelect(camera);
        fileDelegate.startUpload(null, canEdit, fileRecycler, photoRecycler);
        // Editable file and combined fields open file selection from the row. Everything else
        // hides the text view when no content was given.
        if (canEdit && (formType == FORM_TYPE_FILE || formType == FORM_TYPE_PHOTOS)) {
            setOnClickListener(this::onFileFieldClick);
        } else if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(GONE);
        }
    }

    private void onFileFieldClick(View view) {
        // Passes the same tag used for the file recycler, so the selection maps to that list.
        fileDelegate.openFileSelection(TextUtils.isEmpty(fileTag) ? "files" : fileTag);
    }

    /**
     * Builds year and period labels that start at the current year and period 1, both stored as
     * Integer tags so getYear and getPeriod work before any pick.
     */
    private void initYearPeriod() {
        int textColor = getContext().getResources().getColor(R.color.bp_color_333333);
        int space = DensityUtils.dp2px(getContext(), 16);
        int space13 = DensityUtils.dp2px(getContext(), 13);
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        startTimeView = new TextView(getContext());
        startTimeView.setText(String.format(Locale.getDefault(), "%d", currentYear));
        startTimeView.setTag(currentYear);
        startTimeView.setTextSize(16);
        startTimeView.setTextColor(textColor);
        startTimeView.setGravity(Gravity.END);
        startTimeView.setPadding(0, space13, 0, space13);
        endTimeView = new TextView(getContext());
        endTimeView.setTextSize(16);
        endTimeView.setTextColor(textColor);
        endTimeView.setGravity(Gravity.END);
        endTimeView.setPadding(0, 0, 0, space13);
        endTimeView.setText("1");
        endTimeView.setTag(1);
        TextView yearText = new TextView(getContext());
        yearText.setText("年");
        yearText.setTextSize(16);
        yearText.setTextColor(textColor);
        yearText.setGravity(Gravity.CENTER);
        yearText.setTextColor(textColor);
        yearText.setPadding(0, 0, 0, space13);
        TextView periodText = new TextView(getContext());
        periodText.setText("期");
        periodText.setTextSize(16);
        periodText.setTextColor(textColor);
        periodText.setGravity(Gravity.CENTER);
        periodText.setTextColor(textColor);
        periodText.setPadding(0, space13, 0, space13);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, space, 0);
        LinearLayout.LayoutParams periodParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        periodParams.weight = 1;
        // The year column gets a 48dp start margin, three times the 16dp spacing; the period
        // column gets 16dp.
        periodParams.setMargins(space * 3, 0, space, 0);
        contentLayout.addView(startTimeView, periodParams);
        contentLayout.addView(yearText, layoutParams);
        periodParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        periodParams.weight = 1;
        periodParams.setMargins(space, 0, space, 0);
        contentLayout.addView(endTimeView, periodParams);
        contentLayout.addView(periodText, layoutParams);
        // Pickers are attached only when editable. The period list is built once here, so a later
        // change to periodMax has no effect until a rebuild.
        if (canEdit) {
            startTimeView.setOnClickListener(this::onStartYearClick);
            List<Integer> periods = new ArrayList<>();
            for (int i = 1; i < periodMax; i++) {
                periods.add(i);
            }
            endTimeView.setOnClickListener(v -> onPeriodClick(periods, v));
        }
    }

    private void onStartYearClick(View v) {
        TimePickerDialog.show(getContext(), 4, this::onStartYearPicked);
    }

    private void onStartYearPicked(Date pickerDate, View view) {
        // Only the year is taken from the picked date; month and day are ignored.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(pickerDate);
        int year = calendar.get(Calendar.YEAR);
        startTimeView.setText(String.format(Locale.getDefault(), "%d", year));
        startTimeView.setTag(year);
    }

    private void onPeriodClick(List<Integer> periods, View v) {
        // The picker reports a position and item; only the Integer item is kept, as text and as
        // tag.
        ItemPicker<Integer> picker = new ItemPicker<>();
        picker.show(getContext(), periods, this::onPeriodPicked);
    }

    private void onPeriodPicked(int position, Integer item) {
        endTimeView.setText(String.format(Locale.getDefault(), "%d", item));
        endTimeView.setTag(item);
    }

    /**
     * Two placeholder labels split the row by equal weight with an arrow between them. The gray
     * color set after the dark one wins, until setStartTime or setEndTime restyles the view on a
     * pick.
     */
    private void initDateTimeRange() {
        int textColor = getContext().getResources().getColor(R.color.bp_color_333333);
        int space = DensityUtils.dp2px(getContext(), 16);
        int space13 = DensityUtils.dp2px(getContext(), 13);
        startTimeView = new TextView(getContext());
        startTimeView.setText("开始时间");
        startTimeView.setTextSize(14);
        startTimeView.setTextColor(textColor);
        startTimeView.setGravity(Gravity.CENTER);
        startTimeView.setTextColor(getResources().getColor(R.color.bp_color_999999));
        startTimeView.setPadding(space / 2, space13, space / 2, space13);
        endTimeView = new TextView(getContext());
        endTimeView.setTextSize(14);
        endTimeView.setTextColor(textColor);
        endTimeView.setGravity(Gravity.CENTER);
        endTimeView.setTextColor(getResources().getColor(R.color.bp_color_999999));
        endTimeView.setPadding(space / 2, space13, space / 2, space13);
        endTimeView.setText("结束时间");

        LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        timeParams.weight = 1;
        timeParams.setMargins(space, 0, 0, 0);
        contentLayout.addView(startTimeView, timeParams);

        ImageView arrow = new ImageView(getContext());
        arrow.setImageResource(R.drawable.ic_arrow_right);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(space / 2, 0, space / 2, 0);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        contentLayout.addView(arrow, layoutParams);

        timeParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        timeParams.weight = 1;
        timeParams.setMargins(0, 0, space, 0);
        contentLayout.addView(endTimeView, timeParams);
        // The pickers are bound whether or not the field is editable.
        startTimeView.setOnClickListener(this::onStartDateTimeClick);
        endTimeView.setOnClickListener(this::onEndDateTimeClick);
    }

    private void onStartDateTimeClick(View v) {
        TimePickerDialog.show(getContext(), 0, this::onStartDateTimePicked);
    }

    private void onStartDateTimePicked(Date pickerDate, View view) {
        String showTime = DateUtils2.formatDate(pickerDate, "yyyy-MM-dd HH:mm");
        // The display string stops at minutes, while the tag, which is what getStartTime returns,
        // keeps seconds.
        String realTime = DateUtils2.formatDate(pickerDate, "yyyy-MM-dd HH:mm:ss");
        setStartTime(showTime, realTime);
    }

    private void onEndDateTimeClick(View v) {
        TimePickerDialog.show(getContext(), 0, this::onEndDateTimePicked);
    }

    private void onEndDateTimePicked(Date pickerDate, View view) {
        String showTime = DateUtils2.formatDate(pickerDate, "yyyy-MM-dd HH:mm");
        String realTime = DateUtils2.formatDate(pickerDate, "yyyy-MM-dd HH:mm:ss");
        setEndTime(showTime, realTime);
    }

    /**
     * Adds two extra rows to the outer container, one for start and one for end, each holding a
     * label and a bordered 153dp picker box with a down arrow.
     */
    private void initDateRange() {
        int space8 = DensityUtils.dp2px(getContext(), 8);
        int space5 = DensityUtils.dp2px(getContext(), 5);
        int space12 = DensityUtils.dp2px(getContext(), 12);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams columns = new LinearLayout.LayoutParams(
                DensityUtils.dp2px(getContext(), 153), LayoutParams.WRAP_CONTENT);
        columns.setMargins(space12, 0, 0, 0);
        LinearLayout layout1 = new LinearLayout(getContext());
        layout1.setOrientation(LinearLayout.HORIZONTAL);
        layout1.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layout1Param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Both rows go in at count - 2, so the second insert lands after the first and the start
        // row stays above the end row.
        contentContainer.addView(layout1, contentContainer.getChildCount() - 2, layout1Param);
        TextView startTitle = new TextView(getContext());
        startTitle.setText("起始时间");
        startTitle.setTextSize(16);
        startTitle.setTextColor(getResources().getColor(R.color.bp_color_333333));
        layout1.addView(startTitle, layoutParams);
        startTimeView = new RoundTextView(getContext());
        startTimeView.setText("选择开始时间");
        startTimeView.setTextSize(14);
        startTimeView.setGravity(Gravity.START);
        startTimeView.setTextColor(getResources().getColor(R.color.bp_color_999999));
        startTimeView.setPadding(space8, space5, space8, space5);
        Drawable arrow = getResources().getDrawable(R.drawable.ic_arrow_grey_down);
        arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
        startTimeView.setCompoundDrawables(null, null, arrow, null);
        RoundViewDelegate delegate = ((RoundTextView) startTimeView).getDelegate();
        delegate.setStrokeColor(getContext().getResources().getColor(R.color.bp_color_e5e5e5));
        delegate.setCornerRadius(2);
        delegate.setStrokeWidth(1);
        layout1.addView(startTimeView, columns);
        LinearLayout layout2 = new LinearLayout(getContext());
        layout2.setOrientation(LinearLayout.HORIZONTAL);
        layout2.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layout2Param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Only the end row gets vertical margins: 12dp above to separate it from the start row,
        // and 16dp below.
        layout2Param.setMargins(0, space12, 0, space8 * 2);
        contentContainer.addView(layout2, contentContainer.getChildCount() - 2, layout2Param);
        TextView endTitle = new TextView(getContext());
        endTitle.setText("结束时间");
        endTitle.setTextSize(16);
        endTitle.setTextColor(getResources().getColor(R.color.bp_color_333333));
        layout2.addView(endTitle, layoutParams);
        endTimeView = new RoundTextView(getContext());
        endTimeView.setTextSize(14);
        endTimeView.setGravity(Gravity.START);
        endTimeView.setTextColor(getResources().getColor(R.color.bp_color_999999));
        endTimeView.setPadding(space8, space5, space8, space5);
        endTimeView.setText("选择结束时间");
        arrow = getResources().getDrawable(R.drawable.ic_arrow_grey_down);
        arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
        endTimeView.setCompoundDrawables(null, null, arrow, null);
        delegate = ((RoundTextView) endTimeView).getDelegate();
        delegate.setStrokeColor(getContext().getResources().getColor(R.color.bp_color_e5e5e5));
        delegate.setCornerRadius(2);
        delegate.setStrokeWidth(1);
        layout2.addView(endTimeView, columns);
        startTimeView.setOnClickListener(this::onStartDateClick);
        endTimeView.setOnClickListener(this::onEndDateClick);
    }

    private void onStartDateClick(View v) {
        TimePickerDialog.show(getContext(), 2, this::onStartDatePicked);
    }

    private void onStartDatePicked(Date pickerDate, View view) {
        String showTime = DateUtils2.formatDate(pickerDate, "yyyy-MM-dd");
        // Display and value use the same date-only format here, so the tag equals the shown text.
        String realTime = DateUtils2.formatDate(pickerDate, "yyyy-MM-dd");
        setStartTime(showTime, realTime);
    }

    private void onEndDateClick(View v) {
        TimePickerDialog.show(getContext(), 2, this::onEndDatePicked);
    }

    private void onEndDatePicked(Date pickerDate, View view) {
        String showTime = DateUtils2.formatDate(pickerDate, "yyyy-MM-dd");
        String realTime = DateUtils2.formatDate(pickerDate, "yyyy-MM-dd");
        setEndTime(showTime, realTime);
    }

    /**
     * Builds an empty horizontal group; buttons are added later by addRadioButtons. Without
     * lineFeed the title takes the spare width by weight, which pushes the group to the row's end.
     */
    private void initRadioGroup() {
        RadioGroup group = new RadioGroup(getContext());
        LinearLayout.LayoutParams params;
        group.setGravity(Gravity.END);
        int space = DensityUtils.dp2px(getContext(), 16);
        if (lineFeed) {
            params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            group.setPadding(0, space, 0, space);
            params.setMargins(space, 0, space, 0);
            params.weight = 1;
            group.setGravity(Gravity.START | Gravity.TOP);
        } else {
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            titleParams.weight = 1;
            titleParams.width = 0;
            titleView.setLayoutParams(titleParams);
            group.setGravity(Gravity.END | Gravity.CENTER);
            params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, space, 0);
        }
        group.setOrientation(RadioGroup.HORIZONTAL);
        contentLayout.addView(group, params);
        contentView = group;
    }

    /**
     * The icon's selected state holds this field's value; it is toggled by the row click and read
     * by isChecked.
     */
    private void initSelectSign() {
        ImageView selectIcon = new ImageView(getContext());
        selectIcon.setImageResource(R.drawable.select_sign);
        selectIcon.setScaleType(ImageView.ScaleType.FIT_END);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.END | Gravity.CENTER;
        params.weight = 1;
        params.setMargins(DensityUtils.dp2px(getContext(), 16), 0, DensityUtils.dp2px(getContext(), 16), 0);
        contentLayout.addView(selectIcon, params);
        contentView = selectIcon;
    }

    /**
     * The edit field is prefilled from the content attribute and gets a default hint when none is
     * set. Its input type applies only when the attribute was given.
     */
    private void initEditText() {
        EditText editText = new EditText(getContext());
        if (!TextUtils.isEmpty(content)) {
            editText.setText(content);
        }
        editText.setHint(TextUtils.isEmpty(hint) ? "请输入" : hint);
        if (inputType >= 0) {
            editText.setInputType(inputType);
        }
        editText.setTextColor(getResources().getColor(contentStyle == 0 ? R.color.bp_color_333333 : R.color.bp_color_999999));
        editText.setHintTextColor(getResources().getColor(R.color.bp_color_999999));
        editText.setTextSize(16);
        editText.setGravity(Gravity.END | Gravity.CENTER);
        editText.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        int space = DensityUtils.dp2px(getContext(), 16);
        LinearLayout.LayoutParams params;

        if (lineFeed) {
            params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            editText.setPadding(0, space * 2 / 3, 0, space * 2 / 3);
            editText.setMinHeight(lineFeedEditHeight);
            params.setMargins(space, 0, space, 0);
            params.weight = 1;
            editText.setGravity(Gravity.START | Gravity.TOP);
            // Hiding the title through titleVisibility applies only in lineFeed mode for this
            // type.
            titleView.setVisibility(titleVisibility ? View.VISIBLE : View.GONE);
        } else {
            editText.setGravity(Gravity.END | Gravity.CENTER);
            params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
            // Without a unit the right margin is 16dp; with one it drops to 8dp, since the unit
            // label carries its own 16dp right margin.
            params.setMargins(space, 0, TextUtils.isEmpty(unit) ? space : space / 2, 0);
            params.weight = 1;
        }
        contentLayout.addView(editText, params);
        if (!lineFeed) {
            if (!TextUtils.isEmpty(unit)) {
                TextView unitText = new TextView(getContext());
                unitText.setText(unit);
                unitText.setTextColor(getResources().getColor(R.color.bp_color_333333));
                unitText.setTextSize(16);
                unitText.setGravity(Gravity.CENTER_VERTICAL);
                LinearLayout.LayoutParams unitParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                unitParams.setMargins(0, 0, space, 0);
                contentLayout.addView(unitText, unitParams);
            }
        }
        contentView = editText;
    }

    /**
     * Shared builder for every text-based type. It uses a trimmable text view when expand is set,
     * applies a default hint, and adds a trailing arrow only when hasIcon is true, with a unit
     * label after it when one is set and there is no line feed. It finishes by storing the view as
     * contentView.
     */
    private void initTextView(boolean hasIcon) {
        TextView contentText;
        if (expand) {
            contentText = new ReadMoreTextView(getContext());
            ((ReadMoreTextView) contentText).setTrimLines(expandMaxLine);
            // Only the rich text type enables monitoring on the trimmable view.
            if (formType == FORM_TYPE_KEY_RICH_TEXT) {
                ((ReadMoreTextView) contentText).setMonitor(true);
            }
        } else {
            contentText = new TextView(getContext());
        }
        if (!TextUtils.isEmpty(content)) {
            contentText.setText(content);
        }
        if (inputType >= 0) {
            contentText.setInputType(inputType);
        }
        contentText.setHint(TextUtils.isEmpty(hint) ? "请选择" : hint);
        contentText.setTextColor(getResources().getColor(contentStyle == 0 ? R.color.bp_color_333333 : R.color.bp_color_999999));
        contentText.setHintTextColor(getResources().getColor(R.color.bp_color_999999));
        contentText.setTextSize(16);
        if (hasIcon) {
            // A custom arrow from the attribute replaces the default; bounds are set because
            // setCompoundDrawables draws with the drawable's own bounds.
            Drawable drawable = arrowDrawable == null ? getResources().getDrawable(R.drawable.ic_arrow_right) : arrowDrawable;
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            contentText.setCompoundDrawables(null, null, drawable, null);
            contentText.setCompoundDrawablePadding(DensityUtils.dp2px(getContext(), 11));
        }
        int space = DensityUtils.dp2px(getContext(), 16);
        LinearLayout.LayoutParams params;

        if (lineFeed) {
            params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            contentText.setPadding(0, space * 2 / 3, 0, space * 2 / 3);
            // A fixed 48dp minimum height here, not lineFeedEditHeight, which only the edit and
            // address detail fields use.
            contentText.setMinHeight(DensityUtils.dp2px(getContext(), 48));
            params.setMargins(space, 0, space, 0);
            params.weight = 1;
            contentText.setGravity(Gravity.START | Gravity.TOP);
        } else {
            contentText.setGravity(Gravity.END | Gravity.CENTER);
            params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, TextUtils.isEmpty(unit) ? space : space / 2, 0);
            params.weight = 1;
        }
        contentLayout.addView(contentText, params);
        if (!lineFeed) {
            if (!TextUtils.isEmpty(unit)) {
                TextView unitText = new TextView(getContext());
                unitText.setText(unit);
                unitText.setTextColor(getResources().getColor(R.color.bp_color_333333));
                unitText.setTextSize(16);
                unitText.setGravity(Gravity.CENTER_VERTICAL);
                LinearLayout.LayoutParams unitParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                unitParams.setMargins(0, 0, space, 0);
                contentLayout.addView(unitText, unitParams);
            }
        }
        this.contentView = contentText;
    }

    /**
     * The 48dp circle sits at the end of a weighted wrapper, so it aligns to the right edge while
     * the title keeps the left side.
     */
    private void initAvatar() {
        FrameLayout frameLayout = new FrameLayout(getContext());
        CircleImageView avatar = new CircleImageView(getContext());
        avatar.setImageResource(R.drawable.bg_avatar_default);
        int space = DensityUtils.dp2px(getContext(), 16);
        int avatarSize = DensityUtils.dp2px(getContext(), 48);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, avatarSize);
        params.setMargins(space, space, space, space);
        params.gravity = Gravity.CENTER_VERTICAL;
        params.weight = 1;
        contentLayout.addView(frameLayout, params);
        FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(avatarSize, avatarSize);
        imgParams.gravity = Gravity.END;
        frameLayout.addView(avatar, imgParams);
        contentView = avatar;
    }

    /**
     * The header text serves as a select-all toggle, its selected state driving the check selector
     * drawable. Below it a two-column grid of items is inserted before the container's last two
     * children, and a row click toggles every item.
     */
    private void initMultiChoice() {
        TextView contentText = new TextView(getContext());
        contentText.setText(!TextUtils.isEmpty(content) ? content : "全选");
        contentText.setTextColor(getResources().getColor(R.color.bp_color_666666));
        contentText.setTextSize(16);
        Drawable drawable = getResources().getDrawable(R.drawable.base_check_selector);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        contentText.setCompoundDrawables(null, null, drawable, null);
        contentText.setCompoundDrawablePadding(DensityUtils.dp2px(getContext(), 8));
        contentText.setGravity(Gravity.END | Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, DensityUtils.dp2px(getContext(), 16), 0);
        params.weight = 1;
        contentLayout.addView(contentText, params);
        contentView = contentText;
        // Falls back to an empty title instead of leaving whatever text the base layout had.
        titleView.setText(!TextUtils.isEmpty(title) ? title : "");
        RecyclerView recyclerView = new RecyclerView(getContext());
        LinearLayout.LayoutParams recParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int margin = DensityUtils.dp2px(getContext(), 6);
        recParams.setMargins(margin, 0, margin, DensityUtils.dp2px(getContext(), 8));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        multipleChoiceAdapter = new MultipleChoiceAdapter();
        recyclerView.setAdapter(multipleChoiceAdapter);
        multipleChoiceAdapter.setOnItemClickListener(this::onMultiItemClick);
        contentContainer.addView(recyclerView, contentContainer.getChildCount() - 2, recParams);
        setOnClickListener(this::onSelectAllClick);
    }

    /**
     * Flips the tapped item. Any deselect clears the select-all state, while a select sets it only
     * once every item is selected: with three items and two chosen, tapping the third makes the
     * count 3, equal to the size, so the header is selected.
     */
    private void onMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemResult item = (MultiItemResult) multipleChoiceAdapter.getItem(position);
        if (item != null) {
            item.setSelect(!item.isSelect());
            multipleChoiceAdapter.notifyDataSetChanged();
            if (item.isSelect()) {
                int selectedNum = 0;
                for (MultiItemResult result : multipleChoiceAdapter.getData()) {
                    if (result.isSelect()) {
                        selectedNum++;
                    }
                }
                if (selectedNum > 0 && selectedNum == multipleChoiceAdapter.getData().size()) {
                    contentView.setSelected(true);
                }
            } else {
                contentView.setSelected(false);
            }
        }
    }

    /**
     * Flips the header first, then copies its new state onto every item, so the items always end
     * up all selected or all cleared.
     */
    private void onSelectAllClick(View view) {
        contentView.setSelected(!contentView.isSelected());
        for (MultiItemResult result : multipleChoiceAdapter.getData()) {
            result.setSelect(contentView.isSelected());
        }
        multipleChoiceAdapter.notifyDataSetChanged();
    }

    /**
     * Three-column grid with a negative 10dp top margin that pulls it toward the title. Nested
     * scrolling is off, so it scrolls with its parent.
     */
    private void initChips() {
        titleView.setText(!TextUtils.isEmpty(title) ? title : "");
        RecyclerView recyclerView = new RecyclerView(getContext());
        LinearLayout.LayoutParams recParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int margin = DensityUtils.dp2px(getContext(), 6);
        recParams.setMargins(margin, DensityUtils.dp2px(getContext(), -10), margin, margin);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        chipsAdapter = new ChipsAdapter();
        recyclerView.setAdapter(chipsAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        chipsAdapter.setOnItemClickListener(this::onChipClick);
        contentContainer.addView(recyclerView, contentContainer.getChildCount() - 2, recParams);
    }

    /**
     * In single-choice style every other chip is cleared before the tapped one flips, so tapping
     * the only selected chip leaves none selected. In any other style chips toggle on their own.
     */
    private void onChipClick(BaseQuickAdapter adapter, View view, int position) {
        // style 1: only one chip may be selected
        if (chipsStyle == 1) {
            for (int i = 0; i < chipsAdapter.getData().size(); i++) {
                if (i != position) {
                    MultiItemResult item = (MultiItemResult) chipsAdapter.getItem(i);
                    if (item != null) {
                        item.setSelect(false);
                    }
                }
            }
        }
        MultiItemResult item = (MultiItemResult) chipsAdapter.getItem(position);
        if (item != null) {
            item.setSelect(!item.isSelect());
            chipsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Feeds whichever adapter the current type built and resets the select-all header. Chips never
     * set contentView on a first build, which is why the null check is needed.
     */
    public void setMultipleChoiceData(List<MultiItemResult> data) {
        if (multipleChoiceAdapter != null) {
            multipleChoiceAdapter.setNewData(data);
            if(contentView != null){
                contentView.setSelected(false);
            }
        }
        if (chipsAdapter != null) {
            chipsAdapter.setNewData(data);
            if(contentView != null){
                contentView.setSelected(false);
            }
        }
    }

    /**
     * Read on each chip tap, so a change applies to the very next tap.
     */
    public void setChipsStyle(@ChipsStyle int chipsStyle) {
        this.chipsStyle = chipsStyle;
    }

    /**
     * The multi-choice adapter wins, then the chips adapter; types with neither get null.
     */
    public List<MultiItemResult> getMultipleChoiceData() {
        if (multipleChoiceAdapter != null) {
            return multipleChoiceAdapter.getData();
        }
        return chipsAdapter != null ? chipsAdapter.getData() : null;
    }

    /**
     * Read only by addRadioButtons, so it must be set before the buttons are added.
     */
    public void setRadioStyle(int radioStyle) {
        this.radioStyle = radioStyle;
    }

    /**
     * Adds one button per text, with ids equal to their position in this call, so
     * setRadioChecked(1, ...) checks the second. Style 0 uses the radio drawable with text to its
     * right; other styles show the check drawable on the right by laying the button out
     * right-to-left while the text stays left-to-right.
     */
    public void addRadioButtons(int leftMarginDp, String... texts) {
        if (contentView instanceof RadioGroup) {
            RadioGroup group = (RadioGroup) contentView;
            int id = 0;
            for (String text : texts) {
                RadioButton button = new RadioButton(getContext());
                button.setTextColor(getResources().getColor(R.color.bp_color_666666));
                button.setHintTextColor(getResources().getColor(R.color.bp_color_999999));
                button.setTextSize(14);
                button.setText(text);
                button.setId(id);
                button.setChecked(false);
                int space = DensityUtils.dp2px(getContext(), 16);
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.leftMargin = DensityUtils.dp2px(getContext(), leftMarginDp);
                if (radioStyle == 0) {
                    button.setPadding(space * 2 / 3, 0, 0, 0);
                    button.setButtonDrawable(R.drawable.radio_selector);
                } else {
                    button.setTextSize(16);
                    button.setPadding(0, 0, space * 2 / 3, 0);
                    button.setButtonDrawable(R.drawable.base_check_selector);
                    button.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    button.setTextDirection(View.TEXT_DIRECTION_LTR);
                }
                group.addView(button, params);
                id++;
            }
        }
    }

    /**
     * A negative id leaves the group unchecked. The listener is attached after the check, so this
     * initial check does not fire it.
     */
    public void setRadioChecked(int checkedId, RadioGroup.OnCheckedChangeListener listener) {
        if (contentView instanceof RadioGroup) {
            RadioGroup group = (RadioGroup) contentView;
            if (checkedId >= 0) {
                group.check(checkedId);
            }
            group.setOnCheckedChangeListener(listener);
        }
    }

    /**
     * Grid adapter whose item tag is the String label; the selected flag drives the label's
     * selected state and so its selector styling.
     */
    private static class MultipleChoiceAdapter extends BaseQuickAdapter<MultiItemResult, BaseViewHolder> {

        MultipleChoiceAdapter() {
            super(R.layout.item_multiple_choice);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemResult item) {
            bindMultipleChoice(helper, item);
        }

        protected void bindMultipleChoice(BaseViewHolder holder, MultiItemResult item) {
            holder.setText(R.id.tv_content, (String) item.getTag())
                    .getView(R.id.tv_content).setSelected(item.isSelect());
        }
    }

    /**
     * Selected chips show white text on a blue fill; unselected ones use the title color on a
     * light gray fill.
     */
    private static class ChipsAdapter extends BaseQuickAdapter<MultiItemResult, BaseViewHolder> {

        ChipsAdapter() {
            super(R.layout.item_chips);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemResult item) {
            bindChip(helper, item);
        }

        protected void bindChip(BaseViewHolder holder, MultiItemResult item) {
            holder.setText(R.id.tv_content, (String) item.getTag())
                    .setTextColor(R.id.tv_content, item.isSelect() ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.base_title_color));
            RoundViewDelegate delegate = ((RoundTextView) holder.getView(R.id.tv_content)).getDelegate();
            delegate.setBackgroundColor(item.isSelect() ? mContext.getResources().getColor(R.color.bp_color_5b8ef2) : mContext.getResources().getColor(R.color.bp_color_f5f5f5));
        }
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Rich text returns the cached value. Any TextView-based widget, EditText included, returns
     * its live text. Radio groups, icons, avatars and grids return "".
     */
    public String getContent() {
        if (formType == FORM_TYPE_KEY_RICH_TEXT) {
            return content;
        }
        if (contentView instanceof TextView) {
            return ((TextView) contentView).getText().toString();
        }
        return "";
    }

    /**
     * Null or empty input is stored as "". Rich text is rendered through the helper, which
     * initRichText must have created; other text widgets get the text directly.
     */
    public void setContent(CharSequence content) {
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        this.content = content.toString();
        if (formType == FORM_TYPE_KEY_RICH_TEXT) {
            richTextDelegate.setText((TextView) contentView, content.toString());
        } else if (contentView instanceof TextView) {
            ((TextView) contentView).setText(content);
        }
    }

    /**
     * These plain setters only store the flag. The layout changes only when initViews runs again,
     * which happens in setFormType.
     */
    public void setLineFeed(boolean lineFeed) {
        this.lineFeed = lineFeed;
    }

    public void setSpace(boolean space) {
        this.space = space;
    }

    public void setMust(boolean must) {
        this.must = must;
    }

    public void setTitleType(int titleType) {
        this.titleStyle = titleType;
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setTitle(CharSequence title) {
        if (title != null) {
            this.title = title.toString();
        }
        titleView.setText(title);
    }

    public String getFormTag() {
        return formTag;
    }

    public void setFormTag(String formTag) {
        this.formTag = formTag;
    }

    public int getFormType() {
        return formType;
    }

    /**
     * Reads the selected state of contentView, which the select icon and the multi-choice header
     * use as their value.
     */
    public boolean isChecked() {
        return contentView.isSelected();
    }

    public void setCheck(boolean isChecked) {
        contentView.setSelected(isChecked);
    }

    /**
     * Ignored for every type but the avatar, so the cast below is only reached when the widget is
     * a CircleImageView.
     */
    public void setAvatarUserInfo(String name, String portrait, boolean isGroup) {
        if (formType == FORM_TYPE_AVATAR) {
            ((CircleImageView) contentView).setUserInfo(name, portrait, isGroup);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (resultListener != null) {
            LifecycleManager.getInstance().removeActivityCallback(resultListener);
        }
    }

    /**
     * Fields not marked required always pass. Required text types and the selection types fall
     * through to the shared content check with their own toast prefix. Upload, check list, chips
     * and range types decide in their own cases, and the range case returns without a toast.
     */
    public boolean isValid() {
        String start = "请输入";
        if (must) {
            switch (formType) {
                case FORM_TYPE_KEY_FILL_NUMBER:
                case FORM_TYPE_KEY_FILL_STRING:
                case FORM_TYPE_KEY_RICH_TEXT:
                case FORM_TYPE_KEY_BASE:
                case FORM_TYPE_BASE_KEY:
                case FORM_TYPE_BASE:
                case FORM_TYPE_NUMBER_COUNTER:
                case FORM_TYPE_BASE_KEY_ADDRESS_PICKER:
                    break;
                // These types always pass here. The year-period field starts with a year and
                // period already set, and the select sign, radio group and avatar have no empty
                // state checked.
                case FORM_TYPE_KEY_YEAR_PERIOD:
                case FORM_TYPE_KEY_SELECT:
                case FORM_TYPE_RADIO_GROUP:
                case FORM_TYPE_AVATAR:
                    return true;
                case FORM_TYPE_FILE:
                case FORM_TYPE_PHOTO:
                case FORM_TYPE_PHOTOS:
                    // Valid when the manager holds at least one file; the toast names the field by
                    // its title.
                    boolean isValid = fileDelegate.getFiles().size() > 0;
                    if (!isValid) {
                        ToastUtils.showToast(getContext(), "请上传" + title);
                    }
                    return isValid;
                case FORM_TYPE_CHECK_LIST:
                case FORM_TYPE_CHIPS:
                    isValid = false;
                    List<MultiItemResult> results = getMultipleChoiceData();
                    // One selected item is enough to pass.
                    for (MultiItemResult result : results) {
                        if (result.isSelect()) {
                            isValid = true;
                            break;
                        }
                    }
                    if (!isValid) {
                        ToastUtils.showToast(getContext(), "请选择" + title);
                    }
                    return isValid;
                case FORM_TYPE_KEY_DATE_TIME_RANGE:
                case FORM_TYPE_KEY_DATE_RANGE:
                    // Both tags must be non-empty; placeholder text does not count, since only the
                    // tags are read.
                    return !(TextUtils.isEmpty(getStartTime()) || TextUtils.isEmpty(getEndTime()));
                case FORM_TYPE_KEY_ENUM_SELECT:
                case FORM_TYPE_KEY_DATE_TIME:
                case FORM_TYPE_KEY_YEAR:
                case FORM_TYPE_KEY_DATE:
                    start = "请选择";
                    break;
                default:
                    return true;
            }
            // Uses getContent, so for the address picker only the region text is checked, not the
            // detail field.
            boolean hasContent = !TextUtils.isEmpty(getContent());
            if (!hasContent) {
                ToastUtils.showToast(getContext(), start + title);
            }
            return hasContent;
        } else {
            return true;
        }
    }

    /**
     * Only the select-icon toggle calls this listener.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    public FillNumberBar getFillNumberBar() {
        return (FillNumberBar) contentView;
    }

    /**
     * Only the address type reacts: it stores the given id and asks the dialog to load its child
     * areas.
     */
    public void setAddress(String address) {
        if (formType == FORM_TYPE_BASE_KEY_ADDRESS_PICKER) {
            this.addressId = address;
            addressDialog.loadChildArea(address);
        }
    }

    public void setAddressDetail(String detail) {
        if (formType == FORM_TYPE_BASE_KEY_ADDRESS_PICKER) {
            addressDetailEdit.setText(detail);
        }
    }

    /**
     * Returns null for every type that built no detail field.
     */
    public String getAddressDetail() {
        if (addressDetailEdit != null) {
            return addressDetailEdit.getText().toString();
        }
        return null;
    }

    public String getAddressId() {
        return addressId;
    }

    /**
     * A visible tip marks the field as failing validateTip until hideTip is called.
     */
    public void setTip(String tip) {
        tipView.setText(tip);
        tipView.setVisibility(View.VISIBLE);
    }

    public void setTipColor(int color) {
        tipView.setTextColor(color);
    }

    public void hideTip() {
        tipView.setVisibility(View.GONE);
    }

    /**
     * A hidden tip passes. A visible one fails and can show its own text as a centered toast.
     */
    public boolean validateTip(boolean showToast) {
        if (tipView.getVisibility() == View.GONE) {
            return true;
        }
        if (showToast) {
            ToastUtils.showCenteredToast(getContext(), tipView.getText().toString());
        }
        return false;
    }

    /**
     * Only text-based widgets get the watcher. It fires on every change, including those made by
     * setContent, and passes the full current text rather than the changed part. Each call adds
     * one more watcher.
     */
    public void setOnTextChangeListener(final TextChangeListener listener) {
        if (contentView instanceof TextView) {
            final TextView textView = (TextView) contentView;
            textView.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    listener.onTextChange(textView.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * Receives the field's whole text after each change.
     */
    public interface TextChangeListener {
        void onTextChange(String content);
    }
}
