package com.quick.readoflobster.ui.activity.user.task.bubble;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.quick.readoflobster.ui.fragment.DynamicFragment;

/**
 * The bubble community (胖友圈) as a screen of its own: it shows DynamicFragment, the feed with its
 * category tabs and the add button.
 */
public class BubbleActivity extends AppCompatActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, BubbleActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, DynamicFragment.newInstance())
                    .commit();
        }
    }
}
