/*
 * The bizType passed to openPhotoPicker is kept in a field across the round trip, because
 * copyToCache names the file with it. A result with another request code, a cancel or no URI
 * returns untouched, and a failed copy shows a toast instead of adding anything.
 */
package cn.welnevan.hussars.parent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.welnevan.image.selected.ImgSelectEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 选图页面：openPhotoPicker 打开系统图片选择，选中的图片复制到缓存目录，加入 imgSelectList，
 * 再调 refreshImgView()。在前台期间接收 EventBus 事件（继承自父类）。
 */
public abstract class PhotosSelectBySelectorBaseActivity extends AppEventBusTitleLightBaseActivity {

    /**
     * Marks this screen's pick in onActivityResult; other requests from the same activity need a
     * different code.
     */
    private static final int REQUEST_PICK_PHOTO = 9001;

    protected ArrayList<ImgSelectEntity> imgSelectList = new ArrayList<>();
    /**
     * Prefix used when no openPhotoPicker call has set one, for example after the activity was
     * recreated.
     */
    private String bizType = "img";

    public abstract void refreshImgView();

    public abstract void delFileSuccess();

    /**
     * bizType 作为缓存文件名的前缀。
     */
    public void openPhotoPicker(String bizType) {
        this.bizType = bizType;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_PHOTO || resultCode != Activity.RESULT_OK || data == null
                || data.getData() == null) {
            return;
        }
        File file = copyToCache(data.getData());
        if (file == null) {
            tip("图片读取失败");
            return;
        }
        imgSelectList.add(new ImgSelectEntity(file.getAbsolutePath()));
        refreshImgView();
    }

    private File copyToCache(Uri uri) {
        // The name is the prefix, an underscore and the millisecond clock, so bizType "case" gives
        // case_ followed by the millis; the extension is .jpg whatever the picked format.
        File file = new File(getCacheDir(), bizType + "_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            // Copies 8 KB at a time until read reports the end of the stream.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return file;
        } catch (Exception e) {
            // Drops a partly written file so a failed copy leaves nothing behind in the cache.
            file.delete();
            return null;
        }
    }
}
