/*
 * Records one walk for the ShopItem passed in the "model" extra, counting steps with the step
 * counter sensor between Start and Stop, and posts the result as a StatsRequest. The buttons move
 * through a fixed sequence: only Start is visible at first, Start shows Stop, and Stop shows
 * Submit. The `walking` flag is set on Start and cleared on Stop, and it gates onSensorChanged.
 * `initialSteps` holds the first counter reading, so the display shows the difference from it.
 * Submit shows a non-cancelable progress dialog and queues a POST with the date, step count, a
 * distance derived from the steps, and the item name.
 */
package com.example.stepforlocal;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.app.stepforlocal.R;

import base.BaseActivity;

import network.VolleySingleton;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import stats.StatsErrorListener;
import stats.StatsRequest;
import stats.StatsSuccessListener;

import app.model.ShopItem;

import org.json.JSONException;
import org.json.JSONObject;

public class WalkActivity extends BaseActivity implements
        SensorEventListener {
    // TextView that displays the steps taken during this walk
    public TextView stepsText;
    public TextView startButton;
    public TextView stopButton;
    public TextView submitButton;
    public ImageView logoImage;
    public TextView nameText;
    // Flags
    public boolean walking = false;

    // SensorManager Object
    public SensorManager sensorManager;

    // Step counter value when the walk started
    public float initialSteps = 0;

    /**
     * Read from the intent in onCreate; the intent must carry a ShopItem under "model", because
     * its fields are used right away.
     */
    public ShopItem walkModel;
    @Override
    public void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walk);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_DENIED) {
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                // now if we have not provided the permission will
                //will give our app call to grant the permission
                requestPermissions(new String[]{Manifest.permission.ACTIVITY_RECOGNITION},0);
            }
        }

        // TextViews to display current sensor
        // values
        stepsText = (TextView) findViewById(
                R.id.chronometer);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        TextView steps= (TextView) findViewById(
                R.id.steps);
        TextView staticSteps = (TextView) findViewById(
                R.id.static_steps);
        startButton = (TextView) findViewById(R.id.start_btn);
        stopButton = (TextView) findViewById(R.id.stop_btn);
        submitButton = (TextView) findViewById(R.id.submit_btn);

        // Starting state: only Start is visible until the user begins a walk.
        startButton.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);

        logoImage = (ImageView) findViewById(R.id.logo);
        nameText = (TextView) findViewById(R.id.name);

        Intent intent = getIntent();
        walkModel = (ShopItem) intent.getSerializableExtra("model");

        logoImage.setImageResource(walkModel.imageRes);
        nameText.setText(walkModel.name);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TYPE_STEP_COUNTER reports the total steps since the last reboot, not steps per
                // walk, which is why onSensorChanged keeps a baseline.
                Sensor countSensor =  sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
                if (countSensor == null) {
                    Toast.makeText(
                            WalkActivity.this,
                            "No sensor detected on this device",
                            Toast.LENGTH_SHORT).show();
                } else {

                    walking = true;
                    // SENSOR_DELAY_UI asks for updates at a rate suited to refreshing the display.
                    sensorManager.registerListener(
                            WalkActivity.this, countSensor,
                            SensorManager.SENSOR_DELAY_UI);
                }
                // The buttons advance to Stop even when no sensor exists; `walking` then stays
                // false, so the count never changes.
                startButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.GONE);
            }
        });

        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(walking){
                    // Clearing walking stops onSensorChanged from updating the count, and the
                    // listener is released.
                    walking = false;
                    sensorManager.unregisterListener(WalkActivity.this);
                }
                startButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
                submitButton.setVisibility(View.VISIBLE);

                // The shown count must parse as an integer. Submit is enabled here only when that
                // count is above zero.
                if(Integer.parseInt(stepsText.getText().toString())>0){
                    submitButton.setEnabled(true);
                }

            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // progressDialog is an inherited field; setCancelable(false) keeps the user from
                // dismissing it while the request is pending.
                progressDialog = new ProgressDialog(WalkActivity.this);
                progressDialog.setMessage("Your walk is getting updated..");
                progressDialog.setCancelable(false);
                progressDialog.show();
                Calendar cal = Calendar.getInstance();
                // Formats the current time with milliseconds and a numeric zone offset; Locale.US
                // keeps the digits ASCII.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
                String date = format.format(cal.getTime());

                addFootSteps(date);
            }
        });
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        // Number of Steps taken is stored in
        // the changed value variable

        if(walking){
            // initialSteps starts at 0, so the first event after Start sets the baseline. A
            // reading of 0 would leave it unset until the next event.
            if (initialSteps<=0) {
                initialSteps = event.values[0];
            }
            // Both values are truncated to int before subtracting: a baseline of 5230 shows 0 at
            // first, and a later reading of 5275 shows 45.
            float currentSteps =  (int) event.values[0] - (int) initialSteps;
            stepsText.setText(String.valueOf((int)currentSteps));
        }
    }

    @Override
    public void onDestroy() {
        // Releases the listener if the activity is destroyed while a walk is still running.
        sensorManager.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public void onAccuracyChanged(
            Sensor sensor, int accuracy) {
        // Not in use
    }



    private void addFootSteps(String date) {
        JSONObject jsonObject = new JSONObject();
        try {
            // int times double gives a double: 1000 steps gives 1000 * 0.762 / 1000 = 0.762, which
            // is sent as a string.
            double distance = Integer.parseInt(stepsText.getText().toString()) * 0.762/1000;
            jsonObject.put("distance",String.valueOf(distance) );
            jsonObject.put("steps", stepsText.getText().toString());
            jsonObject.put("date", date);
            jsonObject.put("category",walkModel.name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // POSTs the JSON body; the success and error listeners receive this activity to handle the
        // outcome.
        StatsRequest statsRequest = new StatsRequest(
                this,
                Request.Method.POST,
                "https://api.app.example/api/stats/add_stats",
                jsonObject ,
                new StatsSuccessListener(this),
                new StatsErrorListener(this)
        );

        // Queuing on the shared request queue sends the request asynchronously, so this method
        // returns before any response arrives.
        VolleySingleton.getInstance(this).addToRequestQueue(statsRequest);
    }
}
