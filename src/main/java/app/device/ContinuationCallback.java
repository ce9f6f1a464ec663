/*
 * Forwards a vf.f_2 callback's outcome to a continuation, but only while cont.h() is false, so a
 * later outcome is dropped once that holds.
 */
package app.device;

import java.io.IOException;

import ke.u_2;
import ke.v_2;

public final class ContinuationCallback implements vf.f_2 {
    public final Ie.o_2 continuation;

    public ContinuationCallback(Ie.p_2 cont) {
        this.continuation = cont;
    }

    public final void onFailure(vf.e_2 call, IOException exception) {
        Ie.o_2 cont = this.continuation;
        if (!(cont.h())) {
            ne.d_2 target = cont;
            // The IOException is wrapped by v_2.a and then u_2.b before resumeWith receives it.
            target.resumeWith(u_2.b(v_2.a(exception)));
        }
    }

    public final void onResponse(vf.e_2 call, vf.E_2 response) {
        Ie.o_2 cont = this.continuation;
        if (!(cont.h())) {
            ResponseCloser errorHandler = new ResponseCloser(response);
            // A ResponseCloser bound to this response goes along with it to cont.i.
            cont.i(response, errorHandler);
        }
    }
}
