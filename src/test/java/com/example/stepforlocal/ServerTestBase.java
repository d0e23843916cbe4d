/*
 * Starts a stub HTTP API on a free port before each test, loaded from a data file. It points the
 * app at that API through the api.url property that VolleySingleton reads, and after each test it
 * stops the server and clears the property. The helpers call the server directly, sign a user in
 * and save the token as AuthActivity does, and post walks as AddStepsActivity does. waitUntil then
 * runs the main looper until an asynchronous result shows.
 */
package com.example.stepforlocal;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;

import stubs.ApiServer;

/**
 * Runs the API server replacement for each test, with the app's requests pointed at it.
 */
public abstract class ServerTestBase {
    public HttpServer server;

    @Before
    public void startServer() throws Exception {
        startServer(Paths.get("stubs", "data.tsv"));
    }

    public void startServer(Path data) throws Exception {
        // Port 0 lets the system pick a free port, which is then read back from the server's
        // address.
        server = ApiServer.start(0, data);
        // Set only after the server is up, so the app's requests reach its actual port.
        System.setProperty("api.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Clearing the property sends later requests to their original hosts again.
        System.clearProperty("api.url");
    }

    public JSONObject call(String method, String path, String token, String body) throws Exception {
        // Builds on api.url, so the helper reaches the same server as the app.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("api.url") + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            // Output is enabled only when there is a body, so a GET sends none.
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws on an HTTP error status, so a failed call fails the test instead
        // of returning an error object.
        return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** Signs the user in at the server and keeps the token as the sign-in screen does. */
    public String signIn(String user, String password) throws Exception {
        String token = call("POST", "/api/user/login", null,
                "{\"username\":\"" + user + "\",\"password\":\"" + password + "\"}").getString("token");
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putString("token", token).putBoolean("islogin", true).commit();
        return token;
    }

    public void postWalk(String token, int steps, String date) throws Exception {
        // Uses the same distance formula as AddStepsActivity, so 1000 steps gives 0.762 km; the
        // time is fixed at 10:00 with a +0000 offset on the given date.
        call("POST", "/api/stats/add_stats", token, "{\"distance\":\"" + steps * 0.762 / 1000 + "\",\"steps\":\""
                + steps + "\",\"date\":\"" + date + "T10:00:00.000+0000\",\"category\":\"Tea Shop\"}");
    }

    /** Lets the main looper run, as the device would, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Tries at most 500 rounds, each idling the looper 20 ms of simulated time and sleeping 20
        // ms of real time, so it gives up after about 10 s of real waiting.
        for (int i = 0; i < 500; i++) {
            // Runs the tasks posted to the main looper, including the Volley responses delivered
            // there.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // The real sleep gives Volley's network threads time to work, since they don't run on
            // the looper.
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
