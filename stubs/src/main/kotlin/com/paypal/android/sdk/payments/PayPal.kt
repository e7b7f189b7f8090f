// Stand-in for the PayPal Android SDK (not served): a billing service, so its payment screen
// answers unpaid (cancelled) at once and its service does nothing.
package com.paypal.android.sdk.payments

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import java.io.Serializable
import java.math.BigDecimal

class PayPalConfiguration : Serializable {
    var environment: String? = null
        private set

    fun environment(environment: String) = apply { this.environment = environment }

    companion object {
        const val ENVIRONMENT_PRODUCTION = "live"
    }
}

class PayPalPayment(
    val amount: BigDecimal,
    val currencyCode: String,
    val shortDescription: String,
    val paymentIntent: String
) : Serializable {
    companion object {
        const val PAYMENT_INTENT_SALE = "sale"
    }
}

class PayPalService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val EXTRA_PAYPAL_CONFIGURATION = "com.paypal.android.sdk.paypalConfiguration"
    }
}

/** PayPal's payment screen: nothing can be paid here, so it answers RESULT_CANCELED. */
class PaymentActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }

    companion object {
        const val EXTRA_PAYMENT = "com.paypal.android.sdk.payment"
        /** The payment id of a confirmed payment. */
        const val EXTRA_RESULT_CONFIRMATION = "com.paypal.android.sdk.paymentConfirmation"
        const val RESULT_EXTRAS_INVALID = 2
    }
}
