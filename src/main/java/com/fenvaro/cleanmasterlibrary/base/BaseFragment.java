package com.fenvaro.cleanmasterlibrary.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the cleaner's fragments.
 */
public class BaseFragment extends Fragment {
}
