/*
 * Dagger module that returns the view given to its constructor; CustomScope makes its component
 * keep one instance of that binding.
 */
package com.nordaza.mart.mvp.product;

import com.nordaza.mart.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ProductScreenModule {
    private final ProductScreen.View mView;

    public ProductScreenModule(ProductScreen.View view) {
        mView = view;
    }

    @Provides
    @CustomScope
    ProductScreen.View providesMainScreenContractView() {
        return mView;
    }
}
