/*
 * Saves the logged-in user's account, status, id and department fields as one line in a file at
 * the root of external storage, and reads that line back into static User fields. writeUserinfo
 * builds the "##"-separated line that readUserinfo splits, so both must keep the same field order.
 */
package com.pelvolin.xlcg.utils;

import android.os.Environment;

import com.pelvolin.xlcg.constant.AppConfiguration;
import com.pelvolin.xlcg.entity.User;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * 此类用来读写用户信息到外部存储的文本文件（密码不写入）
 */
public class FileUtil {


    public int readUserinfo() {
        int isExecuted = 0;
        File sdcardDir = Environment.getExternalStorageDirectory();
        File userFile = new File(sdcardDir, AppConfiguration.STORAGE_FILE_NAME);
        if (userFile.exists()) {
            try (BufferedReader br = new BufferedReader(new FileReader(userFile))) {
                String line = br.readLine();
                if (line == null) {
                    return isExecuted;
                }
                // "u1####success##7##3##D01##Sales" splits into u1, empty, success, 7, 3, D01,
                // Sales: seven fields with the status at index 2. A "##" inside a value, or an
                // empty last value dropped by split, changes the count, and the line is rejected.
                String[] itemList = line.split("##");
                if (itemList.length == 7 && itemList[2].equals("success")) {
                    if (!itemList[0].equals("") && !itemList[3].equals("") &&
                            !itemList[4].equals("") && !itemList[5].equals("") && !itemList[6].equals("")) {
                        // User is set only when the count, the status and all five non-password
                        // fields pass. Otherwise User keeps its earlier values.
                        isExecuted = 1;
                        User.username = itemList[0];
                        User.userid = itemList[3];
                        User.departId = itemList[4];
                        User.departCode = itemList[5];
                        User.departName = itemList[6];

                    }
                }
            } catch (IOException e) {
            }
        }
        // Also 0 for a missing file, an empty file or a read error.
        return isExecuted;
    }

    public static void writeUserinfo(String password, String success, String userId, String account, String departId, String departCode, String departName) {
        File sdcardDir = Environment.getExternalStorageDirectory();
        File userFile = new File(sdcardDir, AppConfiguration.STORAGE_FILE_NAME);
        try {
            // Overwrites any earlier file, so only the latest user's line remains.
            FileOutputStream fos = new FileOutputStream(userFile);
            OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");
            //将数据写入内存；密码的位置留空，文件在共享存储上，其他应用可读
            osw.write(account + "####" + success + "##" + userId + "##" + departId + "##" + departCode + "##" + departName);
            osw.flush();
            fos.flush();
            //将缓存数据写入SD卡中
            osw.close();
            fos.close();

        } catch (IOException e) {
        }
    }

}
