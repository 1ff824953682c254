package com.zalmerio.pro.baselibrary.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the data-binding screens; LoadingDialogHelper takes one to reach its context.
 */
public abstract class BaseBindingFragment extends Fragment {
}
