package app.subscriptions;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;

/**
 * Represents a Subscription that can have several other subscriptions as
 * its dependent and unsubscribes the underlying one once it has been
 * unsubscribed itself and all dependents have been released.
 * If no subscriptions are acquired, the underlying Subscription is
 * unsubscribed as soon as this one is.
 */
public final class RefCountSubscription implements Subscription {

    /** The state of the references. */
    static final class State {
        /** Indicates there won't be any more subscriptions forthcoming. */
        final boolean terminated;
        /** The number of active subscriptions. */
        final int count;

        /**
         * Construct a State with the given argument values.
         *
         * @param terminated has the source subscription terminated?
         * @param count the number of subscriptions
         */
        State(boolean terminated, int count) {
            this.terminated = terminated;
            this.count = count;
        }

        /**
         * Creates a new State with an incremented count.
         *
         * @return the new State instance
         */
        State increment() {
            return new State(terminated, count + 1);
        }

        /**
         * Creates a new State with a decremented count.
         *
         * @return the new State instance
         */
        State decrement() {
            return new State(terminated, count - 1);
        }

        /**
         * Creates a new State that indicates there won't be anymore
         * subscriptions.
         *
         * @return the new State instance
         */
        State terminate() {
            return new State(true, count);
        }
    }

    /** The initial empty state. */
    static final State EMPTY_STATE = new State(false, 0);

    /** The atomically managed State of this source subscription. */
    final AtomicReference<State> state;

    /** The actual source subscription which will be unsubscribed. */
    private final Subscription actual;

    /**
     * Create a RefCountSubscription by wrapping the given non-null
     * {@code Subscription}.
     *
     * @param subscription
     *            the {@code Subscription} to wrap
     *
     * @throws IllegalArgumentException
     *             if {@code subscription} is {@code null}
     */
    public RefCountSubscription(Subscription subscription) {
        if (subscription == null) {
            throw new IllegalArgumentException("");
        }
        this.state = new AtomicReference<State>(EMPTY_STATE);
        this.actual = subscription;
    }

    /**
     * Check and perform unsubscribe if there are no more subscriptions.
     *
     * @param state the state which should be terminated and having a count of 0
     */
    private void unsubscribeIfZero(State state) {
        if (state.terminated && state.count == 0) {
            actual.unsubscribe();
        }
    }

    /**
     * Returns a new sub-subscription as long as this RefCountSubscription
     * has not been unsubscribed itself.
     *
     * @return a new sub-subscription or an unsubscribed Subscription if this
     * Subscription was already unsubscribed
     */
    public Subscription acquire() {
        AtomicReference<State> stateRef = this.state;
        for (;;) {
            State current = stateRef.get();
            if (current.terminated) {
                return Subscriptions.unsubscribed();
            }
            State next = current.increment();
            if (stateRef.compareAndSet(current, next)) {
                return new InnerSubscription(this);
            }
        }
    }

    /**
     * Unsubscribes a sub-subscription and unsubscribes the underlying
     * actual subscription if there are no more sub-subscriptions and
     * this source subscription itself has been unsubscribed.
     */
    void release() {
        AtomicReference<State> stateRef = this.state;
        for (;;) {
            State current = stateRef.get();
            State next = current.decrement();
            if (stateRef.compareAndSet(current, next)) {
                unsubscribeIfZero(next);
                return;
            }
        }
    }

    /**
     * Returns true if this RefCountSubscription has been unsubscribed.
     *
     * @return the subscription state
     */
    @Override
    public boolean isUnsubscribed() {
        return state.get().terminated;
    }

    /**
     * Completes this source subscription and unsubscribes the underlying
     * subscription if there are no active sub-subscriptions.
     */
    @Override
    public void unsubscribe() {
        AtomicReference<State> stateRef = this.state;
        for (;;) {
            State current = stateRef.get();
            if (current.terminated) {
                return;
            }
            State next = current.terminate();
            if (stateRef.compareAndSet(current, next)) {
                unsubscribeIfZero(next);
                return;
            }
        }
    }

    /**
     * The individual sub-subscriptions to this source subscription
     * which keeps the source subscription active.
     * <p>
     * Each subscription is referencing a source subscription directly.
     * <p>
     * Calling unsubscribe repeatedly releases the underlying source subscription
     * only once.
     */
    static final class InnerSubscription extends AtomicInteger implements Subscription {
        private static final long serialVersionUID = 7005765588239987643L;
        /** The reference to the source. */
        final RefCountSubscription parent;
        /**
         * Constructor.
         * @param parent the reference to the source
         */
        public InnerSubscription(RefCountSubscription parent) {
            this.parent = parent;
        }
        @Override
        public boolean isUnsubscribed() {
            return get() != 0;
        }
        @Override
        public void unsubscribe() {
            if (compareAndSet(0, 1)) {
                parent.release();
            }
        }
    }
}
