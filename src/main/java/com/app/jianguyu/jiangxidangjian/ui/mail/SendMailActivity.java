/*
 * Composes an internal mail and either sends it or saves it as a draft. Recipients live in two
 * SortModel lists, receiverList and copyReceiverList, each shown through its own
 * MailReceiverAdapter grid. These lists are filled from reply extras when type is 5, from the
 * server's draft details when type is 4, and from SortedContacts events after the user picks an
 * organization and then people. Attachments go from the file picker to an OssTransferService
 * upload, then to the handler, which appends the id to fileIds and the name to fileAdapter. On
 * success, the send, save, update and delete requests post SelectedHolder(true) and finish the
 * screen; EventBus is registered in onCreate and unregistered in onDestroy.
 */
package com.app.jianguyu.jiangxidangjian.ui.mail;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.app.jianguyu.jiangxidangjian.event.SelectedHolder;
import com.app.jianguyu.jiangxidangjian.event.SortedContacts;
import com.app.jianguyu.jiangxidangjian.bean.contacts.SortModel;
import com.app.jianguyu.jiangxidangjian.bean.mail.MailDetailsBean;
import com.app.jianguyu.jiangxidangjian.common.session.BaseCompatActivity;
import com.app.jianguyu.jiangxidangjian.common.oss.OssTransferService;
import com.app.jianguyu.jiangxidangjian.http.ApiClient;
import com.app.jianguyu.jiangxidangjian.http.response.ResponseHelper;
import com.app.jianguyu.jiangxidangjian.ui.mail.adapter.MailReceiverAdapter;
import com.app.jianguyu.jiangxidangjianOld.ui.other.adapter.FileUploadListAdapter;
import com.app.jianguyu.jiangxidangjian.ui.unit.PartyContactActivity;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.util.IdGenerator;
import com.app.jianguyu.jiangxidangjianOld.views.custom.MyGridView;
import com.google.gson.Gson;
import com.evverio.component.utils.AppLogger;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.utils.UriUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * Holds both recipient lists, the attachment ids and the mode read from the intent; every request
 * reads these fields when it is built, not earlier.
 */
public class SendMailActivity extends BaseCompatActivity {

    private String TAG = "SendMailActivity";
    /**
     * Read from the "jiangxidangjian" preferences in loadPreferences and passed as the first two
     * arguments of every ApiClient call here; each is "" when its key is absent.
     */
    private String userPhone, token;
    /**
     * Compared against each trimmed name in a reply's recipient list, so the current user is not
     * put back into the reply's receivers or copies.
     */
    private String username;
    @BindView(R.id.ll_zuzhi)
    LinearLayout ll_zuzhi;
    @BindView(R.id.ll_copy_zuzhi)
    LinearLayout ll_copy_zuzhi;
    @BindView(R.id.tv_zuzhi_suc)
    TextView tv_zuzhi_suc;
    @BindView(R.id.tv_copy_zuzhi_suc)
    TextView tv_copy_zuzhi_suc;
    /**
     * Row for picking people inside the chosen receiver organization; it becomes visible only once
     * receiverUnitId is non-empty or a unit was just returned.
     */
    @BindView(R.id.ll_select_people)
    LinearLayout ll_select_people;
    @BindView(R.id.ll_select_copy_people)
    LinearLayout ll_select_copy_people;

    @BindView(R.id.rc_file)
    RecyclerView rc_file;
    @BindView(R.id.send_mail)
    RelativeLayout send_mail;
    @BindView(R.id.receive_mail_gridView)
    MyGridView receive_mail_gridView;
    @BindView(R.id.receive_copy_mail_gridView)
    MyGridView receive_copy_mail_gridView;
    @BindView(R.id.ll_clear_task_content)
    LinearLayout ll_clear_task_content;
    @BindView(R.id.ll_clear_task_title)
    LinearLayout ll_clear_task_title;
    @BindView(R.id.et_task_content)
    EditText et_task_content;
    @BindView(R.id.et_task_name)
    EditText et_task_name;
    /**
     * Set only on the reply path (type 5); the sender becomes the first entry of receiverList when
     * both values are present.
     */
    private String senderId, replyUserName;
    /**
     * Three comma-separated strings from the reply intent, read as parallel lists: index i of each
     * gives one person's name, type and id.
     */
    private String receivers, receiversIds, receiversType; // 发送给我的收件人字符串
    private String mailContent;
    private String mailTitle;

