/*
 * Contract for objects that tear down their state through one destroy call.
 */
package co.taldevex.driver.base;

/**
 * 可销毁
 */

public interface Destroyable {
    void destroy();
}
