/*
 * Holds the fragment as the recruit view and supplies it and the model implementation to
 * DaggerRecruitComponent through provideView and provideModel.
 */
package co.taldevex.driver.function.main.recruit;

import co.taldevex.driver.function.main.recruit.contract.RecruitContract;
import co.taldevex.driver.function.main.recruit.model.RecruitModelImpl;

public class RecruitModule {

    private RecruitContract.RecruitView view;

    RecruitModule(RecruitContract.RecruitView view) {
        this.view = view;
    }

    /**
     * Returns the implementation unchanged, exposed as the contract interface.
     */
    RecruitContract.RecruitModel provideModel(RecruitModelImpl model) {
        return model;
    }

    RecruitContract.RecruitView provideView() {
        return view;
    }
}
