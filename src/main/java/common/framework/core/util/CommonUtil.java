package common.framework.core.util;

import android.content.Context;

import app.telemetry.core.AppContextHolder;
import app.telemetry.core.InitLatch;
import app.telemetry.core.OaidInfo;
import app.telemetry.core.PackageHelper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class CommonUtil {

    /**
     * A version code that the game gives in place of the package's own; -1 when it gives none.
     */
    public static long versionCode = -1L;

    public static long getVersionCode() {
        // Returns the override only; -1 means the game gave none.
        return versionCode;
    }

    public static String getVersionName() {
        return PackageHelper.getInstance().getVersionName(AppContextHolder.context);
    }

    /**
     * Asks the device-id SDK (com.bun.miitmdid) for the ids; its answer fills OaidInfo and opens
     * InitLatch.latch, as does a failure to ask.
     */
    public static void requestOaid(Context context) {
        try {
            // Loaded by reflection so the app runs without the SDK; if it is absent, the catch
            // opens the latch.
            Class<?> helper = Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
            Class<?> listener = Class.forName("com.bun.miitmdid.interfaces.IIdentifierListener");
            Object callback = Proxy.newProxyInstance(listener.getClassLoader(), new Class<?>[]{listener}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    // The supplier is taken as the last argument, whatever the callback's
                    // signature.
                    Object supplier = args == null || args.length == 0 ? null : args[args.length - 1];
                    // With no supplier, the latch still opens, but with no ids.
                    if (supplier != null) {
                        Method getOaid = supplier.getClass().getMethod("getOAID");
                        OaidInfo.getInstance().setOaid((String) getOaid.invoke(supplier));
                    }
                    // Opens on every callback; later calls change nothing once the count is zero.
                    InitLatch.latch.countDown();
                    return null;
                }
            });
            helper.getMethod("InitSdk", Context.class, boolean.class, listener).invoke(null, context, true, callback);
        } catch (Throwable e) {
            // Any failure to ask opens the latch, so waiters never hang when the SDK is missing.
            InitLatch.latch.countDown();
        }
    }
}
