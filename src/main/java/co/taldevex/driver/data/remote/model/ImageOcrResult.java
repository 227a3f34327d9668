/*
 * Holds the result of reading a document image: the image location plus name, number, issue date
 * and validity text, all kept as raw strings.
 */
package co.taldevex.driver.data.remote.model;

public class ImageOcrResult {
    // 识别图片url
    private String imageURL;

    /**
     * Dates stay as strings, so no parsing or format check happens here.
     */
    private String issueDate;   // 签发日期
    private String name;
    private String num;
    private String validDate;   // 有效期

    public String getImageURL() {
        return imageURL;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    @Override
    public String toString() {
        // Only imageURL and validDate are wrapped in quotes. issueDate, name and num print bare,
        // so a null in any of them shows as null without quotes.
        return "ImageOcrResult{" +
                "imageURL='" + imageURL + '\'' +
                ", issueDate=" + issueDate +
                ", name=" + name +
                ", num=" + num +
                ", validDate='" + validDate + '\'' +
                '}';
    }
}
