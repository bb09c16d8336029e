/*
 * Inflates the fragment_rent_no_order layout through data binding and hands the binding, the
 * context and the fragment itself to a RentNoOrderPresenter. The layout then reaches that
 * presenter through its presenter variable.
 */
package com.cn.telvalio.Fragment.RentSub;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cn.telvalio.R;
import com.cn.telvalio.presenter.RentNoOrderPresenter;
import com.cn.telvalio.databinding.FragmentRentNoOrderBinding;

public class RentNoOrderFragment extends Fragment {

    private FragmentRentNoOrderBinding binding;
    private RentNoOrderPresenter presenter;

    public RentNoOrderFragment() {
        // Required empty public constructor
    }

    /**
     * Always attaches an empty argument Bundle, so getArguments() in onCreate is non-null for
     * instances built here.
     */
    public static RentNoOrderFragment newInstance() {
        RentNoOrderFragment fragment = new RentNoOrderFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rent_no_order, container, false);
        // The presenter is built only after inflation because it takes the binding. Setting it on
        // the binding afterwards lets layout expressions call it.
        presenter = new RentNoOrderPresenter(binding, getContext(), this);
        binding.setPresenter(presenter);
        return binding.getRoot();
    }

}
