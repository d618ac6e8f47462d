/*
 * Reads update packages. upZipFile streams each archive entry to disk through a shared copy loop,
 * readFile and loadFromSDFile load a whole file into memory, and getMd5Byte turns a hex digest
 * into bytes. Errors come back as null, as "", or as a log entry rather than an exception.
 */
package com.zallelin.jclife.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks downloaded update archives and reads the files in them.
 */
public class ZipUtils {

    /**
     * Unpacks zipPath into dir (created as needed); entries that would land outside dir are
     * skipped. An unreadable archive is logged and leaves what was unpacked so far.
     */
    public static void upZipFile(String zipPath, String dir) {
        File root = new File(dir);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File file = new File(root, entry.getName());
                // Canonical paths resolve ".." and links, so an entry such as "../x" ends up
                // outside root and fails the prefix test. The added separator keeps a sibling
                // folder such as "dir2" from matching "dir".
                if (!file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // An archive may list a file without its directory entries, so the parents are
                // created for every file.
                file.getParentFile().mkdirs();
                // The inner try closes each output file while the ZipInputStream stays open; copy
                // reads only to the end of the current entry.
                try (OutputStream out = new FileOutputStream(file)) {
                    copy(in, out);
                }
            }
        } catch (IOException e) {
            android.util.Log.e("ZipUtils", "upZipFile: " + zipPath, e);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // read returns -1 at the end; a return of 0 also ends the loop.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }

    /** The file's bytes, or null when it cannot be read. */
    public static byte[] readFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /** The text of a file, "" when it is missing. */
    public static String loadFromSDFile(String path) {
        byte[] bytes = readFile(new File(path));
        // new String uses the platform default charset, which is UTF-8 on Android.
        return bytes == null ? "" : new String(bytes);
    }

    /** A hex MD5 text as its 16 bytes. */
    public static byte[] getMd5Byte(String md5) {
        // Two hex digits make one byte, so "0aff" gives 0x0a and (byte) 0xff, and 32 characters
        // give 16 bytes. Non-hex text throws NumberFormatException.
        byte[] bytes = new byte[md5.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(md5.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
