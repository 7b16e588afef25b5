/*
 * Static helpers for local file work: recursive deletion, emptying a directory, reading text into
 * strings, overwriting or appending text, and counting files or summing sizes. Several helpers
 * swallow or only print exceptions and return an empty or partial result, so callers cannot tell a
 * failure from empty content. readAllText and readLinesInto instead throw IOException. deleteFile
 * and readText simply delegate to deleteRecursively and readFileText.
 */
package com.gartalor.lite.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;

public class FileUtil {
    /**
     * Works depth-first, because File.delete fails on a non-empty directory, so children must go
     * before their parent. Each delete result is ignored: a child that cannot be deleted stays,
     * and its parent then stays too.
     */
    public static void deleteRecursively(File file) {

        if (file.exists()) {
            if (file.isFile()) {//是文件
                file.delete();
            } else if (file.isDirectory()) {// 是个目录
                File files[] = file.listFiles();//将该目录下的所有文件放置在一个File类型的数组中
                // listFiles returns null when a directory cannot be listed; that case and an empty
                // directory both go straight to deleting the directory itself.
                if (files == null || files.length == 0) {
                    file.delete();
                    return;
                }
                for (File f : files) {//循环
                    deleteRecursively(f);//此处进行递归
                }
                file.delete();
            }
        }
    }

    //    清空文件夹，但是不能除想要清空的路径文件，如果删除的是整个文件，用deleteRecursively
    public static void clearDirectory(File file) {
        // Unlike deleteRecursively, a directory passed in is kept and only its contents are
        // removed, while a plain file passed in is deleted outright.
        if (!file.exists()) {//判断文件是否存在
            return;
        } else if (file.isFile()) {//判断是否是文件
            file.delete();//删除文件
        } else if (file.isDirectory()) {//否则如果它是一个目录
            File files[] = file.listFiles();//声明目录下所有的文件 files[];
            if (files == null || files.length == 0) {
                return;
            }
            for (File f : files) {//遍历目录下所有的文件
                deleteRecursively(f);//把每个文件用这个方法进行迭代
            }
        }
    }

    /**
     * Reads line by line in the platform default charset and rejoins lines with '\n', so CRLF
     * endings become LF and non-empty text ends with a newline. A directory, a missing file or a
     * read error returns whatever was gathered, which may be empty.
     */
    public static String readFileText(String fileName) {

        File file = new File(fileName);

        InputStream in = null;
        InputStreamReader reader = null;
        BufferedReader bufferedReader = null;
        String str = "";
        StringBuilder sb = new StringBuilder();
        try {
            // A directory path reads nothing, leaving the result empty.
            if (file.isDirectory()) {
            } else {
                in = new FileInputStream(file);
                reader = new InputStreamReader(in);
                bufferedReader = new BufferedReader(reader);
                while ((str = bufferedReader.readLine()) != null) {
                    sb.append(str).append("\n");
                }
                in.close();
                reader.close();
                bufferedReader.close();
            }
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            e.getMessage();
        }
        return sb.toString();
    }

    public static void writeText(String content, String filepath) {
        File file = null;
        try {
            // Create file
            file = new File(filepath);
            // Deleting and recreating the file drops old content; otherwise, writing a shorter
            // string at offset 0 would leave old trailing bytes.
            if (file.exists()) {
                file.delete();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            final RandomAccessFile randomFile = new RandomAccessFile(file, "rw");
            randomFile.seek(0);
            // getBytes uses the platform default charset, and any exception is swallowed.
            randomFile.write(content.getBytes());
            randomFile.close();
        } catch (Exception ex) {
        }
    }

    /**
     * 添加文件内容,文件不存在就创建
     *
     * @param msg
     * @param filepath
     */
    public static void appendLine(String msg, String filepath) {
        // The line break is added before the file is touched, so each call ends its text with one
        // newline.
        msg += "\n";
        try {
            // Create file
            File file = new File(filepath);
            if (!file.exists()) {
                file.createNewFile();
            }
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            //将记录指针移动到文件最后
            raf.seek(file.length());
            raf.write(msg.getBytes());
            raf.close();
        } catch (Exception ex) {
        }
    }

    /**
     * strPath must name a listable directory; otherwise listFiles returns null and files.length
     * throws.
     */
    public static int countFiles(String strPath) {
        int count = 0;
        File dir = new File(strPath);
        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                countFiles(files[i].toString());
            } else {
                count++;
            }
        }
        return count;
    }

    /**
     * 取得文件大小
     *
     * @param f
     * @return
     */
    private static long getFileSize(File f) {
        // The size comes from FileInputStream.available on a freshly opened stream; a missing file
        // or an open error gives 0.
        FileInputStream fis = null;
        long size = 0;
        try {
            if (f.exists()) {
                fis = new FileInputStream(f);
                size = fis.available();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        if (fis != null) {
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    /**
     * 取得文件夹大小
     *
     * @param dir
     * @return
     */
    public static long getDirSize(File dir) {
        // Sums only the direct children through getFileSize, so a subdirectory adds 0 because it
        // cannot be opened as a stream. A null listing throws inside the try and the method
        // returns 0.
        long size = 0;
        try {
            File flist[] = dir.listFiles();
            for (int i = 0; i < flist.length; i++) {
                size = size + getFileSize(flist[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * 获取文件内容 //读取文件内容
     * @param path 文件路径
     *
     * @throws IOException
     */
    public static String readAllText(String path) throws IOException {
        StringBuffer sb = new StringBuffer();
        readLinesInto(sb,path);
        return sb.toString();
    }


    /**
     * //读取文件的内容。
     * @param sb
     * @param path
     * @throws IOException
     */
    public static void readLinesInto(StringBuffer sb, String path) throws IOException {

        // Lines are rejoined with '\n' in the default charset; closing the reader also closes the
        // wrapped stream, so the later close has no effect.
        InputStream in = new FileInputStream(path);
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));

        String nextLine = reader.readLine();
        while (nextLine != null) {
            sb.append(nextLine);
            sb.append("\n");
            nextLine = reader.readLine();
        }
        reader.close();
        in.close();
    }

    public static void deleteFile(File file) {
        deleteRecursively(file);
    }

    public static String readText(String fileName) {
        return readFileText(fileName);
    }
}
