// Stand-in for RxLife-RxJava3 2.x's com.rxjava.rxlife.ObservableLife: subscribe watches the owner's
// lifecycle (observer added and removed on the main thread) and disposes on ON_DESTROY.
package com.rxjava.rxlife;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class ObservableLife<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    /**
     * Only the Observer overload exists here; RxLife's ObservableLife also has subscribe() and
     * Consumer overloads that return a Disposable.
     */
    public final void subscribe(Observer<? super T> observer) {
        upstream.subscribe(new LifeObserver(observer));
    }

    private static void onMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            AndroidSchedulers.mainThread().scheduleDirect(action);
        }
    }

    private final class LifeObserver implements Observer<T>, LifecycleEventObserver {
        private final Observer<? super T> downstream;
        private Disposable disposable;

        LifeObserver(Observer<? super T> downstream) {
            this.downstream = downstream;
        }

        private void stopWatching() {
            onMain(() -> owner.getLifecycle().removeObserver(this));
        }

        @Override
        public void onSubscribe(@NonNull Disposable d) {
            disposable = d;
            onMain(() -> owner.getLifecycle().addObserver(this));
            downstream.onSubscribe(d);
        }

        @Override
        public void onNext(@NonNull T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(@NonNull Throwable e) {
            stopWatching();
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            stopWatching();
            downstream.onComplete();
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                disposable.dispose();
                source.getLifecycle().removeObserver(this);
            }
        }
    }
}
