/*
 * A BaseFragment with an empty initView and a layout ID of 0. OperationProxy skips any delegate
 * returning 0 when it picks a layout.
 */
package com.evverio.component.base.it;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.evverio.component.base.BaseFragment;

public class OperationFragment extends BaseFragment {

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int setLayoutID() {
        return 0;
    }
}
