/*
 * Account screen that shows the user's formatted phone and avatar and offers avatar change, phone
 * change, password change and logout. An avatar change runs through a chain: a bottom dialog asks
 * for camera or album, the album path picks an image under request code 1000, onActivityResult
 * sends it to a 1:1 crop, and the crop result is posted as a PhotoEvent on the default EventBus.
 * onTakePhotoSuccess receives that event, uploads the file, then shows the returned image URL and
 * stores it in the user manager. The activity must stay registered on the bus between onCreate and
 * onDestroy for that chain to finish.
 */
package co.taldevex.driver.function.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.taldevex.driver.R;
import co.taldevex.driver.app.EventTypes;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.remote.model.ImageOcrResult;
import co.taldevex.driver.function.base.BaseActivity;
import co.taldevex.driver.function.camera.CameraActivity;
import co.taldevex.driver.function.login.LoginActivity;
import co.taldevex.driver.network.ResponseTransformer;
import co.taldevex.driver.network.exception.ErrorSubscriber;
import co.taldevex.driver.network.exception.model.Response;
import co.taldevex.driver.network.glide.transform.RoundedTransform;
import co.taldevex.driver.util.CameraFileUtil;
import co.taldevex.driver.util.PermissionUtil;
import co.taldevex.driver.util.PhoneFormatter;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.bumptech.glide.Glide;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.yalantis.ucrop.UCrop;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountManagerActivity extends BaseActivity {

    @BindView(R.id.head) ImageView headView;
    @BindView(R.id.text_phone) TextView phone;

    @Override protected void initView() {
        // The number comes from the current user held by the user manager and is reformatted for
        // display by PhoneFormatter.
        phone.setText(PhoneFormatter.format(getAppComponent().userManager().getUser().getPhone()));
    }


    @Override protected void injectComponent(AppComponent component) {

    }

    @Override public int getLayoutId() {
        return R.layout.activity_account_manager;
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or crop returns without RESULT_OK and leaves everything unchanged.
        if (resultCode == RESULT_OK) {
            // 1000 is the request code that the album handler passes to startActivityForResult.
            if (requestCode == 1000) {
                try {
                    //在相册里面选择好相片之后调回到现在的这个activity中

                    UCrop.Options options = new UCrop.Options();
                    // Every color in the crop screen is set to the app's primary color.
                    options.setCropFrameColor(
                            ContextCompat.getColor(this, R.color.colorPrimary));
                    options.setStatusBarColor(
                            ContextCompat.getColor(this, R.color.colorPrimary));
                    options.setToolbarColor(
                            ContextCompat.getColor(this, R.color.colorPrimary));
                    options.setLogoColor(
                            ContextCompat.getColor(this, R.color.colorPrimary));
                    options.setActiveWidgetColor(
                            ContextCompat.getColor(this, R.color.colorPrimary));

                    // The source is the picked image's URI; the crop is written to the temp file
                    // that CameraFileUtil returns for index 1.
                    UCrop ucrop = UCrop.of(data.getData(),
                            Uri.parse(CameraFileUtil.getTempImageFile(1,this).getAbsolutePath()));
                    ucrop.withOptions(options);
                    // A 1:1 ratio makes the cropped avatar square.
                    ucrop.withAspectRatio(1, 1);
                    ucrop.start(this);
                } catch (Exception e) {
                    // Any failure while setting up the crop, such as a result intent without data,
                    // is printed and the avatar stays unchanged.
                    e.printStackTrace();
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                //剪切完成
                Uri resultUri = UCrop.getOutput(data);
                // getOutput gives null when the crop result carries no output URI, and then
                // nothing is posted.
                if (resultUri != null) {
                    String path = resultUri.getPath();
                    Timber.tag("UCropResult").d(path);
                    File file = new File(path);
                    // decodeFile returns null for an unreadable file; the bitmap rides along in
                    // the event, but the handler in this class reads only the file and its index.
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    // Index 1 routes the event to the upload branch in onTakePhotoSuccess; this
                    // runs on the main thread and that subscriber uses ThreadMode.MAIN, so
                    // delivery happens directly within this post call.
                    EventBus.getDefault().post(new EventTypes.PhotoEvent(file, bitmap, 1));
                }
            }
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration must come before any PhotoEvent is posted, or onTakePhotoSuccess never sees
        // the crop result.
        EventBus.getDefault().register(this);

        // Without a stored avatar URL the head view keeps its layout image; otherwise Glide loads
        // the URL with the rounded transform.
        if (getAppComponent().userManager().getUser().getAvatar() != null) {
            Glide.with(this)
                    .load(getAppComponent().userManager().getUser().getAvatar())
                    .transform(new RoundedTransform(this))
                    .into(headView);
        }

    }

    @Override protected void onDestroy() {
        super.onDestroy();

        // Matches the register call in onCreate, so the bus stops holding and calling into a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onTakePhotoSuccess(EventTypes.PhotoEvent event) {

        Timber.tag("TakePhoto").d("Succeed");

        // Events whose file is missing are ignored, and only index 1 uploads; other indexes fall
        // to the empty default.
        if (event.getFile().exists()) {
            Timber.tag("TakePhoto").d("file is exists " + event.getFile().getAbsolutePath());

            switch (event.getIndex()) {
                case 1:
                    List<MultipartBody.Part> list = new ArrayList<>();
                    // The file is sent as a single multipart part named image with type image/jpg,
                    // and the event index goes along as the second uploadImage argument.
                    RequestBody requestBody =
                            RequestBody.create(MediaType.parse("image/jpg"), event.getFile());
                    list.add(MultipartBody.Part.createFormData("image", event.getFile().getName(),
                            requestBody));
                    // The request runs on the io scheduler and results arrive on the main thread,
                    // so the Glide and view updates in the handler run on the UI thread.
                    getAppComponent().remoteServices().getCommonApi()
                            .uploadImage(list, event.getIndex())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(new ResponseTransformer())
                            .subscribe(new ErrorSubscriber() {

                                public void handleOcrResult(ImageOcrResult imageOcrResult) {
                                    super.onNext(imageOcrResult);

                                    // A null result changes nothing; otherwise the new URL is
                                    // shown, saved in the user manager, and then a RefreshEvent is
                                    // posted on the default bus.
                                    if (imageOcrResult != null) {
                                        Glide.with(AccountManagerActivity.this)
                                                .load(imageOcrResult.getImageURL())
                                                .transform(new RoundedTransform(AccountManagerActivity.this))
                                                .into(headView);
                                        getAppComponent().userManager().updateAvatar(imageOcrResult.getImageURL());
                                        EventBus.getDefault().post(new EventTypes.RefreshEvent());
                                    }
                                }

                                // Passes the untyped callback on to the typed handler
                                @Override public void onNext(Object result) {
                                    handleOcrResult((ImageOcrResult) result);
                                }
                            });
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({ R.id.btn_change_avatar, R.id.btn_change_phone, R.id.btn_change_password,
            R.id.btn_logout }) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_change_avatar:

                // A fresh dialog is built on every click, so its listeners are wired anew each
                // time before show.
                final DialogPlus dialog = DialogPlus.newDialog(this)
                        .setFooter(R.layout.layout_dialog_footer_cancel)
                        .setCancelable(true)
                        .setGravity(Gravity.BOTTOM)
                        .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setContentHolder(new ViewHolder(R.layout.dialog_photo_select_content))
                        .setBackgroundColorResId(android.R.color.transparent)
                        .setFooter(R.layout.dialog_photo_select_footer)
                        .create();
                // The footer view holds the cancel control, which only dismisses the dialog.
                View header = dialog.getFooterView();
                View headerCancel = header.findViewById(R.id.cancel);
                headerCancel.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {

                        dialog.dismiss();
                    }
                });

                // The holder view is the inflated dialog_photo_select_content layout that contains
                // both picker buttons.
                View footer = dialog.getHolderView();

                TextView takePhoto = (TextView) footer.findViewById(R.id.btn_take_photo);
                TextView photoAlbum = (TextView) footer.findViewById(R.id.btn_photo_album);
                takePhoto.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {

                        // The camera path keeps the dialog open until the permission answer
                        // arrives, then closes it in both outcomes; when granted it starts
                        // CameraActivity with index 1, the same index the upload branch accepts.
                        PermissionUtil.requestCameraPermission(new PermissionUtil.PermissionCallback() {
                            @Override public void onGranted() {
                                dialog.dismiss();

                                CameraActivity.start(AccountManagerActivity.this, 1);
                            }

                            @Override public void onDenied() {
                                dialog.dismiss();
                                Toasty.warning(getBaseContext(), "拍照需要权限").show();
                            }
                        }, new RxPermissions(AccountManagerActivity.this));
                    }
                });
                photoAlbum.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {

                        // The album path closes the dialog before asking for permission, unlike
                        // the camera path.
                        dialog.dismiss();

                        PermissionUtil.requestStoragePermission(new PermissionUtil.PermissionCallback() {
                            @Override public void onGranted() {

                                Intent intent =
                                        new Intent(Intent.ACTION_PICK, (Uri) null);
                                intent.setDataAndType(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        "image/*");
                                // 开启Pictures画面Type设定为image
                                intent.setAction("android.intent.action.GET_CONTENT");
                                startActivityForResult(intent, 1000);
                            }

                            @Override public void onDenied() {
                                // On refusal only a warning toast appears, and no picker is
                                // started.
                                Toasty.warning(getBaseContext(), "需要存储权限").show();
                            }
                        }, new RxPermissions(AccountManagerActivity.this));
                    }
                });

                dialog.show();
                break;
            case R.id.btn_change_phone:
                startActivity(new Intent(this, ModifyPhoneActivity.class));
                break;
            case R.id.btn_change_password:
                ModifyPasswordActivity.start(this, 3);
                break;
            case R.id.btn_logout:


                // Logout goes to the server first; the local session is cleared and the login
                // screen opened only when the call emits a result, so a failed call leaves the
                // local user state in place.
                getAppComponent().remoteServices().getDriverApi()
                        .logout()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ErrorSubscriber() {
                            public void handleLogoutResponse(Response response) {
                                super.onNext(response);
                                // Local logout runs before LoginActivity is started; this activity
                                // is not finished here.
                                getAppComponent().userManager().logout();
                                startActivity(new Intent(AccountManagerActivity.this, LoginActivity.class));
                            }

                            // Passes the untyped callback on to the typed handler
                            @Override public void onNext(Object result) {
                                handleLogoutResponse((Response) result);
                            }
                        });


                break;
            default:
                break;
        }
    }
}
