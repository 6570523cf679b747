/*
 * Maps a login reply into a status, a message and a nested Details object holding the user's
 * fields, all as strings. Details is static so Gson can create it on its own. Several of its keys
 * accept two spellings, so replies that use either naming fill the same fields.
 */
package com.nordaza.mart.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponseModel {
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
        @SerializedName("user_id")
        @Expose
        private String user_id;
        @SerializedName("username")
        @Expose
        private String username;
        /**
         * Accepts firstname or first_name when reading, and Gson always writes firstname.
         */
        @SerializedName(value = "firstname", alternate = {"first_name"})
        @Expose
        private String firstname;
        @SerializedName(value = "lastname", alternate = {"last_name"})
        @Expose
        private String lastname;
        @SerializedName("email")
        @Expose
        private String email;
        /**
         * Reads user_phone or phoneno. If both appear, the one Gson reads last wins.
         */
        @SerializedName(value = "user_phone", alternate = {"phoneno"})
        @Expose
        private String user_phone;
        @SerializedName("profile_pic")
        @Expose
        private String profile_pic;
        /**
         * The otp string is passed through as received, and this class does not check it.
         */
        @SerializedName("otp")
        @Expose
        private String otp;

        public String getUser_id() {
            return user_id;
        }

        public String getUsername() {
            return username;
        }

        public String getFirstname() {
            return firstname;
        }

        public String getLastname() {
            return lastname;
        }

        public String getEmail() {
            return email;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public String getProfile_pic() {
            return profile_pic;
        }

        public String getOtp() {
            return otp;
        }
    }
}
