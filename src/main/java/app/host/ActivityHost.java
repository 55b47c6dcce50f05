package app.host;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The activity an activity component is built for (the base of the app's activities).
 */
public abstract class ActivityHost extends AppCompatActivity {
}
