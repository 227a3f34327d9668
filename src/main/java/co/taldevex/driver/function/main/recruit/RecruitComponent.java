/*
 * Single injection entry point that gives the recruit fragment its presenter.
 */
package co.taldevex.driver.function.main.recruit;

public interface RecruitComponent {
    void inject(RecruitFragment fragment);
}
