/*
 * Extracts every entry of a zip archive into a target folder, recreating its directory layout.
 * unzip reads the entries in order from one ZipInputStream and passes each entry name through
 * resolveEntry, which refuses any name whose canonical path leaves the folder. Any failure,
 * including such a refusal, stops extraction with an exception; streams are closed in finally
 * blocks, and files already written stay on disk.
 */
package com.app.jianguyu.jiangxidangjian.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    /**
     * 解压缩一个文件
     *
     * @param zipFile 压缩文件
     * @param folder  解压缩的目标目录
     * @throws Exception 当解压过程出错时抛出
     */
    public static void unzip(String zipFile, String folder) throws Exception {
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFile));
        try {
        ZipEntry zipEntry;
        String szName = "";

        while ((zipEntry = inZip.getNextEntry()) != null) {
            szName = zipEntry.getName();
            // Directory entry names end in '/', which is cut off, so "img/icons/" becomes
            // "img/icons"; mkdirs also creates missing parents.
            if (zipEntry.isDirectory()) {
                //获取部件的文件夹名
                szName = szName.substring(0, szName.length() - 1);
                File folderFile = resolveEntry(folder, szName);
                folderFile.mkdirs();
            } else {
                Log.e("ZIP", folder + File.separator + szName);

                File file = resolveEntry(folder, szName);

                // Existing files are not skipped: they are opened below and overwritten.
                if (!file.exists()) {

                    Log.e("ZIP", "Create the file:" + folder + File.separator
                            + szName);

                    file.getParentFile().mkdirs();

                    file.createNewFile();

                }
                // 获取文件的输出流

                FileOutputStream out = new FileOutputStream(file);
                try {

                // inZip.read returns -1 at the end of the current entry, not of the archive, so
                // the loop copies exactly one entry in 1024-byte chunks.
                int len;

                byte[] buffer = new byte[1024];
                // 读取（字节）字节到缓冲区

                while ((len = inZip.read(buffer)) != -1) {
                    // 从缓冲区（0）位置写入（字节）字节
                    out.write(buffer, 0, len);

                    out.flush();

                }

                } finally {
                    out.close();
                }

            }

        }

        } finally {
            inZip.close();
        }
    }

    /**
     * Canonical paths resolve "..", "." and symlinks, so a name such as "../x" lands outside the
     * folder and is refused. The prefix gets a trailing separator so that a sibling such as
     * "/data/out2" does not pass as inside "/data/out"; a name that resolves to the folder itself
     * is allowed.
     */
    private static File resolveEntry(String folder, String name) throws IOException {
        String basePath = new File(folder + File.separator).getCanonicalPath();
        File target = new File(folder + File.separator + name);
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
            throw new IOException("Entry is outside of the target dir: " + name);
        }
        return target;
    }
}
