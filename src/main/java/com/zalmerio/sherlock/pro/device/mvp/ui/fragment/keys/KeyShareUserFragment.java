/*
 * Collects the phone number and country code of a person a lock key is being shared with. It then
 * hands a ShareKey to the next screen, KeySharePermissionFragment. The country code starts from
 * the user info service and can be replaced through setData with a region chosen on the regions
 * route. The phone can be typed or taken from a contact picked through onActivityResult. On Next,
 * onViewClicked fills the ShareKey created in initData with fixed visitor defaults and stores it
 * in the CacheKey singleton, because the next fragment is created without arguments.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.pro.baselibrary.user.ProjectManager;
import com.zalmerio.pro.baselibrary.view.ClearableEditText;
import com.zalmerio.sherlock.commonsdk.base.SherlockPermissionFragment;
import com.zalmerio.sherlock.commonsdk.constants.RunMode;
import com.zalmerio.sherlock.commonsdk.router.RouteNavigator;
import com.zalmerio.sherlock.commonservice.user.IUserInfoService;
import com.zalmerio.sherlock.pro.device.component.KeyShareUserComponentImpl;
import com.zalmerio.sherlock.pro.device.di.module.KeyShareUserModule;
import com.zalmerio.sherlock.pro.device.cache.CacheKey;
import com.zalmerio.sherlock.pro.device.entities.ShareKey;
import com.zalmerio.sherlock.pro.device.mvp.contract.KeyShareUserContract;
import com.zalmerio.sherlock.pro.device.mvp.presenter.KeyShareUserPresenter;
import com.zalmerio.sherlockble.bluetooth.enumerations.AccessTimeType;
import com.zalmerio.sherlockble.bluetooth.enumerations.IdentityType;
import com.zalmerio.sherlockble.bluetooth.enumerations.NotifyStatus;
import com.zalmerio.sherlockble.bluetooth.enumerations.OfflineStatus;
import com.zalmerio.smartlock.R;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.LogUtils;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class KeyShareUserFragment extends SherlockPermissionFragment<KeyShareUserPresenter> implements KeyShareUserContract.View2 {
    @BindView(R.id.tv_region)
    TextView mTvRegion;
    @BindView(R.id.edit_phone)
    ClearableEditText mEditPhone;
    @BindView(R.id.img_contacts)
    ImageView mImgContacts;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    /**
     * Decides how the phone field is validated in afterTextChanged, and is copied into the key's
     * cCode. initData replaces this default with the service's code.
     */
    private String mCountryCode = "86";
    /**
     * Stays null until ARouter.inject in initView runs. initData dereferences it.
     */
    @Autowired(name = "/User/info_service")
    IUserInfoService mUserInfoService;
    /**
     * Built once per initData with the lock id and, in group-fifty mode, the project id.
     * onViewClicked fills in the rest.
     */
    private ShareKey mShareKey;

    public static KeyShareUserFragment newInstance() {
        KeyShareUserFragment fragment = new KeyShareUserFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        KeyShareUserComponentImpl.builder().setAppComponent(appComponent).setModule(new KeyShareUserModule(this)).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection has to happen here, before initData reads mUserInfoService to get the current
        // country code.
        ARouter.getInstance().inject(this);
        return inflater.inflate(R.layout.fragment_key_share_user, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTopBar.setTitle(R.string.keys_share_user);
        mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                killMyself();
            }
        });
        mShareKey = new ShareKey();
        mShareKey.lockIds = CacheDevice.getLockId();
        // project_id is only set in the group-fifty run mode and keeps the ShareKey default
        // otherwise.
        if (RunMode.isModeGroupFifty()) {
            mShareKey.project_id = ProjectManager.projectId();
        }
        // The watcher below reads mCountryCode on every edit. A region changed later through
        // setData therefore only affects the Next button from the next edit onward.
        mCountryCode = mUserInfoService.currentCountryCode();
        mTvRegion.setText("+" + mCountryCode);
        // Next stays disabled until the first text change runs the watcher.
        mBtnNext.setEnabled(false);
        mEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For "86", Next is enabled only while RegexUtils.isMobileSimple accepts the text. For any other code
                // every edit enables it, even clearing the field, so the empty check in
                // onViewClicked is the only guard there.
                if (TextUtils.equals(mCountryCode, "86")) {
                    if (RegexUtils.isMobileSimple(editable)) {
                        mBtnNext.setEnabled(true);
                    } else {
                        mBtnNext.setEnabled(false);
                    }
                } else {
                    mBtnNext.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void killMyself() {
        hideSoftInput();
        pop();
    }

    /**
     * One handler serves three views and dispatches on the clicked view's id. The contacts branch
     * only opens the picker once the contacts permission is granted. The picker's answer comes
     * back through onActivityResult.
     */
    @OnClick({R.id.tv_region, R.id.img_contacts, R.id.btn_next})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_region) {
            RouteNavigator.toRegions();
        } else if (view.getId() == R.id.img_contacts) {
            requestReadContactsWithPermissionCheck(new PermissionGrantedCallback() {
                @Override
                public void onPermissionGranted() {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
                }
            });

        } else if (view.getId() == R.id.btn_next) {
            // Trimmed text is used. For country code "86" the button cannot be enabled with an
            // empty field, but for other codes this check is what stops an empty number.
            String phone = mEditPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showToast(R.string.keys_share_user_mobile_empty);
                return;
            }

            mShareKey.mobiles = phone;
            mShareKey.cCode = mCountryCode;

            // With no separate name input, the phone number also serves as the recipient's display
            // name.
            mShareKey.name = phone;
            // New shares always start as visitor, offline disabled, unlimited access and
            // notification disabled. The following screens can change these values on the cached
            // key.
            mShareKey.identity = IdentityType.Visitor;
            mShareKey.offline = OfflineStatus.Disabled;
            mShareKey.accessType = AccessTimeType.Forever;
            mShareKey.notify = NotifyStatus.Disabled;
            // The key travels through the CacheKey singleton because
            // KeySharePermissionFragment.newInstance takes no arguments.
            CacheKey.getInstance().setShareKey(mShareKey);
            hideSoftInput();
            start(KeySharePermissionFragment.newInstance());

        }
    }

    @Override
    public void setData(@Nullable Object data) {
        super.setData(data);
        String region = ((Intent) data).getStringExtra("region");
        if (!TextUtils.isEmpty(region)) {
            mCountryCode = region;
            mTvRegion.setText("+" + mCountryCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two codes are added as integers, so a pick with request 0 and result -1 logs -1.
        LogUtils.d(requestCode + resultCode);
        if (resultCode == -1) {
            ContentResolver cr = _mActivity.getContentResolver();
            Uri contactData = data.getData();
            // Reads the first row of the picked contact for its display name and _ID. The _ID is
            // needed to query the phone table, which is keyed by contact id.
            Cursor cursor = _mActivity.managedQuery(contactData,
                    null, null, null, null);
            cursor.moveToFirst();
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // Selects every phone row whose CONTACT_ID equals the picked contact's id, passed as a
            // bound argument.
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
            // Each number overwrites the field, so the field ends up with the contact's last
            // number. For numbers "555 1234" then "555 9876", it shows "5559876".
            while (phone.moveToNext()) {
                String strPhoneNumber = phone.getString(phone
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                if (strPhoneNumber.contains(" ")) {
                    strPhoneNumber = strPhoneNumber.replaceAll(" ", "");
                }
                // setText runs the TextWatcher, so the Next button's state is rechecked for the
                // inserted number.
                mEditPhone.setText(strPhoneNumber);
                LogUtils.d(strPhoneNumber + name);
            }
            // Only the phone cursor is closed here. The first cursor came from managedQuery, whose
            // lifecycle the activity manages.
            phone.close();
        }
    }

}
