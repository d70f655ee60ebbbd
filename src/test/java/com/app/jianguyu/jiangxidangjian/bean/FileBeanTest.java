package com.app.jianguyu.jiangxidangjian.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Files sent to the server carry their storage key, name, size and type, not the local copy or
 * the signed URL shown in the app.
 */
public class FileBeanTest {

    @Test
    public void uploadFormKeepsKeyAndDropsLocalPaths() {
        FileBean picked = new FileBean();
        picked.setName("plan.pdf");
        picked.setAlikey("files/plan.pdf");
        picked.setSize(1.5);
        picked.setType("3");
        picked.setPath("https://oss.example/files/plan.pdf?Signature=x");
        picked.setFilePath("/sdcard/plan.pdf");

        List<FileBean> upload = FileBean.convertUploadFiles(Collections.singletonList(picked));

        assertEquals(1, upload.size());
        assertEquals("files/plan.pdf", upload.get(0).getAlikey());
        assertEquals("plan.pdf", upload.get(0).getName());
        assertEquals(1.5, upload.get(0).getSize(), 0);
        assertNull(upload.get(0).getPath());
        assertNull(upload.get(0).getFilePath());
    }

    @Test
    public void noFilesGiveAnEmptyList() {
        assertEquals(0, FileBean.convertUploadFiles(null).size());
    }
}