    private List<SortModel> receiverList = new ArrayList<>();// 接收人信息
    /**
     * Replaced by the item list of each non-copy SortedContacts event, then trimmed of duplicates
     * before being appended to receiverList.
     */
    private List<SortModel> pickedReceivers = new ArrayList<>();// 选择的接收人信息
    private List<SortModel> copyReceiverList = new ArrayList<>();// 抄送人信息
    private List<SortModel> pickedCopyReceivers = new ArrayList<>();// 选择的抄送人信息
    /**
     * Both adapters are built over the recipient lists; after any change to a list, setData and
     * notifyDataSetChanged are called again so the grid matches it.
     */
    private MailReceiverAdapter receiveAdapter, copyAdapter;
    /**
     * Shared scratch buffer for joining attachment ids; every join calls setLength(0) first so ids
     * from an earlier attempt are not repeated.
     */
    private StringBuilder fileIdsBuilder = new StringBuilder();
    /**
     * Index-aligned with fileAdapter's items: the handler adds to both, loadMailDetails adds to
     * both, and onItemDelete removes the same position from both.
     */
    private List<Integer> fileIds = new ArrayList<>();
    /**
     * Stay "" until PartyContactActivity returns a unit for request 155; an empty id means
     * expanding the receiver section shows only the organization row.
     */
    private String receiverUnitId = "", receiverUnitName = "";
    private String copyUnitId = "", copyUnitName = "";
    /**
     * Track whether each recipient picker section is open; a header click toggles it, and a
     * SortedContacts event for that list resets it to false.
     */
    private boolean receiveExpanded = false, copyExpanded = false;
    private FileUploadListAdapter fileAdapter;
    /**
     * Built once in initDialog; it is shown before a send or draft request and dismissed from that
     * request's callbacks.
     */
    private com.kaopiz.kprogresshud.KProgressHUD progressHud;

    /**
     * mailId is -1 when the "mail_id" extra is absent and is passed to insertMail and
     * saveAsDraftMail as well as the draft calls. type 5 means reply, type 4 means editing a
     * draft, and any other value composes a new mail.
     */
    private int mailId = -1, type = -1;
    /**
     * Points at the most recently created uploader; all of them are also kept in ossUploaders.
     */
    OssTransferService ossUploader;
    private List<OssTransferService> ossUploaders = new ArrayList<>();

    @Override
    public int setLayoutID() {
        return R.layout.activity_send_mail;
    }

