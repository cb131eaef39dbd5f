/*
 * Static helpers for creating, reading, writing, copying, moving and deleting files and folders on
 * Android storage, plus bitmap and byte conversions and lookups of app storage folders. Many path
 * helpers first check their inputs with allNonEmpty, then call classifyPath to sort the target
 * into a kind code. That code is passed to resolveFile for files or applyKind for folders, which
 * create what is missing and return null when the kind cannot be handled. Caught exceptions such
 * as IOException are printed and turned into false or null results. The class keeps no state, so
 * each result depends only on the arguments and the file system at call time.
 */
package com.meltevik.fangjinwang.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 文件操作相关工具类
 */
public class FileUtils {

    /**
     * Kind codes as classifyPath assigns them: -1 for unusable arguments, 0 for an existing
     * regular file, 1 when the parent folder exists but the child does not, 2 when the child
     * exists but is neither file nor folder (or is a parentless existing folder), 3 when the child
     * exists as a folder, 4 when the parent folder is missing, and 5 when the parent path is a
     * regular file.
     */
    public static final int KIND_INVALID = -1;
    /**
     * 已经存在的文件
     */
    public static final int KIND_EXISTING_FILE = 0;
    /**
     * 父文件夹已经存在
     */
    public static final int KIND_EXISTING_PARENT = 1;
    /**
     * 已存在但不是普通文件（无父级时为已存在的文件夹）
     */
    public static final int KIND_DIRECTORY = 2;
    /**
     * 目标已存在且是文件夹
     */
    private static final int KIND_DIR_WITH_FILE = 3;
    /**
     * 不存在的文件夹
     */
    public static final int KIND_NEW_DIR = -2;
    /**
     * 父文件夹不存在
     */
    public static final int KIND_MISSING = 4;
    /**
     * 新文件名
     */
    public static final int KIND_NEW_FILE = -3;
    /**
     * 给定路径不是文件夹
     */
    private static final int KIND_PATH_IS_FILE = 5;

    private FileUtils() {
    }

    /**
     * 将路径纠正到文件，如果路径所在文件夹不存在就创建路径所在所有文件夹
     *
     * @param path
     * @param filename
     * @param kind
     * @return
     */
    private static File resolveFile(String path, String filename, int kind) {
        // Creates what the kind says is missing and returns path/filename, or null. Kinds 4 and -2
        // first make every folder in path, then fall through to create the empty file. Kinds 1 and
        // 2 only create the file, kind 0 returns the existing file untouched, and any other kind
        // matches no case and leaves result null.
        File result = null;
        File tmp = new File(path);
        switch (kind) {
            case KIND_NEW_DIR:
            case KIND_MISSING:
                // mkdirs returns false when the folder already exists, so this branch only
                // succeeds when the folder is really missing.
                if (!tmp.mkdirs()) {
                    return null;
                }
                // 文件夹创建成功后继续创建文件
            case KIND_EXISTING_PARENT:
            case KIND_DIRECTORY:
                try {
                    // createNewFile returns false when the name already exists, giving null here.
                    // Example: path /a exists and b.txt is absent, so the kind is 1; an empty
                    // /a/b.txt is created and returned.
                    if (!new File(tmp, filename).createNewFile()) {
                        return null;
                    }
                } catch (IOException e3) {
                    e3.printStackTrace();
                    return null;
                }
                result = new File(path, filename);
                break;
            case KIND_EXISTING_FILE:
                result = new File(path, filename);
                break;
        }
        return result;
    }

    /**
     * 将路径纠正到文件，如果路径所在文件夹不存在就创建路径所在所有文件夹
     *
     * @param file
     * @param kind
     * @return
     */
    private static File resolveFileAt(File file, int kind) {
        // Splits the file into parent folder and name, the same two parts that classifyPath's File
        // form examines.
        return resolveFile(file.getParent(), file.getName(), kind);
    }

