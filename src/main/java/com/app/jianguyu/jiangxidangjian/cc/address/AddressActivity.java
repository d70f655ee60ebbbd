/*
 * Asks for phone-state, fine-location and storage permissions, then calls the ComponentAddress
 * component's getLocationInfo action and logs the area code of the location it returns. onCreate
 * either requests whatever permissions are missing or, when none are missing or the device is
 * below API 23, makes the call at once. onRequestPermissionsResult makes the same call once all
 * three permissions are granted. Both paths hand the result to logLocation on the main thread.
 */
package com.app.jianguyu.jiangxidangjian.cc.address;

import com.billy.cc.core.component.CCResult;
import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.location.AMapLocation;
import com.billy.cc.core.component.CC;

public class AddressActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // Missing permissions are collected and requested together with request code 1. Below API
        // 23 these blocks are skipped and nothing is asked.
        List<String> missing = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {//检测是否已有该权限
            // 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义）
            missing.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {//检测是否已有该权限
            // 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义）
            missing.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {//检测是否有写的权限
            // 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义）
            missing.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // When any permission is missing, the location call waits for onRequestPermissionsResult
        // instead of being made here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !missing.isEmpty()) {
            requestPermissions(missing.toArray(new String[0]), 1);
        } else {
            // Asynchronous component call whose result is delivered to logLocation on the main
            // thread.
            CC.obtainBuilder("ComponentAddress")
                    .setActionName("getLocationInfo")
                    .build()
                    .callAsyncCallbackOnMainThread((cc, result) -> {
                        logLocation(cc,result);
                    });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code and grant array are not consulted; each permission is checked again, so
        // the call runs only when all three are granted now. If any is still denied, nothing
        // happens and no location is fetched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            CC.obtainBuilder("ComponentAddress")
                    .setActionName("getLocationInfo")
                    .build()
                    .callAsyncCallbackOnMainThread((cc, result) -> {
                        logLocation(cc,result);
                    });
        }
    }

    /**
     * On success, reads the AMapLocation stored under the key aMapLocation and logs its area code.
     * On failure, logs the component's error message. Both are logged at error level with tag
     * getInfo.
     */
    private static void logLocation(CC cc,CCResult result) {
        if (result.isSuccess()) {
            AMapLocation aMapLocation = (AMapLocation) result.getDataItem("aMapLocation");
            Log.e("getInfo", "AddressManager adCode:"+aMapLocation.getAdCode());
        } else {
            Log.e("getInfo", result.getErrorMessage());
        }
    }
}
