/*
 * Mutable holder for three inner dimensions, length, width and height, given in that order to the
 * constructor, with no unit or range check.
 */
package co.taldevex.driver.data.local.model;

public class InnerAttr {

    private double innerLength;
    private double innerWidth;
    private double innerHeight;

    /**
     * Argument order is length, width, height; passing width first would store the values swapped
     * without any error.
     */
    public InnerAttr(double length, double width, double height) {
        this.innerLength = length;
        this.innerWidth = width;
        this.innerHeight = height;
    }

    public double getInnerHeight() {
        return innerHeight;
    }

    public double getInnerLength() {
        return innerLength;
    }

    public double getInnerWidth() {
        return innerWidth;
    }

    public void setInnerHeight(double innerHeight) {
        this.innerHeight = innerHeight;
    }

    public void setInnerLength(double innerLength) {
        this.innerLength = innerLength;
    }

    public void setInnerWidth(double innerWidth) {
        this.innerWidth = innerWidth;
    }
}