    /**
     * Handler passed to each OssTransferService. A message with what 0 is read as a finished
     * upload, with arg1 as the file id and obj as the display name; what 1 carries a text to
     * toast. It is created during field initialisation, so it is bound to the activity thread's
     * looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // 上传成功刷新列表
                    fileIds.add(msg.arg1);
                    fileAdapter.addItem(msg.obj.toString());
                    fileAdapter.notifyDataSetChanged();
                    Toast.makeText(SendMailActivity.this, "上传附件成功!!", Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    ToastUtils.showLongToastDefault(SendMailActivity.this, msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        loadPreferences();

        Intent intent = getIntent();
        mailId = intent.getIntExtra("mail_id", -1);
        type = intent.getIntExtra("type", -1);
        AppLogger.logError(TAG, "mailId:" + mailId);
        // Must precede the reply branch below, which calls setData on both adapters.
        initGridViews();

        if (type == 5) {
            // 回复信件
            senderId = intent.getStringExtra("sender_id");
            mailTitle = intent.getStringExtra("mailTitle");
            mailContent = intent.getStringExtra("mailContent");
            et_task_name.setText(mailTitle);
            et_task_content.setText(mailContent);
            replyUserName = intent.getStringExtra("reply_user_name");
            if (senderId != null && replyUserName != null) {
                // The original sender is added first, so they appear at the front of the receiver
                // grid.
                receiverList.add(new SortModel(replyUserName, senderId));
            }
            receivers = intent.getStringExtra("recevers");
            receiversType = intent.getStringExtra("recevers_type");
            receiversIds = intent.getStringExtra("receiversIds");
            if (receivers != null && receiversType != null && receiversIds != null) {
                // Example: receivers "A,B,C", types "1,2,1", ids "7,8,9" with username "B" gives
                // receiverList [A/7, C/9] and an empty copy list; an entry whose type is neither
                // "1" nor "2" is dropped.
                String[] receiversArray = receivers.split(",");
                String[] receiversTypeArray = receiversType.split(",");
                String[] receiversIdArray = receiversIds.split(",");
                // 去敢当前用户，组成回复的接收人和抄送人
                for (int i = 0; i < receiversArray.length; i++) {
                    // Only the comparison uses trim(); the stored name keeps any spaces it had in
                    // the extra.
                    if (!receiversArray[i].trim().equals(username)) {
                        if (receiversTypeArray[i].equals("1")) {
                            receiverList.add(new SortModel(receiversArray[i], receiversIdArray[i]));
                        } else if (receiversTypeArray[i].equals("2")) {
                            copyReceiverList.add(new SortModel(receiversArray[i], receiversIdArray[i]));
                        }
                    }
                }
            }
            if (receiverList != null && receiverList.size() > 0) {
                receiveAdapter.setData(receiverList);
                receiveAdapter.notifyDataSetChanged();
            }
            if (copyReceiverList != null && copyReceiverList.size() > 0) {
                copyAdapter.setData(copyReceiverList);
                copyAdapter.notifyDataSetChanged();
            }
        }
        if (type == 4) {
            // 编辑保存草稿信件
            AppLogger.logError(TAG, mailId + "mailId:");
            // Asynchronous: the lists, editors and attachments are filled when the details
            // response arrives, not before initEditors runs.
            loadMailDetails();
        }
        initEditors();
        initDialog();

        fileAdapter = new FileUploadListAdapter(this);
        // Deleting removes position pos from fileIds and from the adapter together, so the two
        // stay aligned; clicking an item does nothing.
        fileAdapter.setItemListener(new FileUploadListAdapter.ItemClickListener() {
            @Override
            public void onItemDelete(View view, int pos) {
                fileIds.remove(pos);
                fileAdapter.removeItem(pos);
                fileAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemClick(View view, int pos) {
            }
        });

        LinearLayoutManager mLayoutManagerTask = new LinearLayoutManager(SendMailActivity.this);
        rc_file.setLayoutManager(mLayoutManagerTask);
        rc_file.setAdapter(fileAdapter);
    }

    private void initDialog() {
        // Window colour 0 and dim 0.5 give a transparent box over a dimmed screen; because it is
        // cancellable, the user can close the spinner while a request is still running.
        progressHud = KProgressHUD.create(SendMailActivity.this)
                .setWindowColor(0)//设置整个对话框的背景色
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
    }

    private void initEditors() {
        // Both editors are switched to multi-line, wrapping input instead of a single horizontally
        // scrolling line.
        et_task_content.setSingleLine(false);
        et_task_content.setHorizontallyScrolling(false);
        et_task_name.setSingleLine(false);
        et_task_name.setHorizontallyScrolling(false);
    }

    private void loadPreferences() {
        // Missing keys default to "", so requests go out with empty credentials rather than null.
        SharedPreferences sharedPreferences = getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE);
        userPhone = sharedPreferences.getString("userphone", "");
        token = sharedPreferences.getString("token", "");
        username = sharedPreferences.getString("username", "");
    }

    @OnClick({R.id.icon_back, R.id.ll_receive_people, R.id.ll_copy_people, R.id.rl_upload, R.id.send_mail,
            R.id.ll_zuzhi, R.id.ll_copy_zuzhi, R.id.rl_select_people, R.id.rl_select_copy_people, R.id.ll_clear_task_title, R.id.ll_clear_task_content})
    public void onClick(View view) {
        // Single click dispatcher for the ids listed in @OnClick; request codes started here (5,
        // 155, 156, 157, 158) decide which onActivityResult branch runs.
        switch (view.getId()) {
            case R.id.icon_back:
                String taskNameback = et_task_name.getText().toString();
                String taskContentback = et_task_content.getText().toString();
                // Leaves at once only when title, content, both recipient lists and attachments
                // are all empty; anything entered triggers the save-draft prompt.
                if ("".equals(taskNameback) && "".equals(taskContentback) && receiverList.size() <= 0 && copyReceiverList.size() <= 0 && fileIds.size() <= 0) {
                    finish();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("提示");
                    builder.setMessage("需要保存草稿吗");
                    builder.setIcon(AppUtils.getLogoResId());
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // A draft being edited (type 4) is updated in place; otherwise a new
                            // draft is created. The screen closes only from the success callback,
                            // so on failure it stays open with its content.
                            if (type == 4) {
                                updateDraft();
                            } else {
                                saveAsDraft();
                            }
                            progressHud.show();
                        }
                    });
                    // For a draft, the negative button deletes it from the server; for any other
                    // mode it discards the input and closes.
                    if (type == 4) {
                        builder.setNegativeButton("删除草稿", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                deleteMail();
                            }
                        });
                    } else {
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                    }
                    builder.create().show();
                }
                break;
            case R.id.send_mail:
                // A draft is sent through editMailById (sendInnerMail); new mails and replies go
                // through insertMail (sendMail).
                if (type == 4) {
                    sendInnerMail();
                } else {
                    sendMail();
                }
                break;
            case R.id.rl_upload:
                // Opens any openable file with a chooser; request code 5 routes the picked URI to
                // uploadFile in onActivityResult.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), 5);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(SendMailActivity.this, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_receive_people:
                // When opening, the people-selector row appears only if an organization was
                // already chosen; closing hides both rows whatever was chosen.
                if (!receiveExpanded) {
                    if (receiverUnitId != null && !receiverUnitId.isEmpty()) {
                        ll_zuzhi.setVisibility(View.VISIBLE);
                        ll_select_people.setVisibility(View.VISIBLE);
                    } else {
                        ll_zuzhi.setVisibility(View.VISIBLE);
                    }
                    receiveExpanded = true;
                } else {
                    ll_zuzhi.setVisibility(View.GONE);
                    ll_select_people.setVisibility(View.GONE);
                    receiveExpanded = false;
                }
                break;
            case R.id.ll_copy_people:
                if (!copyExpanded) {
                    if (copyUnitId != null && !copyUnitId.isEmpty()) {
                        ll_copy_zuzhi.setVisibility(View.VISIBLE);
                        ll_select_copy_people.setVisibility(View.VISIBLE);
                    } else {
                        ll_copy_zuzhi.setVisibility(View.VISIBLE);
                    }
                    copyExpanded = true;
                } else {
                    ll_copy_zuzhi.setVisibility(View.GONE);
                    ll_select_copy_people.setVisibility(View.GONE);
                    copyExpanded = false;
                }
                break;
            case R.id.ll_zuzhi:
                // Codes 155 and 156 pick the organization for receivers and for copies. Codes 157
                // and 158 have no branch in onActivityResult; people are appended only in
                // onEventMainThread.
                startActivityForResult(new Intent(SendMailActivity.this, PartyContactActivity.class), 155);
                break;
            case R.id.rl_select_people:
                Intent receiverIntent = new Intent(this, MailUserActivity.class);
                receiverIntent.putExtra("unitID", receiverUnitId);
                startActivityForResult(receiverIntent, 157);
                break;
            case R.id.ll_copy_zuzhi:
                startActivityForResult(new Intent(SendMailActivity.this, PartyContactActivity.class), 156);
                break;
            case R.id.rl_select_copy_people:
                Intent copyIntent = new Intent(this, MailUserActivity.class);
                copyIntent.putExtra("unitID", copyUnitId);//组织id
                // Type 33 matches the group index that onEventMainThread treats as copy
                // recipients.
                copyIntent.putExtra("type", 33);
                startActivityForResult(copyIntent, 158);
                break;
            case R.id.ll_clear_task_title:
                // Clearing the text also fires EditTitleChanged, which hides the button again;
                // hiding it here keeps the state right in either order.
                et_task_name.setText("");
                ll_clear_task_title.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_clear_task_content:
                et_task_content.setText("");
                ll_clear_task_content.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @OnTextChanged(R.id.et_task_name)
    void EditTitleChanged() {
        // Shows the clear button only while the title is non-empty; this also runs when setText
        // fills the title from a reply or draft.
        if (!"".equals(et_task_name.getText().toString())) {
            ll_clear_task_title.setVisibility(View.VISIBLE);
        } else {
            ll_clear_task_title.setVisibility(View.INVISIBLE);
        }
    }

    @OnTextChanged(R.id.et_task_content)
    void EditContentChanged() {
        if (!"".equals(et_task_content.getText().toString())) {
            ll_clear_task_content.setVisibility(View.VISIBLE);
        } else {
            ll_clear_task_content.setVisibility(View.INVISIBLE);
        }
    }

    private void initGridViews() {
        // Each adapter is given the live list object; the remove callback deletes that position
        // from the list and then resets the adapter's data.
        receiveAdapter = new MailReceiverAdapter(this, receiverList, R.layout.item_mail_receive_gridview, 500);
        receive_mail_gridView.setAdapter(receiveAdapter);
        receiveAdapter.setOnRemoveListener(new MailReceiverAdapter.OnRemoveListener() {
            @Override
            public void onRemove(TextView textView, ViewGroup viewGroup, int position) {
                receiverList.remove(position);
                receiveAdapter.setData(receiverList);
                receiveAdapter.notifyDataSetChanged();
            }
        });

        copyAdapter = new MailReceiverAdapter(this, copyReceiverList, R.layout.item_mail_receive_gridview, 500);
        receive_copy_mail_gridView.setAdapter(copyAdapter);
        copyAdapter.setOnRemoveListener(new MailReceiverAdapter.OnRemoveListener() {
            @Override
            public void onRemove(TextView textView, ViewGroup viewGroup, int position) {
                copyReceiverList.remove(position);
                copyAdapter.setData(copyReceiverList);
                copyAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is never checked; any result that carries a non-null Intent is processed.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 5) {
            if (data != null) {
                //The URI of the selected file
                final Uri uri = data.getData();
                if (uri != null) {
                    // Converts the content URI to a file-system path with UriUtils, and the File
                    // built from it is handed straight to uploadFile.
                    String path = UriUtils.getPath(SendMailActivity.this, uri);
                    uploadFile(new File(path));
                }
            }
        } else if (requestCode == 155) {
            if (data != null) {
                // Stores the chosen unit and shows the people-selector row, so rl_select_people
                // can pass receiverUnitId to MailUserActivity.
                receiverUnitId = data.getStringExtra("selunitID");
                receiverUnitName = data.getStringExtra("selunitName");

                tv_zuzhi_suc.setVisibility(View.VISIBLE);
                tv_zuzhi_suc.setText("已选择组织：" + receiverUnitName);
                ll_select_people.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 156) {
            if (data != null) {
                // Same as the receiver branch but for copies; the unit id later goes to
                // MailUserActivity with type 33.
                copyUnitId = data.getStringExtra("selunitID");
                copyUnitName = data.getStringExtra("selunitName");

                tv_copy_zuzhi_suc.setVisibility(View.VISIBLE);
                tv_copy_zuzhi_suc.setText("已选择组织：" + copyUnitName);
                ll_select_copy_people.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 发送邮件
     */
    private void sendMail() {
        // Validation order is title, then content, then at least one receiver; copies and
        // attachments are optional. The send button is disabled and the spinner shown only after
        // all checks pass, and both are restored in the callbacks.
        String taskName = et_task_name.getText().toString();
        if (taskName.isEmpty()) {
            ToastUtils.showLongToastDefault(SendMailActivity.this, "请描述信件主题");
            return;
        }
        String taskContent = et_task_content.getText().toString();
        if (taskContent.isEmpty()) {
            ToastUtils.showLongToastDefault(SendMailActivity.this, "请描述信件内容");
            return;
        }

        if (receiverList == null || (receiverList != null && receiverList.size() == 0)) {
            ToastUtils.showLongToastDefault(SendMailActivity.this, "请添加收件人");
            return;
        }
        send_mail.setClickable(false);
        progressHud.show();
        // 参与人id集合
        StringBuilder userIdStringBuilder = new StringBuilder();
        StringBuilder phoneStringBuilder = new StringBuilder();
        for (int i = 0; i < receiverList.size(); i++) {
            userIdStringBuilder.append(receiverList.get(i).getUser_id());
            phoneStringBuilder.append(receiverList.get(i).getMobile_number());
            if (i < receiverList.size() - 1) {
                userIdStringBuilder.append("##");
                phoneStringBuilder.append("##");
            }
        }
        String toUserId = userIdStringBuilder.toString();
        // 抄送人id集合
        StringBuilder cutUserIdStringBuilder = new StringBuilder();
        StringBuilder cutPhoneStringBuilder = new StringBuilder();
        for (int i = 0; i < copyReceiverList.size(); i++) {
            cutUserIdStringBuilder.append(copyReceiverList.get(i).getUser_id());
            cutPhoneStringBuilder.append(copyReceiverList.get(i).getMobile_number());
            if (i < copyReceiverList.size() - 1) {
                cutUserIdStringBuilder.append("##");
                cutPhoneStringBuilder.append("##");
            }
        }
        String cutUserId = cutUserIdStringBuilder.toString();
        // upFileId stays null with no attachments. Otherwise ids are comma-joined and the last
        // comma is cut: [12, 40] gives "12,40," and then "12,40".
        String upFileId = null;
        fileIdsBuilder.setLength(0);
        for (Integer fileId : fileIds) {
            fileIdsBuilder.append(fileId + ",");
        }
        String builder = fileIdsBuilder.toString();
        if (!builder.isEmpty())
            upFileId = builder.substring(0, builder.length() - 1);
        AppLogger.logError(TAG, "taskName:" + taskName + "content:" + taskContent + "userIds:" + toUserId + "userIdsCopy:" + cutUserId + "upFileId:" + upFileId + "mailId:" + mailId);
        // Creates the mail with insertMail, passing mailId (-1 unless the intent supplied one).
        // The work runs on the io scheduler, and callbacks come back on the main thread so they
        // can touch views.
        ApiClient.getInstance().getHttpInterface().insertMail(userPhone, token, taskName, taskContent,
                toUserId, cutUserId, upFileId, mailId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        send_mail.setClickable(true);
                        progressHud.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error re-enables sending and leaves all input in place so
                        // the user can retry.
                        send_mail.setClickable(true);
                        progressHud.dismiss();
                        Toast.makeText(SendMailActivity.this, "发送邮件失败，请稍后再试!!", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(Object o) {
                        onResponse((ResponseBody) o);
                    }

                    public void onResponse(ResponseBody response) {
                        // The spinner is dismissed before ResponseHelper inspects the body. Only
                        // its success callback shows the toast, notifies listeners with
                        // SelectedHolder(true) and closes the screen.
                        progressHud.dismiss();
                        ResponseHelper.handleResponse(SendMailActivity.this, response, new ResponseHelper.ResponseCallback() {
                            @Override
                            public void success(String result) {
                                Toast.makeText(SendMailActivity.this, "发送邮件成功", Toast.LENGTH_LONG).show();
                                EventBus.getDefault().post(new SelectedHolder(true));
                                finish();
                            }
                        });
                    }


                });
    }

