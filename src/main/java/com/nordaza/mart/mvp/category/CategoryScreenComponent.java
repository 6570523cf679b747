/*
 * Dagger component under CustomScope that builds on NetComponent and CategoryScreenModule and
 * injects into the Category and HomeCategoryFragment fragments.
 */
package com.nordaza.mart.mvp.category;

import com.nordaza.mart.data.component.NetComponent;
import com.nordaza.mart.fragment.Category;
import com.nordaza.mart.fragment.HomeCategoryFragment;
import com.nordaza.mart.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = CategoryScreenModule.class)
public interface CategoryScreenComponent {
    void inject(Category category);
    void inject(HomeCategoryFragment homeCategoryFragment);
}
