package com.fenvaro.cleanmasterlibrary.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the cleaner screens: keeps the activity as a Context under both names its screens use.
 */
public class BaseActivity extends AppCompatActivity {
    public Context context;
    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        mContext = this;
        super.onCreate(savedInstanceState);
    }
}
