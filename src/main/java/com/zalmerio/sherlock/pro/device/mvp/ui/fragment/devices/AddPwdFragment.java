/*
 * Runs the two-round password entry for a device: six single-field inputs are read as one string,
 * typed twice, and sent to the presenter only when both rounds match. Each field gets a text
 * watcher that moves focus forward and a key listener that steps back on backspace. Filling the
 * sixth field calls submit. On the first round, submit stores the value in mPassword and clears
 * the fields for the second round. On the second round it compares, then either calls the
 * presenter or resets both stored values. The presenter's success comes back through toAdded,
 * which opens the naming screen.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zalmerio.sherlock.commonsdk.base.SherlockPermissionFragment;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.cache.CacheAddingDevice;
import com.zalmerio.sherlock.pro.device.component.AddPwdComponent2;
import com.zalmerio.sherlock.pro.device.di.module.AddPwdModule;
import com.zalmerio.sherlock.pro.device.mvp.contract.PasswordContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.AddedDevicePassword;
import com.zalmerio.sherlock.pro.device.mvp.presenter.AddPwdPresenter;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AddPwdFragment extends SherlockPermissionFragment<AddPwdPresenter> implements PasswordContract.View2 {
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.et_password_1)
    EditText mEtPassword1;
    @BindView(R.id.et_password_2)
    EditText mEtPassword2;
    @BindView(R.id.et_password_3)
    EditText mEtPassword3;
    @BindView(R.id.et_password_4)
    EditText mEtPassword4;
    @BindView(R.id.et_password_5)
    EditText mEtPassword5;
    @BindView(R.id.et_password_6)
    EditText mEtPassword6;
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;

    /**
     * Concatenation of the six fields from the first round. While it is empty, the next completed
     * entry counts as the first round.
     */
    private String mPassword;
    /**
     * Concatenation from the confirming round, used only for the comparison in submit.
     */
    private String mPassword2;

    public static AddPwdFragment newInstance() {
        return new AddPwdFragment();
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the injection component with this fragment as the view, so the presenter returned
        // by getPresenter is the injected AddPwdPresenter.
        AddPwdComponent2.builder()
                .appComponent(appComponent)
                .module(new AddPwdModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_pwd, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTopBar.setTitle(R.string.device_passwords_add);
        mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        killMyself();
                    }
                });
        // Listeners go on every field before startInput clears them, so later clears pass through
        // the empty check in onTextChanged.
        setTextChangedListener(mEtPassword1);
        setTextChangedListener(mEtPassword2);
        setTextChangedListener(mEtPassword3);
        setTextChangedListener(mEtPassword4);
        setTextChangedListener(mEtPassword5);
        setTextChangedListener(mEtPassword6);

        setKeyListener(mEtPassword1);
        setKeyListener(mEtPassword2);
        setKeyListener(mEtPassword3);
        setKeyListener(mEtPassword4);
        setKeyListener(mEtPassword5);
        setKeyListener(mEtPassword6);

        startInput();
    }

    @Override
    public void killMyself() {
        // When a device is still cached as being added, clears that cache and replaces this screen
        // with DeviceOperationFragment instead of returning to the previous one. Otherwise it just
        // pops.
        if (CacheAddingDevice.getInstance() != null){
            CacheAddingDevice.setAddingDevice(null);
            startWithPop(DeviceOperationFragment.newInstance());
        } else {
            pop();
        }
    }


    public void startInput() {
        inputInit();
        mTvMessage.setText(R.string.device_passwords_add_input);
    }

    public void startInputAgain() {
        inputInit();
        mTvMessage.setText(R.string.device_passwords_add_input_again);
    }

    public void reInput() {
        inputInit();
        mTvMessage.setText(R.string.device_passwords_add_input_no_match);
    }

    /**
     * Shared reset for every prompt: empties all six fields and puts focus back on the first. The
     * three callers differ only in the message they show.
     */
    private void inputInit() {
        mEtPassword1.setText("");
        mEtPassword2.setText("");
        mEtPassword3.setText("");
        mEtPassword4.setText("");
        mEtPassword5.setText("");
        mEtPassword6.setText("");
        mEtPassword1.requestFocus();
        // Posts the keyboard request 100 ms later on the decor view's queue, so it runs after the
        // focus request above has been handled.
        getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager im = (InputMethodManager) mEtPassword1.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (im != null) {
                    im.showSoftInput(mEtPassword1, 0);
                }
            }
        }, 100);
    }

    /**
     * et设置TextChangedListener事件
     *
     * @param editText 当前edit
     */
    private void setTextChangedListener(EditText editText) {
        // Reads the id once at setup so the watcher can tell which field changed without keeping
        // the view.
        final int viewId = editText.getId();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing a field (setText("")) also fires this callback. Because empty text is
                // ignored, a reset never moves focus or triggers a submit.
                if (!TextUtils.isEmpty(charSequence)) {
                    if (viewId == R.id.et_password_1) {
                        mEtPassword2.requestFocus();
                    } else if (viewId == R.id.et_password_2) {
                        mEtPassword3.requestFocus();
                    } else if (viewId == R.id.et_password_3) {
                        mEtPassword4.requestFocus();
                    } else if (viewId == R.id.et_password_4) {
                        mEtPassword5.requestFocus();
                    } else if (viewId == R.id.et_password_5) {
                        mEtPassword6.requestFocus();
                    } else if (viewId == R.id.et_password_6) {
                        // The last field has no next field, so a character here completes a round.
                        // For example, entering 1,2,3,4,5,6 into the fields gives "123456".
                        submit();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 退格键处理回到上一个
     *
     * @param editText 当前edit
     */
    private void setKeyListener(EditText editText) {
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // 按下时消费事件，抬起时再处理退格
                if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                    return true;
                // Only key-up reaches this point, because key-down was consumed above. Backspace
                // clears the current field and the previous one, then focuses the previous one.
                // There is no branch for field 1, so backspace there falls through.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    int viewId = view.getId();
                    if (viewId == R.id.et_password_2) {
                        mEtPassword2.setText("");
                        mEtPassword1.setText("");
                        mEtPassword1.requestFocus();
                    } else if (viewId == R.id.et_password_3) {
                        mEtPassword3.setText("");
                        mEtPassword2.setText("");
                        mEtPassword2.requestFocus();
                    } else if (viewId == R.id.et_password_4) {
                        mEtPassword4.setText("");
                        mEtPassword3.setText("");
                        mEtPassword3.requestFocus();
                    } else if (viewId == R.id.et_password_5) {
                        mEtPassword5.setText("");
                        mEtPassword4.setText("");
                        mEtPassword4.requestFocus();
                    } else if (viewId == R.id.et_password_6) {
                        mEtPassword6.setText("");
                        mEtPassword5.setText("");
                        mEtPassword5.requestFocus();
                    }
                }
                // Returning false leaves every other key to the EditText's default handling.
                return false;
            }
        });
    }

    /**
     * 第一次输入后要求再次输入，两次一致才提交
     */
    private void submit() {
        // An empty mPassword means this is the first round. The fields are joined in order, from
        // field 1 through field 6.
        if (TextUtils.isEmpty(mPassword)) {
            mPassword = mEtPassword1.getText().toString()
                    + mEtPassword2.getText().toString()
                    + mEtPassword3.getText().toString()
                    + mEtPassword4.getText().toString()
                    + mEtPassword5.getText().toString()
                    + mEtPassword6.getText().toString();
            // Clears the fields and shows the "input again" prompt, so the next sixth-field entry
            // takes the else branch.
            startInputAgain();
        } else {
            mPassword2 = mEtPassword1.getText().toString()
                    + mEtPassword2.getText().toString()
                    + mEtPassword3.getText().toString()
                    + mEtPassword4.getText().toString()
                    + mEtPassword5.getText().toString()
                    + mEtPassword6.getText().toString();
            // TextUtils.equals compares the contents. For example, "123456" against "123456" goes
            // on to the presenter, while "123456" against "123455" goes to the reset branch.
            if (TextUtils.equals(mPassword, mPassword2)) {
                hideSoftInput();
                getPresenter().addPassword(mPassword);
            } else {
                // Both values are emptied so the next full entry is treated as a new first round
                // instead of another confirmation.
                mPassword = "";
                mPassword2 = "";
                reInput();
            }
        }
    }

    @Override
    public void toAdded(AddedDevicePassword addedDevicePassword) {
        // The add flow is finished here, so the cached adding-device is cleared before this screen
        // is replaced by the naming screen for the returned password.
        CacheAddingDevice.setAddingDevice(null);
        hideSoftInput();
        startWithPop(AddedPwdFragment.newInstance(addedDevicePassword));
    }

}
