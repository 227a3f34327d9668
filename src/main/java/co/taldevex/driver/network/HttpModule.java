package co.taldevex.driver.network;

/**
 * The HTTP component's module. The client itself is built by NetworkModule.
 */
public class HttpModule {
}
