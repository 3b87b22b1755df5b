// Stand-in for RxLife-RxJava3 2.x's com.rxjava.rxlife.RxLife: toMain delivers on the main thread and
// ends the subscription when the owner reaches ON_DESTROY (Observable only).
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public final class RxLife {

    private RxLife() {
    }

    public static <T> RxConverter<T> toMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream.observeOn(AndroidSchedulers.mainThread()), owner);
    }
}
