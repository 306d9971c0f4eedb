package app.ui.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The AppCompat base of the main screen.
 */
public class BaseActivity extends AppCompatActivity {
}
