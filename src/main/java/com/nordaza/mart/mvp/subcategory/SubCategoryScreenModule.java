/*
 * Dagger module that keeps the view handed to its constructor and offers it as the
 * SubCategoryScreen.View binding, which the presenter's constructor needs.
 */
package com.nordaza.mart.mvp.subcategory;

import com.nordaza.mart.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class SubCategoryScreenModule {
    private final SubCategoryScreen.View mView;

    public SubCategoryScreenModule(SubCategoryScreen.View mView) {

        this.mView = mView;
    }

    @CustomScope
    @Provides
    SubCategoryScreen.View providesMainScreenContractView() {
        return mView;
    }


}
