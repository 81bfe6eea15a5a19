/*
 * Plane-geometry helpers for circle positions and polygon hit tests around an origin point, with
 * angles in degrees.
 */
package com.fennelin.theme.graphic.util;

import android.graphics.PointF;

public class MathUtil {

    /**
     * The law of cosines applied to the distances from the origin gives the unsigned angle between
     * the two points, from 0 to 180; e.g. (1,0) and (0,1) around (0,0) give a cosine of 0, so 90.
     * A point on the origin gives NaN.
     */
    public static float getRotation(float x1, float y1, float x2, float y2, float orix, float oriy) {
        float p1 = (float) (Math.pow(x1 - orix, 2) + Math.pow(y1 - oriy, 2));
        float p2 = (float) (Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
        float p3 = (float) (Math.pow(x2 - orix, 2) + Math.pow(y2 - oriy, 2));
        float a = (float) Math.sqrt(p1);
        float c = (float) Math.sqrt(p3);
        // Clamping keeps rounding error from pushing the cosine past ±1, where acos would return
        // NaN.
        float rotation = (float) Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, (p3 + p1 - p2) / (2 * a * c)))));
        return rotation;
    }

    /**
     * 0 degrees points along +x, and 90 gives (orix, oriy + r).
     */
    public static PointF getCirlePoint(float r, float rotation, float orix, float oriy) {
        float x1 = orix + (float) (r * Math.cos(Math.toRadians(rotation)));
        float y1 = oriy + (float) (r * Math.sin(Math.toRadians(rotation)));
        return new PointF(x1, y1);
    }

    /**
     * Left crossing of the circle with the horizontal line y; the result is NaN when y lies
     * farther than r from oriy.
     */
    public static float getCircleLeftX(float r, float orix, float oriy, float y){
        return orix- (float) Math.sqrt(Math.pow(r,2)-Math.pow(y-oriy,2));
    }

    public static float getCircleDownY(float r, float orix, float oriy, float x){
        return oriy + (float) Math.sqrt(Math.pow(r,2)-Math.pow(x-orix,2));
    }

    /**
     * Casts a ray towards +x, and each edge crossed to the right of the point flips isIn. Vertices
     * and points lying on a crossed edge count as inside, and an empty array gives false.
     */
    public static boolean isPointIn(float x, float y, PointF []points){
        boolean isIn = false;
        int sides = points.length;
        int j = sides - 1 ;
        for (int i=0 ; i < sides ; i++) {
            float sx = points[i].x;
            float sy = points[i].y;
            float tx = points[j].x;
            float ty = points[j].y;
            if((sx == x&&sy == y)||(tx == x&&ty == y))
                return true;
            //  边是否跨过水平线 y
            if((sy < y && ty >= y)||(sy >= y && ty < y)){
                // The half-open test on y counts a shared vertex once and keeps horizontal edges,
                // where ty equals sy, away from this division.
                float crossX = sx + (y-sy) * (tx-sx) / (ty-sy);
                if(crossX == x)
                    return true;
                if(crossX > x){
                    if(!isIn)
                        isIn = true;
                    else
                        isIn = false;
                }
            }
            j = i ;
        }
        return isIn;
    }
}
