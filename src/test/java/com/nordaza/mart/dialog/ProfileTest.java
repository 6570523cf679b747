/*
 * Tests of the edit-profile dialog reached from My Account for a logged-in user whose details are
 * seeded in preferences. Two tests return a picture to the dialog, one from the gallery picker and
 * one from the camera via the app's file provider. Each then saves and checks that the shop stored
 * a JPEG and that the preference holds its address. The third test checks the required fields.
 * openEdit must run first, since it sets the fields the other helpers use.
 */
package com.nordaza.mart.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.ShopTestBase;
import com.nordaza.mart.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.imageio.ImageIO;

public class ProfileTest extends ShopTestBase {

    /**
     * Set by openEdit and used by choosePicture and saveAndExpectJpegUploaded.
     */
    private HomeActivity activity;
    /**
     * The edit dialog's Dialog, also set by openEdit.
     */
    private Dialog form;

    /** Logged in as Ann: drawer profile (My Account), then its edit button. */
    private DialogFragmentProfile openEdit() {
        MyApplication app = MyApplication.getmInstance();
        app.savePreferenceDataString(app.getString(R.string.preferances_userID), "1");
        app.savePreferenceDataBoolean(app.getString(R.string.preferances_islogin), true);
        app.savePreferenceDataString(app.getString(R.string.preferances_userName), "Ann Lee");
        app.savePreferenceDataString(app.getString(R.string.preferances_firstName), "Ann");
        app.savePreferenceDataString(app.getString(R.string.preferances_lastName), "Lee");
        app.savePreferenceDataString(app.getString(R.string.preferances_userPhone), "9800000001");
        // Granted before launch so that choosing a picture leads straight to the picker, which
        // choosePicture expects to find started.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = launch();
        activity.findViewById(R.id.activity_home_ivMenu).performClick();
        activity.findViewById(R.id.profile_v).performClick();
        // Runs the transaction that shows My Account, whose name field holds the seeded full name.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ann Lee", text(activity.findViewById(R.id.fragment_myaccount_tvName)));
        activity.findViewById(R.id.fragment_myaccount_tvEdit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The edit dialog fragment is found by a tag equal to its label string.
        DialogFragmentProfile profile = (DialogFragmentProfile) activity.getFragmentManager()
                .findFragmentByTag(activity.getString(R.string.lbl_choosprofile));
        form = profile.getDialog();
        assertEquals("Ann", text(form.findViewById(R.id.dailog_edit_profile_etFirstName)));
        return profile;
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    /** "Change photo", then one of the picture menu's rows; answers the picker it starts. */
    private ShadowActivity.IntentForResult choosePicture(int row) {
        form.findViewById(R.id.dailog_edit_profile_tvChange).performClick();
        // The picture menu is a separate dialog, so the newest dialog is the one clicked.
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
        // Takes the intent together with its request code, so receiveResult can answer that same
        // request.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static void writePng(OutputStream out) throws Exception {
        // A blank 40 by 30 PNG; since the upload is later checked for JPEG bytes, the app must
        // re-encode it.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", out);
        // Closes the stream here, since callers pass in a newly opened file stream.
        out.close();
    }

    /** Saves the form; the shop answers with the stored picture's address, which must hold a JPEG. */
    private void saveAndExpectJpegUploaded(DialogFragmentProfile profile) throws Exception {
        form.findViewById(R.id.dailog_edit_profile_tvSave).performClick();
        // The dialog is removed only after the shop answers the save.
        waitFor(() -> !profile.isAdded());
        MyApplication app = MyApplication.getmInstance();
        // The saved picture address is read from preferences; it is empty if nothing was stored.
        String pic = app.getSharedPreferences().getString(app.getString(R.string.preferances_profile_pic), "");
        assertTrue(pic, pic.startsWith(SHOP.baseUrl() + "uploads/"));
        try (InputStream in = new URL(pic).openStream()) {
            // A JPEG begins with the bytes FF D8, while a PNG begins with 89 50, so this proves
            // the picture was converted.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    @Test
    public void profileIsEditedWithAGalleryPictureUploadedCompressed() throws Exception {
        DialogFragmentProfile profile = openEdit();
        ShadowActivity.IntentForResult pick = choosePicture(R.id.dialog_choose_image_tvGallery);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picture = new File(activity.getCacheDir(), "gallery.png");
        writePng(new FileOutputStream(picture));
        // The result's data is a file URI, as a gallery pick would return.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ((EditText) form.findViewById(R.id.dailog_edit_profile_etLastName)).setText("Leigh");
        saveAndExpectJpegUploaded(profile);
        // My Account's name is rebuilt from the saved first and last name, so changing the last
        // name changes it.
        assertEquals("Ann Leigh", text(activity.findViewById(R.id.fragment_myaccount_tvName)));
    }

    @Test
    public void cameraPictureIsTakenThroughTheFileProvider() throws Exception {
        DialogFragmentProfile profile = openEdit();
        ShadowActivity.IntentForResult shot = choosePicture(R.id.dialog_choose_image_tvCamera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://com.nordaza.mart.imagecrop/crop/", output.toString().replaceFirst("[^/]*$", ""));
        // The camera writes where the provider's "crop" path leads: the cache folder crop/.
        writePng(new FileOutputStream(new File(activity.getCacheDir(), output.getPath())));
        // The data is null because the camera writes to EXTRA_OUTPUT; the app must read that file
        // itself.
        shadowOf(activity).receiveResult(shot.intent, Activity.RESULT_OK, null);
        saveAndExpectJpegUploaded(profile);
    }

    @Test
    public void profileNeedsFirstNameAndPhone() {
        DialogFragmentProfile profile = openEdit();
        ((EditText) form.findViewById(R.id.dailog_edit_profile_etFirstName)).setText("");
        form.findViewById(R.id.dailog_edit_profile_tvSave).performClick();
        // The first name is checked before the phone, so each field is cleared on its own to see
        // its refusal.
        assertEquals(activity.getString(R.string.enter_first_name), lastToast());
        ((EditText) form.findViewById(R.id.dailog_edit_profile_etFirstName)).setText("Ann");
        ((EditText) form.findViewById(R.id.dailog_edit_profile_etPhone)).setText("");
        form.findViewById(R.id.dailog_edit_profile_tvSave).performClick();
        assertEquals(activity.getString(R.string.enter_your_phone), lastToast());
        // Idling lets any pending dismiss run before the test confirms the dialog is still added.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(profile.isAdded());
    }

}
