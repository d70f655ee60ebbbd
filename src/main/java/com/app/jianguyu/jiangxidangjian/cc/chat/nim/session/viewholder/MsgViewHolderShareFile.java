/*
 * Renders a shared library document as a file card with a type icon, file name, formatted size and
 * a fixed label, and opens a reader route when tapped. Each bind sets the card's margins by
 * message direction, keeps an 89dp gap on the side away from the sender, and picks the icon from
 * the file name through getFileTypeRes. The size text first shows the raw attachment string and is
 * replaced by a formatted value only when that string parses as a number. A tap opens the reader
 * only for http or https file URLs.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.lib.FileInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.chat.R;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.FileAttachment;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.bumptech.glide.Glide;
import com.evverio.component.utils.DensityUtils;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderShareFile extends MsgViewHolderBase {


    private ImageView shareTypeImg;
    private TextView fileNameTv;
    private TextView fileSizeTv;
    private TextView lableTv;

    public MsgViewHolderShareFile(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_share_file;
    }

    @Override
    protected void inflateContentView() {
        shareTypeImg = findViewById(R.id.iv_file_type);
        fileNameTv = findViewById(R.id.tv_file_name);
        fileSizeTv = findViewById(R.id.tv_file_size);
        lableTv = findViewById(R.id.tv_share_label);
    }

    @Override
    protected void bindContentView() {
        if (message.getAttachment() == null) {
            return;
        }
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Received cards sit flush left with 89dp kept free on the right, and sent cards mirror
        // this. The params object is written back so the new margins take effect.
        if (isReceivedMessage()) {
            fileNameTv.setTextColor(ContextCompat.getColor(context,R.color.base_title_color));
            fileSizeTv.setTextColor(ContextCompat.getColor(context,R.color.color_grey_999999));
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = DensityUtils.dp2px(context,89.0F);
        } else {
            fileNameTv.setTextColor(ContextCompat.getColor(context,R.color.base_title_color));
            fileSizeTv.setTextColor(ContextCompat.getColor(context,R.color.color_grey_999999));
            layoutParams.leftMargin = DensityUtils.dp2px(context,89.0F);
            layoutParams.rightMargin = 0;
        }
        view.setLayoutParams(layoutParams);
        fileNameTv.setText(attachment.getFileName());
        // The raw size is set first so that this text stays if parsing fails below.
        fileSizeTv.setText(attachment.getFileSize());
        try {
            // the size arrives in KB
            long size = (long) (Double.parseDouble(attachment.getFileSize()) * 1024L);
            // Example: "1.7" parses to 1.7, and 1.7 * 1024 = 1740.8 is truncated to 1740 bytes,
            // which are formatted.
            fileSizeTv.setText(FileUtils.formatFileSize(size));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        lableTv.setText("文库文档");
        Glide.with(shareTypeImg).load(getFileTypeRes(attachment.getFileName())).into(shareTypeImg);
    }

    /**
     * Matches substrings anywhere in the name, checked in this order. So "notes.pdf.txt" gets the
     * txt icon and "report.docx" the doc icon, and a name that matches none returns 0.
     */
    private int getFileTypeRes(String fileName){
        int fileType = 0;
        if (fileName.contains("txt")){
            fileType = R.drawable.ic_chat_txt;
        }else if (fileName.contains("pdf")){
            fileType = R.drawable.ic_chat_pdf;
        }else if (fileName.contains("xls")){
            fileType = R.drawable.ic_chat_xls;
        }else if (fileName.contains("ppt")){
            fileType = R.drawable.ic_chat_ppt;
        }else if (fileName.contains("doc")){
            fileType = R.drawable.ic_chat_doc;
        }
        return fileType;
    }

    @Override
    protected int rightBackground() {
        return R.drawable.nim_message_card_right_selector;
    }

    @Override
    protected void onItemClick() {
        if (message.getAttachment() == null) {
            return;
        }
        FileInfoBean bean = new FileInfoBean();
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        bean.setFileName(attachment.getFileName());
        bean.setFileSize(attachment.getFileSize());
        bean.setFileType(attachment.getFileType());
        bean.setFileUrl(attachment.getFileUrl());
        bean.setDocId(attachment.getDocId());
        // Only absolute http or https URLs are opened, and with any other URL the tap does
        // nothing. The reader receives the URL, type and doc id, with the file name as its title.
        if (attachment.getFileUrl().startsWith("https://") || attachment.getFileUrl().startsWith("http://")) {
            ARouter.getInstance().build("/base/reader")
                    .withString("url", attachment.getFileUrl())
                    .withString("type",attachment.getFileType())
                    .withString("docid",attachment.getDocId())
                    .withString("title",attachment.getFileName())
                    .navigation();
        }
    }
}
