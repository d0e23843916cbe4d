/*
 * Gives every screen a shared progressDialog field. It stays null until a screen creates one, and
 * the stats listeners then dismiss it.
 */
package base;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's activities. A screen that sends its stats shows progressDialog while the
 * request runs, and the stats listeners close it.
 */
public class BaseActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;
}
