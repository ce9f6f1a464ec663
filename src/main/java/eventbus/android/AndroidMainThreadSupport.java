package eventbus.android;

import Tf.f_2;
import Tf.h_2;
import Tf.l_2;

import android.os.Looper;

public class AndroidMainThreadSupport implements h_2 {
    @Override
    public l_2 a(Tf.c_2 eventBus) {
        return new f_2(eventBus, Looper.getMainLooper(), 10);
    }

    @Override
    public boolean b() {
        // True only on the thread that owns the main Looper.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
