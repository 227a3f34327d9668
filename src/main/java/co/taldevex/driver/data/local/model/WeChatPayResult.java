/*
 * Declares a type with no fields or methods, so instances carry no data.
 */
package co.taldevex.driver.data.local.model;

public class WeChatPayResult {
}
