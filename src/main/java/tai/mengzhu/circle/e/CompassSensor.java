/*
 * Keeps the latest gravity and magnetic vectors from two sensor subscriptions and, on each new
 * reading once both exist, turns them into a heading passed to every added listener. Readings only
 * arrive between register() and unregister(), which subscribes and drops both sensors together.
 * Listeners can be added but this class has no way to remove them.
 */
package tai.mengzhu.circle.e;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

// Heading from the accelerometer and the magnetic field sensor, in degrees 0-360 (0 = magnetic north).
public class CompassSensor implements SensorEventListener {
    public interface CompassListener {
        void onAzimuthChanged(float azimuth);
    }

    private final SensorManager sensorManager;
    private final Sensor accelerometer;
    private final Sensor magnetometer;
    private final List<CompassListener> listeners = new ArrayList<>();
    private float[] gravity;
    private float[] geomagnetic;

    public CompassSensor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    public void addListener(CompassListener listener) {
        listeners.add(listener);
    }

    public void register() {
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI);
    }

    public void unregister() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Copied because the framework may reuse the event's values array for later events.
            gravity = event.values.clone();
        } else {
            // Only the two sensors are registered, so any other type here is the magnetometer.
            geomagnetic = event.values.clone();
        }
        float[] rotation = new float[9];
        // getRotationMatrix returns false for unusable input, such as near free fall; then no
        // heading is sent.
        if (gravity != null && geomagnetic != null && SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            float azimuth = (float) Math.toDegrees(SensorManager.getOrientation(rotation, new float[3])[0]);
            for (CompassListener listener : listeners) {
                // getOrientation gives the azimuth in radians from -π to π; in degrees, -90
                // becomes (-90 + 360) % 360 = 270, while 45 stays 45.
                listener.onAzimuthChanged((azimuth + 360) % 360);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
