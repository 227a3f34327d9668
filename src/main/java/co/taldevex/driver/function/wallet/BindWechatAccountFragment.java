/*
 * Shows a QR code image and, on a long press, saves it as a JPEG file under external storage. It
 * then registers the file with the system image store and asks the media scanner to index it
 * before showing a success toast. The image view and its long-press listener are wired up by
 * BindWechatAccountFragment_ViewBinding.
 */
package co.taldevex.driver.function.wallet;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnLongClick;

import co.taldevex.driver.R;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.function.base.BaseFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BindWechatAccountFragment extends BaseFragment {

    @Override
    protected void injectComponent(AppComponent component) {

    }

    @BindView(R.id.btn_qr_code)
    ImageView qrCode;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bind_wechat_account;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    /**
     * Returns true on every path, so the long press counts as handled even when saving stops
     * early.
     */
    @OnLongClick(R.id.btn_qr_code)
    public boolean saveQrCode() {
        Bitmap qrCodeBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.qr_code_wechat);

        String path = Environment.getExternalStorageDirectory().getPath() + "/Hopla/Photo/";
        // 声明文件对象
        File file = new File(path, "qrcode.jpg");
        // Creates the folder chain first so the FileOutputStream below can open the file; an
        // existing qrcode.jpg in that folder is overwritten.
        file.getParentFile().mkdirs();

        //创建文件
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting in the 0 to 100 range that compress accepts.
            qrCodeBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            // A failed write is only logged, and nothing is inserted or reported as saved.
            e.printStackTrace();
            return true;
        }


        // 其次把文件插入到系统图库
        try {
            // insertImage adds the saved file to the media store as its own entry titled
            // qrcode.jpg, with a null description.
            MediaStore.Images.Media.insertImage(getActivity().getContentResolver(),
                    file.getAbsolutePath(), "qrcode.jpg", null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return true;
        }
        // 最后通知图库更新

        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(file)));

        es.dmoral.toasty.Toasty.success(getActivity(), "已保存到系统相册").show();

        return true;
    }
}
