package app.camera2;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.transition.OooOo_2;

import com.google.android.material.internal.MultiViewUpdateListener;
import com.huawei.hms.network.embedded.ba;
import com.huawei.hms.network.embedded.da;
import com.huawei.hms.network.embedded.l9;
import com.huawei.hms.network.embedded.w8;
import com.huawei.hms.network.embedded.z9;
import com.elderex.scanner.database.Files;

import app.event.MediaStoreRequestEvent;
import app.event.TextOption;
import app.filter.ItemFilter;
import app.filter.ItemPredicate;
import app.network.DnsResolver;
import app.network.NetworkInterceptor;
import app.observer.ViewObserver;
import app.resources2.ViewIds;
import app.shape.AbsoluteCornerSize;
import app.shape.ClampedCornerSize;
import app.shape.CornerSize;
import app.shape.ShapeModel;
import app.viewcompat.InsetsCompat;
import app.viewcompat.InsetsListener;
import app.viewcompat.ViewHelper;
import app.webdav2.EventBus;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * One instance serves many callback interfaces, and kind picks the branch where a method has
 * several; kinds with no case fall to each method's default branch.
 */
public final class CallbackDispatcher2
        implements
        ViewObserver,
        ViewHelper.Callback,
        OooOo_2.OooO_2,
        ItemPredicate,
        ShapeModel.CornerSizeOperator,
        MultiViewUpdateListener.Listener,
        l9,
        w8,
        Toolbar.OnMenuItemClickListener,
        ActivityResultCallback,
        InsetsListener,
        ItemFilter {
    /** Selects which of the combined callback behaviours this instance performs. */
    public final int kind;

    public CallbackDispatcher2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void OooO00o(OooOo_2.OooO0o_2 callback, OooOo_2 transition) {
        // Only kind 6 hands the transition to the callback; every other kind uses the no-argument
        // call.
        switch (this.kind) {
            case 6:
                callback.OooO0oO(transition);
                break;
            default:
                callback.OooO00o();
                break;
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        EventBus eventBus = EventBus.getDefault();
        Object stickyEvent;
        // Read the pending sticky event under the bus lock.
        synchronized (eventBus.stickyEvents) {
            stickyEvent = MediaStoreRequestEvent.class.cast(eventBus.stickyEvents.get(MediaStoreRequestEvent.class));
        }
        MediaStoreRequestEvent event = (MediaStoreRequestEvent) stickyEvent;
        int resultCode = result.getResultCode();
        // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED. Only those two codes touch the
        // sticky event, and they throw if none is registered.
        if (resultCode != -1) {
            if (resultCode == 0) {
                event.getClass();
                return;
            }
            return;
        }
        event.getClass();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator, View view) {
        switch (this.kind) {
            case 10:
                // Kind 10 scales both axes by the same value; the animator must yield Float values
                // in either branch.
                Float animatedValue = (Float) valueAnimator.getAnimatedValue();
                view.setScaleX(animatedValue);
                view.setScaleY(animatedValue);
                break;
            default:
                view.setTranslationY(((Float) valueAnimator.getAnimatedValue()).floatValue());
                break;
        }
    }

    @Override
    public final CornerSize wrapLayoutState(CornerSize cornerSize) {
        // Only absolute sizes are wrapped in a clamped size, keeping their size; every other
        // corner size is returned as given.
        if (cornerSize instanceof AbsoluteCornerSize) {
            AbsoluteCornerSize absoluteCornerSize = (AbsoluteCornerSize) cornerSize;
            return new ClampedCornerSize(absoluteCornerSize.size);
        }
        return cornerSize;
    }

    @Override
    public final Object resetObjectId(Object obj) {
        LitePalSupport litePalSupport = (LitePalSupport) obj;
        // Resets the base object id to 0 on the same instance and returns that instance.
        litePalSupport.assignBaseObjId(0);
        return litePalSupport;
    }

    @Override
    public final InsetsCompat applyWindowInsets(View view, InsetsCompat insets) {
        // Only pad the view while in landscape orientation.
        if (view.getResources().getConfiguration().orientation == 2) {
            if (Build.VERSION.SDK_INT >= 30) {
                InsetsCompat.Impl impl = insets.impl;
                // Top padding stays 0 so only the side and bottom system bars are padded; the
                // insets are returned unconsumed.
                view.setPadding(
                        impl.getInsets(WindowInsets.Type.systemBars()).left,
                        0,
                        impl.getInsets(WindowInsets.Type.systemBars()).right,
                        impl.getInsets(WindowInsets.Type.systemBars()).bottom);
            } else {
                InsetsCompat.Impl impl = insets.impl;
                view.setPadding(
                        impl.getSystemWindowInsets().left,
                        0,
                        impl.getSystemWindowInsets().right,
                        impl.getSystemWindowInsets().bottom);
            }
        }
        return insets;
    }

    @Override
    public final boolean accept(Object obj) {
        switch (this.kind) {
            case 8:
                // Accepts bean-style accessors: no-arg getters/is-methods and one-arg setters.
                Method method = (Method) obj;
                boolean z = false;
                if (method == null) {
                    return false;
                }
                int length = method.getParameterTypes().length;
                if (length > 1) {
                    return false;
                }
                String name = method.getName();
                if ("getClass".equals(name)) {
                    return false;
                }
                String lowerCase = name.toLowerCase();
                if (length == 0) {
                    // Prefixes are matched in lower case, so "GetX", "isValid" and "issue" all
                    // pass with no arguments, while a one-argument "getX" is rejected.
                    if (lowerCase.startsWith("get") || lowerCase.startsWith("is")) {
                        z = true;
                    }
                    return z;
                } else if (length != 1) {
                    return false;
                } else {
                    if (lowerCase.startsWith("set")) {
                        z = true;
                    }
                    return z;
                }
            case 16:
                // Every kind except 8 treats the object as Files and accepts it only when its file
                // cannot be written.
                return !((Files) obj).getFile().canWrite();
            case 17:
                return !((Files) obj).getFile().canWrite();
            case 18:
                return !((Files) obj).getFile().canWrite();
            case 19:
                return !((Files) obj).getFile().canWrite();
            default:
                return !((Files) obj).getFile().canWrite();
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 yields true if any element is Boolean.TRUE, so an empty list gives false;
                // every other kind always yields false.
                return Boolean.valueOf(((List) obj).contains(Boolean.TRUE));
            default:
                return Boolean.FALSE;
        }
    }

    @Override
    public final z9 b(da request, ba options) throws IOException {
        return NetworkInterceptor.intercept(request, options);
    }

    @Override
    public final List lookup(String hostname) throws UnknownHostException {
        return DnsResolver.resolve(hostname);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Each known item posts a TextOption code (6, 7, 3, 4, 5) to "receiver_search"; other ids
        // post nothing.
        if (menuItem.getItemId() == ViewIds.item_select_all) {
            EventBus.getDefault().post(new TextOption(6, "receiver_search"));
        } else if (menuItem.getItemId() == ViewIds.item_unselect_all) {
            EventBus.getDefault().post(new TextOption(7, "receiver_search"));
        } else if (menuItem.getItemId() == ViewIds.item_label) {
            EventBus.getDefault().post(new TextOption(3, "receiver_search"));
        } else if (menuItem.getItemId() == ViewIds.item_move) {
            EventBus.getDefault().post(new TextOption(4, "receiver_search"));
        } else if (menuItem.getItemId() != ViewIds.item_delete) {
            return false;
        } else {
            EventBus.getDefault().post(new TextOption(5, "receiver_search"));
        }
        // Always returns false, even after posting, so the click is never reported as handled.
        return false;
    }
}
