/*
 * STAND-IN: AMap 3D map SDK (com.amap.api.maps), which draws its map natively with AMap's tiles.
 * This MapView is a plain view: it keeps its map's camera, markers and location dot and draws the
 * markers (red) and the location dot (blue) around the camera's centre.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

public class MapView extends View {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#E8EEF2"));
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            map.restore(savedInstanceState);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        map.save(outState);
    }

    public void onDestroy() {
        map.destroy();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (map.target == null) {
            return;
        }
        // degrees to pixels: 256 px per tile, 2^zoom tiles around the world
        double scale = 256 * Math.pow(2, map.zoom) / 360;
        paint.setColor(Color.RED);
        for (MarkerOptions m : map.markers) {
            dot(canvas, m.getPosition(), scale, 12);
        }
        if (map.myLocation != null) {
            paint.setColor(Color.BLUE);
            dot(canvas, map.myLocation, scale, 8);
        }
    }

    private void dot(Canvas canvas, LatLng p, double scale, float radius) {
        if (p == null) {
            return;
        }
        float x = (float) (getWidth() / 2.0 + (p.longitude - map.target.longitude) * scale);
        float y = (float) (getHeight() / 2.0 - (p.latitude - map.target.latitude) * scale);
        canvas.drawCircle(x, y, radius, paint);
    }
}
