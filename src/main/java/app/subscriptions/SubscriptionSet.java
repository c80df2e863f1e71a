package app.subscriptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscription;
import rx.exceptions.Exceptions;

/**
 * Represents a grouping of subscriptions that can be unsubscribed as a whole.
 */
public final class SubscriptionSet implements Subscription {

    /** The collection of arbitrary subscriptions. */
    private Set<Subscription> subscriptions;
    public SubscriptionSet() {

    }


    public void add(Subscription s) {
        if (s.isUnsubscribed()) {
            return;
        }
        if (!unsubscribed) {
            synchronized (this) {
                if (!unsubscribed) {
                    if (subscriptions == null) {
                        // if subscriptions list is null then initialize the collection
                        subscriptions = new HashSet<Subscription>(4);
                    }

                    subscriptions.add(s);
                    return;
                }
            }
        }
        s.unsubscribe();
    }


    public void remove(Subscription s) {
        if (!unsubscribed) {
            boolean unsub;
            synchronized (this) {
                if (unsubscribed || subscriptions == null) {
                    return;
                }
                unsub = subscriptions.remove(s);
            }
            if (unsub) {
                s.unsubscribe();
            }
        }
    }


    /** Tracks unsubscription of this SubscriptionSet. */
    private volatile boolean unsubscribed;

    /**
     * Unsubscribes all subscriptions currently within this SubscriptionSet but
     * doesn't prevent future subscriptions from happening and allows this SubscriptionSet
     * to be used further.
     */
    public void clear() {
        if (!unsubscribed) {
            Set<Subscription> unsubscribe;
            synchronized (this) {
                if (unsubscribed || subscriptions == null) {
                    return;
                }
                unsubscribe = subscriptions;
                subscriptions = null;
            }

            unsubscribeFromAll(unsubscribe);
        }
    }


    /**
     * Returns true if this set is not unsubscribed and contains subscriptions.
     *
     * @return {@code true} if this set is not unsubscribed and contains subscriptions.
     */
    public boolean hasSubscriptions() {
        if (!unsubscribed) {
            synchronized (this) {
                return !unsubscribed && subscriptions != null && !subscriptions.isEmpty();
            }
        }
        return false;
    }


    /**
     * Returns whether this SubscriptionSet is unsubscribed from or not.
     *
     * @return true if this SubscriptionSet is unsubscribed from, false otherwise.
     */
    @Override
    public boolean isUnsubscribed() {
        return unsubscribed;
    }

    /**
     * Unsubscribe all subscriptions held by this SubscriptionSet and prevent future
     * subscriptions from taking place.
     */
    @Override
    public void unsubscribe() {
        if (!unsubscribed) {
            Set<Subscription> unsubscribe;
            synchronized (this) {
                if (unsubscribed) {
                    return;
                }
                unsubscribed = true;
                unsubscribe = subscriptions;
                subscriptions = null;
            }

            unsubscribeFromAll(unsubscribe);
        }
    }

    /**
     * Construct an instance containing the given array of Subscriptions.
     *
     * @param s the array of Subscriptions to start with
     */
    public SubscriptionSet(Subscription... s) {
        subscriptions = new HashSet<Subscription>(Arrays.asList(s));
    }

    /**
     * Adds the given array of Subscriptions to this container.
     * <p>If the container has been unsubscribed, the array of Subscriptions
     * is immediately unsubscribed.
     *
     * @param s the array of Subscriptions to add
     */
    public void addAll(Subscription... s) {
        if (!unsubscribed) {
            synchronized (this) {
                if (!unsubscribed) {
                    if (subscriptions == null) {
                        subscriptions = new HashSet<Subscription>(s.length);
                    }
                    for (Subscription d : s) {
                        if (!d.isUnsubscribed()) {
                            subscriptions.add(d);
                        }
                    }
                    return;
                }
            }
        }
        for (Subscription d : s) {
            d.unsubscribe();
        }
    }

    /**
     * Unsubscribe from all of the supplied collection of subscriptions.
     * @param subscriptions the collection of subscriptions
     */
    private static void unsubscribeFromAll(Collection<Subscription> subscriptions) {
        if (subscriptions == null) {
            return;
        }
        List<Throwable> es = null;
        for (Subscription s : subscriptions) {
            try {
                s.unsubscribe();
            } catch (Throwable e) {
                if (es == null) {
                    es = new ArrayList<Throwable>();
                }
                es.add(e);
            }
        }
        Exceptions.throwIfAny(es);
    }

}