    /**
     * 更新保存草稿
     */
    private void updateDraft() {
        // Saves the edited draft with no field checks, so empty title, content or recipients are
        // allowed. Ids are joined exactly as in sendMail, and editMailById gets the draft's mailId
        // with 2 as its last argument.
        String taskName = et_task_name.getText().toString();
        String taskContent = et_task_content.getText().toString();
        // 参与人id集合
        StringBuilder userIdStringBuilder = new StringBuilder();
        StringBuilder phoneStringBuilder = new StringBuilder();
        for (int i = 0; i < receiverList.size(); i++) {
            userIdStringBuilder.append(receiverList.get(i).getUser_id());
            phoneStringBuilder.append(receiverList.get(i).getMobile_number());
            if (i < receiverList.size() - 1) {
                userIdStringBuilder.append("##");
                phoneStringBuilder.append("##");
            }
        }
        String toUserId = userIdStringBuilder.toString();
        // 抄送人id集合
        StringBuilder cutUserIdStringBuilder = new StringBuilder();
        StringBuilder cutPhoneStringBuilder = new StringBuilder();
        for (int i = 0; i < copyReceiverList.size(); i++) {
            cutUserIdStringBuilder.append(copyReceiverList.get(i).getUser_id());
            cutPhoneStringBuilder.append(copyReceiverList.get(i).getMobile_number());
            if (i < copyReceiverList.size() - 1) {
                cutUserIdStringBuilder.append("##");
                cutPhoneStringBuilder.append("##");
            }
        }
        String cutUserId = cutUserIdStringBuilder.toString();
        String upFileId = null;
        fileIdsBuilder.setLength(0);
        for (Integer fileId : fileIds) {
            fileIdsBuilder.append(fileId + ",");
        }
        String builder = fileIdsBuilder.toString();
        if (!builder.isEmpty())
            upFileId = builder.substring(0, builder.length() - 1);
        AppLogger.logError(TAG, "taskName:" + taskName + "content:" + taskContent + "userIds:" + toUserId + "userIdsCopy:" + cutUserId + "upFileId:" + upFileId + "mailId:" + mailId);
        // Reached only from the back-button prompt when type is 4; the prompt has already shown
        // progressHud, which the callbacks dismiss.
        ApiClient.getInstance().getHttpInterface().editMailById(userPhone, token, mailId, taskName, taskContent,
                toUserId, cutUserId, upFileId, 2)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        send_mail.setClickable(true);
                        progressHud.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        send_mail.setClickable(true);
                        progressHud.dismiss();
                        Toast.makeText(SendMailActivity.this, "保存草稿失败，请稍后再试!!", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(Object o) {
                        onResponse((ResponseBody) o);
                    }

                    public void onResponse(ResponseBody response) {
                        progressHud.dismiss();
                        ResponseHelper.handleResponse(SendMailActivity.this, response, new ResponseHelper.ResponseCallback() {
                            @Override
                            public void success(String result) {
                                Toast.makeText(SendMailActivity.this, "保存草稿成功", Toast.LENGTH_LONG).show();
                                EventBus.getDefault().post(new SelectedHolder(true));
                                finish();
                            }
                        });
                    }
                });
    }

    /**
     * 发送站内信
     */
    private void sendInnerMail() {
        // Sends an existing draft. It uses the same title, content and receiver checks as
        // sendMail, but calls editMailById on the draft's mailId with 1 as its last argument.
        String taskName = et_task_name.getText().toString();
        if (taskName.isEmpty()) {
            ToastUtils.showLongToastDefault(SendMailActivity.this, "请描述站内信主题");
            return;
        }
        String taskContent = et_task_content.getText().toString();
        if (taskContent.isEmpty()) {
            ToastUtils.showLongToastDefault(SendMailActivity.this, "请描述站内信内容");
            return;
        }
        if (receiverList == null || (receiverList != null && receiverList.size() == 0)) {
            ToastUtils.showLongToastDefault(SendMailActivity.this, "请添加收件人");
            return;
        }
        send_mail.setClickable(false);
        progressHud.show();
        // 参与人id集合
        StringBuilder userIdStringBuilder = new StringBuilder();
        StringBuilder phoneStringBuilder = new StringBuilder();
        for (int i = 0; i < receiverList.size(); i++) {
            userIdStringBuilder.append(receiverList.get(i).getUser_id());
            phoneStringBuilder.append(receiverList.get(i).getMobile_number());
            if (i < receiverList.size() - 1) {
                userIdStringBuilder.append("##");
                phoneStringBuilder.append("##");
            }
        }
        String toUserId = userIdStringBuilder.toString();
        // 抄送人id集合
        StringBuilder cutUserIdStringBuilder = new StringBuilder();
        StringBuilder cutPhoneStringBuilder = new StringBuilder();
        for (int i = 0; i < copyReceiverList.size(); i++) {
            cutUserIdStringBuilder.append(copyReceiverList.get(i).getUser_id());
            cutPhoneStringBuilder.append(copyReceiverList.get(i).getMobile_number());
            if (i < copyReceiverList.size() - 1) {
                cutUserIdStringBuilder.append("##");
                cutPhoneStringBuilder.append("##");
            }
        }
        String cutUserId = cutUserIdStringBuilder.toString();
        String upFileId = null;
        fileIdsBuilder.setLength(0);
        for (Integer fileId : fileIds) {
            // Unlike the other three requests, attachment ids here are joined with "##", so two
            // characters are cut: [12, 40] gives "12##40##" and then "12##40".
            fileIdsBuilder.append(fileId + "##");
        }
        String builder = fileIdsBuilder.toString();
        if (!builder.isEmpty())
            upFileId = builder.substring(0, builder.length() - 2);
        AppLogger.logError(TAG, "taskName:" + taskName + "content:" + taskContent + "userIds:" + toUserId + "userIdsCopy:" + cutUserId + "upFileId:" + upFileId + "mailId:" + mailId);
        // The callbacks mirror sendMail's: the button and spinner are restored on completion or
        // error, and success notifies SelectedHolder listeners and finishes.
        ApiClient.getInstance().getHttpInterface().editMailById(userPhone, token, mailId, taskName, taskContent,
                toUserId, cutUserId, upFileId, 1)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        send_mail.setClickable(true);
                        progressHud.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        send_mail.setClickable(true);
                        progressHud.dismiss();
                        Toast.makeText(SendMailActivity.this, "发送邮件失败，请稍后再试!!", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(Object o) {
                        onResponse((ResponseBody) o);
                    }

                    public void onResponse(ResponseBody response) {
                        progressHud.dismiss();
                        ResponseHelper.handleResponse(SendMailActivity.this, response, new ResponseHelper.ResponseCallback() {
                            @Override
                            public void success(String result) {
                                Toast.makeText(SendMailActivity.this, "发送邮件成功", Toast.LENGTH_LONG).show();
                                EventBus.getDefault().post(new SelectedHolder(true));
                                finish();
                            }
                        });
                    }

                });
    }

    /**
     * Creates a new draft from the back-button prompt with no field checks. The recipient and
     * attachment strings are built as in sendMail and sent with saveAsDraftMail, together with
     * mailId.
     */
    private void saveAsDraft() {
        String taskName = et_task_name.getText().toString();
        String taskContent = et_task_content.getText().toString();
        // 参与人id集合
        StringBuilder userIdStringBuilder = new StringBuilder();
        StringBuilder phoneStringBuilder = new StringBuilder();
        for (int i = 0; i < receiverList.size(); i++) {
            userIdStringBuilder.append(receiverList.get(i).getUser_id());
            phoneStringBuilder.append(receiverList.get(i).getMobile_number());
            if (i < receiverList.size() - 1) {
                userIdStringBuilder.append("##");
                phoneStringBuilder.append("##");
            }
        }
        String toUserId = userIdStringBuilder.toString();
        // 抄送人id集合
        StringBuilder cutUserIdStringBuilder = new StringBuilder();
        StringBuilder cutPhoneStringBuilder = new StringBuilder();
        for (int i = 0; i < copyReceiverList.size(); i++) {
            cutUserIdStringBuilder.append(copyReceiverList.get(i).getUser_id());
            cutPhoneStringBuilder.append(copyReceiverList.get(i).getMobile_number());
            if (i < copyReceiverList.size() - 1) {
                cutUserIdStringBuilder.append("##");
                cutPhoneStringBuilder.append("##");
            }
        }
        String cutUserId = cutUserIdStringBuilder.toString();
        String upFileId = null;
        fileIdsBuilder.setLength(0);
        for (Integer fileId : fileIds) {
            fileIdsBuilder.append(fileId + ",");
        }
        String builder = fileIdsBuilder.toString();
        if (!builder.isEmpty())
            upFileId = builder.substring(0, builder.length() - 1);
        // This path never disables send_mail, so the callbacks only dismiss the spinner that the
        // prompt showed.
        ApiClient.getInstance().getHttpInterface().saveAsDraftMail(userPhone, token, taskName, taskContent,
                toUserId, cutUserId, upFileId, mailId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        progressHud.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressHud.dismiss();
                        Toast.makeText(SendMailActivity.this, "保存草稿失败，请稍后再试!!", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(Object o) {
                        onResponse((ResponseBody) o);
                    }

                    public void onResponse(ResponseBody response) {
                        progressHud.dismiss();
                        ResponseHelper.handleResponse(SendMailActivity.this, response, new ResponseHelper.ResponseCallback() {
                            @Override
                            public void success(String result) {
                                Toast.makeText(SendMailActivity.this, "保存草稿成功", Toast.LENGTH_LONG).show();
                                EventBus.getDefault().post(new SelectedHolder(true));
                                finish();
                            }
                        });
                    }
                });
    }

    private void uploadFile(File uploadFile) {
        // Each upload creates a new OssTransferService; every one is kept in ossUploaders so
        // onDestroy reaches all of them.
        ossUploader = new OssTransferService(this, handler);
        ossUploaders.add(ossUploader);

        ossUploader.upload(userPhone + "/" + IdGenerator.nextId() + "@" + uploadFile.getName(), uploadFile.getPath(), 6);
    }

    private void loadMailDetails() {
        // Fetches the draft for mailId and fills the screen. A transport error toasts and closes
        // the screen, so a draft that cannot be loaded is never edited blank.
        ApiClient.getInstance().getHttpInterface().getMailDetails(userPhone, token, mailId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(SendMailActivity.this, "加载草稿失败，请稍后再试!!", Toast.LENGTH_LONG).show();
                        finish();
                    }

                    @Override
                    public void onNext(Object o) {
                        onResponse((ResponseBody) o);
                    }

                    public void onResponse(ResponseBody response) {
                        ResponseHelper.handleResponse(SendMailActivity.this, response, new ResponseHelper.ResponseCallback() {
                            @Override
                            public void success(String result) {
                                // The response text is parsed with Gson into MailDetailsBean, and
                                // its details object supplies every field used below.
                                Gson gson = new Gson();
                                MailDetailsBean mailDetailsBean = gson.fromJson(result, MailDetailsBean.class);
                                MailDetailsBean.DetailsBean details = mailDetailsBean.getDetails();
                                String receiver = details.getReceiver();
                                String userMailType = details.getUserMailType();
                                String receiverUserIds = details.getReceiverUserIds();
                                String[] receiverArr = null, userTypeArr = null;
                                // Receiver names and types are split only when non-empty. The loop
                                // below walks receiverArr by index and reads the same index from
                                // the type and id arrays, so the three comma lists must line up.
                                if (null != receiver && !"".equals(receiver)) {
                                    receiverArr = receiver.split(",");
                                }

                                if (null != userMailType && !"".equals(userMailType)) {
                                    userTypeArr = userMailType.split(",");
                                }
                                if (null != receiverUserIds && !"".equals(receiverUserIds)) {
                                    String[] receiverUserIdArr = receiverUserIds.split(",");
                                    // 按类型分成接收人和抄送人
                                    for (int i = 0; i < receiverArr.length; i++) {
                                        // Type "1" goes to receivers and "2" to copies, matching
                                        // the reply path's split in onCreate; any other type is
                                        // skipped.
                                        if (userTypeArr[i].equals("1")) {
                                            receiverList.add(new SortModel(receiverArr[i], receiverUserIdArr[i]));
                                        } else if (userTypeArr[i].equals("2")) {
                                            copyReceiverList.add(new SortModel(receiverArr[i], receiverUserIdArr[i]));
                                        }
                                    }
                                }
                                // Both adapters are refreshed even when the lists stayed empty, so
                                // the grids reflect the loaded state.
                                receiveAdapter.setData(receiverList);
                                receiveAdapter.notifyDataSetChanged();
                                copyAdapter.setData(copyReceiverList);
                                copyAdapter.notifyDataSetChanged();
                                // An empty title or content leaves the editor as it is; a
                                // non-empty value triggers the text-changed handlers, which show
                                // the clear buttons.
                                if (!"".equals(details.getMail_title()))
                                    et_task_name.setText(details.getMail_title());
                                if (!"".equals(details.getMail_content()))
                                    et_task_content.setText(details.getMail_content());
                                if (details.getFileIds() != null && !"".equals(details.getFileIds())) {
                                String[] fileIdArr = details.getFileIds().split(",");
                                String[] fileNameArr = details.getFileNames().split(",");
                                for (int j = 0; j < fileIdArr.length; j++) {
                                    fileIds.add(Integer.parseInt(fileIdArr[j]));
                                    fileAdapter.addItem(fileNameArr[j].substring(fileNameArr[j].indexOf("@") + 1));
                                }
                                }
                                fileAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
    }

    /**
     * Deletes the draft mailId. On a network error a message is shown and the activity stays
     * open.
     */
    private void deleteMail() {
        // Calls removeMail with the draft's mailId and 1. On success the screen finishes and
        // SelectedHolder(true) is posted so listeners can refresh; nothing here shows a spinner.
        AppLogger.logError(TAG, "mailId:" + mailId + "type:16843169");
        ApiClient.getInstance().getHttpInterface().removeMail(userPhone, token, mailId, 1)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("删除信件请求网络错误");
                        Toast.makeText(SendMailActivity.this, "删除草稿失败，请稍后再试!!", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(Object o) {
                        onResponse((ResponseBody) o);
                    }

                    public void onResponse(ResponseBody response) {
                        ResponseHelper.handleResponse(SendMailActivity.this, response, new ResponseHelper.ResponseCallback() {
                            @Override
                            public void success(String result) {
                                finish();
                                EventBus.getDefault().post(new SelectedHolder(true));
                            }
                        });
                    }
                });
    }

    /**
     * 处理接收返回的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SortedContacts data) {
        // Group index 33 marks copy recipients, and every other index goes to receivers. Incoming
        // items are first deduplicated among themselves, then any item whose user_id matches an
        // existing entry is dropped. Example: receivers [7] and picked [7, 9, 9] become [7, 9],
        // then [9], giving [7, 9]. A null item list changes nothing and leaves the picker open.
        if (data.getGroupIndex() != 33) {
            pickedReceivers = data.getItems();
            int originSize = receiverList.size();
            if (pickedReceivers != null) {
                pickedReceivers = removeDuplicateUsers(pickedReceivers);
                // 去掉接收列表中已有的重复成员
                for (int i = 0; i < originSize; i++) {
                    for (int j = 0; j < pickedReceivers.size(); j++) {
                        if (pickedReceivers.get(j).getUser_id().equals(receiverList.get(i).getUser_id())) {
                            pickedReceivers.remove(pickedReceivers.get(j));
                            break;
                        }
                    }
                }
                receiverList.addAll(pickedReceivers);
                receiveAdapter.setData(receiverList);
                receiveAdapter.notifyDataSetChanged();
                // After a pick, both picker rows are hidden and the flag is reset, so the next
                // header click opens the section again instead of closing it.
                ll_select_people.setVisibility(View.GONE);
                ll_zuzhi.setVisibility(View.GONE);
                receiveExpanded = false;
            }
        } else {
            pickedCopyReceivers = data.getItems();
            int originSize = copyReceiverList.size();
            if (pickedCopyReceivers != null) {
                // Same steps as the receiver branch, applied to copyReceiverList and the copy
                // adapter.
                pickedCopyReceivers = removeDuplicateUsers(pickedCopyReceivers);
                // 去掉抄送列表中已有的重复成员
                for (int i = 0; i < originSize; i++) {
                    for (int j = 0; j < pickedCopyReceivers.size(); j++) {
                        if (pickedCopyReceivers.get(j).getUser_id().equals(copyReceiverList.get(i).getUser_id())) {
                            pickedCopyReceivers.remove(pickedCopyReceivers.get(j));
                            break;
                        }
                    }
                }
                copyReceiverList.addAll(pickedCopyReceivers);
                copyAdapter.setData(copyReceiverList);
                copyAdapter.notifyDataSetChanged();
                ll_select_copy_people.setVisibility(View.GONE);
                ll_copy_zuzhi.setVisibility(View.GONE);
                copyExpanded = false;
            }
        }

    }

    @Override
    protected void onDestroy() {
        // ossUploaders is empty when nothing was uploaded during this screen's life.
        for (OssTransferService uploader : ossUploaders)
            uploader.cancelAll();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public List<SortModel> removeDuplicateUsers(List<SortModel> users) {
        // Removes duplicate user_ids in place and returns the same list. On the first matching
        // pair, the earlier entry (index i) is removed and the scan restarts from the beginning,
        // so each id keeps its last occurrence. Example: [5, 6, 5] drops index 0 and returns [6,
        // 5]; recursion depth equals the number of removals.
        for (int i = 0; i < users.size(); i++) {
            for (int j = i + 1; j < users.size(); j++) {
                if (i == j)
                    continue;
                // user_id values are compared with equals, so an entry with a null user_id in
                // position i would throw here.
                if (users.get(i).getUser_id().equals(users.get(j).getUser_id())) {
                    AppLogger.logError(TAG, users.get(i).getUser_id());
                    users.remove(i);
                    return removeDuplicateUsers(users);
                }
            }
        }
        return users;
    }
}
