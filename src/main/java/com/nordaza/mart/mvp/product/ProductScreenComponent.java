/*
 * Dagger component that joins Retrofit from NetComponent with the view from ProductScreenModule
 * and injects them into the product list, product details and wishlist fragments, which all
 * receive one view per component instance.
 */
package com.nordaza.mart.mvp.product;

import com.nordaza.mart.data.component.NetComponent;
import com.nordaza.mart.fragment.ProductDetailsFragment;
import com.nordaza.mart.fragment.ProductListFragment;
import com.nordaza.mart.fragment.WishListFragment;
import com.nordaza.mart.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class,modules = ProductScreenModule.class)
public interface ProductScreenComponent {
    void inject(ProductListFragment ProductList);
    void inject(ProductDetailsFragment ProductDetails);
    void inject(WishListFragment wishListFragment);
}
