/*
 * Shows a one-field editor for a name and reports the entered text to the fragment that opened it.
 * A NameEditInfo in the arguments configures the editor. newInstance stores that info in the
 * arguments and makes the listener the target fragment. initParams reads both back, initView finds
 * the views, and initData wires the top bar, the input and the optional confirm button from the
 * info. When an empty hint is set, empty input is blocked with a toast. Otherwise a confirm
 * button, if present, stays disabled while the field is empty.
 */
package com.zalmerio.pro.baselibrary.common;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zalmerio.pro.baselibrary.R;
import com.zalmerio.pro.baselibrary.view.ClearableEditText;
import com.zalmerio.sherlock.commonsdk.base.BaseFragment;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.Serializable;

/**
 * 公共修改名字Fragment
 * 通过newInstance()传递 NameEditInfo 可以基本满足需求
 */
public class NameEditFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the edit info (the listener is the target fragment).
     */
    public static final String KEY_NAME_INFO = "KEY_NAME_INFO";
    public static final String KEY_CLICK_LISTENER = "KEY_CLICK_LISTENER";

    /**
     * Id given to the right text button that initData adds when a menu label is set.
     */
    public static final int RIGHT_MENU_ID = 153;

    private Button mBtnSubmit;
    private QMUITopBarLayout mTopBar;
    private ClearableEditText mEditName;

    /**
     * Both are filled in initParams from the arguments and the target fragment, so they are null
     * until then. Every click handler relies on them.
     */
    public NameEditInfo mEditInfo;
    public OnSubmitClickListener mSubmitClickListener;

    /**
     * Implemented by the fragment that opens the editor: newInstance makes it the target fragment,
     * which the fragment manager keeps by reference when the activity saves its state.
     */
    public interface OnSubmitClickListener extends Serializable{
        void onSubmitClick(String name);
        void onMenuClick(String name);
    }

    @Override
    public void initParams() {
        super.initParams();
        // The fragment must be created through newInstance. Without its arguments, getArguments()
        // is null, and a target that does not implement OnSubmitClickListener fails the cast
        // below.
        mEditInfo = (NameEditInfo) getArguments().getSerializable(KEY_NAME_INFO);
        mSubmitClickListener = (OnSubmitClickListener) getTargetFragment();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_name_edit, container, false);
        mBtnSubmit = (Button) view.findViewById(R.id.btn_submit);
        mTopBar = (QMUITopBarLayout) view.findViewById(R.id.top_bar);
        mEditName = (ClearableEditText) view.findViewById(R.id.edit_name);
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // 初始化返回按钮
        mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        // 初始化菜单按钮
        if (!TextUtils.isEmpty(mEditInfo.getMenu())) {
            // The menu button appears only for a non-empty menu label. When a confirm button is
            // configured, the menu reports an empty string instead of the input. For example, with
            // menu "Save" and no confirm text, it sends the trimmed input, or it stops with a
            // toast if the input is empty and an empty hint exists.
            mTopBar.addRightTextButton(mEditInfo.getMenu(), RIGHT_MENU_ID).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String name = "";
                    if (TextUtils.isEmpty(mEditInfo.getConformText())) {
                        // 没有确定按钮 则 执行空判断
                        name = mEditName.getText().toString().trim();
                        if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(mEditInfo.getEmptyHint())) {
                            ToastUtils.showShort(mEditInfo.getEmptyHint());
                            return;
                        }
                    }
                    mSubmitClickListener.onMenuClick(name);
                }
            });
        }
        // 初始化标题栏
        mTopBar.setTitle(mEditInfo.getTitle());
        // 初始化输入框
        mEditName.setText(mEditInfo.getContent());
        mEditName.setHint(mEditInfo.getHint());
        // 初始化确认按钮
        if (!TextUtils.isEmpty(mEditInfo.getConformText())) {
            // The confirm button is made visible and given a handler only when confirm text is
            // set. Without confirm text, the menu path above does the empty check instead.
            mBtnSubmit.setVisibility(View.VISIBLE);
            mBtnSubmit.setText(mEditInfo.getConformText());
            mBtnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The text is trimmed, so input of only spaces counts as empty for the hint
                    // check and is passed on as "" when no hint is set.
                    String name = mEditName.getText().toString().trim();
                    // 判断是否可以提交
                    if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(mEditInfo.getEmptyHint())) {
                        // 输入框为空 且 设置了空提示则 提示
                        ToastUtils.showShort(mEditInfo.getEmptyHint());
                        return;
                    }
                    if (mSubmitClickListener != null) {
                        mSubmitClickListener.onSubmitClick(name);
                    }
                }
            });
            // 如果没有提供空提示 则使用Button监听Edit的输入实现功能
            if (TextUtils.isEmpty(mEditInfo.getEmptyHint())) {
                // With no empty hint there is no toast, so the disabled button enforces non-empty
                // input. Its first state matches the prefilled content, and afterTextChanged
                // updates it on every edit. For example, clearing "Tom" disables it, and typing
                // "T" enables it again.
                mBtnSubmit.setEnabled(!TextUtils.isEmpty(mEditName.getText()));
                mEditName.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (TextUtils.isEmpty(s)) {
                            mBtnSubmit.setEnabled(false);
                        } else {
                            mBtnSubmit.setEnabled(true);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void pop() {
        // Hides the soft keyboard before the base pop, so both the back button and any other pop
        // call close it.
        hideSoftInput();
        super.pop();
    }

    /**
     * @param editTag  编辑信息
     * @param listener 提交及菜单点击回调
     */
    public static NameEditFragment newInstance(NameEditInfo editTag, OnSubmitClickListener listener) {
        // The listener is cast to a support Fragment, so it must be one. It travels as the target
        // fragment with request code 0 rather than inside the bundle.
        NameEditFragment nameEditFragment = new NameEditFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_NAME_INFO, editTag);
        nameEditFragment.setTargetFragment((android.support.v4.app.Fragment) listener, 0);
        nameEditFragment.setArguments(bundle);
        return nameEditFragment;
    }

    /**
     * No dependency-injection components are set up for this fragment.
     */
    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {

    }
}
