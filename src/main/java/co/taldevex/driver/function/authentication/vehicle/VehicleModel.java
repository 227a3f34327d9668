/*
 * Implements the vehicle model by calling remote APIs reached through the component field
 * inherited from ComponentHolder. Cities and image uploads go to the common API; reading and
 * submitting the vehicle go to the driver API. Every call except submitVehicle passes through
 * ResponseTransformer, so submitVehicle emits the raw Response.
 */
package co.taldevex.driver.function.authentication.vehicle;

import co.taldevex.driver.base.ComponentHolder;
import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteSource;
import co.taldevex.driver.data.local.model.VehicleData;
import co.taldevex.driver.data.remote.model.City;
import co.taldevex.driver.data.remote.model.ImageOcrResult;
import co.taldevex.driver.network.ResponseTransformer;
import co.taldevex.driver.network.exception.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class VehicleModel extends ComponentHolder<RemoteServices, RemoteSource>
    implements VehicleContract.Model {
  public VehicleModel(RemoteServices dataManager, RemoteSource apiService) {
    super(dataManager, apiService);
  }

  @Override public Observable<List<City>> loadCities() {
    return component.getCommonApi().getCities().compose(new ResponseTransformer());
  }


  @Override public Observable<Response> submitVehicle(VehicleData data) {
    return component.getDriverApi().submitVehicle(data);
  }

  /**
   * Wraps the file as one multipart part named "image", with content type image/jpg and the file's
   * own name, whatever the file's actual format. imageType is sent alongside the part as given.
   */
  @Override public Observable<ImageOcrResult> uploadImage(File file, int imageType) {
    List<MultipartBody.Part> partList = new ArrayList<>();
    MediaType mediaType = MediaType.parse("image/jpg");
    RequestBody requestBody = RequestBody.create(mediaType, file);
    partList.add(MultipartBody.Part.createFormData("image", file.getName(), requestBody));
    return component.getCommonApi().uploadImage(partList, imageType).compose(new ResponseTransformer());
  }

  @Override public Observable<VehicleData> loadVehicleInfo() {
    return component.getDriverApi().getVehicle().compose(new ResponseTransformer());
  }
}