    /**
     * 将路径转化为文件夹，如果文件夹不存在同时就创建文件夹
     *
     * @param path
     * @param kind
     * @return
     */
    private static File resolveDir(String path, int kind) {
        // Unlike ensureDir, this does not classify the path; the caller's kind alone decides what
        // applyKind does.
        return !allNonEmpty(path) ? null : applyKind(new File(path), kind);
    }

    /**
     * 保证给定文件夹路径存在，如果文件夹不存在就创建
     *
     * @param path
     * @return
     */
    private static File ensureDir(String path) {
        int kind;
        // The File form of classifyPath looks at the parent folder and the last name. For
        // /x/cache/img, with /x/cache present and img absent, the kind is 1 and applyKind runs
        // mkdirs. If img already is a folder, the kind is 3 and it is returned unchanged. If img
        // is a regular file, the result is null.
        return !allNonEmpty(path) ? null : applyKind(new File(path), (kind = classifyPath(new File(path))));
    }

    /**
     * Kinds 4, -2, 1 and -3 create the folder with all its parents and return it, or null if
     * mkdirs fails. Kinds 0, 5 and -1 return null because a file or an unusable path is in the
     * way. Kinds 2 and 3 fall out of the switch and return the file as it is.
     */
    private static File applyKind(File file, int kind) {
        switch (kind) {
            case KIND_MISSING:
            case KIND_NEW_DIR:
            case FileUtils.KIND_EXISTING_PARENT:
                if (file.mkdirs()) {
                    return file;
                } else
                    return null;
            case FileUtils.KIND_EXISTING_FILE:
                return null;
            case FileUtils.KIND_PATH_IS_FILE:
                return null;
            case FileUtils.KIND_INVALID:
                return null;
            case FileUtils.KIND_NEW_FILE:
                if (file.mkdirs()) {
                    return file;
                } else return null;
        }
        return file;
    }

    /**
     * 创建文件方法
     *
     * @param path     文件夹
     * @param filename 文件名
     * @return
     */
    public static File createFile(String path, String filename) {
        // Both parts must be non-empty strings; prepareFile does the rest.
        return !allNonEmpty(path, filename) ? null : prepareFile(new File(path, filename));
    }

    /**
     * 创建文件
     *
     * @param file
     * @return
     */
    public static File prepareFile(File file) {
        if (null == file) {
            return null;
        }
        // The kind decides the work. A missing parent (4) creates the folders and then the file,
        // an existing parent (1) creates just the file, an existing file (0) is returned as is,
        // and other kinds that reach resolveFile give null.
        int kind = classifyPath(file);
        if (kind == KIND_NEW_FILE) {
            try {
                if (!file.createNewFile()) {
                    file = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                file = null;
            }
            return file;
        }
        return resolveFile(file.getParent(), file.getName(), kind);
    }

    /**
     * 获取外置存储根路径下的文件夹（SDCARD）
     *
     * @param dirName 外置文件夹
     * @return
     */
    public static File getExternalDir(String dirName) {
        File file = null;
        // 判断是否安装SD卡
        if (isExternalMounted()) {
            // getExternalRoot has no trailing separator, so dirName needs a leading one:
            // /storage/emulated/0 plus "/app" gives /storage/emulated/0/app. The mkdirs result is
            // not checked, so the returned folder may still be missing; null means storage is not
            // mounted.
            file = new File(getExternalRoot() + dirName);
            if (!file.exists()) {
                // 创建文件夹
                file.mkdirs();
            }
        }
        return file;
    }

    /**
     * 获取外置文件的根路径（SDCARD）
     *
     * @return
     */
    public static String getExternalRoot() {
        File file = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            file = Environment.getExternalStorageDirectory();
        }
        // Gives an empty string rather than null when storage is not mounted, so the concatenation
        // in getExternalDir still works.
        return null == file ? "" : file.toString();
    }

