/*
 * Holds the view given at construction and passes it, and the model it receives, to the
 * component's factories.
 */
package co.taldevex.driver.function.authentication.vehicle;

public class VehicleModule {
  private VehicleContract.View view;

  VehicleModule(VehicleContract.View view) {
    this.view = view;
  }

  VehicleContract.Model provideModel(VehicleModel model) {
    return model;
  }

  VehicleContract.View provideView() {
    return view;
  }
}
