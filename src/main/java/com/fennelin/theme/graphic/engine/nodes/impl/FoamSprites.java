/*
 * Builds ten FoamSprite children with random sizes, positions and start delays, starts their
 * animations, and passes accelerometer readings to each of them as drift velocity. The register
 * and unregister methods must be paired with the host's lifecycle, because no readings arrive
 * until registerWithAccelerometer succeeds. Every child is assumed to be a FoamSprite, and the
 * loops cast without checking.
 */
package com.fennelin.theme.graphic.engine.nodes.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.util.Log;

import com.fennelin.theme.graphic.engine.nodes.CCNode;

import java.util.Random;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class FoamSprites extends CCNode implements SensorEventListener {
    private static final int MIN_RADIUS = 20;
    private boolean registered;
    private SensorManager sensorManager;
    private Sensor accelerometer;

    public FoamSprites(Context ctx) {
        super(ctx);

        Random random = new Random();
        // Radius bounds of 100 and 41 in the units of getDimenSize. The radius is then compared
        // with maxRadius to give each foam a speed factor.
        int maxRadius = (int) getDimenSize(100);
        int minRadius = (int) getDimenSize(41);
        for (int i = 0; i < 10; i++) {
            int radius = getRandom(random, maxRadius, minRadius);
            // A sprite's speed factor is its radius over maxRadius, so larger foam drifts faster.
            // Its start delay is a random whole number from 0 to 4.
            FoamSprite foamSprite = new FoamSprite(ctx, radius, 10, 10, random.nextInt(5), radius * 1f / maxRadius);
            // Keeps the start point at least one radius from the right and bottom edges. The bound
            // must be positive, or nextInt throws.
            int x = random.nextInt((int) (dm.widthPixels - foamSprite.maxRadius));
            int y = random.nextInt((int) (dm.heightPixels - foamSprite.maxRadius));
            foamSprite.setStartPosition(x, y);
            addChild(foamSprite);
            foamSprite.startAnim();
        }

        sensorManager = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
    }

    public void restorePosition() {
        for (CCNode sprite : children_) {
            FoamSprite item = (FoamSprite) sprite;
            item.restorePosition();
        }
    }

    public void registerWithAccelerometer() {
        if (!registered && accelerometer != null) {
            // Readings arrive at SENSOR_DELAY_UI rate. registered stays false on failure, so a
            // later call tries again.
            registered = sensorManager.registerListener(this,
                    accelerometer, SensorManager.SENSOR_DELAY_UI);
            if (!registered) {
                Log.e("Layer", "Could not register accelerometer sensor listener!");
            }
        }
    }

    public void unregisterWithAccelerometer() {
        if (accelerometer != null) {
            sensorManager.unregisterListener(this, accelerometer);
            registered = false;
        }
    }

    /**
     * Draws up to ten values below max and stops at the first one that reaches min. If all ten
     * fall short, the last draw is returned, even below min.
     */
    private int getRandom(Random random, int max, int min) {
        int radius = MIN_RADIUS;
        for (int i = 0; i < 10; i++) {
            radius = random.nextInt(max);
            if (radius >= min) {
                break;
            }
        }
        return radius;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            // The x reading is negated, so tilting the device sends the foam the opposite way
            // along x.
            float x = -event.values[0];
            float y = event.values[1];
            for (CCNode sprite : children_) {
                FoamSprite item = (FoamSprite) sprite;
                item.moveAnim(x, y);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void startAnim() {
        for (CCNode sprite : children_) {
            FoamSprite item = (FoamSprite) sprite;
            item.startAnim();
        }
    }
}
