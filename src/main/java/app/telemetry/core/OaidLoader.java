/*
 * Tries a chain of device-identifier sources in a fixed order and stops at the first one that
 * applies, storing what it finds in OaidInfo. It first checks for an MDID helper class; if
 * present, it asks CommonUtil for the OAID and waits up to two seconds on InitLatch.latch,
 * returning if a value arrived. Otherwise it tries a manufacturer-gated provider class, then a
 * cascade of helper checks (bt, ca, bz, by, bs, cd, bu) mixed with system-property and
 * content-provider lookups for other manufacturers. Exceptions are caught throughout, and the
 * outer catch keeps run from throwing.
 */
package app.telemetry.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.tendcloud.tenddata.game.bs;
import com.tendcloud.tenddata.game.bt;
import com.tendcloud.tenddata.game.bu;
import com.tendcloud.tenddata.game.by;
import com.tendcloud.tenddata.game.bz;
import com.tendcloud.tenddata.game.ca;
import com.tendcloud.tenddata.game.cd;

import common.framework.core.util.CommonUtil;

import java.util.concurrent.TimeUnit;

public class OaidLoader implements Runnable {
    public final Context context;

    public OaidLoader(InitLatch latch, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // Presence is detected with Class.forName; a missing class or any other failure leaves
            // the flag false.
            boolean mdidSupported = false;
            try {
                String testClass = "com.bun.miitmdid.core.MdidSdkHelper";
                Class.forName(testClass);
                mdidSupported = true;
            } catch (Throwable ignored) {
            }
            // MDID流程
            if (!mdidSupported) {
                // do nothing
            } else {
                CommonUtil.requestOaid(this.context);
                try {
                    // The wait ends when the latch reaches zero or after 2 seconds. If the OAID is
                    // still empty, or the wait is interrupted, the code goes on to the other
                    // sources rather than returning.
                    InitLatch.latch.await(2L, TimeUnit.SECONDS);
                    if (!CoreUtil.isEmpty(OaidInfo.getInstance().oaid)) {
                        return;
                    }
                } catch (Throwable ignored) {
                }
            }

            boolean customHeadSupported = false;
            try {
                // When CoreUtil.checkSdkLevel(Q) is true, this provider-class path is skipped
                // entirely.
                if (CoreUtil.checkSdkLevel(Build.VERSION_CODES.Q)) {
                    customHeadSupported = false;
                } else {
                    // Xiaomi only
                    String product = DeviceInfo.getManufacturer().toUpperCase();
                    boolean isXiaomi = "XIAOMI".equals(product) || "BLACKSHARK".equals(product);
                    if (isXiaomi) {
                        String testClass = "com.android.id.impl.IdProviderImpl";
                        Class.forName(testClass);
                        customHeadSupported = true;
                    }
                }
            } catch (Throwable ignored) {
            }

            if (!customHeadSupported) {
                // do nothing
            } else {
                // Returns right after this lookup whether or not it found IDs, so none of the
                // later sources are tried.
                DeviceIdHelper.loadXiaomiIds(this.context);
                return;
            }

            // Each helper's b(context) decides whether its member's a(context) runs; only the
            // first helper that returns true runs, so the order of these checks sets the priority.
            if (bt.b(this.context)) {
                bt.c.a(this.context);
            } else if (ca.b(this.context)) {
                ca.c.a(this.context);
            } else if (bz.b(this.context)) {
                bz.d_4.a(this.context);
            } else if (by.b(this.context)) {
                by.d_4.a(this.context);
            } else {
                boolean vivoSdk = false;
                try {
                    if (!CoreUtil.checkSdkLevel(Build.VERSION_CODES.Q)) {
                        // Vivo only
                        String product = DeviceInfo.getManufacturer().toUpperCase();
                        boolean isVivo = "VIVO".equals(product);
                        if (isVivo) {
                            vivoSdk = true;
                            String flag = DeviceIdHelper.getSystemProperty("persist.sys.identifierid.supported", "0");
                            if (flag != null) {
                                // Enabled only when the property equals exactly "1"; an absent
                                // property yields the default "0", and a null result also disables
                                // it.
                                vivoSdk = (flag.equals("1"));
                            } else {
                                vivoSdk = false;
                            }
                        }
                    }
                } catch (Throwable t) {
                    vivoSdk = false;
                }
                if (vivoSdk) {
                    Context vivoContext = this.context;
                    String oaid;
                    try {
                        // Each identifier is queried separately. oaid goes through setOaid, while
                        // vaid and aaid are stored only as extra JSON keys. A failure in the first
                        // two queries skips just that value.
                        oaid = DeviceIdHelper.queryVivoId("oaid", null, vivoContext);
                        OaidInfo.getInstance().setOaid(oaid);
                    } catch (Throwable ignored) {
                    }
                    String vaid;
                    try {
                        vaid = DeviceIdHelper.queryVivoId("vaid", null, vivoContext);
                        OaidInfo.getInstance().put("vaid", vaid);
                    } catch (Throwable ignored) {
                    }
                    String aaid;
                    aaid = DeviceIdHelper.queryVivoId("aaid", null, vivoContext);
                    OaidInfo.getInstance().put("aaid", aaid);
                } else if (bs.b(this.context)) {
                    bs.c.a(this.context);
                } else {
                    Context meizuContext = this.context;
                    boolean meizuProvider = false;
                    try {
                        if (!CoreUtil.checkSdkLevel(Build.VERSION_CODES.Q)) {
                            // Meizu only
                            String product = DeviceInfo.getManufacturer().toUpperCase();
                            boolean isMeizu = "MEIZU".equals(product);
                            if (isMeizu) {
                                PackageManager manager = meizuContext.getPackageManager();
                                if (manager != null) {
                                    // resolveContentProvider returns null when no provider with
                                    // that authority is installed, so the flag is set only if one
                                    // is found.
                                    ProviderInfo providerInfo = manager.resolveContentProvider("com.meizu.flyme.openidsdk", 0);
                                    if (providerInfo != null) {
                                        meizuProvider = true;
                                    }
                                }
                            }
                        }
                    } catch (Throwable ignored) {
                    }

                    if (meizuProvider) {
                        Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");
                        String field = "oaid";
                        ContentResolver resolver = meizuContext.getContentResolver();
                        // The field name is passed as the selection argument, and the OAID is read
                        // from the "value" column of the first row.
                        Cursor query = resolver.query(uri, null, null, new String[]{field}, null);
                        if (query != null) {
                            query.moveToFirst();
                            String oaid = query.getString(query.getColumnIndex("value"));
                            // setOaid is called only for a non-null value, so a null column leaves
                            // OaidInfo unchanged.
                            if (oaid != null) {
                                OaidInfo oaidInfo = OaidInfo.getInstance();
                                oaidInfo.setOaid(oaid);
                            }

                            query.close();
                        }
                    } else if (cd.b(this.context)) {
                        cd.c.a(this.context);
                    } else if (bu.b(this.context)) {
                        bu.c.a(this.context);
                    } else {
                        // Last fallback: it checks the same provider authority as the branch above
                        // but requires a different manufacturer string, and runs the
                        // DeviceIdHelper loader only when the provider resolves.
                        boolean nubiaSdk = false;
                        try {
                            if (!CoreUtil.checkSdkLevel(Build.VERSION_CODES.Q)) {
                                String product = DeviceInfo.getManufacturer().toUpperCase();
                                boolean isNubia = "NUBIA".equals(product);
                                if (isNubia) {
                                    PackageManager manager = this.context.getPackageManager();
                                    if (manager != null) {
                                        ProviderInfo providerInfo = manager.resolveContentProvider("com.meizu.flyme.openidsdk", 0);
                                        if (providerInfo != null) {
                                            nubiaSdk = true;
                                        }
                                    }
                                }
                            }
                        } catch (Throwable t) {
                            nubiaSdk = false;
                        }
                        if (nubiaSdk) {
                            DeviceIdHelper.loadNubiaIds(this.context);
                        }
                    }
                }
            }
        } catch (Throwable e) {
        }

    }
}
