/*
 * Preview step of the photo flow. The host hands in a bitmap, file and photo type through
 * setPhotoData before showing it, and onResume draws the bitmap. The two buttons either ask for a
 * retake with a RetakeEvent or accept the photo by finishing the activity and posting a PhotoEvent
 * with the stored values.
 */
package co.taldevex.driver.function.camera;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import co.taldevex.driver.R;
import co.taldevex.driver.app.EventTypes;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.function.base.BaseFragment;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class PhotoViewFragment extends BaseFragment {
    @BindView(R.id.photo_view)
    ImageView imageView;
    @BindView(R.id.camera_retry)
    ImageView cameraRetry;
    @BindView(R.id.camera_tick)
    ImageView cameraTick;
    private Bitmap bitmap;
    private int photoType;
    private File photoFile;

    public static PhotoViewFragment newInstance() {
        return new PhotoViewFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_photo_view;
    }

    /**
     * The values live only in fields, so a fragment recreated by the system comes back without
     * them.
     */
    public void setPhotoData(Bitmap bitmap, File photoFile, int photoType) {
        this.bitmap = bitmap;
        this.photoFile = photoFile;
        this.photoType = photoType;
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

    @Override
    protected void injectComponent(AppComponent component) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // With no data set, the image view keeps what the layout gives it.
        if (this.bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @OnClick
    void retry() {
        EventBus.getDefault().post(new EventTypes.RetakeEvent());
    }

    @OnClick
    void tick() {
        // The event still posts in this same call after finish, carrying the stored file, bitmap
        // and type.
        getActivity().finish();
        EventBus.getDefault().post(new EventTypes.PhotoEvent(photoFile, bitmap, photoType));
    }
}
