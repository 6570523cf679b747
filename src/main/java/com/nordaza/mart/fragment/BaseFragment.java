/*
 * Abstract base fragment that inflates the shared fragment_base layout and has an empty click
 * handler; subclasses must implement initComponents and may override onCreateView and onClick.
 */
package com.nordaza.mart.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nordaza.mart.R;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base, container, false);
    }

    public abstract void initComponents(View view);

    @Override
    public void onClick(View v) {

    }
}
