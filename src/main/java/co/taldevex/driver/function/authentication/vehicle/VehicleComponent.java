/*
 * Declares the single injection entry point, for VehicleEditedFragment.
 */
package co.taldevex.driver.function.authentication.vehicle;

interface VehicleComponent {
  void inject(VehicleEditedFragment vehicleEditedFragment);
}
