/*
 * Wraps the PayPal SDK's client flow around one shared instance. startPayPalService runs the SDK's
 * service with a production configuration, and doPayPalPay opens the payment screen from a
 * fragment with that same configuration. The caller forwards its onActivityResult arguments to
 * confirmPayResult, which turns the screen's answer into one call on a DoResult callback.
 * stopPayPalService ends the service that the start call began.
 */
package com.teltedor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;

import java.math.BigDecimal;

/**
 * PayPal's client side: its service, its payment screen and the screen's answer. Java, so
 * DoResult implementers may take the payment id as String or String?.
 */
public class PayPalHelper {
    /**
     * The request code is 0x50 (80), and the screen's answer must come back with it: a result
     * carrying any other code leaves confirmPayResult without calling the callback.
     */
    public static final int REQUEST_CODE_PAYMENT = 0x50;
    public static final PayPalHelper instance = new PayPalHelper();
    /**
     * Built once per instance and handed both to the service and to every payment screen, so both
     * run in the same environment.
     */
    private final PayPalConfiguration config =
            new PayPalConfiguration().environment(PayPalConfiguration.ENVIRONMENT_PRODUCTION);

    public static PayPalHelper getInstance() {
        return instance;
    }

    public void startPayPalService(Context context) {
        Intent intent = new Intent(context, PayPalService.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        context.startService(intent);
    }

    public void stopPayPalService(Context context) {
        context.stopService(new Intent(context, PayPalService.class));
    }

    /**
     * Opens PayPal's payment screen; its answer comes back to the fragment's onActivityResult,
     * which hands it to confirmPayResult.
     */
    public void doPayPalPay(Fragment fragment, BigDecimal amount, String description) {
        Intent intent = new Intent(fragment.requireContext(), PaymentActivity.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        // The currency is always US dollars and the payment is always a sale; only the amount and
        // the description come from the caller.
        intent.putExtra(PaymentActivity.EXTRA_PAYMENT,
                new PayPalPayment(amount, "USD", description, PayPalPayment.PAYMENT_INTENT_SALE));
        fragment.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    public void confirmPayResult(Context context, int requestCode, int resultCode, Intent data, DoResult doResult) {
        if (requestCode != REQUEST_CODE_PAYMENT) return;
        if (resultCode == Activity.RESULT_OK) {
            // A successful result with no data, or with no confirmation extra, is reported as a
            // network error rather than as a success.
            String paymentId = data == null ? null : data.getStringExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
            if (paymentId != null) doResult.confirmSuccess(paymentId);
            else doResult.confirmNetWorkError();
        } else if (resultCode == Activity.RESULT_CANCELED) {
            doResult.customerCanceled();
        } else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
            // A result code outside these three reaches no callback method.
            doResult.invalidPaymentConfiguration();
        }
    }

    public interface DoResult {
        void confirmFuturePayment();

        void confirmSuccess(String id);

        void confirmNetWorkError();

        void customerCanceled();

        void invalidPaymentConfiguration();
    }
}
