package co.taldevex.driver.data;

import co.taldevex.driver.data.remote.CommonApi;
import co.taldevex.driver.data.remote.DriverApi;
import co.taldevex.driver.network.ConnectivityListener;

/**
 * 远程接口
 */

public class RemoteServices implements ConnectivityListener {

    private CommonApi apiService;
    private DriverApi fileService;

    /**
     * Stores both services as given; the getters return these same references, and nothing checks
     * for null.
     */
    public RemoteServices(CommonApi apiService, DriverApi fileService) {
        this.apiService = apiService;
        this.fileService = fileService;
    }

    public CommonApi getApiService() {
        return apiService;
    }

    public DriverApi getFileService() {
        return fileService;
    }
}
