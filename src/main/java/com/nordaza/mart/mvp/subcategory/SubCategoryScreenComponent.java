/*
 * Dagger component that joins the bindings NetComponent exposes with SubCategoryScreenModule,
 * under CustomScope, and injects the result into a SubcategoryFragment.
 */
package com.nordaza.mart.mvp.subcategory;

import com.nordaza.mart.data.component.NetComponent;
import com.nordaza.mart.fragment.SubcategoryFragment;
import com.nordaza.mart.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = SubCategoryScreenModule.class)
public interface SubCategoryScreenComponent {

    void inject(SubcategoryFragment subcategoryFragment);

}
