/*
 * Turns a Retrofit instance into DriverApi and CommonApi clients through Retrofit.create, one per
 * call.
 */
package co.taldevex.driver.data.remote;

import retrofit2.Retrofit;

public class ApiModule {

  DriverApi provideDriverApi(Retrofit retrofit) {
    return retrofit.create(DriverApi.class);
  }

  CommonApi provideCommonApi(Retrofit retrofit) {
    return retrofit.create(CommonApi.class);
  }
}
