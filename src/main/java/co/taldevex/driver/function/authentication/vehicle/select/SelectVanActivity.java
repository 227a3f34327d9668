/*
 * Shows the vehicles offered for one city as a single-choice list and reports the driver's pick to
 * the rest of the app. start puts the city code and the code of the vehicle already chosen into
 * the Intent. initView runs after BaseActivity.onCreate has bound the views; it reads both codes
 * back, requests the vehicle list off the main thread, and passes the result to
 * SelectVanListAdapter so the matching row starts checked. A tap on a row closes the screen and
 * posts the chosen Vehicle on the default EventBus for any subscriber.
 */
package co.taldevex.driver.function.authentication.vehicle.select;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import butterknife.BindView;

import co.taldevex.driver.R;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.remote.model.Vehicle;
import co.taldevex.driver.function.base.BaseActivity;
import co.taldevex.driver.network.ResponseTransformer;
import co.taldevex.driver.network.exception.ErrorSubscriber;
import co.taldevex.driver.widget.DividerItemDecoration;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

public class SelectVanActivity extends BaseActivity {

    @BindView(R.id.list_van)
    RecyclerView listVan;
    /**
     * Holds the city code passed to start; initView overwrites it, and getStringExtra returns null
     * when the extra was never set.
     */
    private String cityCode = "";
    /**
     * Code of the vehicle already chosen; when it is null, the adapter skips its search and leaves
     * every row unchecked.
     */
    private String vanCode;

    /**
     * The extra keys written here must match the ones initView reads back.
     */
    public static void start(Context context, String cityCode, String vanCode) {
        Intent intent = new Intent(context, SelectVanActivity.class);
        intent.putExtra("CITY_CODE", cityCode);
        intent.putExtra("VAN_CODE", vanCode);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        cityCode = getIntent().getStringExtra("CITY_CODE");
        vanCode = getIntent().getStringExtra("VAN_CODE");
        SelectVanListAdapter adapter = new SelectVanListAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listVan.setLayoutManager(manager);
        listVan.setAdapter(adapter);
        ((SimpleItemAnimator) listVan.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.setOnVanSelectedListener(new SelectVanListAdapter.OnVanSelectedListener() {
            @Override
            public void onVanSelected(Vehicle van) {
                EventBus.getDefault().post(van);
            }
        });
        // The request runs on the io scheduler and delivers on the main thread, which the adapter
        // needs because it touches views; bindUntilEvent ends the stream at DESTROY, so a late
        // answer never reaches a finished screen.
        getAppComponent().remoteServices().getCommonApi()
                .getVehicles(cityCode)
                .compose(new ResponseTransformer())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ErrorSubscriber<List<Vehicle>>() {
                    public void onVansLoaded(List<Vehicle> vans) {
                        // Passing vanCode lets the adapter check the row whose code matches it.
                        adapter.setVans(vans, vanCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(List<Vehicle> vans) {
                        onVansLoaded(vans);
                    }
                });
        // Closes this screen first, then posts the chosen Vehicle for any EventBus subscriber.
        adapter.setOnVanSelectedListener(new SelectVanListAdapter.OnVanSelectedListener() {
            @Override
            public void onVanSelected(Vehicle van) {
                finish();
                EventBus.getDefault().post(van);
            }
        });
        // The divider size is scaled to the screen width by AutoUtils before the decoration
        // receives it.
        listVan.addItemDecoration(new DividerItemDecoration(this, AutoUtils.getPercentWidthSize(224), 0));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_selecte_van;
    }


}
