// Stand-in for RxLife-RxJava3 2.x's com.rxjava.rxlife.RxConverter: only its Observable part.
package com.rxjava.rxlife;

import io.reactivex.rxjava3.core.ObservableConverter;

public interface RxConverter<T> extends ObservableConverter<T, ObservableLife<T>> {
}
