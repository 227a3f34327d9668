/*
 * Defines the two sides the vehicle presenter works with. The Model returns Observables for
 * loading the vehicle and the city list, uploading an image for recognition, and submitting the
 * vehicle. The View receives recognized images, license number and issue date, and loaded vehicle
 * data.
 */
package co.taldevex.driver.function.authentication.vehicle;

import android.graphics.Bitmap;

import co.taldevex.driver.base.BaseView;
import co.taldevex.driver.base.Releasable;
import co.taldevex.driver.data.local.model.VehicleData;
import co.taldevex.driver.data.remote.model.City;
import co.taldevex.driver.data.remote.model.ImageOcrResult;
import co.taldevex.driver.network.exception.model.Response;

import java.io.File;
import java.util.List;

import rx.Observable;

interface VehicleContract {
  interface Model extends Releasable {
    Observable<VehicleData> loadVehicleInfo();

    Observable<List<City>> loadCities();

    Observable<ImageOcrResult> uploadImage(File file, int imageType);

    Observable<Response> submitVehicle(VehicleData data);
  }

  interface View extends BaseView {
    void showLicenseInfo(Bitmap bitmap, String imageUrl, String vNum, String vIssueDate);

    void showInsuranceImage(Bitmap bitmap, String imageUrl);

    void showVanImage(Bitmap bitmap, String imageUrl);

    void showVehicleInfo(VehicleData data);
  }
}
