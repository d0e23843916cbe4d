/*
 * Shows the shop type passed as the "model" extra and lets the user type a step count. On submit
 * it rejects a blank field and opens a non-cancelable progress dialog. It then builds a JSON body
 * of distance, steps, timestamp and shop name, and queues it as a StatsRequest.
 * StatsSuccessListener and StatsErrorListener later dismiss the dialog that submit stored in the
 * inherited progressDialog field, so that field must be set before the request is queued.
 */
package com.example.stepforlocal;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.app.stepforlocal.R;

import app.model.ShopItem;

import base.BaseActivity;

import network.VolleySingleton;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import stats.StatsErrorListener;
import stats.StatsRequest;
import stats.StatsSuccessListener;

/**
 * Adds a number of steps typed by hand for a shop type, sent as a walk is.
 */
public class AddStepsActivity extends BaseActivity {
    public EditText stepsInput;
    public ShopItem shopModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_steps);
        // Requires the "model" extra, because the logo and name lines below read it straight away.
        shopModel = (ShopItem) getIntent().getSerializableExtra("model");
        ((ImageView) findViewById(R.id.logo)).setImageResource(shopModel.imageRes);
        ((TextView) findViewById(R.id.name)).setText(shopModel.name);
        stepsInput = findViewById(R.id.steps_input);
        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String steps = stepsInput.getText().toString().trim();
        // Only blank input is caught here; because of the trim, spaces alone count as empty and
        // nothing is sent.
        if (steps.isEmpty()) {
            Toast.makeText(this, "Enter the number of steps", Toast.LENGTH_SHORT).show();
            return;
        }
        // Assigned to the inherited field before the request is queued, because both listeners
        // dismiss activity.progressDialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Your walk is getting updated..");
        progressDialog.setCancelable(false);
        progressDialog.show();
        JSONObject body = new JSONObject();
        try {
            // Distance in kilometres at 0.762 m per step; for example, 2500 steps gives 2500 *
            // 0.762 / 1000 = 1.905.
            body.put("distance", String.valueOf(Integer.parseInt(steps) * 0.762 / 1000));
            body.put("steps", steps);
            // The current time in the device's zone, with milliseconds and a numeric zone offset.
            body.put("date", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date()));
            body.put("category", shopModel.name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleySingleton.getInstance(this).addToRequestQueue(new StatsRequest(this, Request.Method.POST,
                "https://api.app.example/api/stats/add_stats", body,
                new StatsSuccessListener(this), new StatsErrorListener(this)));
    }
}
