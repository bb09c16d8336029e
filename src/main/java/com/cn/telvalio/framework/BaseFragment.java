package com.cn.telvalio.framework;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Adds nothing to Fragment but the mFragmentManager field.
 */
public class BaseFragment extends Fragment {
	/** The host activity's fragment manager, set by subclasses in onCreateView. */
	protected FragmentManager mFragmentManager;
}
