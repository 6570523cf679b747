/*
 * Maps the profile response into a status, a message and a nested Details object with the
 * username, phone, picture and names. Details is a static nested class so Gson can create it
 * directly. The phone and name fields accept two key spellings each.
 */
package com.nordaza.mart.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileMainModel {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("details")
    @Expose
    private Details details;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Details getDetails() {
        return details;
    }

    public static class Details {
        @SerializedName("username")
        @Expose
        private String username;
        /**
         * Takes user_phone or phoneno when reading, and Gson writes user_phone.
         */
        @SerializedName(value = "user_phone", alternate = {"phoneno"})
        @Expose
        private String userPhone;
        @SerializedName("profile_pic")
        @Expose
        private String profilePic;
        /**
         * The primary key here is first_name, the reverse of LoginResponseModel, but both
         * spellings still land in this field.
         */
        @SerializedName(value = "first_name", alternate = {"firstname"})
        @Expose
        private String firstName;
        @SerializedName(value = "last_name", alternate = {"lastname"})
        @Expose
        private String lastName;

        public String getUsername() {
            return username;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getProfilePic() {
            return profilePic;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }
    }
}
