/*
 * Retrofit callback that fills the DeveloperApps list. A 200 response with a body appends its
 * status-1 entries to dp.apps, calls adapter.d and clears loading. Any other code, a null body or
 * a failure shows the empty state and clears loading.
 */
package app.screens;

import androidx.recyclerview.widget.RecyclerView;

import cute.sweet.wallpapers.screens.DeveloperApps;

import java.util.ArrayList;
import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

import models.DeveloperApp;

public final class DeveloperAppsCallback implements Callback {
    public final DeveloperApps screen;

    public DeveloperAppsCallback(DeveloperApps screen) {
        this.screen = screen;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // A non-200 code such as 204 or 404, or a null body, gets the same handling as onFailure.
        if (response.code() != 200 || response.body() == null) {
            DeveloperApps dp = screen;
            dp.getBinding().setEmpty(true);
            dp.getBinding().setLoading(false);
            return;
        }
        DeveloperApps dp = screen;
        Object result = response.body();
        Intrinsics.checkNotNull(result);
        dp.getClass();
        ArrayList newList = new ArrayList();
        Iterator iterator = ((ArrayList) result).iterator();
        // Keep only apps whose status is 1
        while (iterator.hasNext()) {
            Object element = iterator.next();
            if ((((DeveloperApp) element).getStatus() == 1 ? true : false)) {
                newList.add(element);
            }
        }
        // Entries are appended, not replaced, so a repeated successful response adds to what
        // dp.apps already holds.
        dp.apps.addAll(newList);
        boolean isEmpty = false;
        // Emptiness is judged on the whole list after the append. For example, five fetched
        // entries with none at status 1 still show content if earlier entries exist.
        if (dp.apps.size() == 0) {
            isEmpty = true;
        }
        dp.getBinding().setEmpty(isEmpty);
        RecyclerView.d_2 adapter = dp.adapter;
        if (adapter != null) {
            // Loading is cleared only after adapter.d. A null adapter throws an
            // uninitialized-property exception instead, and loading stays on.
            adapter.d();
            dp.getBinding().setLoading(false);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        DeveloperApps dp = screen;
        dp.getBinding().setEmpty(true);
        dp.getBinding().setLoading(false);
    }
}
