/*
 * Holds the view given at construction and exposes it and the model implementation under their
 * contract types.
 */
package co.taldevex.driver.function.recharge;

class RechargeModule {

  private RechargeContract.RechargeView view;

  RechargeModule(RechargeContract.RechargeView view) {
    this.view = view;
  }

  RechargeContract.RechargeModel provideModel(RechargeModelImpl model) {
    return model;
  }

  RechargeContract.RechargeView provideView() {
    return view;
  }
}
