/*
 * Dagger component under CustomScope, built on NetComponent and CheckoutScreenModule, that injects
 * into PaymentFragment.
 */
package com.nordaza.mart.mvp.checkout;

import com.nordaza.mart.data.component.NetComponent;
import com.nordaza.mart.fragment.PaymentFragment;
import com.nordaza.mart.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = CheckoutScreenModule.class)
public interface CheckoutScreenComponent {
    void inject(PaymentFragment paymentFragment);
}
