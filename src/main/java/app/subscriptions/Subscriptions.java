package app.subscriptions;

import java.util.concurrent.Future;

import rx.Subscription;
import rx.functions.Action0;

/**
 * Helper methods to create various Subscription instances.
 */
public final class Subscriptions {
    /** Utility class, no instances. */
    private Subscriptions() {
        throw new IllegalStateException("No instances!");
    }

    /**
     * Creates and returns a new, empty ActionSubscription instance.
     *
     * @return a new, empty ActionSubscription
     */
    public static Subscription empty() {
        return ActionSubscription.empty();
    }

    /**
     * Returns a shared Subscription instance in an unsubscribed state.
     * <br><code>s.isUnsubscribed()</code> will always return true
     * <br><code>s.unsubscribe()</code> does nothing
     * @return a shared Subscription instance in an unsubscribed state
     */
    public static Subscription unsubscribed() {
        return UNSUBSCRIBED;
    }

    /**
     * Creates and returns a ActionSubscription wrapped around the given Action0 with
     * atomic guarantees.
     *
     * @param action the Action0 to wrap
     * @return the created Subscription instance
     */

    public static Subscription create(Action0 action) {
        return ActionSubscription.create(action);
    }

    /**
     * Subscription that is always in the unsubscribed state.
     */
    static final class UnsubscribedSubscription implements Subscription {
        @Override
        public void unsubscribe() {
        }
        @Override
        public boolean isUnsubscribed() {
            return true;
        }
    }
    /** Constant instance of the unsubscribed subscription state. */
    private static final UnsubscribedSubscription UNSUBSCRIBED = new UnsubscribedSubscription();

    /**
     * Converts the given Future instance into a Subscription that will
     * cancel the Future, interrupting it if running, when it gets unsubscribed.
     *
     * @param future the future to convert
     * @return the Subscription instance
     */
    public static Subscription from(final Future<?> future) {
        return new FutureSubscription(future);
    }

    /**
     * Helper Subscription class to hold the reference to a future.
     */
    static final class FutureSubscription implements Subscription {
        /** The actual future. */
        final Future<?> future;

        public FutureSubscription(Future<?> future) {
            this.future = future;
        }
        @Override
        public void unsubscribe() {
            future.cancel(true);
        }
        @Override
        public boolean isUnsubscribed() {
            return future.isCancelled();
        }
    }

    /**
     * Create a Subscription based on the incoming array of other subscriptions.
     * @param subscriptions the array of subscriptions.
     * @return the Subscription
     */
    public static SubscriptionSet composite(Subscription... subscriptions) {
        return new SubscriptionSet(subscriptions);
    }
}
