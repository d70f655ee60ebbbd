/*
 * Activity that does nothing on creation but show the activity_test layout.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class TestActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test);
    }
}
