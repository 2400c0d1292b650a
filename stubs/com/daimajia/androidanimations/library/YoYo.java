// Stand-in for the animation library's YoYo: plays a technique on a view with ObjectAnimator.
package com.daimajia.androidanimations.library;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class YoYo {

    public static AnimationComposer with(Techniques technique) {
        return new AnimationComposer(technique);
    }

    public static class AnimationComposer {
        private final Techniques technique;
        private long delay;
        private long duration = 1000;

        AnimationComposer(Techniques technique) {
            this.technique = technique;
        }

        public AnimationComposer delay(long millis) {
            delay = millis;
            return this;
        }

        public AnimationComposer duration(long millis) {
            duration = millis;
            return this;
        }

        /**
         * Returns void here; the library's playOn returns a YoYoString for stopping the animation.
         */
        public void playOn(View view) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(view, View.ALPHA, technique.fromAlpha, technique.toAlpha),
                    ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, technique.fromTranslationY, 0f));
            set.setStartDelay(delay);
            set.setDuration(duration);
            set.start();
        }
    }
}
