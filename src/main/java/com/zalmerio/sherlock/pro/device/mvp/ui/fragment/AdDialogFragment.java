/*
 * Shows a full-window dialog holding one remote image: tapping the image dismisses the dialog and
 * notifies a callback, while the close icon only dismisses it. newInstance puts the URL in the
 * arguments bundle and the callback in a static field. onAttach saves the context and reads the
 * URL back, and onCreateView then starts a Glide load whose target sizes the view when the bitmap
 * arrives. Loading depends on the context saved in onAttach, so it may start only after the
 * fragment is attached.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlockble.bluetooth.SherlockBluetooth;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public class AdDialogFragment extends AppCompatDialogFragment implements View.OnClickListener {
    private ImageView adImage;

    public static final String PIC_URL_KEY = "pic_url";

    private String picUrl;

    /**
     * Static, so every instance shares it and each newInstance call replaces it; unlike the URL it
     * is not stored in the arguments bundle.
     */
    private static OnAdClickListener listener;

    private Context context;

    /**
     * The URL goes into the arguments bundle, which the framework keeps when the fragment is
     * re-created; the callback is kept only in the static field.
     */
    public static AdDialogFragment newInstance(String imgUrl, OnAdClickListener callback) {
        Bundle args = new Bundle();
        listener = callback;

        AdDialogFragment fragment = new AdDialogFragment();
        args.putString(PIC_URL_KEY, imgUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Reading the URL here guarantees picUrl is set before onCreateView calls loadImage.
        picUrl = getArguments().getString(PIC_URL_KEY);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.item_ad_dialog, container, false);
        root.findViewById(R.id.img_close).setOnClickListener(this);
        adImage = (ImageView) root.findViewById(R.id.img_ad);
        adImage.setOnClickListener(this);
        loadImage();
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The no-title feature is requested before super.onActivityCreated because that call sets
        // the dialog's content, and a window feature must be requested before content is set.
        Window window = getDialog().getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // -1 is MATCH_PARENT, so the transparent window fills the screen in both directions.
        window.setLayout(-1, -1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_ad:
                // The dialog is dismissed first, so the callback runs with the dialog already
                // closing.
                getDialog().dismiss();
                if (listener != null) {
                    listener.onAdClick();
                }
                break;
            case R.id.img_close:
                getDialog().dismiss();
                break;
        }


    }

    public String getPicUrl() {
        return picUrl;
    }


    /**
     * Reloads at once, which needs the fragment attached, because loadImage uses the context saved
     * in onAttach.
     */
    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
        loadImage();
    }

    private void loadImage() {
        Glide.with(context)
                .asBitmap()
                .load(picUrl)
                .apply(new RequestOptions().centerCrop())
                .into(new SimpleTarget(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                        // The raw target receives an Object; asBitmap makes the cast to Bitmap
                        // hold.
                        showBitmap((Bitmap) resource, transition);
                    }

                    public void showBitmap(@NonNull Bitmap resource,
                                           @Nullable Transition<? super Bitmap> transition) {
                        final int imageWidth = resource.getWidth();
                        final int imageHeight = resource.getHeight();
                        // The width is the screen width minus a 16 dp margin on each side, and the
                        // height keeps the image's aspect ratio. At 1080 px and density 3 this
                        // gives 1080 - 48*2 = 984, and a 600x400 image gets 400*984/600 = 656.
                        // Multiplying before dividing keeps the integer result precise.
                        final int screenWidth = getScreenWidth() - (dpToPx(16) * 2);
                        final int screenHeight = imageHeight * screenWidth / imageWidth;
                        ViewGroup.LayoutParams layoutParams = adImage
                                .getLayoutParams();
                        layoutParams.height = screenHeight;
                        layoutParams.width = screenWidth;
                        adImage.setLayoutParams(layoutParams);
                        adImage.setImageBitmap(resource);
                    }
                });
    }

    public interface OnAdClickListener {
        void onAdClick();
    }

    int getScreenWidth() {
        WindowManager wm = (WindowManager) SherlockBluetooth.getApplication().getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();

        // getRealSize, on API 17 and up, includes system decorations such as the navigation bar;
        // getSize, used on older versions, excludes them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(size);
        } else {
            wm.getDefaultDisplay().getSize(size);
        }
        return size.x;
    }

    public static int dpToPx(final float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 1 dp at density 2.625 gives
        // 3.125, which becomes 3.
        return (int) (dp * SherlockBluetooth.getApplication().getResources().getDisplayMetrics().density + 0.5f);
    }
}
