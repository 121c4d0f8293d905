/*
 * Checks the in-app purchase screen in two cases. With no billing service bound, nothing is
 * bought. With a service that allows the monthly product, the purchase result goes through the
 * backend's receipt check, the user becomes premium, and the congratulation view is shown.
 */
package fitnessapp.barqapps.payment;

import android.app.Activity;
import android.content.ComponentName;
import android.view.View;
import android.view.ViewGroup;

import com.android.vending.billing.InAppBillingService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import fitnessapp.barqapps.AppTestBase;
import fitnessapp.barqapps.HomeActivity;
import fitnessapp.barqapps.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InAppProductActivityTest extends AppTestBase {

    /**
     * Taps the second child of the first row of choices, then settles so that the click's work
     * finishes.
     */
    private static void monthly(InAppProductActivity screen) {
        ViewGroup choices = (ViewGroup) screen.findViewById(R.id.ll_bg_first);
        ((ViewGroup) choices.getChildAt(0)).getChildAt(1).performClick();
        settle();
    }

    @Test
    public void withoutPlayBillingNothingIsBought() throws Exception {
        signIn("bob@mail.example", false);
        HomeActivity home = start(HomeActivity.class);
        InAppProductActivity screen = start(InAppProductActivity.class);
        monthly(screen);
        assertFalse(home.isPremiumUser());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_congratx).getVisibility());
    }

    @Test
    public void aPurchaseTheTestAllowedIsCheckedByTheBackendAndMakesThePremium() throws Exception {
        signIn("ann@mail.example", false);
        HomeActivity home = start(HomeActivity.class);
        InAppBillingService play = new InAppBillingService(RuntimeEnvironment.getApplication());
        // The billing service object is registered for this component, so the app's bind to it
        // succeeds.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "InAppBillingService"), play);
        String receipt = "{\"productId\":\"" + InAppProductActivity.SKU_MONTHLY + "\",\"purchaseToken\":\"tok-1\",\"autoRenewing\":true}";
        // The service will sell the monthly product with this receipt and signature; the backend
        // accepts the same receipt only once, since its check removes the receipt on use.
        play.allowPurchase(InAppProductActivity.SKU_MONTHLY, receipt, "signature");
        backend.registerReceipt(receipt);

        InAppProductActivity screen = start(InAppProductActivity.class);
        monthly(screen);
        // Delivers the purchase result to the screen under its request code, as the store's
        // purchase screen would when it returns.
        shadowOf(screen).callOnActivityResult(InAppProductActivity.RC_REQUEST, Activity.RESULT_OK, play.purchaseResult(InAppProductActivity.SKU_MONTHLY));
        settle();
        assertTrue(home.isPremiumUser());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_congratx).getVisibility());
    }
}
