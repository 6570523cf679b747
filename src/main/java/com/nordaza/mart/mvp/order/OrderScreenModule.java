/*
 * Dagger module that binds the view given to its constructor under CustomScope, making it the
 * callback target for injected presenters.
 */
package com.nordaza.mart.mvp.order;

import com.nordaza.mart.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class OrderScreenModule {


    private final OrderScreen.View mView;

    public OrderScreenModule(OrderScreen.View mView) {
        this.mView = mView;
    }

    @Provides
    @CustomScope
    OrderScreen.View providesMainScreenContractView() {
        return mView;
    }

}
