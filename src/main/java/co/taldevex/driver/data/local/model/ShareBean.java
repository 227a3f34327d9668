/*
 * Describes one share option: a display name, an int icon value and an int target, set together in
 * the constructor.
 */
package co.taldevex.driver.data.local.model;

public class ShareBean {
    private String name;
    /**
     * A plain int, returned unchanged by getIconImage; nothing here checks what it refers to.
     */
    private int iconImage;
    private int target;

    public ShareBean(String name, int iconImage, int target) {
        this.name = name;
        this.iconImage = iconImage;
        this.target = target;
    }

    public int getIconImage() {
        return iconImage;
    }

    public String getName() {
        return name;
    }

    public int getTarget() {
        return target;
    }

    public void setIconImage(int iconImage) {
        this.iconImage = iconImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTarget(int target) {
        this.target = target;
    }
}
