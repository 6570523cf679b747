/*
 * Error screen that shows a message from its arguments and offers two ways out. Try Again hands
 * the stored caller id back to the host through TryAgainFragmentListener.onTryAgain. The cancel
 * text finishes the whole host activity. Arguments are read in onCreateView, and the message is
 * shown in onViewCreated once the views exist.
 */
package com.velvivan.imepaysdk.presentation.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velvivan.imepaysdk.R;
import com.velvivan.imepaysdk.presentation.abs.BaseFragmentListener;

/**
 * A simple {@link Fragment} subclass.
 */
public final class TryAgainFragment extends BaseFragment {

    Button btnTryAgain;
    /**
     * A TextView used as a button; its click finishes the activity.
     */
    TextView btnCancel;
    TextView txtMessage;

    // Interface Instance Variables
    TryAgainFragmentListener caller;
    Context context;
    /**
     * The arguments bundle; it is null when the fragment was created without one.
     */
    Bundle data;

    String message = "";
    /**
     * -1 means no screen to return to, and onTryAgain refuses to proceed in that case.
     */
    int fragmentId = -1;

    public TryAgainFragment() {
        // Required empty public constructor
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tryagain, container, false);
        data = getArguments();

        btnTryAgain = view.findViewById(R.id.fragmentTryAgain_btnTryAgain);
        btnCancel = view.findViewById(R.id.resultFragmentCancelTxtView);
        txtMessage = view.findViewById(R.id.fragmentTryAgain_txtMessage);

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onCancel();
            }
        });

        btnTryAgain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onTryAgain();
            }
        });

        if (data != null) {
            // getInt gives 0 when "callerId" is missing, so fragmentId stays -1 only when there is
            // no bundle at all.
            fragmentId = data.getInt("callerId");
            message = data.getString("tryAgainMessage");
        }

        return view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set here instead of in onCreateView, using the message read from the arguments there.
        txtMessage.setText(message);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
        try {
            // If the host does not implement the listener, the failure is only logged and caller
            // stays null.
            caller = (TryAgainFragmentListener) this.context;

        } catch (ClassCastException ex) {
            Log.d("", this.context.getClass().getSimpleName() + "didn't implement TryAgainFragmentListener listener");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttach(Activity context) {
        this.context = context;
        super.onAttach(context);
        try {
            caller = (TryAgainFragmentListener) this.context;

        } catch (ClassCastException ex) {
            Log.d("", this.context.getClass().getSimpleName() + "didn't implement TryAgainFragmentListener listener");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    private void onCancel() {
        // Ends the entire host activity, not just this fragment.
        getActivity().finish();
    }

    private void onTryAgain() {
        // Throws IllegalArgumentException from the click handler when no arguments bundle was
        // supplied.
        if (fragmentId == -1) throw new IllegalArgumentException("No fragment to redirect, Fragment Id: " + fragmentId);
        caller.onTryAgain(fragmentId);
    }

    /**
     * Interface to communicate with the {@link IMEPayActivity }
     */
    public interface TryAgainFragmentListener extends BaseFragmentListener {

        /**
         * Method to communicate with the {@link IMEPayActivity}
         */
        void onTryAgain(int callerId);
    }
}
