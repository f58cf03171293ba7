/*
 * Shows the shared fragment_others layout as a standalone screen, with its title set to the
 * menu_services string and no other behaviour.
 */
package com.prilafen.arch_demo.fragments;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.prilafen.arch_demo.R;
import com.prilafen.arch_demo.databinding.FragmentOthersBinding;

public class Monitoring1Activity extends AppCompatActivity {
    FragmentOthersBinding mBinding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.fragment_others);
        mBinding.homeTxtTitle.setText(getString(R.string.menu_services));
    }
}
