/*
 * Tests unsubscribe behaviour for SubscriptionSet and SubscriptionList. A set must release both
 * what its constructor received and what was added later. A list must leave neither of two
 * subscriptions passed to set still active, even though the second replaced the first. A set
 * already unsubscribed must release a late addition at once and hold nothing.
 */
package app.subscriptions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionSetTest {

    @Test
    public void unsubscribeReleasesEverythingItHolds() {
        Subscription a = Subscriptions.empty();
        Subscription b = Subscriptions.empty();
        SubscriptionSet set = new SubscriptionSet(a);
        set.add(b);

        set.unsubscribe();

        assertTrue(a.isUnsubscribed());
        assertTrue(b.isUnsubscribed());
        assertTrue(set.isUnsubscribed());
    }

    @Test
    public void listUnsubscribeLeavesNoneItWasGivenActive() {
        Subscription first = Subscriptions.empty();
        Subscription second = Subscriptions.empty();
        SubscriptionList list = new SubscriptionList();
        list.set(first);
        // The second set call replaces the first. After the list's unsubscribe, neither
        // subscription may remain active.
        list.set(second);

        list.unsubscribe();

        assertTrue(first.isUnsubscribed());
        assertTrue(second.isUnsubscribed());
    }

    @Test
    public void addAfterUnsubscribeReleasesAtOnce() {
        SubscriptionSet set = new SubscriptionSet();
        set.unsubscribe();
        Subscription late = Subscriptions.empty();

        set.add(late);

        assertTrue(late.isUnsubscribed());
        // The late subscription is released instead of being stored, so the set stays empty.
        assertFalse(set.hasSubscriptions());
    }
}
