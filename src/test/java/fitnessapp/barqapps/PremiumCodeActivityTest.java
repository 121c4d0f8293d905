/*
 * Checks the premium code screen reached by a non-premium user's tap on a featured video. An empty
 * code is refused before any request. An unregistered code is rejected and leaves the user
 * non-premium. Once the backend registers the code, applying it closes the screen, marks home
 * premium, and lets the same tap open the video. The second test follows the subscribe link to
 * in-app products.
 */
package fitnessapp.barqapps;

import android.widget.EditText;
import android.widget.Gallery;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PremiumCodeActivityTest extends AppTestBase {

    /**
     * Enters the code, taps apply and settles so the backend reply and toast are done.
     */
    private static void apply(PremiumCodeActivity screen, String code) {
        ((EditText) screen.findViewById(R.id.et_code)).setText(code);
        screen.findViewById(R.id.tv_apply).performClick();
        settle();
    }

    @Test
    public void onlyARegisteredCodeMakesTheUserPremiumAndOpensFeaturedVideos() throws Exception {
        signIn("bob@mail.example", false);
        HomeActivity home = start(HomeActivity.class);
        Gallery featured = home.findViewById(R.id.featured_cover_flow);
        featured.performItemClick(featured.getChildAt(0), 0, 0);
        PremiumCodeActivity screen = next(home, PremiumCodeActivity.class);

        apply(screen, "");
        assertEquals("Please enter your premium code.", ShadowToast.getTextOfLatestToast());
        // The code is not yet known to the backend, so it is rejected.
        apply(screen, "GIFT-2026");
        assertEquals("Invalid coupon code", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isPremiumUser());

        backend.registerCoupon("GIFT-2026");
        // The identical code now succeeds because the backend has just registered it.
        apply(screen, "GIFT-2026");
        assertTrue(screen.isFinishing());
        assertTrue(home.isPremiumUser());
        // The same tap that led to the premium screen now opens the detail screen.
        featured.performItemClick(featured.getChildAt(0), 0, 0);
        next(home, VideoDetailActivity.class);
    }

    @Test
    public void leadsOnToTheSubscriptions() throws Exception {
        signIn("bob@mail.example", false);
        start(HomeActivity.class);
        PremiumCodeActivity screen = start(PremiumCodeActivity.class);
        screen.findViewById(R.id.tv_subscribe).performClick();
        next(screen, fitnessapp.barqapps.payment.InAppProductActivity.class);
    }
}
