/*
 * Builder extending h4.a_2.a_3 with a5.a_2 and d_2 type arguments. Its a method first casts the
 * credentials argument to d_2, so a value of another type fails with ClassCastException before the
 * throw null is reached.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import app.signin.d_2;

public final class SignInClientBuilder extends h4.a_2.a_3<a5.a_2, d_2> {

    @Override
    public final h4.a_2.e_2 a(Context context, Looper looper, j4.c_2 clientSettings, h4.a_2.c_2 credentials, h4.d_2.a_2 listener, h4.d_2.b_2 failureListener) {
        d_2 options = (d_2) credentials;
        // No client is created here; this always throws
        throw null;
    }
}
