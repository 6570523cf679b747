/*
 * Wires the subcategory screen: a NetComponent supplies Retrofit, SubCategoryScreenModule supplies
 * the view, and the presenter provider made from them reaches SubcategoryFragment through its
 * members injector. A component is obtained with builder(), both parts set, and build(). inject
 * can then run repeatedly, each time reusing the providers initialize set up.
 */
package com.nordaza.mart.mvp.subcategory;

import com.nordaza.mart.data.component.NetComponent;
import com.nordaza.mart.fragment.SubcategoryFragment;
import com.nordaza.mart.fragment.SubcategoryFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Hand-written in the shape of Dagger's generated code (no annotation processor runs).
 * Wires the presenter into SubcategoryFragment.
 */
public final class DaggerSubCategoryScreenComponent implements SubCategoryScreenComponent {
  /**
   * Gives whatever the NetComponent's retrofit() returns at the time of each get(), never null.
   */
  private Provider<Retrofit> retrofitProvider;

  /**
   * DoubleCheck stores the module's first view, so every later get() returns that same object.
   */
  private Provider<SubCategoryScreen.View> providesMainScreenContractViewProvider;

  private Provider<SubCategoryScreenPresenter> subCategoryScreenPresenterProvider;

  private MembersInjector<SubcategoryFragment> subcategoryFragmentMembersInjector;

  private DaggerSubCategoryScreenComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.retrofitProvider = new Factory<Retrofit>() {
      // Holds the NetComponent the builder had when build() ran.
      private final NetComponent netComponent = builder.netComponent;

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNull(
            netComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.providesMainScreenContractViewProvider = DoubleCheck.provider(SubCategoryScreenModule_ProvidesMainScreenContractViewFactory.create(builder.subCategoryScreenModule));

    // Needs the Retrofit and view providers assigned above; moving it up would hand it null
    // fields.
    this.subCategoryScreenPresenterProvider = SubCategoryScreenPresenter_Factory.create(retrofitProvider, providesMainScreenContractViewProvider);

    this.subcategoryFragmentMembersInjector = SubcategoryFragment_MembersInjector.create(subCategoryScreenPresenterProvider);
  }

  @Override
  public void inject(SubcategoryFragment subcategoryFragment) {
    subcategoryFragmentMembersInjector.injectMembers(subcategoryFragment);
  }

  public static final class Builder {
    private SubCategoryScreenModule subCategoryScreenModule;

    private NetComponent netComponent;

    private Builder() {
    }

    public SubCategoryScreenComponent build() {
      // Missing parts cause IllegalStateException with the canonical class name, the module before
      // the NetComponent.
      if (subCategoryScreenModule == null) {
        throw new IllegalStateException(SubCategoryScreenModule.class.getCanonicalName() + " must be set");
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSubCategoryScreenComponent(this);
    }

    public Builder subCategoryScreenModule(SubCategoryScreenModule subCategoryScreenModule) {
      // Null is refused at once with NullPointerException.
      this.subCategoryScreenModule = Preconditions.checkNotNull(subCategoryScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      // Same null check as the module setter; build() then only has to test for unset fields.
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
