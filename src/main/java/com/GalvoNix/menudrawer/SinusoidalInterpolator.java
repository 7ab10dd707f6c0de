/*
 * Eases progress slowly at both ends along a sine curve; 0 gives 0, 1 gives 1.
 */
package com.GalvoNix.menudrawer;

import android.view.animation.Interpolator;

public class SinusoidalInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float t) {  
        return (float) (0.5+0.5*Math.sin(Math.PI*t-Math.PI/2));
    }
}
