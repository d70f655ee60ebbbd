// Stand-in for CC (com.billy.cc.core.component, the component bus): components are registered by
// the program (CC.init + CC.registerComponent, in place of the real build's auto-registration); a
// call finds the component by name, runs onCall and returns or delivers its CCResult.
package com.billy.cc.core.component;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class CC {
    /** How long a synchronous call waits for a component that answers later. */
    static final long SYNC_TIMEOUT_MS = 2000;

    private static final Map<String, IComponent> COMPONENTS = new ConcurrentHashMap<>();
    private static final Map<String, CC> RUNNING = new ConcurrentHashMap<>();
    private static final AtomicInteger SEQ = new AtomicInteger();
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "cc-call");
        t.setDaemon(true);
        return t;
    });
    private static Context appContext;
    private static Handler mainHandler;

    private final String componentName;
    private final String actionName;
    private final Context context;
    private final Map<String, Object> params;
    private final String callId;
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile boolean stopped;
    private volatile CCResult result;
    private IComponentCallback callback;
    private boolean callbackOnMainThread;

    /** Keeps the application context, the context of calls that set none. */
    public static void init(Application application) {
        appContext = application;
    }

    public static void registerComponent(IComponent component) {
        COMPONENTS.put(component.getName(), component);
    }

    public static void unregisterComponent(IComponent component) {
        COMPONENTS.remove(component.getName(), component);
    }

    public static Builder obtainBuilder(String componentName) {
        return new Builder(componentName);
    }

    /** Ends the call with that id; a call already ended or unknown ignores it. */
    public static void sendCCResult(String callId, CCResult ccResult) {
        CC cc = callId == null ? null : RUNNING.get(callId);
        if (cc != null) {
            cc.finish(ccResult == null ? CCResult.error(CCResult.CODE_ERROR_NULL_RESULT, "null result") : ccResult);
        }
    }

    private CC(Builder b) {
        componentName = b.componentName;
        actionName = b.actionName;
        context = b.context != null ? b.context : appContext;
        params = b.params;
        callId = componentName + ":" + actionName + ":" + SEQ.incrementAndGet();
    }

    public String getActionName() {
        return actionName;
    }

    public Context getContext() {
        return context;
    }

    public String getCallId() {
        return callId;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    @SuppressWarnings("unchecked")
    public <T> T getParamItem(String key) {
        return (T) params.get(key);
    }

    public <T> T getParamItem(String key, T defaultValue) {
        T value = getParamItem(key);
        return value == null ? defaultValue : value;
    }

    /** True once the call has its result (or timed out). */
    public boolean isStopped() {
        return stopped;
    }

    /** Runs the action on this thread (or the main thread, if the component asks) and waits for its result. */
    public CCResult call() {
        IComponent component = COMPONENTS.get(componentName);
        if (component == null) {
            finish(CCResult.error(CCResult.CODE_ERROR_NO_COMPONENT_FOUND, "no component named " + componentName));
            return result;
        }
        RUNNING.put(callId, this);
        if (wantsMainThread(component) && !isMainThread()) {
            main().post(() -> invoke(component));
        } else {
            invoke(component);
        }
        try {
            if (!done.await(SYNC_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                finish(CCResult.error(CCResult.CODE_ERROR_TIMEOUT, "timeout"));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            finish(CCResult.error(CCResult.CODE_ERROR_TIMEOUT, "interrupted"));
        }
        return result;
    }

    /** Runs the action off the caller's thread; the callback gets the result on the thread that sends it. */
    public String callAsync(IComponentCallback callback) {
        return async(callback, false);
    }

    public String callAsyncCallbackOnMainThread(IComponentCallback callback) {
        return async(callback, true);
    }

    private String async(IComponentCallback cb, boolean onMain) {
        callback = cb;
        callbackOnMainThread = onMain;
        IComponent component = COMPONENTS.get(componentName);
        if (component == null) {
            POOL.execute(() -> finish(CCResult.error(CCResult.CODE_ERROR_NO_COMPONENT_FOUND, "no component named " + componentName)));
            return callId;
        }
        RUNNING.put(callId, this);
        if (wantsMainThread(component)) {
            main().post(() -> invoke(component));
        } else {
            POOL.execute(() -> invoke(component));
        }
        return callId;
    }

    private void invoke(IComponent component) {
        try {
            boolean later = component.onCall(this);
            if (!later && !stopped) {
                finish(CCResult.error(CCResult.CODE_ERROR_NULL_RESULT, "component sent no result"));
            }
        } catch (Throwable e) {
            finish(CCResult.error(CCResult.CODE_ERROR_EXCEPTION_RESULT, String.valueOf(e)));
        }
    }

    private void finish(CCResult r) {
        synchronized (this) {
            if (stopped) {
                return;
            }
            stopped = true;
            result = r;
        }
        RUNNING.remove(callId);
        done.countDown();
        IComponentCallback cb = callback;
        if (cb == null) {
            return;
        }
        if (callbackOnMainThread) {
            main().post(() -> cb.onResult(this, r));
        } else {
            cb.onResult(this, r);
        }
    }

    private boolean wantsMainThread(IComponent component) {
        if (component instanceof IMainThread) {
            Boolean main = ((IMainThread) component).shouldActionRunOnMainThread(actionName, this);
            return main != null && main;
        }
        return false;
    }

    private static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    private static synchronized Handler main() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * This builder lacks the AMap-independent CC library's setTimeout and addInterceptor, so each
     * synchronous call here waits SYNC_TIMEOUT_MS, and no interceptor runs around onCall.
     */
    public static class Builder {
        private final String componentName;
        private String actionName;
        private Context context;
        private final Map<String, Object> params = new HashMap<>();

        private Builder(String componentName) {
            this.componentName = componentName;
        }

        public Builder setActionName(String actionName) {
            this.actionName = actionName;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder addParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public CC build() {
            return new CC(this);
        }
    }
}
