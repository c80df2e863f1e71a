package app.subscriptions;

import rx.Subscription;
import rx.internal.subscriptions.SequentialSubscription;

/**
 * Subscription that hands each added Subscription to a wrapped
 * SequentialSubscription.
 */
public final class SubscriptionList implements Subscription {
    /** The wrapped subscription container. */
    final SequentialSubscription subscriptions;

    /**
     * Constructor that initializes an empty subscription.
     */
    public SubscriptionList(){
        this.subscriptions = new SequentialSubscription();
    }

    /**
     * Passes the given Subscription to the wrapped container, unsubscribing the one it replaces.
     *
     * @param s the nonnull Subscription to add
     * @throws IllegalArgumentException if the subscription is null
     */
    public void set(Subscription s) {
        if (s == null) {
            throw new IllegalArgumentException("Subscription can not be null");
        }
        subscriptions.update(s);
    }


    /**
     * Returns the current subscription of the wrapped container.
     *
     * @return the current subscription of the wrapped container
     */
    public Subscription get() {
        return subscriptions.current();
    }

    /**
     * Returns whether the wrapped container has been unsubscribed.
     *
     * @return the subscription state
     */
    @Override
    public boolean isUnsubscribed() {
        return subscriptions.isUnsubscribed();
    }

    /**
     * Unsubscribes the wrapped container.
     */
    @Override
    public void unsubscribe() {
        subscriptions.unsubscribe();
    }

}
