/*
 * Opens HomeActivity as soon as it is created and adds no screen of its own.
 */
package com.solvenia.sourcecadapp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(this,HomeActivity.class);
        startActivity(intent);
        // finish() removes this activity from the back stack, so Back from HomeActivity does not
        // return here.
        finish();
    }
}
