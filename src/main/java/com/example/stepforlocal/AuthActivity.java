/*
 * Posts the typed username and password as JSON to the login endpoint through the shared request
 * queue. If the reply's "message" is exactly "Success", it stores the token and a signed-in flag
 * in the "login" preferences, opens MainNavigationActivity and finishes this screen. Any other
 * message is shown as a toast and the screen stays open. Network and HTTP failures are shown as
 * the VolleyError's text. StatsRequest later reads the stored token for its Authorization header.
 */
package com.example.stepforlocal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.stepforlocal.R;

import base.BaseActivity;

import network.VolleySingleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs the user in and keeps the token that the stats requests send.
 */
public class AuthActivity extends BaseActivity {
    public EditText usernameText;
    public EditText passwordText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        usernameText = findViewById(R.id.username);
        passwordText = findViewById(R.id.password);
        findViewById(R.id.signin_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
    }

    private void signIn() {
        JSONObject body = new JSONObject();
        try {
            body.put("username", usernameText.getText().toString());
            body.put("password", passwordText.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://api.walkcounter.example/api/user/login", body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        String message = response.optString("message");
                        // The comparison is case-sensitive, unlike the one in
                        // StatsSuccessListener. A missing message becomes empty text and so counts
                        // as a refusal.
                        if (!message.equals("Success")) {
                            Toast.makeText(AuthActivity.this, message, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // apply() writes to disk in the background, but the in-memory preferences
                        // change at once, so a StatsRequest built afterwards already sees the
                        // token.
                        getSharedPreferences("login", MODE_PRIVATE).edit()
                                .putString("token", response.optString("token"))
                                .putBoolean("islogin", true)
                                .apply();
                        startActivity(new Intent(AuthActivity.this, MainNavigationActivity.class));
                        // Finishing removes sign-in from the back stack, so pressing Back on the
                        // main screen does not return here.
                        finish();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Shows the error's toString, which begins with its class name, for
                        // example com.android.volley.NoConnectionError when the server is
                        // unreachable.
                        Toast.makeText(AuthActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }
}
