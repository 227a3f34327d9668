/*
 * Contract for objects that drop what they hold when release is called.
 */
package co.taldevex.driver.base;

/**
 * 可释放
 */

public interface Releasable {
    void release();
}
