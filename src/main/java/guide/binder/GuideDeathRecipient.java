/*
 * Android calls binderDied when the watched binder's process goes away. Here that calls the static
 * a method of AppstoreUserGuideService.a with the held instance and true.
 */
package guide.binder;

import android.os.IBinder;

import com.market.sdk.homeguide.AppstoreUserGuideService;

public class GuideDeathRecipient implements IBinder.DeathRecipient {

    public final AppstoreUserGuideService.a service;

    public GuideDeathRecipient(AppstoreUserGuideService.a service) {
        this.service = service;
    }

    @Override
    public void binderDied() {
        AppstoreUserGuideService.a.a(service, true);
    }
}
