/*
 * Sends a profile update as a multipart POST and passes back to the view either the single parsed
 * reply or the failure message. The constructor receives a Retrofit instance and the view.
 * updateProfile wraps each text field as a plain-text part and then chooses one of two service
 * calls, depending on whether an image path was given. Network work runs on the IO scheduler, and
 * the callbacks arrive on the Android main thread.
 */
package com.nordaza.mart.mvp.profile;

import com.nordaza.mart.model.profile.ProfileMainModel;

import java.io.File;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProfileScreenPresenter implements ProfileScreen.Presenter {

    public Retrofit retrofit;
    ProfileScreen.View mView;

    @Inject
    public ProfileScreenPresenter(Retrofit retrofit, ProfileScreen.View mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }

    @Override
    public void updateProfile(String userId, String firstName, String lastName, String userName, String phoneNo, String imagePath) {

        // Each text field is sent as its own text/plain part, and the service maps the parts to
        // the names user_id, username, firstname, lastname and phoneno.
        RequestBody requestUserId = RequestBody.create(MediaType.parse ("text/plain"),  userId);
        RequestBody requestUserName = RequestBody.create(MediaType.parse ("text/plain"),  userName);
        RequestBody requestFirstName = RequestBody.create(MediaType.parse ("text/plain"),  firstName);
        RequestBody requestLastName = RequestBody.create(MediaType.parse ("text/plain"),  lastName);
        RequestBody requestPhoneNo = RequestBody.create(MediaType.parse ("text/plain"),  phoneNo);
        // A null or empty path takes the text-only request; any other path is read as a file and
        // attached to the request.
        if (imagePath!= null && !imagePath.isEmpty()){
            File file = new File(imagePath);
            RequestBody requestBodyImage = RequestBody.create(MediaType.parse("image/*"), file);


            // The form field is named profilePic, and the upload's filename is the path exactly as
            // given, so "/sdcard/a.jpg" is sent as the filename "/sdcard/a.jpg" rather than
            // "a.jpg".
            MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("profilePic", file.getPath(), requestBodyImage);

            // A new service proxy is created on every call; the arguments are passed in the
            // interface's order, with username placed before firstname.
            retrofit.create(ProfileScreenService.class)
                    .updateProfile(requestUserId,requestUserName,requestFirstName,requestLastName, requestPhoneNo, fileToUpload)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(new Observer<ProfileMainModel>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {

                            // Only the exception's message reaches the view, and getMessage can
                            // return null for some exceptions.
                            mView.showError(e.getMessage());

                        }

                        @Override
                        public void onNext(ProfileMainModel model) {
                            mView.showResponse(model);
                        }
                    });


        }else {

            // Uses the same pipeline as the image branch, but calls the five-part overload, so no
            // photo part is sent.
            retrofit.create(ProfileScreenService.class)
                    .updateProfile(requestUserId,requestUserName,requestFirstName,requestLastName, requestPhoneNo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(new Observer<ProfileMainModel>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {

                            mView.showError(e.getMessage());

                        }

                        @Override
                        public void onNext(ProfileMainModel model) {
                            mView.showResponse(model);
                        }
                    });

        }



    }

    /**
     * Both methods post to the same profile_api endpoint, and Java selects the overload by the
     * number of arguments. The second method adds an unnamed part that carries its own form-data
     * header.
     */
    public interface ProfileScreenService {
        @Multipart
        @POST("profile_api")
        Observable<ProfileMainModel> updateProfile(
                @Part("user_id") RequestBody userId,
                @Part("username") RequestBody userName,
                @Part("firstname") RequestBody firstName,
                @Part("lastname") RequestBody lastName,
                @Part("phoneno") RequestBody phoneNo);

        @Multipart
        @POST("profile_api")
        Observable<ProfileMainModel> updateProfile(
                @Part("user_id") RequestBody userId,
                @Part("username") RequestBody userName,
                @Part("firstname") RequestBody firstName,
                @Part("lastname") RequestBody lastName,
                @Part("phoneno") RequestBody phoneNo,
                @Part MultipartBody.Part photo);
    }
}
