/*
 * Settings screen that shows the app version and opens a contact screen or a help screen from two
 * rows.
 */
package com.ralvanex.kahramankart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvanex.kahramankart.R;

import unnamed.DistanceFormatter;
import unnamed.ToolbarActivity;

public class ActSettings extends ToolbarActivity implements View.OnClickListener {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_settings);
        // Both rows share this activity as their listener, and onClick tells them apart by view
        // id.
        findViewById(R.id.settings_contact).setOnClickListener(this);
        findViewById(R.id.settings_tutorial).setOnClickListener(this);
        ((TextView) findViewById(R.id.settings_version)).setText("v " + DistanceFormatter.getVersionName(this));
    }

    @Override
    public void onClick(final View v) {
        Class target = null;

        // Maps the clicked view's id to the activity class that is started below.
        switch (v.getId()) {
            case R.id.settings_contact:
                target = ActContact.class;
                break;
            case R.id.settings_tutorial:
                target = ActHelp.class;
                break;
        }
        startActivity(new Intent(this, target));
    }
}
