package app.subscriptions;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;
import rx.functions.Action0;

/**
 * A Subscription that executes an Action0 when unsubscribed.
 */
public final class ActionSubscription implements Subscription {
    /** The empty unsubscribed state. */
    static final Action0 EMPTY_ACTION = new Action0() {
        @Override
        public void call() {
        }
    };
    /** The actual action. */
    final AtomicReference<Action0> action;

    /**
     * Constructor that initializes an empty subscription.
     */
    public ActionSubscription(){
        this.action = new AtomicReference<Action0>();
    }

    /**
     * Creates an ActionSubscription with the given initial Action0.
     *
     * @param action the initial Action0, not null (not validated)
     * @return the new ActionSubscription instance
     */
    public static ActionSubscription create(Action0 action) {
        return new ActionSubscription(action);
    }

    /**
     * Creates an empty ActionSubscription.
     *
     * @return the new ActionSubscription instance
     */
    public static ActionSubscription empty() {
        return new ActionSubscription();
    }

    /**
     * Private constructor with an initial Action0.
     *
     * @param action the initial Action0, not null (not validated)
     */
    private ActionSubscription(Action0 action) {
        this.action = new AtomicReference<Action0>(action);
    }

    /**
     * Returns true if this ActionSubscription has unsubscribed.
     *
     * @return true if this ActionSubscription has unsubscribed
     */
    @Override
    public boolean isUnsubscribed() {
        return action.get() == EMPTY_ACTION;
    }

    /**
     * Calls the current Action0 once, unless already unsubscribed.
     */
    @Override
    public void unsubscribe() {
        if (action.get() != EMPTY_ACTION) {
            Action0 a = action.getAndSet(EMPTY_ACTION);
            if (a != null && a != EMPTY_ACTION) {
                a.call();
            }
        }
    }
}
