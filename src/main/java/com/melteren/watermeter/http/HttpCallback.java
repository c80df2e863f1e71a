package com.melteren.watermeter.http;

/**
 * A Callback2 under the name some screens use. It is an interface, so HttpUtil can read the bean
 * type from an anonymous HttpCallback<Bean> as it does from a Callback2<Bean>.
 */
public interface HttpCallback<T> extends Callback2<T> {
}
