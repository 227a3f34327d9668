/*
 * Declares the single entry point that fills a RechargeActivity's injected members.
 */
package co.taldevex.driver.function.recharge;

public interface RechargeComponent {
  void inject(RechargeActivity activity);
}
