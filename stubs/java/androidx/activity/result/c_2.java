// Stand-in for the ads SDK's full-screen content callback (under the name the code calls):
// a = dismissed, b = failed to show, c = shown.
package androidx.activity.result;

import ads.ShowError;

public abstract class c_2 {
    public abstract void a();

    public abstract void b(ShowError error);

    public abstract void c();
}
