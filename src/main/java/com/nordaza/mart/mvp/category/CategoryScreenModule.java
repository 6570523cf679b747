/*
 * Dagger module that keeps the category view passed to its constructor and hands that same
 * instance out as CategoryScreen.View within CustomScope.
 */
package com.nordaza.mart.mvp.category;

import com.nordaza.mart.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class CategoryScreenModule {
    private final CategoryScreen.View mView;

    public CategoryScreenModule(CategoryScreen.View view) {
        mView = view;
    }

    @CustomScope
    @Provides
    CategoryScreen.View providesMainScreenContractView() {
        return mView;
    }
}
