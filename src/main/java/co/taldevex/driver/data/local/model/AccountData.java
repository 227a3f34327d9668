/*
 * Mutable holder for an account name, password and mobile number, set together in the constructor
 * and changeable one at a time through setters.
 */
package co.taldevex.driver.data.local.model;

public class AccountData {

    private String account;
    private String password;
    private String mobileNo;


    /**
     * Stores the strings as given; nulls are kept and nothing checks that any field is present.
     */
    public AccountData(String account, String password, String mobileNo) {
        this.account = account;
        this.password = password;
        this.mobileNo = mobileNo;
    }

    public String getAccount() {
        return account;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getPassword() {
        return password;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
