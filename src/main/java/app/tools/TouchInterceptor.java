/*
 * Installs one touch listener on a view that passes every event to each registered listener in
 * turn.
 */
package app.tools;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Lets listeners see the touches on a view without taking them.
 */
public class TouchInterceptor {

    public interface TouchListener {
        default void onTouch(View view, MotionEvent event) {
        }
    }

    public final ArrayList<TouchListener> listeners = new ArrayList<>();

    public TouchInterceptor(View view) {
        // Replaces any touch listener already set on the view.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                for (TouchListener listener : listeners) {
                    listener.onTouch(v, event);
                }
                // Returning false leaves the event unconsumed, so the view still handles it as
                // usual.
                return false;
            }
        });
    }
}
