package co.taldevex.driver.function.main.recruit;

import co.taldevex.driver.function.main.recruit.contract.RecruitContract;
import co.taldevex.driver.function.main.recruit.model.RecruitModelImpl;

public class RecruitModule {

    private RecruitContract.RecruitView listener;

    RecruitModule(RecruitContract.RecruitView listener) {
        this.listener = listener;
    }

    RecruitContract.RecruitModel provideAdapter(RecruitModelImpl presenter) {
        return presenter;
    }

    RecruitContract.RecruitView provideListener() {
        return listener;
    }
}
