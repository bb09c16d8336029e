// Stand-in for RxAndroid's AndroidSchedulers (served only as an aar): mainThread() runs work by posting it to the main Looper.
package io.reactivex.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class AndroidSchedulers {
    private AndroidSchedulers() {
    }

    public static Scheduler mainThread() {
        // Builds a new Scheduler on every call, unlike RxAndroid, whose mainThread() returns one
        // shared instance.
        Handler main = new Handler(Looper.getMainLooper());
        return Schedulers.from(main::post);
    }
}
