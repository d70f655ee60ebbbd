/*
 * Runs a compose screen for an in-app mail: the user enters a title and content, picks main and
 * copy receivers, attaches uploaded files, and then sends the mail or saves it as a draft through
 * the HTTP interface from RetrofitClient. The intent's type extra picks the mode: 5 prefills the
 * form from intent extras, 4 loads a stored draft by mail_id and routes sending and saving to the
 * edit endpoint, and any other value starts with an empty form. Picked members arrive as
 * MemberSelectEvent posts on EventBus and are filtered against duplicates before they join
 * receivers or copyReceivers, which back two grid adapters. Finished uploads report back through
 * the handler, which appends to fileIds in step with the rows of fileAdapter. Each network call
 * runs on the io scheduler and returns to the main thread, where a successful response posts
 * MailChangedEvent and finishes the screen.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.mail;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.event.MailChangedEvent;
import com.app.jianguyu.jiangxidangjianOld.event.MemberSelectEvent;
import com.app.jianguyu.jiangxidangjian.bean.contacts.SortModel;
import com.app.jianguyu.jiangxidangjian.bean.mail.MailDetailsBean;
import com.app.jianguyu.jiangxidangjian.common.session.BaseCompatActivity;
import com.app.jianguyu.jiangxidangjianOld.common.oss.OssTransferService;
import com.app.jianguyu.jiangxidangjianOld.http.response.ResponseParser;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjian.ui.mail.adapter.MailReceiverAdapter;
import com.app.jianguyu.jiangxidangjianOld.ui.other.adapter.FileUploadListAdapter;
import com.app.jianguyu.jiangxidangjianOld.ui.unit.PartyContactActivity;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjianOld.util.TimeUtils;
import com.app.jianguyu.jiangxidangjianOld.util.UriUtils;
import com.app.jianguyu.jiangxidangjianOld.views.custom.MyGridView;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

public class SendMailActivity extends BaseCompatActivity {


    /**
     * Clear button for the title; EditTitleChanged keeps it visible only while the title field
     * holds text.
     */
    @BindView(R.id.ll_clear_task_title)
    LinearLayout ll_clear_task_title;
    @BindView(R.id.et_task_name)
    EditText et_task_name;

    /**
     * Clear button for the content field, kept in step with the text by EditContentChanged.
     */
    @BindView(R.id.ll_clear_task_content)
    LinearLayout ll_clear_task_content;
    @BindView(R.id.et_task_content)
    EditText et_task_content;

    /**
     * Panel that opens the member picker for main receivers; it is revealed once an organization
     * has been chosen, either by the 155 result or by expanding the section with a unit already
     * set.
     */
    @BindView(R.id.ll_select_people)
    LinearLayout ll_select_people;
    @BindView(R.id.receive_mail_gridView)
    MyGridView receive_mail_gridView;
    /**
     * Built in setupGridViews over the receivers list; every change to that list is followed by
     * setData and notifyDataSetChanged on this adapter.
     */
    private MailReceiverAdapter receiveAdapter;

    @BindView(R.id.ll_select_copy_people)
    LinearLayout ll_select_copy_people;
    @BindView(R.id.receive_copy_mail_gridView)
    MyGridView receive_copy_mail_gridView;
    /**
     * Copy-receiver counterpart of receiveAdapter, built over copyReceivers.
     */
    private MailReceiverAdapter copyReceiveAdapter;

    /**
     * Lists attachment names; row positions line up with the indexes of fileIds, which is what
     * lets a tap remove both by the same position.
     */
    @BindView(R.id.rc_file)
    RecyclerView rc_file;

    /**
     * Opens the organization picker for main receivers (request 155); tv_zuzhi_suc then shows the
     * chosen unit's name.
     */
    @BindView(R.id.ll_zuzhi)
    LinearLayout ll_zuzhi;
    @BindView(R.id.tv_zuzhi_suc)
    TextView tv_zuzhi_suc;
    /**
     * Opens the organization picker for copy receivers (request 156); tv_copy_zuzhi_suc then shows
     * the chosen unit's name.
     */
    @BindView(R.id.ll_copy_zuzhi)
    LinearLayout ll_copy_zuzhi;
    @BindView(R.id.tv_copy_zuzhi_suc)
    TextView tv_copy_zuzhi_suc;

    /**
     * Made unclickable while sendMail or sendEditedMail has a request in flight and clickable
     * again from onCompleted or onError, so one tap cannot start a second send.
     */
    @BindView(R.id.send_mail)
    RelativeLayout send_mail;
    private String TAG=  "SendMailActivity";
    /**
     * Read in loadPreferences; userPhone and token go with every request, userPhone also prefixes
     * upload keys, and userName is compared against names in mode 5 so the current user is left
     * out.
     */
    private String userPhone;
    private String token;
    private String userName;

    /**
     * Main receivers in the order their ids are joined for the request; the grid's remove listener
     * and onEventMainThread both mutate this list directly.
     */
    private List<SortModel> receivers = new ArrayList<SortModel>();
    /**
     * Holds only the last main-receiver event's list after filtering; it is replaced on each
     * event.
     */
    private List<SortModel> tempReceiveList =new ArrayList<SortModel>();
    /**
     * Comma-separated names, receiver types and ids from the mode 5 intent extras; the three
     * strings are split and read by the same index.
     */
    private String receiversText;
    private String receiverTypes;
    private String receiverIds;
    /**
     * Copy receivers, filled the same way as receivers and joined into userIdsCopy.
     */
    private List<SortModel> copyReceivers = new ArrayList<SortModel>();
    private List<SortModel> tempCopyList =new ArrayList<SortModel>();

    /**
     * One builder reused by every send and save method, so each of them empties it with
     * setLength(0) before joining ids.
     */
    private StringBuilder fileIdBuilder = new StringBuilder();
    /**
     * Joined attachment ids sent with the request; sendMail and sendEditedMail set it to null
     * first, so with no attachments they send null.
     */
    private String upFileIds;
    /**
     * Server ids of attached files, added by the handler on upload success or by loadMailDetails,
     * and removed by position when a row is tapped.
     */
    private List<Integer> fileIds = new ArrayList<Integer>();
    /**
     * Unit ids and names returned by the organization picker; an empty id means no unit chosen
     * yet, which decides whether expanding a section also shows its member picker.
     */
    private String receiveUnitId = "";
    private String receiveUnitName = "";
    private String copyUnitId = "";
    private String copyUnitName = "";
    /**
     * Whether each receiver section is open; toggled by its header and set back to false after a
     * member selection closes the section.
     */
    private boolean receiveExpanded = false;
    private boolean copyExpanded = false;

    /**
     * Both default to -1 when the intent lacks the extra; mailId is passed as-is to insertMail,
     * saveAsDraftMail and the edit, load and delete calls, while mailType selects mode 4, mode 5
     * or the plain form.
     */
    private int mailId = -1;
    private int mailType = -1;


    /**
     * Spinner shown during send and save requests; created in onCreate, so it must not be shown
     * before that point.
     */
    private KProgressHUD progressHud;
    private FileUploadListAdapter fileAdapter;
    /**
     * uploader holds only the latest transfer service, while uploaders keeps each one created so
     * onDestroy can cancel all of them.
     */
    OssTransferService uploader;
    private List<OssTransferService> uploaders = new ArrayList<>();

    /**
     * Values read from the intent in mode 5 only; senderId with replyUserName becomes the first
     * main receiver.
     */
    private String mailTitle;
    private String mailContent;
    private String replyUserName;
    private String senderId;

    // what 0: upload succeeded (arg1 = file id, obj = file name); what 1: upload failed (obj = message)
    private Handler handler = new Handler(){
        // The no-argument Handler binds to the looper of the thread that builds the activity, the
        // main thread, so these list and adapter updates run on the UI thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    // The id is added before the adapter row so the two stay index-aligned;
                    // removing a row later relies on fileIds.get(i) belonging to row i.
                    fileIds.add(msg.arg1);
                    fileAdapter.addItem(msg.obj.toString());
                    fileAdapter.notifyDataSetChanged();
                    Toast.makeText(SendMailActivity.this, "上传附件成功!!", Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    ToastUtils.showToast(SendMailActivity.this, msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_send_mail;
    }

    /**
     * Order matters here: the EventBus registration, the preference load and the grid adapters
     * must all exist before the mode 5 branch reads userName and calls setData. loadMailDetails in
     * mode 4 only starts the request; its response is delivered on the main thread, which cannot
     * happen until onCreate returns, so fileAdapter created further down is in place before the
     * draft's attachments are added.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Registered for as long as the activity lives; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Must run before the mode 5 loop, which compares each name with userName, and before any
        // request, which needs userPhone and token.
        loadPreferences();
        Intent intent = getIntent();
        mailId = intent.getIntExtra("mail_id", -1);
        mailType = intent.getIntExtra("type", -1);
        LogUtil.d(TAG, "mailId:" + mailId);
        // Creates both adapters; without this the mode 5 branch would call setData on null
        // adapters.
        setupGridViews();
        if(mailType==5){
            senderId=intent.getStringExtra("sender_id");
            mailTitle=intent.getStringExtra("mailTitle");
            mailContent=intent.getStringExtra("mailContent");
            et_task_name.setText(mailTitle);
            et_task_content.setText(mailContent);

            replyUserName=intent.getStringExtra("reply_user_name");

            // The sender is added first, and only when both the id and the display name extras are
            // present.
            if(senderId!=null&&replyUserName!=null){
                receivers.add(new SortModel(replyUserName, senderId));
            }

            receiversText=intent.getStringExtra("recevers");
            receiverTypes=intent.getStringExtra("recevers_type");
            receiverIds=intent.getStringExtra("receiversIds");
            // The three strings are split on commas and read by the same index, bounded by the
            // count of names. Example: recevers "a,b,c", recevers_type "1,1,2", receiversIds
            // "7,8,9" with userName "b": receivers gain a/7, b is skipped, and copyReceivers gains
            // c/9.
            if(receiversText!=null&&receiverTypes!=null&&receiverIds!=null){
                String[] receiversName=receiversText.split(",");
                String[] receiverType=receiverTypes.split(",");
                String[] recevers_ids=receiverIds.split(",");

                for (int i=0;i < receiversName.length;i++){
                    // A name matching the signed-in user after trimming falls into the empty
                    // branch, so that user is not added; type values other than "1" or "2" are
                    // dropped too.
                    if(receiversName[i].trim().equals(userName)){

                    }else{
                        if(receiverType[i].equals("1")){
                            receivers.add(new SortModel(receiversName[i], recevers_ids[i]));
                        }else if(receiverType[i].equals("2")){
                            copyReceivers.add(new SortModel(receiversName[i], recevers_ids[i]));
                        }
                    }
                }
            }

            // The grids are refreshed only when the prefill produced entries; an empty list leaves
            // the adapters as set up in setupGridViews.
            if (receivers != null && receivers.size() > 0) {
                receiveAdapter.setData(receivers);
                receiveAdapter.notifyDataSetChanged();

            }
            if (copyReceivers != null && copyReceivers.size() > 0) {
                copyReceiveAdapter.setData(copyReceivers);
                copyReceiveAdapter.notifyDataSetChanged();
            }
        }
        // Mode 4 edits an existing draft: its fields are filled asynchronously by loadMailDetails,
        // and later sends and saves use the edit endpoint.
        if (mailType == 4) {
            LogUtil.d(TAG, mailId+"mailId:");
            loadMailDetails();
        }
        setupEditTexts();
        // Transparent window with a half-dimmed background; setCancellable(true) lets the user
        // close the spinner while a request is still running.
        progressHud = KProgressHUD.create(this)
                .setWindowColor(Color.TRANSPARENT)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        fileAdapter = new FileUploadListAdapter(this);
        fileAdapter.setItemListener(new FileUploadListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With a primitive int, List<Integer>.remove picks the index overload, so this
                // removes the id at that position rather than an id equal to it; the adapter row
                // at the same position goes next, keeping both aligned.
                fileIds.remove(position);
                fileAdapter.removeItem(position);
                fileAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemDelete(View view, int position) {

            }
        });
        // Attachment rows are laid out in a vertical list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rc_file.setLayoutManager(layoutManager);
        rc_file.setAdapter(fileAdapter);
    }

    /**
     * Lets both fields wrap over several lines instead of scrolling sideways on one line.
     */
    private void setupEditTexts(){
        et_task_content.setSingleLine(false);
        et_task_content.setHorizontallyScrolling(false);
        et_task_name.setSingleLine(false);
        et_task_name.setHorizontallyScrolling(false);
    }


    /**
     * Missing keys yield empty strings, so later requests send "" rather than null for phone and
     * token.
     */
    private void loadPreferences(){
        SharedPreferences preferences = getSharedPreferences("jiangxidangjian", MODE_PRIVATE);
        userPhone = preferences.getString("userphone", "");
        token = preferences.getString("token", "");
        userName = preferences.getString("username", "");
    }

    @OnClick({R.id.ll_clear_task_title, R.id.ll_receive_people, R.id.rl_select_people, R.id.rl_upload,
            R.id.icon_back, R.id.send_mail,
            R.id.ll_copy_people, R.id.rl_select_copy_people,
            R.id.ll_clear_task_content,
            R.id.ll_zuzhi, R.id.ll_copy_zuzhi})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_clear_task_title:
                et_task_name.setText("");
                ll_clear_task_title.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_clear_task_content:
                et_task_content.setText("");
                ll_clear_task_content.setVisibility(View.INVISIBLE);
                break;
            // Expanding shows the organization row, plus the member picker when a unit was already
            // chosen; with receiveUnitId "" only ll_zuzhi appears. Collapsing hides both.
            case R.id.ll_receive_people:
                if (!receiveExpanded){
                    if (receiveUnitId != null && !receiveUnitId.isEmpty()){
                        ll_zuzhi.setVisibility(View.VISIBLE);
                        ll_select_people.setVisibility(View.VISIBLE);
                    }else{
                        ll_zuzhi.setVisibility(View.VISIBLE);
                    }
                    receiveExpanded = true;
                } else {
                    ll_zuzhi.setVisibility(View.GONE);
                    ll_select_people.setVisibility(View.GONE);
                    receiveExpanded = false;
                }
                break;
            // Same toggle as the main section, driven by copyUnitId and copyExpanded.
            case R.id.ll_copy_people:
                if (!copyExpanded){
                    if (copyUnitId != null && !copyUnitId.isEmpty()){
                        ll_copy_zuzhi.setVisibility(View.VISIBLE);
                        ll_select_copy_people.setVisibility(View.VISIBLE);
                    }else{
                        ll_copy_zuzhi.setVisibility(View.VISIBLE);
                    }
                    copyExpanded = true;
                } else {
                    ll_copy_zuzhi.setVisibility(View.GONE);
                    ll_select_copy_people.setVisibility(View.GONE);
                    copyExpanded = false;
                }
                break;
            // The picker is scoped to the chosen unit; onActivityResult handles no 157 case, and
            // picked members are added in onEventMainThread.
            case R.id.rl_select_people:
                Intent intent0 = new Intent(this, MailUserActivity.class);
                intent0.putExtra("unitID", receiveUnitId);
                startActivityForResult(intent0, 157);
                break;
            // The extra type 33 is the same value that onEventMainThread uses to send a selection
            // to copyReceivers instead of receivers.
            case R.id.rl_select_copy_people:
                Intent intentcopy = new Intent(this, MailUserActivity.class);
                intentcopy.putExtra("unitID", copyUnitId);
                intentcopy.putExtra("type", 33);
                startActivityForResult(intentcopy, 158);
                break;
            case R.id.ll_zuzhi:
                Intent intent01 = new Intent(this, PartyContactActivity.class);
                startActivityForResult(intent01, 155);
                break;
            case R.id.ll_copy_zuzhi:
                Intent intent02 = new Intent(this, PartyContactActivity.class);
                startActivityForResult(intent02, 156);
                break;
            // Asks for any openable content of any type; the result arrives as request 5. If no
            // app can handle the intent, a toast is shown instead.
            case R.id.rl_upload:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), 5);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
                }
                break;
            // A form with no title, content, receivers, copies or attachments closes at once.
            // Otherwise a dialog offers to save: the positive button saves through the edit
            // endpoint in mode 4 or as a new draft otherwise, and the screen then closes only when
            // the save succeeds. The negative button deletes the draft in mode 4, or discards the
            // form and closes in the other modes.
            case R.id.icon_back:
                String title = et_task_name.getText().toString();
                String content = et_task_content.getText().toString();
                if ("".equals(title) && "".equals(content) && receivers.size() <= 0 &&
                        copyReceivers.size() <= 0 && fileIds.size() <= 0)
                    finish();
                else{
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                    alertBuilder.setTitle("提示");
                    alertBuilder.setMessage("需要保存草稿吗");
                    alertBuilder.setIcon(StringUtils2.getDialogIcon());
                    alertBuilder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (mailType == 4) {
                                saveEditedDraft();
                            } else {
                                saveNewDraft();
                            }
                            // The HUD is shown after the request has been started; the request's
                            // subscriber dismisses it.
                            progressHud.show();
                        }
                    });
                    if (mailType == 4) {
                        alertBuilder.setNegativeButton("删除草稿", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                deleteDraft();
                            }
                        });
                    } else {
                        alertBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                    }
                    AlertDialog alertDialog = alertBuilder.create();
                    alertDialog.show();
                }
                break;
            // Mode 4 sends the opened draft through editMailById; every other mode inserts a new
            // mail.
            case R.id.send_mail:
                if (mailType == 4) {
                    sendEditedMail();
                } else {
                    sendMail();
                }
                break;
            default:break;
        }
    }

    /**
     * Fires on each text change, so the clear button tracks the field even when the text is set in
     * code, as in mode 5 or after loading a draft.
     */
    @OnTextChanged(value = R.id.et_task_name, callback= OnTextChanged.Callback.TEXT_CHANGED)
    void EditTitleChanged(){
        String title = et_task_name.getText().toString();
        if (!"".equals(title)){
            ll_clear_task_title.setVisibility(View.VISIBLE);
        }else
            ll_clear_task_title.setVisibility(View.INVISIBLE);
    }

    @OnTextChanged(value = R.id.et_task_content, callback=OnTextChanged.Callback.TEXT_CHANGED)
    void EditContentChanged(){
        String content = et_task_content.getText().toString();
        if (!"".equals(content)){
            ll_clear_task_content.setVisibility(View.VISIBLE);
        }else
            ll_clear_task_content.setVisibility(View.INVISIBLE);
    }

    /**
     * Both adapters wrap the field lists; a remove callback deletes the entry at the grid position
     * from the backing list, so a later send leaves that person out. The value 500 is passed
     * through to the adapter unchanged.
     */
    private void setupGridViews(){
        receiveAdapter = new MailReceiverAdapter(this, receivers, R.layout.olditem_mail_receive_gridview, 500);
        receive_mail_gridView.setAdapter(receiveAdapter);
        receiveAdapter.setOnRemoveListener(new MailReceiverAdapter.OnRemoveListener() {
            @Override
            public void onRemove(TextView textView, ViewGroup parent, int position) {
                receivers.remove(position);
                receiveAdapter.setData(receivers);
                receiveAdapter.notifyDataSetChanged();
            }
        });
        copyReceiveAdapter = new MailReceiverAdapter(this, copyReceivers, R.layout.olditem_mail_receive_gridview, 500);
        receive_copy_mail_gridView.setAdapter(copyReceiveAdapter);
        copyReceiveAdapter.setOnRemoveListener(new MailReceiverAdapter.OnRemoveListener() {
            @Override
            public void onRemove(TextView textView, ViewGroup parent, int position) {
                copyReceivers.remove(position);
                copyReceiveAdapter.setData(copyReceivers);
                copyReceiveAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The result code is not read; a pick counts whenever data is non-null.
     */
    @Override
    protected void onActivityResult(int req, int res, Intent data) {
        super.onActivityResult(req, res, data);

        switch (req){
            case 5:
                if (data != null) {
                    // Get the Uri of the selected file
                    Uri uri = data.getData();
                    if (uri != null){
                        // The content Uri is resolved to a file path through UriUtils and the
                        // upload starts right away; the outcome comes back through the handler.
                        String path = UriUtils.getFilePath(this, uri);
                        File file = new File(path);
                        uploadAttachment(file);
                    }
                }
                break;
            // Stores the chosen unit and reveals the member picker, so the next tap on
            // rl_select_people opens MailUserActivity scoped to this unit.
            case 155:
                if (data != null){
                    receiveUnitId = data.getStringExtra("selunitID");
                    receiveUnitName = data.getStringExtra("selunitName");
                    tv_zuzhi_suc.setVisibility(View.VISIBLE);
                    tv_zuzhi_suc.setText("已选择组织：" + receiveUnitName);
                    ll_select_people.setVisibility(View.VISIBLE);
                }
                break;
            // Copy-side counterpart of case 155, storing copyUnitId and copyUnitName.
            case 156:
                if (data != null) {

                        copyUnitId = data.getStringExtra("selunitID");
                        copyUnitName = data.getStringExtra("selunitName");
                        tv_copy_zuzhi_suc.setVisibility(View.VISIBLE);
                        tv_copy_zuzhi_suc.setText("已选择组织：" + copyUnitName);
                        ll_select_copy_people.setVisibility(View.VISIBLE);

                }
                break;
        }
    }

    /**
     * Checks title, then content, then at least one main receiver, stopping with a toast at the
     * first gap; copy receivers and attachments may be empty. Only after these checks does it lock
     * the send button and show the HUD.
     */
    private void sendMail(){
        String title = et_task_name.getText().toString();
        if (title.isEmpty()){
            ToastUtils.showToast(SendMailActivity.this, "请描述信件主题");
            return;
        }
        String content = et_task_content.getText().toString();
        if (content.isEmpty()){
            ToastUtils.showToast(SendMailActivity.this, "请描述信件内容");
            return;
        }
        if (receivers == null || (receivers != null && receivers.size() == 0)){
            ToastUtils.showToast(SendMailActivity.this, "请添加收件人");
            return;
        }
        send_mail.setClickable(false);
        progressHud.show();
        StringBuilder userIdBuilder = new StringBuilder();
        StringBuilder mobilePhoneBuilder = new StringBuilder();
        // Ids are joined with "##" only between entries: users 11 and 12 give "11##12", and a
        // single user gives "11".
        for (int i = 0; i< receivers.size(); i++){
            userIdBuilder.append(receivers.get(i).getUser_id());
            mobilePhoneBuilder.append(receivers.get(i).getMobile_number());
            if (i<receivers.size()-1){
                userIdBuilder.append("##");
                mobilePhoneBuilder.append("##");
            }
        }

        String userIds = userIdBuilder.toString();
        StringBuilder userIdCopyBuilder = new StringBuilder();
        StringBuilder mobilePhoneCopyBuilder = new StringBuilder();
        for (int i=0; i< copyReceivers.size(); i++){
            userIdCopyBuilder.append(copyReceivers.get(i).getUser_id());
            mobilePhoneCopyBuilder.append(copyReceivers.get(i).getMobile_number());
            if (i<copyReceivers.size()-1){
                userIdCopyBuilder.append("##");
                mobilePhoneCopyBuilder.append("##");
            }
        }

        String userIdsCopy = userIdCopyBuilder.toString();
        // The builder is a field shared with the other send and save methods, so it is emptied
        // before joining.
        fileIdBuilder.setLength(0);
        for (Integer fileId : fileIds) {
            fileIdBuilder.append(fileId + ",");
        }
        String upFileId = fileIdBuilder.toString();
        upFileIds = null;
        if (!upFileId.isEmpty()){
            // This drops the trailing separator: "3,7," becomes "3,7". When there are no
            // attachments, upFileIds stays null.
            upFileIds = upFileId.substring(0, upFileId.length() - 1);
        }
        LogUtil.d(TAG, "taskName:" + title + "content:" + content +
                "userIds:" + userIds + "userIdsCopy:" + userIdsCopy + "upFileId:" + upFileIds + "mailId:" + mailId);
        // insertMail carries the current mailId, which is -1 when the intent had no mail_id. The
        // raw Subscriber receives each item as Object, and onNext casts it to ResponseBody.
        RetrofitClient.getInstance().getHttpInterface()
                .insertMail(userPhone, token, title, content, userIds, userIdsCopy, upFileIds, mailId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object abean) {
                        handleResponse((ResponseBody) abean);
                    }

                    @Override
                    public void onCompleted() {
                        // Runs after onNext, so the button is usable again if the parser did not
                        // report success and the screen stayed open.
                        send_mail.setClickable(true);
                        progressHud.dismiss();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        send_mail.setClickable(true);
                        progressHud.dismiss();
                        Toast.makeText(SendMailActivity.this, "发送邮件失败，请稍后再试!!", Toast.LENGTH_LONG).show();
                    }

                    // ResponseParser decides whether the body counts as success; only then is a
                    // toast shown, MailChangedEvent(true) posted on EventBus and the screen
                    // finished.
                    public void handleResponse(ResponseBody bean){
                        progressHud.dismiss();
                        ResponseParser.parseResponse(SendMailActivity.this, bean, new ResponseParser.ResponseCallback() {
                            @Override
                            public void success(String result) {
                                Toast.makeText(SendMailActivity.this, "发送邮件成功", Toast.LENGTH_LONG).show();
                                EventBus.getDefault().post(new MailChangedEvent(true));
                                finish();
                            }
                        });
                    }
        });
    }


    /**
     * Saves edits to the opened draft without the field checks that sending applies, so a draft
     * may lack title, content or receivers. Attachment ids are joined with commas here.
     */
    private void saveEditedDraft(){
        String title = et_task_name.getText().toString();
        String content = et_task_content.getText().toString();
        StringBuilder userIdBuilder = new StringBuilder();
        StringBuilder mobilePhoneBuilder = new StringBuilder();
        for (int i = 0; i< receivers.size(); i++){
            userIdBuilder.append(receivers.get(i).getUser_id());
            mobilePhoneBuilder.append(receivers.get(i).getMobile_number());
            if (i<receivers.size()-1){
                userIdBuilder.append("##");
                mobilePhoneBuilder.append("##");
            }
        }
        String userIds = userIdBuilder.toString();
        StringBuilder userIdCopyBuilder = new StringBuilder();
        StringBuilder mobilePhoneCopyBuilder = new StringBuilder();
        for (int i=0; i< copyReceivers.size(); i++){
            userIdCopyBuilder.append(copyReceivers.get(i).getUser_id());
            mobilePhoneCopyBuilder.append(copyReceivers.get(i).getMobile_number());
            if (i< copyReceivers.size()-1){
                userIdCopyBuilder.append("##");
                mobilePhoneCopyBuilder.append("##");
            }
        }
        String userIdsCopy = userIdCopyBuilder.toString();
        fileIdBuilder.setLength(0);
        for (Integer fileId : fileIds) {
            fileIdBuilder.append(fileId + ",");
        }
        String upFileId = fileIdBuilder.toString();
        if (!upFileId.isEmpty()){
            upFileIds = upFileId.substring(0, upFileId.length() - 1);
        }
        LogUtil.d(TAG, "taskName:" + title + "content:" + content +
                "userIds:" + userIds + "userIdsCopy:" + userIdsCopy + "upFileId:" + upFileIds + "mailId:" + mailId);
        // Same endpoint as sendEditedMail, which passes 1 as the last argument where this passes
        // 2.
        RetrofitClient.getInstance().getHttpInterface()
                .editMailById(userPhone, token, mailId, title, content, userIds, userIdsCopy, upFileIds, 2)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object abean) {
                        handleResponse((ResponseBody) abean);
                    }

                    @Override
                    public void onCompleted() {
                        send_mail.setClickable(true);
                        progressHud.dismiss();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        send_mail.setClickable(true);
                        progressHud.dismiss();
                        Toast.makeText(SendMailActivity.this, "保存草稿失败，请稍后再试!!", Toast.LENGTH_LONG).show();
                    }

                    public void handleResponse(ResponseBody bean){
                        progressHud.dismiss();
                        ResponseParser.parseResponse(SendMailActivity.this, bean, new ResponseParser.ResponseCallback() {
                            @Override
                            public void success(String result) {
                                Toast.makeText(SendMailActivity.this, "保存草稿成功", Toast.LENGTH_LONG).show();
                                EventBus.getDefault().post(new MailChangedEvent(true));
                                finish();
                            }
                        });
                    }
                });
    }

    /**
     * Same checks and receiver joining as sendMail, but it updates the opened draft through
     * editMailById instead of inserting.
     */
    private void sendEditedMail(){
        String title = et_task_name.getText().toString();
        if (title.isEmpty()){
            ToastUtils.showToast(SendMailActivity.this, "请描述站内信主题");
            return;
        }
        String content = et_task_content.getText().toString();
        if (content.isEmpty()){
            ToastUtils.showToast(SendMailActivity.this, "请描述站内信内容");
            return;
        }
        if (receivers == null || (receivers != null && receivers.size() == 0)){
            ToastUtils.showToast(SendMailActivity.this, "请添加收件人");
            return;
        }
        send_mail.setClickable(false);
        progressHud.show();
        StringBuilder userIdBuilder = new StringBuilder();
        StringBuilder mobilePhoneBuilder = new StringBuilder();
        for (int i = 0; i< receivers.size(); i++){
            userIdBuilder.append(receivers.get(i).getUser_id());
            mobilePhoneBuilder.append(receivers.get(i).getMobile_number());
            if (i<receivers.size()-1){
                userIdBuilder.append("##");
                mobilePhoneBuilder.append("##");
            }
        }

        String userIds = userIdBuilder.toString();
        StringBuilder userIdCopyBuilder = new StringBuilder();
        StringBuilder mobilePhoneCopyBuilder = new StringBuilder();
        for (int i=0; i< copyReceivers.size(); i++){
            userIdCopyBuilder.append(copyReceivers.get(i).getUser_id());
            mobilePhoneCopyBuilder.append(copyReceivers.get(i).getMobile_number());
            if (i< copyReceivers.size()-1){
                userIdCopyBuilder.append("##");
                mobilePhoneCopyBuilder.append("##");
            }
        }

        String userIdsCopy = userIdCopyBuilder.toString();
        fileIdBuilder.setLength(0);
        for (Integer fileId : fileIds) {
            // Attachment ids are joined with "##" here, unlike the commas in the other methods.
            fileIdBuilder.append(fileId + "##");
        }
        String upFileId = fileIdBuilder.toString();
        upFileIds = null;
        if (!upFileId.isEmpty()){
            // Dropping two characters removes the trailing "##": ids 3 and 7 give "3##7##", then
            // "3##7".
            upFileIds = upFileId.substring(0, upFileId.length() - 2);
        }
        LogUtil.d(TAG, "taskName:" + title + "content:" + content +
                "userIds:" + userIds + "userIdsCopy:" + userIdsCopy + "upFileId:" + upFileIds + "mailId:" + mailId);
        RetrofitClient.getInstance().getHttpInterface()
                .editMailById(userPhone, token, mailId, title, content, userIds, userIdsCopy, upFileIds, 1)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object abean) {
                        handleResponse((ResponseBody) abean);
                    }

                    @Override
                    public void onCompleted() {
                        send_mail.setClickable(true);
                        progressHud.dismiss();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        send_mail.setClickable(true);
                        progressHud.dismiss();
                        Toast.makeText(SendMailActivity.this, "发送邮件失败，请稍后再试!!", Toast.LENGTH_LONG).show();
                    }

                    public void handleResponse(ResponseBody bean){
                        progressHud.dismiss();
                        ResponseParser.parseResponse(SendMailActivity.this, bean, new ResponseParser.ResponseCallback() {
                            @Override
                            public void success(String result) {
                                Toast.makeText(SendMailActivity.this, "发送邮件成功", Toast.LENGTH_LONG).show();
                                EventBus.getDefault().post(new MailChangedEvent(true));
                                finish();
                            }
                        });
                    }
                });
    }


    /**
     * Saves a new draft with no field checks and without locking the send button; the caller shows
     * the HUD once this returns.
     */
    private void saveNewDraft(){
        String title = et_task_name.getText().toString();
        String content = et_task_content.getText().toString();
        StringBuilder userIdBuilder = new StringBuilder();
        StringBuilder mobilePhoneBuilder = new StringBuilder();
        for (int i = 0; i< receivers.size(); i++){
            userIdBuilder.append(receivers.get(i).getUser_id());
            mobilePhoneBuilder.append(receivers.get(i).getMobile_number());
            if (i<receivers.size()-1){
                userIdBuilder.append("##");
                mobilePhoneBuilder.append("##");
            }
        }
        String userIds = userIdBuilder.toString();
        StringBuilder userIdCopyBuilder = new StringBuilder();
        StringBuilder mobilePhoneCopyBuilder = new StringBuilder();
        for (int i=0; i< copyReceivers.size(); i++){
            userIdCopyBuilder.append(copyReceivers.get(i).getUser_id());
            mobilePhoneCopyBuilder.append(copyReceivers.get(i).getMobile_number());
            if (i< copyReceivers.size()-1){
                userIdCopyBuilder.append("##");
                mobilePhoneCopyBuilder.append("##");
            }
        }
        String userIdsCopy = userIdCopyBuilder.toString();
        fileIdBuilder.setLength(0);
        for (Integer fileId : fileIds) {
            fileIdBuilder.append(fileId + ",");
        }
        String upFileId = fileIdBuilder.toString();
        if (!upFileId.isEmpty()){
            upFileIds = upFileId.substring(0, upFileId.length() - 1);
        }
        // saveAsDraftMail gets the same fields as insertMail, including mailId.
        RetrofitClient.getInstance().getHttpInterface()
                .saveAsDraftMail(userPhone, token, title, content, userIds, userIdsCopy, upFileIds, mailId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object abean) {
                        handleResponse((ResponseBody) abean);
                    }

                    @Override
                    public void onCompleted() {
                        progressHud.dismiss();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        progressHud.dismiss();
                        Toast.makeText(SendMailActivity.this, "保存草稿失败，请稍后再试!!", Toast.LENGTH_LONG).show();
                    }

                    public void handleResponse(ResponseBody bean){
                        progressHud.dismiss();
                        ResponseParser.parseResponse(SendMailActivity.this, bean, new ResponseParser.ResponseCallback() {
                            @Override
                            public void success(String result) {
                                Toast.makeText(SendMailActivity.this, "保存草稿成功", Toast.LENGTH_LONG).show();
                                EventBus.getDefault().post(new MailChangedEvent(true));
                                finish();
                            }
                        });
                    }
                });
    }

    private void uploadAttachment(File file){
        uploader = new OssTransferService(this, handler);
        uploaders.add(uploader);
        String objectKey = userPhone + "/" + TimeUtils.getTimestamp() + "@" + file.getName();
        uploader.uploadFile(objectKey, file.getPath(), 6);
    }

    /**
     * Fills the form from a stored draft: main and copy receivers, title, content and attachments.
     * A network failure shows a message and closes the screen.
     */
    private void loadMailDetails(){
        RetrofitClient.getInstance().getHttpInterface()
                .getMailDetails(userPhone, token, mailId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object body) {
                        handleResponse((ResponseBody) body);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Toast.makeText(SendMailActivity.this, "加载草稿失败，请稍后再试!!", Toast.LENGTH_LONG).show();
                        finish();
                    }

                    public void handleResponse(ResponseBody body){
                        ResponseParser.parseResponse(SendMailActivity.this, body, new ResponseParser.ResponseCallback() {
                            @Override
                            public void success(String result) {
                                // The body is parsed with Gson into MailDetailsBean, and the draft
                                // fields come from its details part.
                                MailDetailsBean bean = new Gson().fromJson(result, MailDetailsBean.class);
                                MailDetailsBean.DetailsBean detailsBean = bean.getDetails();

                                String receiverNames = detailsBean.getReceiver();
                                String types = detailsBean.getUserMailType();
                                String receiverIds = detailsBean.getReceiverUserIds();
                                String[] receiverArray = null;
                                String[] typeArray = null;
                                String[] receiverIdArray = null;

                                // Names, types and ids are parallel comma lists read by the same
                                // index, bounded by the count of names. Example: receiver "a,b",
                                // userMailType "1,2", receiverUserIds "5,6" put a/5 into receivers
                                // and b/6 into copyReceivers.
                                if (receiverNames != null && !"".equals(receiverNames)){
                                    receiverArray = receiverNames.split(",");
                                }
                                if (types != null && !"".equals(types)){
                                    typeArray = types.split(",");
                                }

                                if (receiverIds != null && !"".equals(receiverIds)) {
                                    receiverIdArray = receiverIds.split(",");
                                    for (int i = 0, j = receiverArray.length; i < j; i++) {
                                        if (typeArray[i].equals("1")) {
                                            receivers.add(new SortModel(receiverArray[i], receiverIdArray[i]));
                                        } else if (typeArray[i].equals("2")) {
                                            copyReceivers.add(new SortModel(receiverArray[i], receiverIdArray[i]));
                                        }
                                    }
                                }

                                    // Both grids are refreshed even when no receivers were added.
                                    receiveAdapter.setData(receivers);
                                    receiveAdapter.notifyDataSetChanged();
                                    copyReceiveAdapter.setData(copyReceivers);
                                    copyReceiveAdapter.notifyDataSetChanged();

                                if (!"".equals(detailsBean.getMail_title())){
                                    et_task_name.setText(detailsBean.getMail_title());
                                }
                                if (!"".equals(detailsBean.getMail_content())){
                                    et_task_content.setText(detailsBean.getMail_content());
                                }
                                if (detailsBean.getFileIds() != null && !"".equals(detailsBean.getFileIds())){
                                String[] fileIds_Arr = detailsBean.getFileIds().split(",");
                                String[] fileNames_Arr = detailsBean.getFileNames().split(",");
                                for (int i=0; i < fileIds_Arr.length; i++){
                                    fileIds.add(Integer.parseInt(fileIds_Arr[i]));
                                    String originFileName = fileNames_Arr[i].substring(fileNames_Arr[i].indexOf("@") + 1);
                                    fileAdapter.addItem(originFileName);
                                }
                                }
                                fileAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
    }

    /**
     * Deletes the opened draft. On success, the screen closes and the list refresh event is
     * posted. A network error shows a message and keeps the screen open.
     */
    private void deleteDraft(){
        LogUtil.d(TAG, "mailId:" + mailId + "type:16843169");
        // removeMail gets the opened draft's mailId with 1 as its last argument.
        RetrofitClient.getInstance().getHttpInterface().removeMail(userPhone, token, mailId, 1)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object abean) {
                        handleResponse((ResponseBody) abean);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        System.out.println("删除信件请求网络错误");
                        Toast.makeText(SendMailActivity.this, "删除草稿失败，请稍后再试!!", Toast.LENGTH_LONG).show();

                    }

                    public void handleResponse(ResponseBody bean){
                        ResponseParser.parseResponse(SendMailActivity.this, bean, new ResponseParser.ResponseCallback() {
                            @Override
                            public void success(String result) {
                                // finish() only schedules the activity's teardown, so the event
                                // post on the next line still runs before onDestroy unregisters
                                // from EventBus.
                                finish();
                                EventBus.getDefault().post(new MailChangedEvent(true));
                            }
                        });
                    }
                });
    }

    /**
     * Called on the main thread; events with type 33 feed copyReceivers and all others feed
     * receivers. The incoming list is first cleared of repeats, then of users already present, and
     * the rest is appended before the section collapses. Example: receivers [7] and an event list
     * [7, 8, 8] become [7, 8], then [8], so receivers end as [7, 8]. A null list changes nothing,
     * and the section stays open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemberSelectEvent event){
        if(event.getType()!=33){
            tempReceiveList=event.getList();
            // The current size is read before anything is appended, so only existing receivers are
            // compared.
            int nowPos = receivers.size();
            if(tempReceiveList!=null) {
                tempReceiveList = removeDuplicateUsers(tempReceiveList);
                for (int now = 0; now < nowPos; now++) {
                    for (int success = 0; success < tempReceiveList.size(); success++) {
                        if (tempReceiveList.get(success).getUser_id().equals(receivers.get(now).getUser_id())) {
                            // Removing the first match and breaking is enough, since the list was
                            // already cleared of repeats and can hold at most one entry per user
                            // id.
                            tempReceiveList.remove(tempReceiveList.get(success));
                            break;
                        }
                    }
                }

                receivers.addAll(tempReceiveList);
                receiveAdapter.setData(receivers);
                receiveAdapter.notifyDataSetChanged();


                ll_select_people.setVisibility(View.GONE);
                ll_zuzhi.setVisibility(View.GONE);
                receiveExpanded = false;
            }
        }else{
            // Copy-side counterpart of the branch above, comparing against copyReceivers.
            tempCopyList = event.getList();
            int nowPos = copyReceivers.size();
            if(tempCopyList!=null) {
                tempCopyList = removeDuplicateUsers(tempCopyList);
                for (int now = 0; now < nowPos; now++) {
                    for (int success = 0; success < tempCopyList.size(); success++) {
                        if (tempCopyList.get(success).getUser_id().equals(copyReceivers.get(now).getUser_id())) {
                            tempCopyList.remove(tempCopyList.get(success));
                            break;
                        }
                    }
                }
                copyReceivers.addAll(tempCopyList);
                copyReceiveAdapter.setData(copyReceivers);
                copyReceiveAdapter.notifyDataSetChanged();
                ll_select_copy_people.setVisibility(View.GONE);
                ll_copy_zuzhi.setVisibility(View.GONE);
                copyExpanded = false;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pending transfers on every uploader made here are cancelled so their results do not reach
        // a closing screen.
        for (OssTransferService each : uploaders){
            each.cancelAll();
        }
        // Pairs with the register call in onCreate; no MemberSelectEvent reaches this activity
        // after this point.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Mutates and returns the given list. On finding two entries with equal user ids it removes
     * the earlier one, keeping the later, and restarts the scan by calling itself. Example: [7a,
     * 8, 7b] finds indexes 0 and 2 equal, removes index 0, rescans [8, 7b] and returns it. The
     * recursion goes one level deeper for each entry removed.
     */
    public List<SortModel> removeDuplicateUsers(List<SortModel> users) {
        for (int now=0;now<users.size();now++){
            for (int duplicate=now+1;duplicate<users.size();duplicate++){
                if (now==duplicate)
                    continue;
                if(users.get(now).getUser_id().equals(users.get(duplicate).getUser_id())){
                    // Logs the user id that appeared twice before the earlier copy is dropped.
                    LogUtil.d(TAG,users.get(now).getUser_id());
                    users.remove(now);
                    return removeDuplicateUsers(users);
                }
            }
        }
        return users;
    }
}
