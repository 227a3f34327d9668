/*
 * Declares a type with no methods, so implementing it requires nothing.
 */
package co.taldevex.driver.network;

public interface ApiErrorListener {

}
