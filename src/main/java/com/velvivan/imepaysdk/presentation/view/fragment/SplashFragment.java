/*
 * Shows a pulsing logo and a progress view while a presenter checks the payment arguments, then
 * reports the outcome to the host activity. At attach time the host is cast to
 * SplashFragmentListener and asked for its ArgsModel. onViewCreated starts the animation and
 * passes those values to SplashFragmentPresenterImpl.validateApplication. The presenter calls back
 * into showLoadingDialog, showMessage and onApplicationValidated, and the last of these forwards
 * success or failure to the host. onAttach must run before onViewCreated so the arguments are
 * present; onDestroyView stops the endless animation loop and onDestroy tells the presenter.
 */
package com.velvivan.imepaysdk.presentation.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.velvivan.imepaysdk.R;
import com.velvivan.imepaysdk.presentation.abs.BaseFragmentListener;
import com.velvivan.imepaysdk.presentation.abs.IMEPayActivityContract;
import com.velvivan.imepaysdk.presentation.abs.SplashFragmentContract;
import com.velvivan.imepaysdk.presentation.presenter.SplashFragmentPresenterImpl;
import com.velvivan.imepaysdk.presentation.view.activity.IMEPayActivity;

import static com.velvivan.imepaysdk.utils.Constants.RESPONSE_STATUS_NEGATIVE;
import static com.velvivan.imepaysdk.utils.Constants.RESPONSE_STATUS_POSITIVE;

/**
 * A simple {@link Fragment} subclass.
 */
public final class SplashFragment extends BaseFragment implements SplashFragmentContract.SplashFragmentViewContract {

    private ImageView imgViewLogo;
    private ProgressBar progressBar;
    private View progressView;
    /**
     * Kept as a field so that onDestroyView can reach the looping set and stop it.
     */
    private AnimatorSet animationSet;

    /**
     * The host recorded in onAttach; the log message uses it when the cast fails.
     */
    private Context context;

    // Interface Instance Variables
    private SplashFragmentContract splashFragmentContract = new SplashFragmentPresenterImpl(this);
    /**
     * Stays null when the host does not implement SplashFragmentListener, because that cast
     * failure is only logged.
     */
    private SplashFragmentListener caller;
    /**
     * Filled from caller.getArguments() during attach; it is null if the cast failed.
     */
    private IMEPayActivity.ArgsModel params;

    public SplashFragment() {
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_splash, container, false);

        imgViewLogo = view.findViewById(R.id.fragmentSplash_imgViewLogo);
        progressBar = view.findViewById(R.id.fragmentSplash_prgBarLoading);
        progressView = view.findViewById(R.id.fragmentSplash_prgView);
        // Must come after progressBar is looked up, since it tints that bar's drawable.
        setProgressBarRed();

        return view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The animation needs imgViewLogo from onCreateView, so this is the earliest callback
        // where the logo exists.
        animateLogo(); // Animate Logo

        // When no arguments were obtained, every value handed to validateApplication is an empty
        // string.
        String user = "", password = "", merchantCode = "", merchantUrl = "";
        String module = "", amount = "", refId = "";

        if (params != null){
            user = params.getUser(); password = params.getPassword(); merchantCode = params.getMerchantCode(); merchantUrl = params.getMerchantUrl();
            amount = params.getAmount(); refId = params.getRefId(); module = params.getModule();
        }
        // The order here differs from the getter order above: module comes before amount and
        // refId.
        splashFragmentContract.validateApplication(user, password, merchantCode, merchantUrl, module, amount, refId);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(this.context);
        this.context = context;

        try {
            caller = (SplashFragmentListener) context;
            // Repeats the cast and then reads the host's arguments into params.
            getDataFromActivity(context);
        } catch (ClassCastException ex) {
            Log.d("", this.context.getClass().getSimpleName() + "didn't implement SplashFragmentListener listener");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttach(Activity context) {
        // The older Activity overload takes the same steps as the Context overload.
        super.onAttach(context);
        this.context = context;

        try {
            caller = (SplashFragmentListener) context;
            getDataFromActivity(context);
        } catch (ClassCastException ex) {
            Log.d("", this.context.getClass().getSimpleName() + "didn't implement SplashFragmentListener listener");
        }
    }

    /**
     * Only reached after a successful cast in onAttach, so its own catch guards a second identical
     * cast.
     */
    private void getDataFromActivity(Context context) {
        try {
            caller = (SplashFragmentListener) context;
            params = caller.getArguments();
        } catch (ClassCastException ex) {
            Log.d("", context.getClass().getSimpleName() + "didn't implement SplashFragmentListener listener");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showMessage(String message) {
        ((IMEPayActivityContract) getActivity()).showToast(message);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showLoadingDialog(boolean show, String message) {
        // The message argument is ignored. GONE also removes the view from layout, whereas
        // INVISIBLE would keep its space.
        if (show) progressView.setVisibility(View.VISIBLE);
        else progressView.setVisibility(View.GONE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onApplicationValidated(String message, int status) {
        // Only 1 and -1 reach the host; any other status falls through with no callback.
        switch (status) {
            case RESPONSE_STATUS_POSITIVE:
                caller.onSplashProcessCompletion(true, message);
                break;
            case RESPONSE_STATUS_NEGATIVE:
                caller.onSplashProcessCompletion(false, message);
                break;
        }
    }

    /**
     * Alpha goes from 1.0 to 0.3 over 1200 ms, then back to 1.0 over 1500 ms, a 2700 ms cycle. The
     * end listener restarts the set, so the cycle repeats until onDestroyView stops it.
     */
    public void animateLogo() {
        // The animator named reveal fades the logo down to 0.3, and the one named hide brings it
        // back up. The "alpha" property name drives View.setAlpha.
        ObjectAnimator logoRevealAnimation = ObjectAnimator
                .ofFloat(imgViewLogo, "alpha", 1.0f, 0.3f);
        logoRevealAnimation.setDuration(1200);

        ObjectAnimator logoHideAnimation = ObjectAnimator
                .ofFloat(imgViewLogo, "alpha", 0.3f, 1.0f);
        logoHideAnimation.setDuration(1500);
        logoHideAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        logoRevealAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        animationSet = new AnimatorSet();
        // after() makes the hide animator start only when the reveal animator ends.
        animationSet.play(logoHideAnimation).after(logoRevealAnimation);
        animationSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animationSet.start();
            }
        });

        animationSet.start();
    }

    private void setProgressBarRed() {

        // Resources.getColor(int, Theme) exists only from API 23 (M), so older devices use the
        // one-argument form. SRC_IN keeps the drawable's shape and replaces its colour.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.ime_paycolorPrimary), PorterDuff.Mode.SRC_IN);
        } else {
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.ime_paycolorPrimary, null), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener goes first, else cancelling would end the set and so restart it.
        animationSet.removeAllListeners();
        animationSet.cancel();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter release whatever it holds once the fragment is gone.
        splashFragmentContract.onFragmentDestroy();
    }

    /**
     * Interface to communicate with the {@link IMEPayActivity }
     */
    public interface SplashFragmentListener extends BaseFragmentListener {

        /**
         * Method to communicate with the {@link IMEPayActivity}
         */
        void onSplashProcessCompletion(boolean success, String message);
    }
}
