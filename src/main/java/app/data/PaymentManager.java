/*
 * Turns a plugin list into payment channels. Each created channel is kept once, named under its
 * plugin id, and added to the login listeners if it is a login plugin. The first PayChannel seen
 * while none is set becomes the active one.
 */
package app.data;

import cymezo.plan.Plugin;
import cymezo.plugin.LoginPlugin;
import cymezo.plugin.PayChannel;
import cymezo.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment channels set up from the SDK's plugin list; the first one takes the payments.
 */
public final class PaymentManager {

    public static final ArrayList<LoginPlugin> payListeners = new ArrayList<>();
    public static final ArrayList<Object> payChannels = new ArrayList<>();
    public static PayChannel payChannel;

    public static void initPayments(List<Plugin> channels) {
        for (Plugin plugin : channels) {
            Object channel = plugin.create();
            if (channel == null || payChannels.contains(channel)) {
                continue;
            }
            payChannels.add(channel);
            AdRegistry.names.put(channel, plugin.id);
            if (channel instanceof LoginPlugin && !payListeners.contains(channel)) {
                payListeners.add((LoginPlugin) channel);
            }
            // payChannel is set only while it is still null, so a channel from a later call never
            // replaces it.
            if (payChannel == null && channel instanceof PayChannel) {
                payChannel = (PayChannel) channel;
            }
        }
        Logger.info("支付渠道[" + AdRegistry.collectNames(payChannels) + "]");
    }
}
