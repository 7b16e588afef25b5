/*
 * A plain Java routine that reads a dimension resource file relative to the working directory,
 * rescales each numeric dimen value by a fixed factor, and writes the whole file into a second
 * resource folder. runConvert ignores its arguments and calls convertDimens. convertDimens prints
 * progress to standard output and hands the rebuilt text to writeFile.
 */
package com.gartalor.lite.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * 像素单位的换算
 */
public class DimenConverter {
    //Demo演示像素单位的换算
    public static void runConvert(String[] args) {
        convertDimens();
    }

    public static void convertDimens() {
        File file = new File("./sampleapp/src/main/res/values/dimens.xml");

        BufferedReader bufferedReader = null;
        StringBuilder sb = new StringBuilder();
        StringBuilder sbSw480 = new StringBuilder();
        StringBuilder sbSw720 = new StringBuilder();
        StringBuilder sbSw1080 = new StringBuilder();

        try {
            System.out.println("生成不同分辨率：");

            bufferedReader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Only lines containing a closing dimen tag are rewritten; all other lines are
                // copied unchanged with CRLF endings.
                if (line.contains("</dimen>")) {
                    String head = line.substring(0, line.indexOf(">") + 1);
                    // A two-character unit is assumed before the closing tag. For '<dimen
                    // name="a">10dp</dimen>', head ends at the first '>', num is '10' and tail is
                    // 'dp</dimen>'.
                    String tail = line.substring(line.lastIndexOf("<") - 2);
                    String num = line.substring(line.indexOf(">") + 1, line.indexOf("</dimen>") - 2);
                    double d = Double.parseDouble(num) * 2.0;
                    // The net factor is 2 × 1440 / 720 / 4 = 1, then truncated to int, so 10dp
                    // stays 10 and 10.7dp becomes 10.
                    int dpNum1080 = (int) (d * 1440.0 / 720.0 / 4.0);
                    sb.append(head);
                    sb.append(dpNum1080);
                    sb.append(tail);
                    sb.append("\r\n");
                } else {
                    sb.append(line);
                    sb.append("\r\n");
                }
            }
            bufferedReader.close();
            System.out.println("<!--  sw480 -->");
            System.out.println(sbSw480);
            System.out.println("<!--  sw720 -->");
            System.out.println(sbSw720);
            System.out.println("<!--  sw1080 -->");
            System.out.println(sbSw1080);
            writeFile("./sampleapp/src/main/res/values-xxxhdpi/dimens.xml", sb.toString());
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Overwrites the target file and println adds a line separator after the content; an
     * IOException, such as a missing parent folder, is only printed, and the writer is closed only
     * if it was created.
     */
    public static void writeFile(String fileName, String content) {
        PrintWriter pw = null;
        try {
            pw = new PrintWriter(new BufferedWriter(new FileWriter(fileName)));
            pw.println(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (pw != null) {
            pw.close();
        }
    }
}
