/*
 * Hosts the home screen by placing a HomeFragment in the activity's content area.
 */
package com.moviefree2020.mixmovdev;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrolin.enjoihe.HomeFragment;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores HomeFragment itself, so adding another here
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new HomeFragment())
                    .commit();
        }
    }
}
