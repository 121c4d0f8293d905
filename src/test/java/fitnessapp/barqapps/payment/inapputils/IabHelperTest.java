/*
 * Checks IabHelper's setup and purchase flow against the billing service that is bound: none at
 * all, or one that allows no product. Each IabResult reported is appended to results, so index 0
 * is the setup result and index 1 is the purchase result.
 */
package fitnessapp.barqapps.payment.inapputils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;

import com.android.vending.billing.InAppBillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IabHelperTest {

    private final List<IabResult> results = new ArrayList<>();

    private IabHelper setUp() {
        IabHelper helper = new IabHelper(RuntimeEnvironment.getApplication(), "key");
        helper.startSetup(results::add);
        // The main looper is idled after startSetup so that the service connection callback, and
        // with it the setup result, runs before the test reads results.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return helper;
    }

    @Test
    public void withoutPlayBillingNothingCanBeBought() throws Exception {
        IabHelper helper = setUp();
        assertTrue(results.get(0).isFailure());
        // Even after a failed setup, launching a purchase reports a failure through the listener
        // instead of throwing.
        helper.launchPurchaseFlow(Robolectric.setupActivity(Activity.class), "monthly", 1, (r, p) -> results.add(r), "");
        assertTrue(results.get(1).isFailure());
    }

    @Test
    public void billingRefusesASkuThatNoTestAllowed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "InAppBillingService"), new InAppBillingService(app));
        IabHelper helper = setUp();
        assertTrue(results.get(0).isSuccess());
        helper.launchPurchaseFlow(Robolectric.setupActivity(Activity.class), "monthly", 1, (r, p) -> results.add(r), "");
        // Exactly two results: the purchase of a product that no test allowed is refused, once.
        assertEquals(2, results.size());
        assertTrue(results.get(1).isFailure());
    }
}
