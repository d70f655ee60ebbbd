/*
 * Carries a shared document in a chat message: its name, size, type, url and document id, written
 * into and read back from the data object under matching keys.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A shared library document.
 */
public class FileAttachment extends CustomAttachment {
    private String fileName;
    /**
     * The size is kept as a string, exactly as given to createAttchment. No numeric conversion or
     * unit is applied here.
     */
    private String fileSize;
    private String fileType;
    private String fileUrl;
    private String docId;

    public FileAttachment() {
        super(TYPE_FILE);
    }

    public static FileAttachment createAttchment(String fileName, String fileSize, String fileType, String fileUrl, String docId) {
        FileAttachment a = new FileAttachment();
        a.fileName = fileName;
        a.fileSize = fileSize;
        a.fileType = fileType;
        a.fileUrl = fileUrl;
        a.docId = docId;
        return a;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getDocId() {
        return docId;
    }

    /**
     * Fields are read one by one, so a payload carrying only fileUrl parses with the other four
     * fields null rather than failing.
     */
    @Override
    protected void parseData(JSONObject data) {
        fileName = data.isNull("fileName") ? null : data.optString("fileName");
        fileSize = data.isNull("fileSize") ? null : data.optString("fileSize");
        fileType = data.isNull("fileType") ? null : data.optString("fileType");
        fileUrl = data.isNull("fileUrl") ? null : data.optString("fileUrl");
        docId = data.isNull("docId") ? null : data.optString("docId");
    }

    @Override
    protected JSONObject packData() throws JSONException {
        return new JSONObject()
                .put("fileName", fileName)
                .put("fileSize", fileSize)
                .put("fileType", fileType)
                .put("fileUrl", fileUrl)
                .put("docId", docId);
    }
}