    /**
     * 判断SD卡是否已经安装
     *
     * @return
     */
    public static boolean isExternalMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 保存文本到文件
     *
     * @param path
     * @param filename
     * @param text
     * @return
     */
    public static boolean writeText(String path, String filename, String text,boolean on) {
        boolean result = false;
        // text must be non-empty, so an empty string is neither written nor appended, and the
        // method returns false.
        if (allNonEmpty(path, filename, text)) {
            File file = null;
            // 获取文件路径
            int kind = classifyPath(path, filename);
            // resolveFile creates any missing folders and the file first. canWrite is checked
            // after that, so a file that was created but cannot be written still returns false.
            if (null != (file = resolveFile(path, filename, kind)) && file.canWrite()) {
                FileOutputStream outputStream = null;
                try {
                    // on selects append mode; false truncates an existing file before writing.
                    outputStream = new FileOutputStream(file,on);
                    // Always encoded as UTF-8, while readText decodes with the platform default
                    // charset.
                    outputStream.write(text.getBytes("UTF-8"));
                    result = true;
                } catch (FileNotFoundException ex) {
                    ex.printStackTrace();
                    result = false;
                } catch (IOException e2) {
                    e2.printStackTrace();
                    result = false;
                } finally {
                    if (null != outputStream)
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                }
            }
        }
        return result;
    }

