/*
 * Holds one phone number string in the field admin_phoneno, with getter and setter access.
 */
package com.nordaza.mart.model.MobileNumber;

public class MobileNumber {
    private String admin_phoneno;

    public String getAdmin_phoneno() {
        return admin_phoneno;
    }

    public void setAdmin_phoneno(String admin_phoneno) {
        this.admin_phoneno = admin_phoneno;
    }
}
