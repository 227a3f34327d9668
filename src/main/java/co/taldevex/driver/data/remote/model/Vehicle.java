/*
 * Read-only vehicle type: code, name, properties and url as strings, and capacity, length, width
 * and height as doubles that read 0 when never filled.
 */
package co.taldevex.driver.data.remote.model;

/**
 * 车型
 */
public class Vehicle {

    private String code;
    private String name;
    private String properties;
    private String url;
    private double capacity;
    private double length;
    private double width;
    private double height;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getProperties() {
        return properties;
    }

    public String getUrl() {
        return url;
    }

    public double getCapacity() {
        return capacity;
    }

    public double getLength() {
        return length;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }
}
