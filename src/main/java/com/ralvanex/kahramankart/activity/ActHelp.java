/*
 * Help screen that runs only the base toolbar setup and sets no layout of its own.
 */
package com.ralvanex.kahramankart.activity;

import android.os.Bundle;

import unnamed.ToolbarActivity;

public class ActHelp extends ToolbarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
