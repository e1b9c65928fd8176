/*
 * Reports in-app charges in two steps. A request is sent through SdkBridge.onCharge and its
 * details parked in pendingCharges by order id; a later success for that id removes the entry and
 * reports again with the same details. Rewards go straight to SdkBridge.agent. Each of the three
 * reporting methods only logs an error until GameAgent.initialized is true.
 */
package analytics;

import android.util.Log;

import app.telemetry.bridge.SdkBridge;
import app.telemetry.core.AppContextHolder;
import app.telemetry.core.GameAgent;
import app.telemetry.core.Logger;
import app.telemetry.core.StorageType;

import java.util.HashMap;

public final class VirtualCurrency {

    /**
     * Read and written under the class lock.
     */
    public static HashMap<String, Object> pendingCharges = new HashMap<>();

    public VirtualCurrency() {
    }

    /**
     * Only the first request for an orderId is reported and stored; repeats are dropped silently,
     * so the success report carries the original details.
     */
    public static synchronized void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType, double virtualCurrencyAmount, String paymentType) {
        if (!GameAgent.initialized) {
            Logger.log("TDGAVirtualCurrency.onChargeRequest()#SDK not initialized. ", Log.ERROR);
        } else {
            Logger.log("TDGAVirtualCurrency.onChargeRequest()#orderid:" + orderId + " iapid:" + iapId + " currencyAmount:" + currencyAmount + " currencyType:" + currencyType + " virtualCurrencyAmount:" + virtualCurrencyAmount + " paymentType:" + paymentType, Log.INFO);
            if (!pendingCharges.containsKey(orderId)) {
                // The report comes before the entry is stored; if onCharge throws, nothing is
                // parked for this order.
                SdkBridge.onCharge(orderId, iapId, currencyAmount, currencyType, virtualCurrencyAmount, paymentType, ChargeStatus.REQUEST, StorageType.DEFAULT);
                VirtualCurrency.PendingCharge pc = new PendingCharge(orderId, iapId, currencyAmount, currencyType, virtualCurrencyAmount, paymentType);
                synchronized (VirtualCurrency.class) {
                    pendingCharges.put(orderId, pc);
                }

            }
        }
    }

    /**
     * Removing under the class lock lets each pending order complete at most once with its
     * details; a second success for the same id finds nothing.
     */
    public static void onChargeSuccess(String orderId) {
        if (!GameAgent.initialized) {
            Logger.log("TDGAVirtualCurrency.onChargeSuccess()#SDK not initialized. ", Log.ERROR);
        } else {
            Logger.log("TDGAVirtualCurrency.onChargeSuccess()#orderid:" + orderId, Log.INFO);
            PendingCharge pc = null;
            synchronized (VirtualCurrency.class) {
                pc = (PendingCharge) pendingCharges.remove(orderId);
            }
            // Unknown or already completed orders are still reported as a success, with empty
            // strings and zero amounts in place of the request details.
            if (pc == null) {
                SdkBridge.onCharge(orderId, "", 0.0D, "", 0.0D, "", VirtualCurrency.ChargeStatus.SUCCESS, StorageType.DEFAULT);
            } else {
                SdkBridge.onCharge(pc.orderId, pc.iapId, pc.currencyAmount, pc.currencyType, pc.virtualAmount, pc.paymentType, VirtualCurrency.ChargeStatus.SUCCESS, StorageType.DEFAULT);
            }

        }
    }

    /**
     * Unlike charges, nothing is kept locally; errors from init or sending are printed and
     * swallowed.
     */
    public static void onReward(double virtualCurrencyAmount, String reason) {
        if (!GameAgent.initialized) {
            Logger.log("TDGAVirtualCurrency.onReward()#SDK not initialized. ", Log.ERROR);
        } else {
            Logger.log("TDGAVirtualCurrency.onReward()#currencyAmount:" + virtualCurrencyAmount + " reason:" + reason, Log.INFO);
            try {
                SdkBridge.ensureInit(AppContextHolder.context);
                SdkBridge.agent.onReward(virtualCurrencyAmount, reason, StorageType.DEFAULT);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

    public enum ChargeStatus {

        REQUEST(1),
        SUCCESS(2);

        public final int code;

        private ChargeStatus(int code) {
            this.code = code;
        }
    }

    /**
     * Copy of one charge request's arguments, held in pendingCharges until the matching success
     * call takes it out.
     */
    public static class PendingCharge {

        public String orderId = "";
        public String iapId = "";
        public double currencyAmount = 0.0D;
        public String currencyType = "";
        public double virtualAmount = 0.0D;
        public String paymentType = "";

        public PendingCharge(String orderId, String iapId, double currencyAmount, String currencyType, double virtualCurrencyAmount, String paymentType) {
            this.orderId = orderId;
            this.iapId = iapId;
            this.currencyAmount = currencyAmount;
            this.currencyType = currencyType;
            this.virtualAmount = virtualCurrencyAmount;
            this.paymentType = paymentType;
        }
    }
}
