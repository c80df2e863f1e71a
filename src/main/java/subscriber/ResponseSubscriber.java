package subscriber;

import rx.Subscriber;

/** A subscriber to a device or platform answer; the caller overrides what it handles. */
public abstract class ResponseSubscriber<T> extends Subscriber<T> {
}
