// Stand-in for daimajia's AndroidImageSlider (com.daimajia.slider:library), which cannot be
// loaded here: it is built on the old support library, which Maven Central does not serve.
// A slide: its description, image URL, scale type, click listener and extra bundle; a subclass
// builds the view, and bindImage() loads the image with Picasso and reports taps.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public abstract class BaseSliderView {

    /**
     * Only Fit exists here; the library's ScaleType also has CenterCrop, CenterInside and
     * FitCenterCrop.
     */
    public enum ScaleType {
        Fit
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected final Context mContext;
    private String description;
    private String url;
    private ScaleType scaleType;
    private OnSliderClickListener listener;
    private Bundle bundle;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView description(String description) {
        this.description = description;
        return this;
    }

    /**
     * Only a URL is accepted here; the library also takes a File or a drawable resource id.
     */
    public BaseSliderView image(String url) {
        this.url = url;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        this.listener = listener;
        return this;
    }

    public BaseSliderView bundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public String getDescription() {
        return description;
    }

    public abstract View getView();

    /** Loads the image into target and makes a tap on view report this slide to the listener. */
    protected void bindImage(View view, ImageView target) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSliderClick(BaseSliderView.this);
                }
            }
        });
        if (url != null) {
            RequestCreator request = Picasso.with(mContext).load(url);
            if (scaleType == ScaleType.Fit) {
                request.fit();
            }
            request.into(target);
        }
    }
}
