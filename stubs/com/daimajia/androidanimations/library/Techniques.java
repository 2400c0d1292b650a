// Stand-in for the animation library's techniques: each ends with the view shown, FadeOut hidden.
package com.daimajia.androidanimations.library;

public enum Techniques {
    FadeIn(0f, 1f, 0f),
    FadeOut(1f, 0f, 0f),
    Landing(0f, 1f, -40f),
    BounceInUp(0f, 1f, 120f);

    final float fromAlpha;
    final float toAlpha;
    final float fromTranslationY;

    Techniques(float fromAlpha, float toAlpha, float fromTranslationY) {
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
        this.fromTranslationY = fromTranslationY;
    }
}
