package com.app.jianguyu.jiangxidangjian.cc.address;

import com.billy.cc.core.component.CCResult;
import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.location.AMapLocation;
import com.billy.cc.core.component.CC;

public class AddressActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // Each permission is requested separately with its own request code (1, 2, 3). Below API
        // 23 these blocks are skipped and nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {//检测是否已有该权限
            // 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义）
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {//检测是否已有该权限
            // 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义）
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {//检测是否有写的权限
            // 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义）
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Called after every permission answer, but goes on only when all three are granted. The
        // SDK check keeps devices below API 23 from ever starting the location call.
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
     * Logs the outcome of the location call; the callback that runs this is registered to run on
     * the main thread.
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
