/*
 * Camera screen that opens the camera once the fragment is resumed and its surface exists, and
 * frames the shot with a border view chosen by photo type. On the shutter it hands the picture
 * bytes to the presenter, which saves them off the main thread. The saved file then goes to the
 * preview as an ImageEvent, or, for type 1, through a square UCrop step whose result finishes the
 * activity and posts a PhotoEvent. surfaceReady and cameraHelper are shared by the lifecycle and
 * surface callbacks: onResume creates a new camera manager, and onPause stops and releases it.
 */
package co.taldevex.driver.function.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import co.taldevex.driver.R;
import co.taldevex.driver.app.EventTypes;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.function.base.BaseFragment;
import co.taldevex.driver.function.camera.hardware.CameraManager;
import co.taldevex.driver.util.CameraFileUtil;
import co.taldevex.driver.widget.PreviewBorderView;

import com.trello.rxlifecycle.android.FragmentEvent;
import com.yalantis.ucrop.UCrop;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TakePhotoFragment extends BaseFragment<TakePhotoPresenter> implements SurfaceHolder.Callback, CameraDependencies.ViewDependencies {
    @BindView(R.id.camera_view)
    SurfaceView cameraView;
    @BindView(R.id.flash_switch)
    ImageView flashSwitch;
    @BindView(R.id.take_photo)
    ImageView takePhoto;
    @BindView(R.id.preview_border_view)
    PreviewBorderView previewBorderView;
    /**
     * Mirrors the torch state; only flashSwitch flips it and onResume resets it.
     */
    boolean flashOn = false;
    /**
     * True between surfaceCreated and surfaceDestroyed, it decides whether onResume opens the
     * camera at once or waits for the surface callback.
     */
    private boolean surfaceReady;
    private CameraManager cameraHelper;
    private int photoType;
    /**
     * Passed to the presenter along with the border rectangle when saving; initData sets it from
     * the photo type.
     */
    private boolean hasPreviewBorder = false;

    public TakePhotoFragment() {
    }

    /**
     * The type rides in the arguments so it survives recreation, and onCreate reads it back.
     */
    public static TakePhotoFragment newInstance(int photoType) {
        TakePhotoFragment fragment = new TakePhotoFragment();
        Bundle args = new Bundle();
        args.putInt("photoType", photoType);
        fragment.setArguments(args);
        return fragment;
    }

    private void openCamera(SurfaceHolder holder) {
        if (holder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // Opening is skipped while the manager reports the camera open, so the onResume and
        // surfaceCreated paths cannot bind twice.
        if (!cameraHelper.isOpen()) {
            try {
                cameraHelper.bindPreview(holder);
                cameraHelper.startPreview();
            } catch (Exception e) {
                Toasty.warning(getContext(), "相机启动异常\n请检查权限").show();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_take_photo;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // Type 6 uses border type 0, types 2, 3 and 4 use border type 1, and every other type
        // hides the border. This includes -1 from CameraActivity when its extra is missing. For
        // example, photoType 3 shows border type 1 and sets hasPreviewBorder.
        if (photoType == 6) {
            previewBorderView.setPreviewBorderType(0);
            hasPreviewBorder = true;
        } else if (photoType == 2 || photoType == 3 || photoType == 4) {
            previewBorderView.setPreviewBorderType(1);
            hasPreviewBorder = true;
        } else {
            previewBorderView.setVisibility(View.GONE);
            hasPreviewBorder = false;
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void injectComponent(AppComponent component) {
        // The module is built around this fragment, and the component then sets the presenter
        // field.
        DaggerTakePhotoComponent.builder()
                .appComponent(component)
                .cameraModule(new CameraModule(this))
                .build().inject(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {

    }

    @OnClick
    public void flashSwitch() {
        if (flashOn) {
            cameraHelper.disableTorch();
            flashSwitch.setImageResource(R.mipmap.camera_flash_n);
        } else {
            cameraHelper.enableTorch();
            flashSwitch.setImageResource(R.mipmap.camera_flash_h);
        }
        // The flag flips after the torch call, so it always records the state just set, and the
        // icon matches it.
        flashOn = !flashOn;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful crop result counts; a cancelled crop leaves the activity open on this
        // screen.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // As in the preview's accept path, the activity finishes before the event posts. The
            // bitmap is decoded from the crop output file on the main thread.
            getActivity().finish();
            Uri resultUri = UCrop.getOutput(data);
            if (resultUri != null) {
                String path = resultUri.getPath();
                timber.log.Timber.tag("UCropResult").d(path);
                File file = new File(path);
                EventBus.getDefault().post(new EventTypes.PhotoEvent(file, BitmapFactory.decodeFile(path), this.photoType));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments photoType stays 0, which initData treats like any unlisted type and
        // hides the border.
        if (getArguments() != null) {
            this.photoType = getArguments().getInt("photoType");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is released on every pause and onResume makes a new manager, so no camera
        // stays held while the fragment is hidden.
        cameraHelper.stopPreview();
        cameraHelper.release();
        // If the surface never came up, the callback added in onResume is taken off. When the
        // surface did come up, the callback stays, so surfaceDestroyed can still clear
        // surfaceReady.
        if (!surfaceReady) {
            cameraView.getHolder().removeCallback(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        takePhoto.setEnabled(true);
        // The new camera starts with the torch off, and so do the flag and the icon.
        flashOn = false;
        flashSwitch.setImageResource(R.mipmap.camera_flash_n);
        cameraHelper = new CameraManager();
        SurfaceHolder holder = cameraView.getHolder();
        // With the surface already present, surfaceCreated will not fire again, so the camera
        // opens here; otherwise surfaceCreated opens it.
        if (surfaceReady) {
            openCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!surfaceReady) {
            surfaceReady = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, final Camera camera) {
            // Preview stops while the file is saved, and restarts only on a save error or through
            // the next onResume.
            TakePhotoFragment.this.cameraHelper.stopPreview();
            Observable.create(new Observable.OnSubscribe<File>() {
                @Override
                public void call(Subscriber<? super File> subscriber) {
                    try {
                        // The presenter gets the bytes with the border rectangle, the border flag
                        // and the type; an IOException it throws reaches onError below.
                        subscriber.onNext(presenter.saveTakenPhoto(data,
                                previewBorderView.getRectLeft(),
                                previewBorderView.getRectTop(),
                                previewBorderView.getRectWidth(),
                                previewBorderView.getRectHeight(),
                                hasPreviewBorder, photoType));
                        subscriber.onCompleted();
                    } catch (IOException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(TakePhotoFragment.this.<File>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new Subscriber<File>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Nothing was saved: the preview runs again and the shutter takes another shot.
                            cameraHelper.startPreview();
                            takePhoto.setEnabled(true);
                        }

                        @Override
                        public void onNext(File file) {
                            // Every type except 1 goes to the preview as an ImageEvent with the
                            // presenter's bitmap. Type 1 goes to a square crop into a temporary
                            // file, capped at 1080 by 1920, and its result returns in
                            // onActivityResult.
                            if (TakePhotoFragment.this.photoType != 1) {
                                EventBus.getDefault().post(new EventTypes.ImageEvent(presenter.getBitmap(), file, TakePhotoFragment.this.photoType));
                            } else {
                                UCrop.Options options = new UCrop.Options();
                                options.setCropFrameColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                                options.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                                options.setToolbarColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                                options.setLogoColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                                options.setActiveWidgetColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                                UCrop crop = UCrop.of(Uri.fromFile(file),
                                        Uri.parse(CameraFileUtil.getTempImageFile(1, getContext()).getAbsolutePath()))
                                        .withMaxResultSize(1080, 1920)
                                        .withOptions(options);
                                crop.withAspectRatio(1, 1);
                                // Started with this fragment so the crop result arrives in this
                                // fragment's onActivityResult.
                                crop.start(getContext(), TakePhotoFragment.this);
                            }
                        }
                    });

        }
    };

    Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
        @Override
        public void onShutter() {

        }
    };

    @OnClick
    public void takePhoto() {
        // Stays disabled until the next onResume or a save failure, so one shot runs at a time.
        takePhoto.setEnabled(false);
        cameraHelper.takePicture(shutterCallback, null, pictureCallback);
    }
}
