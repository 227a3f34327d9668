/*
 * Drives the vehicle screen. Each model call runs on the io scheduler and delivers its result on
 * the Android main thread, and every subscription is added to the inherited disposables. Image
 * recognition results and loaded vehicle data are forwarded to the view. Loaded cities are kept in
 * three parallel lists that callers read through the getters once loadCities has delivered.
 */
package co.taldevex.driver.function.authentication.vehicle;

import android.graphics.Bitmap;

import co.taldevex.driver.app.ActivityStack;
import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.base.BasePresenter;
import co.taldevex.driver.data.local.model.VehicleData;
import co.taldevex.driver.data.remote.model.City;
import co.taldevex.driver.data.remote.model.ImageOcrResult;
import co.taldevex.driver.network.exception.ErrorSubscriber;
import co.taldevex.driver.network.exception.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class VehiclePresenter
    extends BasePresenter<VehicleContract.Model, VehicleContract.View> {
  private TaldeVexApplication application;
  private ActivityStack activityStack;
  private List<City> cityList=new ArrayList<>();
  /**
   * These start empty, so the getters never return null before the first load. cityNames.get(i)
   * and cityAreas.get(i) describe cityList.get(i).
   */
  private ArrayList<String> cityNames=new ArrayList<>();
  private ArrayList<ArrayList<String>> cityAreas=new ArrayList<>();
  VehiclePresenter(VehicleContract.Model model, VehicleContract.View view,
      TaldeVexApplication application, ActivityStack activityStack) {
    super(model, view);
    this.application = application;
    this.activityStack = activityStack;
  }

  @Override public void destroy() {
    super.destroy();
    activityStack = null;
    application = null;
  }

  /**
   * imageType chooses which view method receives the result, while the type sent to the server may
   * differ. For example, imageType 7 is uploaded as 5 and its result goes to showVanImage.
   * imageType 4 is uploaded as 4 and goes to showLicenseInfo with the number and issue date. Any
   * other type is uploaded but updates nothing.
   */
  void recognizeImage(final Bitmap bitmap, File imageFile, final int imageType) {
    // Types 6 and 7 are uploaded as type 5
    int type;
    if (imageType == 6 || imageType == 7) {
      type = 5;
    } else {
      type = imageType;
    }
    disposables.add(model.uploadImage(imageFile, type)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers
            .mainThread()) // UI Thread
        .subscribe(new
            ErrorSubscriber() {
              // Switches on the caller's final imageType, not on the remapped type, so 6 and 7 can
              // still be told apart here.
              public void handleResult(ImageOcrResult result) {
                switch (imageType) {
                  case 4:
                    view.showLicenseInfo(bitmap, result.getImageURL(), result.getNum(),
                        result.getIssueDate());
                    break;
                  case 6:
                    view.showInsuranceImage(bitmap, result.getImageURL());
                    break;
                  case 7:
                    view.showVanImage(bitmap, result.getImageURL());
                    break;
                  default:
                    break;
                }
              }

              @Override public void onError(Throwable e) {
                super.onError(e);
              }

              // Each emission is cast to ImageOcrResult. Any other type from the model would throw
              // ClassCastException.
              @Override public void onNext(Object o) {
                handleResult((ImageOcrResult) o);
              }
            }));
  }

  /**
   * The model does not pass this Observable through ResponseTransformer, so the handler receives
   * the raw Response object.
   */
  void submitVehicle(VehicleData data) {
    disposables.add(model.submitVehicle(data)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers
            .mainThread()) // UI Thread
        .subscribe(new
            ErrorSubscriber() {
              public void handleResponse(Response response) {
                super.onNext(response);
                view.showError();
              }
              @Override public void onError(Throwable e) {
                super.onError(e);
              }

              @Override public void onNext(Object o) {
                handleResponse((Response) o);
              }
            }));
  }

  /**
   * Returns the live list, not a copy. It is replaced wholesale on each load, so a reference taken
   * before loading keeps pointing at the old list.
   */
  List<City> getCityList(){
    return cityList;
  }
  void loadCities() {
    disposables.add(model.loadCities()
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers
            .mainThread()) // UI Thread
        .subscribe(new
            ErrorSubscriber() {
              // cityList is replaced, and cityNames and cityAreas are emptied and filled again, so
              // they keep matching it by index.
              public void handleCities(List<City> data) {
                // data must be non-null here, or this call throws before any list is touched.
                timber.log.Timber.tag("CityList").d(data.toString());
                cityList=data;
                cityNames.clear();
                cityAreas.clear();
                for (City city:data){
                  cityNames.add(city.getCityName());
                  ArrayList<String> areaName=new ArrayList<String>();
                  // Each city's getAreas() must be non-null. Otherwise the loop throws partway,
                  // with cityList already replaced and the other two lists only partly filled.
                  for (City.AreasBean area:city.getAreas()){
                    areaName.add(area.getAreaName());
                  }
                  cityAreas.add(areaName);
                }
              }

              @Override public void onError(Throwable e) {
                super.onError(e);
              }

              @Override public void onNext(Object o) {
                handleCities((List<City>) o);
              }
            }));
  }

  /**
   * Fetches the driver's vehicle through the model and passes it to showVehicleInfo on the main
   * thread. Unlike the other loaders, its onError does not call ErrorSubscriber's handler.
   */
  void loadVehicleInfo() {
    disposables.add(model.loadVehicleInfo()
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers
            .mainThread()) // UI Thread
        .subscribe(new
            ErrorSubscriber() {
              public void handleVehicleInfo(VehicleData data) {
                view.showVehicleInfo(data);
              }

              @Override public void onError(Throwable e) {}

              @Override public void onNext(Object o) {
                handleVehicleInfo((VehicleData) o);
              }
            }));
  }

  /**
   * Returns the live list, which each load clears and refills in place, so a held reference sees
   * the new names. It is empty until the first load succeeds.
   */
  ArrayList<String> getCityNames() {
    return cityNames;
  }

  /**
   * Holds one inner list of area names per city, in the same order as getCityNames(). For example,
   * a city with two areas yields a two-element inner list at that city's index.
   */
  ArrayList<ArrayList<String>> getCityAreas() {
    return cityAreas;
  }
}
