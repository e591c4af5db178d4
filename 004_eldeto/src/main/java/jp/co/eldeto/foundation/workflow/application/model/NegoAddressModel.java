package jp.co.eldeto.foundation.workflow.application.model;

/**
 * NegoAddressModel.
 */
public class NegoAddressModel {

    /**
     * The address is free text with no format check; name and userCd are independent and may be
     * null.
     */
    private String address;

    private String name;

    private String userCd;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserCd() {
        return userCd;
    }

    public void setUserCd(String userCd) {
        this.userCd = userCd;
    }

}
