/*
 * Shows the fragment_share layout, bound to a SharePresenter that is built in onCreateView and
 * stored only on the binding. Each time the fragment resumes, or becomes visible again after being
 * hidden, it asks that presenter to refresh. This reloads what the screen shows on every return to
 * it.
 */
package com.cn.telvalio.Fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cn.telvalio.R;
import com.cn.telvalio.presenter.SharePresenter;
import com.cn.telvalio.databinding.FragmentShareBinding;

public class ShareFragment extends Fragment {

    private FragmentShareBinding binding;

    public ShareFragment() {
        // Required empty public constructor
    }

    /**
     * 　获取分享Fragment实例
     * @return 一个分享Fragment实例
     */
    public static ShareFragment newInstance() {
        ShareFragment fragment = new ShareFragment();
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
    public void onResume() {
        super.onResume();
        // Reads the presenter back from the binding, which onCreateView has already filled because
        // onResume runs after the view is created.
        binding.getPresenter().refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hide/show transaction does not pass through onResume, so reappearing after being
        // hidden needs its own refresh. Hiding triggers nothing.
        if (!hidden){
            binding.getPresenter().refresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_share, container, false);
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding.setPresenter(new SharePresenter(binding, getContext(), this));
        return binding.getRoot();
    }

}
