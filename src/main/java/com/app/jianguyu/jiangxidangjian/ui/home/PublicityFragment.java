/*
 * Displays one image, loaded with Glide from an address passed in the fragment arguments.
 * newInstance stores the address under "img". initView reads it back and loads it into the bound
 * image view. If the fragment has no arguments, nothing is loaded.
 */
package com.app.jianguyu.jiangxidangjian.ui.home;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjian.R;
import com.bumptech.glide.Glide;
import com.evverio.component.base.BaseFragment;

public class PublicityFragment extends BaseFragment {

    @BindView(R.id.iv_publicity)
    ImageView iv_publicity;

    public static PublicityFragment newInstance(String imgPath) {
        PublicityFragment publicityFragment = new PublicityFragment();
        Bundle bundle = new Bundle();
        // The key "img" must match the getString call in initView.
        bundle.putString("img", imgPath);
        publicityFragment.setArguments(bundle);
        return publicityFragment;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            String imgPath = getArguments().getString("img");
            // Glide.with(getActivity()) ties the request to the hosting activity's lifecycle.
            Glide.with(getActivity()).load(imgPath).into(iv_publicity);
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_publicity;
    }
}
