/*
 * An activity whose onCreate only sets the activity_stream layout; it loads no data and wires no
 * listeners.
 */
package com.dranotor.monline;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mangareader.mangaonline.R;

public class StreamActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);

        setContentView(R.layout.activity_stream);
    }
}
