/*
 * Dagger component that wires the product presenter into three fragments. The Builder collects a
 * ProductScreenModule and a NetComponent, and build() requires both. initialize then chains
 * providers: Retrofit from NetComponent, the view cached once through DoubleCheck, a presenter
 * provider built from those two, and one members injector per fragment type. Each inject call
 * hands the fragment to its matching injector.
 */
package com.nordaza.mart.mvp.product;

import com.nordaza.mart.data.component.NetComponent;
import com.nordaza.mart.fragment.ProductDetailsFragment;
import com.nordaza.mart.fragment.ProductDetailsFragment_MembersInjector;
import com.nordaza.mart.fragment.ProductListFragment;
import com.nordaza.mart.fragment.ProductListFragment_MembersInjector;
import com.nordaza.mart.fragment.WishListFragment;
import com.nordaza.mart.fragment.WishListFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerProductScreenComponent implements ProductScreenComponent {
  private Provider<Retrofit> retrofitProvider;

  private Provider<ProductScreen.View> providesMainScreenContractViewProvider;

  private Provider<ProductScreenPresenter> productScreenPresenterProvider;

  private MembersInjector<ProductListFragment> productListFragmentMembersInjector;

  private MembersInjector<ProductDetailsFragment> productDetailsFragmentMembersInjector;

  private MembersInjector<WishListFragment> wishListFragmentMembersInjector;

  private DaggerProductScreenComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: each provider is built from providers assigned above it, so moving a line
   * earlier would pass a null provider into create.
   */
  private void initialize(final Builder builder) {  
    // Asks NetComponent for Retrofit on each get(), and a null result throws a
    // NullPointerException with this message.
    this.retrofitProvider = new Factory<Retrofit>() {
      private final NetComponent netComponent = builder.netComponent;

      @Override
      public Retrofit get() {  
        return Preconditions.checkNotNull(
                netComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // DoubleCheck memoizes the module's view, so every presenter created by this component
    // instance receives the same view object.
    this.providesMainScreenContractViewProvider = DoubleCheck.provider(ProductScreenModule_ProvidesMainScreenContractViewFactory.create(builder.productScreenModule));

    // Not wrapped in DoubleCheck, so no presenter is cached here; caching, if any, depends on
    // ProductScreenPresenter_Factory.
    this.productScreenPresenterProvider = ProductScreenPresenter_Factory.create(retrofitProvider, providesMainScreenContractViewProvider);

    this.productListFragmentMembersInjector = ProductListFragment_MembersInjector.create(productScreenPresenterProvider);

    this.productDetailsFragmentMembersInjector = ProductDetailsFragment_MembersInjector.create(productScreenPresenterProvider);

    this.wishListFragmentMembersInjector = WishListFragment_MembersInjector.create(productScreenPresenterProvider);
  }

  @Override
  public void inject(ProductListFragment ProductList) {  
    productListFragmentMembersInjector.injectMembers(ProductList);
  }

  @Override
  public void inject(ProductDetailsFragment ProductDetails) {  
    productDetailsFragmentMembersInjector.injectMembers(ProductDetails);
  }

  @Override
  public void inject(WishListFragment wishListFragment) {  
    wishListFragmentMembersInjector.injectMembers(wishListFragment);
  }

  public static final class Builder {
    private ProductScreenModule productScreenModule;

    private NetComponent netComponent;

    private Builder() {  
    }

    /**
     * A missing dependency fails here with an IllegalStateException naming its class, rather than
     * later during injection.
     */
    public ProductScreenComponent build() {  
      if (productScreenModule == null) {
        throw new IllegalStateException(ProductScreenModule.class.getCanonicalName() + " must be set");
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProductScreenComponent(this);
    }

    public Builder productScreenModule(ProductScreenModule productScreenModule) {  
      // A null module is rejected immediately with a NullPointerException; netComponent below does
      // the same.
      this.productScreenModule = Preconditions.checkNotNull(productScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {  
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