    /**
     * 保存inputstream中数据到文件
     *
     * @param path        保存文件的文件夹
     * @param filename    文件名
     * @param inputStream inputstream输入流
     * @return 标记操作是否成功
     */
    public static boolean writeStream(String path, String filename, InputStream inputStream) {
        boolean result = false;
        if (allNonEmpty(path, filename) && null != inputStream) {
            File file = null;
            int kind = classifyPath(path, filename);
            // Unlike writeText, there is no canWrite check; an unwritable file surfaces as a
            // FileNotFoundException from FileOutputStream and is caught below.
            if (null != (file = resolveFile(path, filename, kind))) {
                BufferedOutputStream outStream = null;
                BufferedInputStream inStream = new BufferedInputStream(inputStream, 1024);
                try {
                    // Opened without append, so an existing file (kind 0) is overwritten from the
                    // start.
                    outStream = new BufferedOutputStream(new FileOutputStream(file), 1024);
                    byte[] buffer = new byte[1024];  //1k缓冲存储
                    int length;
                    // read returns -1 only at end of stream. Each pass writes just the bytes
                    // actually read, since the last read usually fills only part of the buffer.
                    while ((length = inStream.read(buffer)) != -1) {
                        outStream.write(buffer, 0, length);
                    }
                    result = true;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                } finally {
                    if (null != outStream)
                        try {
                            outStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    // Closing the BufferedInputStream also closes the caller's inputStream, so
                    // callers cannot read from it afterwards.
                    if (null != inStream)
                        try {
                            inStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                }
            }
        }
        return result;
    }

    /**
     * 从文件中读取文本
     *
     * @param path
     * @param filename
     * @return 返回读取的文本
     */
    public static String readText(String path, String filename) {
        String content = null;
        int kind;
        // Reads only when the kind is 0 and the file is readable. A missing file, a folder or an
        // unreadable file gives null, and an empty file gives an empty string.
        if (allNonEmpty(path, filename) && (kind = classifyPath(path, filename)) == KIND_EXISTING_FILE && new File(path, filename).canRead()) {
            FileInputStream inputStream = null;
            ByteArrayOutputStream outputStream = null;
            try {
                inputStream = new FileInputStream(path + File.separator + filename);
                outputStream = new ByteArrayOutputStream(1024);
                byte[] buffer = new byte[1024];  //1k缓冲存储
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
                // new String(byte[]) decodes with the platform default charset.
                content = new String(outputStream.toByteArray());
            } catch (FileNotFoundException e) {
                content = null;
                e.printStackTrace();
            } catch (IOException e1) {
                content = null;
                e1.printStackTrace();
            } finally {
                if (null != outputStream)
                    try {
                        outputStream.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                if (null != inputStream)
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }
        }
        return content;
    }

    /**
     * 删除文件
     *
     * @param path
     * @param filename
     * @return
     */
    public static boolean deleteFile(String path, String filename) {
        boolean result = false;
        if (allNonEmpty(path)) {
            // With no filename, the path itself is deleted, including everything under it if it is
            // a folder. With a filename, only a regular file is deleted, so naming a subfolder
            // returns false.
            if (null == filename || "".equals(filename)) {
                File tmp = new File(path);
                if (tmp.exists()) {
                    result = deleteRecursive(tmp);
                }
            } else {
                File file = new File(path, filename);
                if (file.isFile()) {
                    result = file.delete();
                }
            }
        }
        return result;
    }

    /**
     * 递归删除文件目录
     *
     * @param tmpDir
     * @return
     */
    private static boolean deleteRecursive(File tmpDir) {
        boolean result = false;
        // listFiles returns null for a regular file or on an I/O error; the loop is then skipped
        // and only the final delete runs.
        File[] files = tmpDir.listFiles();
        if (null != files && files.length != 0)
            for (File file : files) {
                if (file.isFile()) {
                    // Stops at the first file that cannot be deleted and returns false, leaving
                    // the remaining entries in place.
                    if (!file.delete()) {
                        return result;
                    }
                } else {
                    // The subfolder's result is not checked. If anything is left behind, the final
                    // delete of tmpDir fails and reports false.
                    deleteRecursive(file);
                }
            }
        // A folder can only be deleted once it is empty, so this has to come after its children
        // are removed.
        if (tmpDir.delete()) {
            result = true;
        }

        return result;
    }

    /**
     * 保存bitmap到文件中，图片格式为webp
     *
     * @param path
     * @param filename
     * @param bitmap
     * @return
     */
    public static boolean saveBitmap(String path, String filename, Bitmap bitmap) {
        boolean result = false;
        if (allNonEmpty(path, filename, bitmap)) {
            File file = null;
            int kind = classifyPath(path, filename);
            // resolveFile creates the target when needed, or returns an existing file that is then
            // overwritten.
            if (null != (file = resolveFile(path, filename, kind))) try {
                FileOutputStream out = new FileOutputStream(file);
                // The result is compress's own return value.
                result = bitmap.compress(Bitmap.CompressFormat.WEBP, 100, out);
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 从路径中获取图片
     *
     * @param path
     * @param filename
     * @param options
     * @return
     */
    public static Bitmap loadBitmap(String path, String filename, BitmapFactory.Options options) {
        // Only kind 0 is decoded; decodeFile itself returns null for data it cannot decode.
        return !allNonEmpty(path, filename) || classifyPath(path, filename) != KIND_EXISTING_FILE ? null : BitmapFactory.decodeFile(path + File.separator + filename, options);
    }

    /**
     * 移动文件到文件夹
     *
     * @param path
     * @param filename
     * @param newPath
     * @return
     */
    public static boolean moveFile(String path, String filename, String newPath) {
        // Keeps the file name and changes only the folder; moveFileTo does the work.
        return !allNonEmpty(path, filename, newPath) ? false : moveFileTo(new File(path, filename), newPath);
    }

    /**
     * 移动文件到文件夹
     *
     * @param file
     * @param newPath
     * @return
     */
    public static boolean moveFileTo(File file, String newPath) {
        boolean result = false;
        if (file.exists() && file.isFile()) {
            File dir = new File(newPath);
            // Uses the existing folder or creates it with its parents. renameTo returns false
            // where the platform cannot rename, such as across file systems, and no copy is
            // attempted instead.
            if (dir.exists() || dir.mkdirs()) {
                result = file.renameTo(new File(dir, file.getName()));
            }
        }
        return result;
    }

    /**
     * 重命名文件
     *
     * @param path
     * @param filename
     * @param newFilename
     * @return
     */
    public static boolean renameFile(String path, String filename, String newFilename) {
        return !allNonEmpty(path, filename, newFilename) ? false : renameTo(new File(path, filename), newFilename);
    }

    /**
     * 重命名文件
     *
     * @param file
     * @param newFilename
     * @return
     */
    public static boolean renameTo(File file, String newFilename) {
        // Keeps the file in its folder and changes only its name; a missing file or a folder gives
        // false.
        return !file.exists() || !file.isFile() ? false : file.renameTo(new File(file.getParent(), newFilename));
    }

    /**
     * 移动文件到新文件夹同时重命名
     *
     * @param path
     * @param filename
     * @param newPath
     * @param newFilename
     * @return
     */
    public static boolean moveFileAs(String path, String filename, String newPath, String newFilename) {
        return !allNonEmpty(path, filename, newPath, newFilename) ? false : moveFileWithName(new File(path, filename), newPath, newFilename);
    }

    /**
     * 移动文件到新文件夹同时重命名
     *
     * @param file
     * @param newPath
     * @param newName
     * @return
     */
    public static boolean moveFileWithName(File file, String newPath, String newName) {
        boolean result = false;
        if (file.exists() && file.isFile()) {
            File dir = new File(newPath);
            // Same steps as moveFileTo, but the file is stored under newName instead of its old
            // name.
            if (dir.exists() || dir.mkdirs()) {
                result = file.renameTo(new File(dir, newName));
            }
        }
        return result;
    }

    /**
     * 复制文件到指定文件夹
     *
     * @param path
     * @param newPath
     * @return
     */
    public static File copyFileTo(String path, String newPath) {
        // path may be a file or a folder; copyToDir handles both.
        return !allNonEmpty(path, newPath) ? null : copyToDir(new File(path), newPath);
    }

    /**
     * 复制文件或文件夹
     *
     * @param file
     * @param newPath
     * @return
     */
    public static File copyToDir(File file, String newPath) {
        File copy = null;
        if (file.isDirectory()) {//如果是文件夹，
            // The copy lands at newPath/<folder name>. Copying /a/photos into an existing /b with
            // no /b/photos gives kind 1, and applyKind creates the folder. If /b/photos already is
            // a folder, the kind is 3 and the contents are merged into it. If /b is missing, the
            // kind is 4 and mkdirs creates both levels.
            File dir = new File(newPath, file.getName());
            int kind = classifyPath(dir);
            if (null != (dir = applyKind(dir, kind)) && copyDirContents(file, dir.getAbsolutePath())) {
                copy = dir;
            }
        } else {
            copy = copyFile(file, newPath);
        }
        return copy;
    }

    /**
     * Walks depth first, creating each subfolder before copying into it. The first folder or file
     * that fails ends the walk with false and leaves the part already copied in place.
     */
    private static boolean copyDirContents(File file, String newPath) {
        for (File child : file.listFiles()) {
            if (child.isDirectory()) {
                File dir = new File(newPath, child.getName());
                if (!dir.exists() && !dir.mkdirs()) {
                    return false;
                }
                if (!copyDirContents(child, dir.getAbsolutePath())) {
                    return false;
                }
            } else {
                // copyFile returns an existing target unchanged, so files already in the
                // destination are kept, not overwritten.
                if (null == copyFile(child, newPath)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static File copyStub(File file, String path) {

        return null;
    }

    /**
     * 复制文件到指定路径
     *
     * @param file
     * @param newPath
     * @return
     */
    public static File copyFile(File file, String newPath) {
        File target = null;
        // The source must be a readable regular file and newPath a non-empty string; otherwise
        // target stays null and null is returned at the end.
        if (file.isFile() && file.canRead() && null != newPath && !"".equals(newPath)) {

            //创建目标文件，必要时连同父目录
            target = new File(newPath, file.getName());
            int kind = classifyPath(target);
            // An existing target is returned without copying, even if its contents differ from the
            // source.
            if (kind == KIND_EXISTING_FILE) {
                return target;
            } else if ((target = resolveFileAt(target, kind)) == null) {
                return null;
            }

            FileInputStream fis = null;
            FileOutputStream fos = null;
            BufferedInputStream bis = null;
            BufferedOutputStream bos = null;
            try {
                fis = new FileInputStream(file);
                fos = new FileOutputStream(target);
                bis = new BufferedInputStream(fis, 1024);
                bos = new BufferedOutputStream(fos, 1024);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // If a file stream failed to open, the buffered streams stay null and null is
            // returned.
            if (null == bis || null == bos) {
                return null;
            }
            int b = -1;
            byte[] bytes = new byte[1024];
            try {
                // Copies in 1024-byte chunks until read returns -1, writing only the bytes read
                // each time.
                do {
                    b = bis.read(bytes);
                    if (b != -1) {
                        bos.write(bytes, 0, b);
                    }
                } while (b != -1);
                return target;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closing the buffered streams flushes the output and also closes the file streams
                // they wrap.
                if (null != bos)
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                if (null != bis)
                    try {
                        bis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }
            return null;
        }
        return target;
    }

    /**
     * 复制文件到新位置
     *
     * @param oldFilePath
     * @param oldFileName
     * @param newPath
     * @return
     */
    public static File copyFileFrom(String oldFilePath, String oldFileName, String newPath) {
        // Joins folder and name into the source file; copyFile keeps that name under newPath.
        return !allNonEmpty(oldFilePath, oldFileName, newPath) ? null : copyFile(new File(oldFilePath, oldFileName), newPath);

    }

    /**
     * Three outcomes: the external storage root when both PathUtils checks return true, the app's
     * external pictures folder when only isExternalAvailable returns true, and null when it
     * returns false.
     */
    public static String getPicturesRoot(Context context) {
        return PathUtils.isExternalAvailable() && PathUtils.canUseExternal(context) ? Environment.getExternalStorageDirectory().getAbsolutePath() : PathUtils.isExternalAvailable() ? context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() : null;
    }

    /**
     * Gives the app's external pictures folder, or the internal files folder when
     * PathUtils.isExternalAvailable returns false. Unlike getPicturesRoot, there is no
     * canUseExternal check.
     */
    public static String getPicturesDir(Context context) {
        return PathUtils.isExternalAvailable() ? context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() : context.getFilesDir().getAbsolutePath();
    }

    public static String getPicturesSubDir(Context context, String childDir) {
        String targetDirName = FileUtils.getPicturesDir(context) + File.separator + childDir;
        // ensureDir's result is ignored, so the path string is returned even if the folder could
        // not be created; callers must check that it exists.
        FileUtils.ensureDir(targetDirName);
        return targetDirName;
    }

    /**
     * 判断参数是否都不为空
     *
     * @param params
     * @return
     */
    public static boolean allNonEmpty(Object... params) {
        boolean result = false;
        // A null array or no arguments counts as false. Strings must be non-null and non-empty,
        // and any other argument only non-null. For example, allNonEmpty("a", "", obj) stops at
        // the second value and returns false, while allNonEmpty("a", 0) returns true.
        if (null != params && params.length != 0) {
            result = true;
            for (Object param : params) {
                if (param instanceof String) {
                    String text = (String) param;
                    if (null == text || "".equals(text)) {
                        result = false;
                        break;
                    }
                } else if (null == param) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 分析路径存在规则
     *
     * @param params
     * @return
     */
    private static int classifyPath(Object... params) {
        int kind = KIND_INVALID;
        if (null == params || params.length == 0) return kind;
        Object first = params[0];
        // The String form needs a folder path plus a child name at params[1], which is cast to
        // String.
        if (first instanceof String && params.length > 1) {
            String path = (String) params[0];
            File file = new File(path);
            if (file.exists()) {
                if (file.isFile()) {
                    // A regular file sits where the folder should be, so the child name is not
                    // examined.
                    return KIND_PATH_IS_FILE;
                }
                file = new File(file, (String) params[1]);
                if (file.exists()) {
                    // When the child exists, a regular file gives 0, a folder gives 3 and anything
                    // else gives 2. For example, ("/a", "b.txt") with /a/b.txt present gives 0.
                    kind = file.isFile() ? KIND_EXISTING_FILE : file.isDirectory() ? KIND_DIR_WITH_FILE : KIND_DIRECTORY;
                } else {
                    kind = FileUtils.KIND_EXISTING_PARENT;
                }
            } else {
                // The folder itself is missing, so nothing under it can exist.
                kind = KIND_MISSING;
            }
        } else if (first instanceof File) {//如果是File类型
            File file = (File) params[0];
            String parent = file.getParent();
            String name = file.getName();
            // A parentless File is a bare relative name such as "x.txt" and is classified on its
            // own: a file is 0, a folder 2, another existing entry -1, and a missing one 4.
            if (null == parent) {//如果是单独的一个文件或者文件夹，没有父文件或者父文件夹
                if (file.exists()) {//文件或文件夹本身是否存在
                    kind = file.isFile() ? KIND_EXISTING_FILE : file.isDirectory() ? KIND_DIRECTORY : KIND_INVALID;
                } else {
                    kind = KIND_MISSING;
                }

            } else {//如果有父文件或者父文件夹
                // With a parent, the File form reduces to the String form, so /a/b.txt is
                // classified as ("/a", "b.txt").
                kind = classifyPath(parent, name);
            }
        }
        return kind;
    }

    /**
     * 从给定的网站地址下载文件到给定目录
     *
     * @param address
     * @param dirPath
     * @return
     */
    public static File downloadFile(String address, String dirPath, String basicName) {
        File file = null;
        // All three must be non-empty strings; otherwise null is returned without any network
        // access.
        if (!allNonEmpty(address, dirPath, basicName)) return file;
        int kind = FileUtils.classifyPath(dirPath, basicName);
        // An existing file with that name is returned as is, without contacting the server.
        if (kind == FileUtils.KIND_EXISTING_FILE) {
            file = new File(dirPath, basicName);
            return file;
        } else {
            URL url = null;
            HttpURLConnection conn = null;
            try {
                url = new URL(address);
                conn = (HttpURLConnection) url.openConnection();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            InputStream inputStream = null;
            // conn stays null if the URL was malformed or the connection could not be opened, and
            // null is then returned.
            if (null != conn) try {
                // getInputStream throws an IOException, for example on an HTTP error status; it is
                // printed and file stays null.
                inputStream = conn.getInputStream();
                // writeStream creates folders and the file as needed, overwrites from the start,
                // and closes inputStream.
                if (writeStream(dirPath, (null == basicName || "".equals(basicName)) ? url.getPath() : basicName, inputStream)) {
                    file = new File(dirPath, basicName);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    public static boolean fileExists(String path) {
        boolean result = false;
        try {
            // new File(null) throws NullPointerException, which is caught, so a null path gives
            // false. Folders count as existing too.
            File file = new File(path);
            if (file.exists())
                result = true;
        } catch (Exception ex) {

        }
        return result;
    }

    /**
     * 将图片转化为byte数组
     *
     * @param bitmap
     * @return
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // PNG is lossless, so compress ignores the quality value 100.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

        byte[] byteArray = baos.toByteArray();
        return byteArray;
    }

    /**
     * 将byte数组转换为bitmap格式
     *
     * @param b byte数组
     * @return bitmap
     */
    public static Bitmap bytesToBitmap(byte[] b) {
        // decodeByteArray returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(b, 0, b.length);
    }

    /**
     * The app's cache folder (external when mounted) with the given child folder, created if
     * missing.
     */
    public static String getDiskCacheDir(Context context, String childDir) {
        // The external cache is used only when storage is mounted and getExternalCacheDir is not
        // null; otherwise the internal cache folder is used.
        File cacheDir = isExternalMounted() && context.getExternalCacheDir() != null
                ? context.getExternalCacheDir() : context.getCacheDir();
        String targetDirName = cacheDir.getPath() + File.separator + childDir;
        // As in getPicturesSubDir, the path is returned whether or not ensureDir could create the
        // folder.
        FileUtils.ensureDir(targetDirName);
        return targetDirName;
    }
}
