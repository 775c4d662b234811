/*
 * ViewPager calls transformPage for each page with its offset: 0 is centred and ±1 is one page
 * away. Scale, shift and alpha all follow from that offset.
 */
package transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Zoom-out page change: pages off screen are transparent; a page moving away shrinks to 85% and
 * fades to half, shifted so that it stays next to its neighbour.
 */
public class ZoomOutTransformation implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
            return;
        }
        // Scale shrinks with distance but stops at 0.85: position 0.1 gives 0.9, and position 0.5
        // already gives 0.85.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float vertMargin = page.getHeight() * (1 - scale) / 2;
        float horzMargin = page.getWidth() * (1 - scale) / 2;
        // The shift pulls the shrunken page back toward its neighbour; with width 1000, height
        // 2000 and scale 0.9 the margins are 50 and 100, so the shift is 50 - 100/2 = 0.
        if (position < 0)
            page.setTranslationX(horzMargin - vertMargin / 2);
        else
            page.setTranslationX(-horzMargin + vertMargin / 2);
        page.setScaleX(scale);
        page.setScaleY(scale);
        // Maps scale 0.85..1 to alpha 0.5..1: scale 0.9 gives 0.5 + 0.05/0.15 * 0.5 ≈ 0.67.
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
